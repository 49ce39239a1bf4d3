/*
 * Lists the interventions of one project. onCreate resolves the user's name and organisation from
 * stored preferences or from user_info, reads the project_id extra, and then calls networking.
 * networking posts the organisation and project ids and builds two parallel lists of ids and major
 * intervention names for intervention_adapter1. An empty answer shows a message instead of a list.
 * The drawer menu moves to other screens, and its logout item clears the stored login.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class intervention_list extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    ListView simpleList;
    String[] dataList;
    TextView name;
    ArrayAdapter<String> adapter;
    String project_id;
    TextView txt1,txt2;
    ArrayList<training> arrayOfUsers;
    SharedPreferences sharedpreferences;
    String savedName,savedOrgName;

    ActionBar actionbar;

    FrameLayout fragmentContainer;
    String username,org,savedPassword,org_name,event_name;
    String pre_user_name,pre_org,pre_org_name,savedOrg;
    ArrayList<String> CategoryName;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    String URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Project_intervention";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intervention_list);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        fragmentContainer.getBackground().setAlpha(120);

        TextView uname = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        // Stored values, including the organisation id in pre_org, are used only when both the
        // Name and password keys exist; otherwise the static user_info fields are used. For
        // example, right after logout has cleared the file, user_info supplies all three.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;
            pre_org = savedOrg;

        } else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
            pre_org = user_info.org;
        }

        uname.setText(pre_user_name);
        org_name.setText(pre_org_name);

        // org is what networking sends as organisational_id, so it must be set before networking
        // is called at the end of onCreate.
        org = pre_org;
        username = pre_user_name;
        this.org_name = pre_org_name;



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();



        // project_id is sent with the request and passed on to the adapter. It comes from the
        // caller, such as intervention_edit after a save.
        project_id = getIntent().getStringExtra("project_id");

        System.out.println("this is project id on practice list page::"+project_id);

        txt1 =  (TextView)findViewById(R.id.txt1);
        txt2 =  (TextView)findViewById(R.id.lable2);
        arrayOfUsers = new ArrayList<>();

        simpleList = (ListView)findViewById(R.id.ListView1);



        networking();

    }
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    public void networking(){

        JSONObject obj = new JSONObject();
        try {
            obj.put("organisational_id",org);
            obj.put("project_id",project_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)

                .addJSONObjectBody(obj)
                .build()

                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // These two lists are filled in step, so index i of each belongs to the
                        // same record.
                        ArrayList<String> intervention_id = new ArrayList<String>();
                        ArrayList<String> major = new ArrayList<String>();

                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject interv = new JSONObject();
                                interv = (JSONObject) response.get(i);
                                System.out.println(" array on page practice_list is:" + interv);


                                // Both values are read before either add, so an element missing
                                // one of the keys throws before anything is added. This keeps the
                                // two lists the same length.
                                String id = interv.getString("intervention_id");
                                String major_intervention_name = interv.getString("major_intervention");

                                intervention_id.add(id);
                                major.add(major_intervention_name);
                                System.out.println(" major_intervention is:"+major_intervention_name);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // An empty list shows the message instead of an adapter. This happens
                        // whether the server returned no elements or every element lacked a key.
                        if(intervention_id.isEmpty()){
                            txt2.setText("No intervention inserted yet!!!!");
                            System.out.println("list is null");
                        }
                        else {
                            System.out.println("list is not null");

                            // The adapter gets both lists and project_id. The lists are new on
                            // each response, so nothing carries over from an earlier load.
                            intervention_adapter1 listAdapter = new intervention_adapter1(intervention_list.this,intervention_id,major,project_id);
                            simpleList.setAdapter(listAdapter);
                        }

                    }

                    // On a network or server error the list stays empty and a message asks to try
                    // again.
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each matched item marks this screen to finish and starts another one. finish does not
        // end the method, so the startActivity that follows still runs.
        if (id == R.id.nav_user) {
            finish();
            finish();
            Intent intent = new Intent(this, homeActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.nav_home) {
            finish();
            finish();
            Intent intent = new Intent(this, MenuList.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.nav_logout) {
            // Logout empties the whole preference file with a blocking commit before opening
            // login, so the stored login and organisation are gone for the next screen.
            SharedPreferences settings = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(this, login.class);
            startActivity(intent);
            finish();
        }

        else if (id == R.id.nav_team) {

            finish();
            Intent c1 = new Intent(this, contact.class);
            startActivity(c1);
            finish();



        }
        else if (id == R.id.nav_contact) {


            finish();
            Intent c1 = new Intent(this, contactUs.class);
            startActivity(c1);
            finish();


        }
        else if (id == R.id.nav_training) {

            finish();

            finish();
            Intent c = new Intent(this, ffp_menu.class);
            startActivity(c);
            finish();



        }

        else if (id == R.id.nav_innovation) {
            finish();

            finish();
            Intent c = new Intent(this, ffp_farm_innovation.class);
            startActivity(c);
            finish();
        }
        else if (id == R.id.nav_practice) {
            finish();

            finish();
            Intent c = new Intent(this, ffp_farm_practice_menu.class);
            startActivity(c);
            finish();
        }
        else if (id == R.id.nav_intervention) {
            finish();

            finish();
            Intent c = new Intent(this, ffp_intervention_menu.class);
            startActivity(c);
            finish();
        }

        // The drawer is closed for any item, including ids not matched above. Returning true marks
        // the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
