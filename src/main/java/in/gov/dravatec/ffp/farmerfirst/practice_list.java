/*
 * Shows the farm practices of one project. onCreate takes the user name, organisation name and
 * organisation id from the login preferences or from user_info, reads project_id from the Intent,
 * and calls networking. networking posts the organisation id and project_id, collects each
 * returned record's id and technologyintervention into two parallel lists, and hands them with
 * project_id to practice_adapter1 for the ListView, or shows a message in txt2 when none came
 * back. The drawer menu leaves for other screens or logs out.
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
import android.view.View;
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

public class practice_list extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;  TextView txt2;

    /**
     * org, username and org_name hold the values chosen in onCreate; org is the organisational_id
     * sent with the list request.
     */
    TextView name;String savedOrg,savedOrgName,savedName,savedPassword,org,pre_org,pre_user_name,pre_org_name,org_name,project_id,username;
    FrameLayout fragmentContainer;SharedPreferences sharedpreferences;TextView txt1;
    /**
     * The endpoint takes a JSON body with organisational_id and project_id and answers with a JSON
     * array of practice records.
     */
    String URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/farm_practice",event_name;
    ArrayList<String> CategoryName;ArrayAdapter<String> adapter;
    ActionBar actionbar;ArrayList<training> arrayOfUsers;  ListView simpleList;
    String[] dataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_list);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        sharedpreferences=getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        //manage frame layout
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        fragmentContainer.getBackground().setAlpha(120);  // here we will change transparency of frame layout with alpha value, range will be 0-255, 0 means full transparency, 255 means fully visible


        // call shared prefrences to show organisation name and user name
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        // pre_org is read like the other keys but is not part of the contains check below, so it
        // defaults to an empty string when only Name and password are stored.
        savedOrg = sharedpreferences.getString("pre_org", "");


        View headerview = navigationView.getHeaderView(0);
        TextView textView = (TextView) headerview.findViewById(R.id.textView);
        TextView textView1 = (TextView) headerview.findViewById(R.id.textView1);

        // Saved values are used only when both Name and password are stored; otherwise the static
        // user_info fields supply all three.
        if(sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            pre_user_name=savedName;
            pre_org_name=savedOrgName;
            pre_org=savedOrg;

        }else{
            pre_user_name=user_info.username;
            pre_org_name=user_info.org_name;
            pre_org=user_info.org;


        }
        textView.setText(pre_user_name);
        textView1.setText(pre_org_name);

        // These are the fields networking reads; org must be set before networking runs, which
        // holds because onCreate calls it last.
        org=pre_org;
        username=pre_user_name;
        org_name=pre_org_name;
        // Tool bar and sublime drawer
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        Intent j= getIntent();
        // Null if the starting Intent lacks the extra; it is sent to the server and passed to the
        // adapter unchanged.
        project_id=j.getStringExtra("project_id");
        System.out.println("this is project id on practice list page::"+project_id);
        txt1=(TextView)findViewById(R.id.txt1);

        txt2=(TextView)findViewById(R.id.lable2);
        arrayOfUsers = new ArrayList<training>();
        simpleList = (ListView) findViewById(R.id.ListView1);
        // Runs after the ListView and txt2 are looked up, since the response handler writes to
        // both.
        networking();

    }
    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * A reply with records sets a new practice_adapter1 built from fresh lists, so calling this
     * again replaces the list rather than appending to it. An element missing id or
     * technologyintervention throws before either list is appended to, so both lists keep the same
     * length and index i in one matches index i in the other. Example: three objects where the
     * second lacks id give two-entry lists built from the first and third.
     */
    public void networking()

    {

        JSONObject jo= new JSONObject();
        try {
            jo.put("organisational_id",org);
            jo.put("project_id",project_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(jo)
                .build()

                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ArrayList<String> practice_id = new ArrayList<String>() ;
                        ArrayList<String> practice_tech = new ArrayList<String>() ;
                        System.out.println(" response is:" + response);

                        for (int i = 0; i < response.length(); i++) {

                            try {

                                JSONObject jo = (JSONObject) response.get(i);
                                System.out.println(" array on page practice_list is:"  + jo);
                                String id = jo.getString("id");
                                 String technologyintervention=jo.getString("technologyintervention");
                                 practice_id.add(id);
                                practice_tech.add(technologyintervention);
                                System.out.println(" practice_tech is:" + technologyintervention);
                            } catch (JSONException e1) {
                                e1.printStackTrace();

                            }
                        }

                        // An empty result, from an empty array or from every element failing to
                        // parse, only sets the message and leaves the ListView's current adapter
                        // in place.
                        if (practice_id.isEmpty()) {
                            txt2.setText("No practice inserted yet!!!!");
                            System.out.println("list is null");

                        }
                        else
                        {
                            System.out.println("list is not null");
                            // The adapter gets both lists and project_id; the lists are created
                            // per response, so a later request does not change them.
                            practice_adapter1 adapter = new practice_adapter1(practice_list.this, practice_id,practice_tech,project_id);
                            simpleList.setAdapter(adapter);
                        }

                    }
                    @Override
                    public void onError(ANError anError) {

                        // On failure neither the list nor the message text changes; a toast says so.
                        System.out.println(" error is:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }



    /**
     * Each item except logout finishes this screen and starts its target; logout clears the whole
     * keep me logged in preferences file before opening login. The drawer is closed and true
     * returned for every item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {

            case R.id.nav_user:
                finish();
                finish();
                Intent i = new Intent(this, homeActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.nav_home:
                finish();
                finish();
                Intent i1 = new Intent(this, MenuList.class);
                startActivity(i1);
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                Intent i2 = new Intent(this, ffp_menu.class);
                startActivity(i2);
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                Intent i3= new Intent(this, ffp_intervention_menu.class);
                startActivity(i3);
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                Intent i4= new Intent(this,ffp_farm_practice_menu.class);
                startActivity(i4);
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                finish();
                Intent i5= new Intent(this, ffp_farm_innovation.class);
                startActivity(i5);
                finish();
                break;

            case R.id.nav_contact:
                finish();
                Intent i6= new Intent(this, contactUs.class);
                startActivity(i6);
                finish();
                break;

            case R.id.nav_team:
                finish();
                Intent intent = new Intent(this, contact.class);
                startActivity(intent);
                finish();
                break;


            case R.id.nav_logout:
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                Intent i8 = new Intent(this, login.class);
                startActivity(i8);
                finish();
                break;
        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
