/*
 * Lists the innovation titles for one organisation and project. onCreate works out the user and
 * organisation from the saved preferences or from user_info, reads project_id from the Intent, and
 * calls networking(). networking() posts both ids and builds two parallel lists, titles and ids,
 * from the reply. A non-empty result goes to Innovation_adapter1 together with project_id, while
 * an empty one puts a message in the lable2 TextView. The drawer menu works as on the other
 * screens and finishes this activity on every choice.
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

public class innovation_list extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ActionBar actionbar;
    ListView simpleList;
    String URL = "https://api.farmportal.example/Publish/api/portalapi/farm_innovation";
    String org,username,org_name,project_id;
    SharedPreferences sharedpreferences;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    /**
     * arrayOfUsers is created in onCreate but nothing is added to it here; CategoryName, adapter
     * and dataList are never assigned in this class.
     */
    ArrayList<training> arrayOfUsers;
    ArrayList<String> CategoryName;
    ArrayAdapter<String> adapter;
    FrameLayout fragmentContainer;

    /**
     * These fields are separate from the local header TextViews with the same names in onCreate;
     * only the txt2 field is assigned, to lable2, and it carries the empty-list message.
     */
    TextView txt1,txt2,name;
    String[] dataList;
    String event_name,pre_org_name,pre_user_name,savedName,savedPassword,savedOrgName,savedOrg,pre_org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innovation_list);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        fragmentContainer = findViewById(R.id.fragment_container);
        // An alpha of 120 out of 255 makes the container's background about 47% opaque.
        fragmentContainer.getBackground().setAlpha(120);

        TextView txt1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView txt2 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);


        // Same rule as on the detail screen: when both keys exist, the saved values are used,
        // including pre_org; otherwise user_info supplies all three.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password"))
        {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;
            pre_org=savedOrg;
        }else {
            pre_user_name= user_info.username;
            pre_org_name = user_info.org_name;
            pre_org=user_info.org;
        }
        txt1.setText(pre_user_name);
        txt2.setText(pre_org_name);
        // The this. qualifier is needed because the local txt2 above hides the field. Without it
        // the field would stay null, and the empty-list message in networking() would fail.
        this.txt2 = (TextView) findViewById(R.id.lable2);


        // org is the organisation id sent with every request, taken from the pre_org chosen above.
        org=pre_org;
        username=pre_user_name;
        org_name=pre_org_name;

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        mDrawerLayout = findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        // project_id is forwarded by whichever screen opened the list; the detail screen's back
        // and delete paths pass along the one they received.
        project_id = getIntent().getStringExtra("project_id");
        System.out.println("this is project id on innovation list page::"+project_id);

        arrayOfUsers = new ArrayList<training>();
        simpleList = (ListView) findViewById(R.id.ListView1);

        // The ListView must be bound before this call, because the response handler sets its
        // adapter.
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

        JSONObject json = new JSONObject();
        try {
            // The body is {"organisational_id": org, "project_id": project_id}.
            json.put("organisational_id", org);
            json.put("project_id", project_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(json)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // na holds titles and nm holds the matching ids in response order, so
                        // index i refers to the same record in both lists.
                        final ArrayList<String>na = new ArrayList <String>();
                        final ArrayList<String>nm = new ArrayList <String>();
                        System.out.println(" response is:"+response);
                        for (int i = 0 ; i < response.length(); i++)
                        {
                            JSONObject array = null;
                            try {
                                array = (JSONObject) response.get(i);
                                System.out.println(" array on page innovation_list is:"+ array);
                                // Both keys are read before either list is added to, so an element
                                // missing either key is skipped in both lists and they stay
                                // aligned. For example, with three elements where the second lacks
                                // "id", na and nm each end up with two entries.
                                String id=array.getString("id");
                                String title=array.getString("Tital_Inno");
                                na.add(title);
                                nm.add(id);
                                System.out.println(" event_name is:"+title);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is also empty when every element failed to parse, not only when
                        // the server returned an empty array.
                        if(na.isEmpty())
                        {
                            txt2.setText("No innovation inserted yet!!!!");
                            System.out.println("list is null");
                        }
                        else
                        {
                            System.out.println("list is not null");
                            // The adapter receives the titles, the matching ids and project_id;
                            // when na is empty this line never runs and the ListView gets no
                            // adapter.
                            Innovation_adapter1 mainListAdapter = new Innovation_adapter1(innovation_list.this, na,nm,project_id);
                            simpleList.setAdapter(mainListAdapter);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:"+error);
                        // On failure the list stays empty and lable2 gets no message, only the
                        // toast.
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_logout:
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                startActivity(new Intent(innovation_list.this, login.class));
                finish();

                break;
            case R.id.nav_home:
                finish();
                startActivity(new Intent(innovation_list.this, MenuList.class));
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                startActivity(new Intent(innovation_list.this, ffp_farm_innovation.class));
                finish();
                break;

            case R.id.nav_intervention:

                finish();
                startActivity(new Intent(innovation_list.this, ffp_intervention_menu.class));
                finish();
                break;

            case R.id.nav_training:
                finish();
                startActivity(new Intent(innovation_list.this, ffp_menu.class));
                finish();

                break;
            case R.id.nav_contact:
                finish();
                startActivity(new Intent(innovation_list.this, contactUs.class));
                finish();

                break;
            case R.id.nav_user:
                finish();
                startActivity(new Intent(innovation_list.this, homeActivity.class));
                finish();

                break;

            case R.id.nav_practice:
                finish();
                startActivity(new Intent(innovation_list.this, ffp_farm_practice_menu.class));
                finish();

                break;
            case R.id.nav_team:
                finish();
                startActivity(new Intent(innovation_list.this, contact.class));
                finish();

                break;

        }
        // Closes the drawer after every selection, including ids that match no case.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;

    }
}
