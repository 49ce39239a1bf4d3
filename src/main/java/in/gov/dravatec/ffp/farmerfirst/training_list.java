/*
 * Shows the trainings of one project as a list on a screen with a navigation drawer. onCreate
 * works out who is logged in, fills the drawer header and reads the project id from the starting
 * intent. It then calls networking() last. networking() posts the organisation id and project id
 * to the training endpoint. When the JSON array comes back, it hands the training names and ids to
 * Training_adapter1, or shows a message when there are none. Drawer items replace this screen with
 * another one, and logout wipes the saved login before opening the login screen.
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

public class training_list extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener{


    /**
     * Training endpoint; networking() posts to it and expects a JSON array of training objects
     * back.
     */
    String URL="https://portal.example/Publish/api/ffpapi/training";

    ListView simpleList;
    TextView txt1,txt2,name;
    ArrayList <String> CategoryName;
    ActionBar actionbar;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;
    ArrayList<training> arrayOfUsers;
    FrameLayout fragmentContainer;
    String[] dataList;
    String org;
    String username,project_id,org_name;

    /**
     * The pre_ fields hold whichever login source onCreate settles on, and are then copied into
     * org, username and org_name.
     */
    String savedName,savedPassword,pre_org,savedOrg,pre_user_name,pre_org_name,savedOrgName,event_name;
    SharedPreferences sharedpreferences;
    ArrayAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_list);

        NavigationView navigationView= (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Same preferences file the logout branch clears; its Name and password keys decide below
        // which login source is used.
        sharedpreferences = getSharedPreferences("keep me logged in",
                Context.MODE_PRIVATE);
        fragmentContainer= findViewById(R.id.fragment_container);
        // Drawable alpha runs from 0 to 255, so 120 draws the container background at about 47%
        // opacity (120 / 255).
        fragmentContainer.getBackground().setAlpha(120);

        // An absent key reads as an empty string; the check below only tests Name and password, so
        // a missing organisation key still leaves the header text empty.
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        View hView = navigationView.getHeaderView(0);



        TextView name= (TextView) hView.findViewById(R.id.textView);
        TextView orgView= (TextView) hView.findViewById(R.id.textView1);

        // Both keys must be present for the saved values to win; otherwise the static user_info
        // fields are shown, and these are null if nothing set them.
        if (sharedpreferences.contains("Name")

                && sharedpreferences.contains("password")

                )

        {

            pre_user_name=savedName;
            pre_org_name=savedOrgName;
            pre_org=savedOrg;

        }
        else
        {
            pre_user_name=user_info.username;
            pre_org_name=user_info.org_name;
            pre_org=user_info.org;

        }

        name.setText(pre_user_name);
        orgView.setText(pre_org_name);

        // The request body in networking() reads org, so it must be assigned before that call at
        // the end of onCreate.
        org=pre_org;
        username=pre_user_name;
        org_name=pre_org_name;




        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
         // The toggle ties the drawer to the toolbar's menu icon; syncState makes the icon match
         // whether the drawer is open.
         mToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();


        //receive intent data here
        project_id = getIntent().getStringExtra("project_id");
        // project_id, read just above from the starting intent, is null when the caller sent no
        // extra; networking() sends it as it is.
        System.out.println("this is project id on training list page::"+project_id);



        txt1= (TextView) findViewById(R.id.txt1);

        txt2= (TextView) findViewById(R.id.lable2);



        arrayOfUsers = new ArrayList<training>();

        simpleList = (ListView) findViewById(R.id.ListView1);

          // Called last so that org and project_id are already set; the request is asynchronous
          // and the list only fills when the response arrives.
          networking();

    }



    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press made while the drawer is shut leaves the
        // screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)){

            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }





    public void networking()
    {


        JSONObject mJsonObject= new JSONObject();
        try {
            // On Android, org.json's put with a null value removes the key, so a missing org or
            // project_id is left out of the body rather than sent as null.
            mJsonObject.put("organisational_id",org);
            mJsonObject.put("project_id",project_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(mJsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        String training_id,event_name;
                        // Parallel lists: spin_data holds the event names and spin_data1 the
                        // matching training ids at the same index.
                        ArrayList <String>spin_data = new ArrayList<String>();
                        ArrayList <String>spin_data1 = new ArrayList<String>();

                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++)
                        {

                            JSONObject array = null;
                            try {
                                array = (JSONObject) response.get(i);
                                System.out.println(" array on page training_list is:" + array);
                                // Both fields are read before either list is touched, so a record
                                // missing either key throws here and is skipped, and the two lists
                                // stay the same length and aligned.
                                training_id = array.getString("training_id");
                                event_name = array.getString("event_name");




                                spin_data.add(event_name);
                                spin_data1.add(training_id);
                                System.out.println(" event_name is:" + event_name);



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }



                        // Empty means no record yielded both fields, for example an empty array;
                        // the list view then gets no adapter and only the label changes.
                        if (spin_data.isEmpty())
                        {
                            txt2.setText("No training inserted yet!!!!");

                            System.out.println("list is null");
                        }
                        else
                        {
                            System.out.println("list is not null");
                            // For a response of two trainings the adapter gets two names and two
                            // ids, with name k paired with id k, plus the project id.
                            Training_adapter1 adapter = new Training_adapter1(training_list.this,spin_data,spin_data1,project_id);
                            simpleList.setAdapter(adapter);

                        }



                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:"+error);
                        // After a failed request the list stays as it was and the user is only
                        // asked to retry.
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each named case opens another screen and finishes this one; the drawer is then closed
        // and true is returned so that the item counts as handled.
        switch(item.getItemId()) {
            case R.id.nav_home:

                finish();
                finish();
                startActivity(new Intent(training_list.this, MenuList.class));
                finish();
                break;


            case R.id.nav_contact:
                finish();
                startActivity(new Intent(training_list.this, contactUs.class));
                finish();
                break;

            case R.id.nav_team:
                finish();
                startActivity(new Intent(training_list.this, contact.class));
                finish();
                break;

            case R.id.nav_user:
                finish();
                finish();
                startActivity(new Intent(training_list.this, homeActivity.class));
                finish();

                break;

            case R.id.nav_innovation:
                finish();
                finish();
                startActivity(new Intent(training_list.this, ffp_farm_innovation.class));
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                startActivity(new Intent(training_list.this, ffp_farm_practice_menu.class));
                finish();
                break;

            case R.id.nav_intervention:
                finish();
                finish();
                startActivity(new Intent(training_list.this, ffp_intervention_menu.class));
                finish();
                break;

            case R.id.nav_training:
                finish();
                finish();
                startActivity(new Intent(training_list.this, ffp_menu.class));
                finish();
                break;

            case R.id.nav_logout:

                // Clearing the whole file removes Name and password, so screens opened later fall
                // back to user_info; commit writes synchronously before the login screen starts.
                SharedPreferences preferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();


                ////Redirecting to login activity

                startActivity(new Intent(training_list.this, login.class));
                finish();

                break;


            default:
                break;
        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
