/*
 * User profile screen: it gets the user name, organisation name and organisation code from the
 * "keep me logged in" preferences, or from user_info's static fields when no stored login exists,
 * and shows the names in both the drawer header and the page body. It then posts the organisation
 * code to the project endpoint and fills two text views with a project's title and objectives from
 * the reply. Drawer items start other screens and finish this one, logout clears the stored login,
 * and the back key closes an open drawer before leaving the screen.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")

public class homeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    SharedPreferences sharedpreferences;
    private ActionBarDrawerToggle mToggle;

    ActionBar actionbar;
    private DrawerLayout mDrawerLayout;

    TextView name,org;
    FrameLayout fragmentContainer;

    TextView textView7,textView9;

    /*--------------endpoint for v_project---------------------*/
    String URL = "https://farm-portal.example/Publish/api/ffpapi/project";
    /**
     * Raw values read in onCreate; missing keys become empty strings, and these values are used
     * only when both Name and password are stored.
     */
    String savedName;
    String savedPassword;
    String savedOrgName;
    String savedOrg;

    //login variable
    String pre_user_name;
    String pre_org_name;
    /**
     * pre_org and pre_org1 are always set to the same organisation code, and networking sends them
     * as lead_org and colla_org.
     */
    String pre_org;
    String pre_org1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Alpha runs from 0 to 255, so 120 leaves the container background a little under half
        // opaque.
        fragmentContainer.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        TextView textview = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView textView1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        /*-------------check whether login information exist in shared preference or not
                  nd if information exist in shared preference then fetch it directly and if
                  information is not in shared preference then go to local class variable---------*/
        if(sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            // Needs both the Name and password keys; stored organisation values alone are ignored.
            pre_user_name=savedName;
            pre_org_name=savedOrgName;
            pre_org = savedOrg;
            pre_org1 = savedOrg;
        }
        else {
            // Used when no login is stored; after logout has cleared the preferences, these static
            // fields supply the values.
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
            pre_org = user_info.org;
            pre_org1 = user_info.org;
        }
        /*-----------------user name set-----------------*/
        textview.setText(pre_user_name);
        /*-----------------organization name set-----------------*/
        textView1.setText(pre_org_name);

        name=(TextView)findViewById(R.id.txt3);
        name.setText(pre_user_name);

        org=(TextView)findViewById(R.id.txt5);
        org.setText(pre_org_name);

        // networking fills these two views later; until a reply arrives they keep their layout
        // text.
        textView7 = (TextView)findViewById(R.id.txt7);
        textView9 = (TextView)findViewById(R.id.txt9);



        // Called only after pre_org and pre_org1 are set, because the request body reads them.
        networking();

    }



    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity handles back normally only when the
        // drawer is closed.
        if(mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Same destinations as the training menu screen, except that nav_user restarts this screen.
     */
    @Override
    /*---------------option item selected used for navigation drawer options------------------------*/
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_user:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(homeActivity.this, homeActivity.class));
                finish();
                break;
            case R.id.nav_home:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(homeActivity.this, MenuList.class));
                finish();
                break;
            case R.id.nav_training:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(homeActivity.this, ffp_menu.class));
                finish();
                break;
            case R.id.nav_innovation:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(homeActivity.this, ffp_farm_innovation.class));
                finish();
                break;
            case R.id.nav_practice:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(homeActivity.this, ffp_farm_practice_menu.class));
                finish();
                break;
            case R.id.nav_intervention:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(homeActivity.this, ffp_intervention_menu.class));
                finish();
                break;
            case R.id.nav_contact:
                finish(); //finish means Current page destroy
                startActivity(new Intent(homeActivity.this, contactUs.class));
                finish();
                break;
            case R.id.nav_team:
                finish(); //finish means Current page destroy
                startActivity(new Intent(homeActivity.this, contact.class));
                finish();
                break;
            case R.id.nav_logout:
                //clear stored login and go back to login screen
                SharedPreferences.Editor editor1 = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                // clear followed by commit empties the whole login file synchronously before the
                // login screen starts.
                editor1.clear();
                editor1.commit();
                Intent intent=new Intent(homeActivity.this, login.class);
                startActivity(intent);
                finish();
        }

        // Closes the drawer for every item, after the destination has been requested.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public void networking(){
                    /*----------------------request body to post-------------------------------*/
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lead_org",pre_org);
                jsonObject.put("colla_org",pre_org1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        /*-------------------get project data from backend------------------------------------*/
        AndroidNetworking.post(URL)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+response);
                        // Each element overwrites both views, so the last project's title and
                        // objectives stay on screen, e.g. two projects leave the second one's
                        // text; an empty array leaves the layout text.
                        for(int i=0;i<response.length();i++){
                            try {
                                JSONObject json = (JSONObject) response.get(i);
                                // The title view is set before objectives is read, so an element
                                // with a title but no objectives updates textView7, then throws
                                // and leaves textView9 unchanged.
                                String title = json.getString("title");
                                textView7.setText(json.getString("title"));
                                textView9.setText(json.getString("objectives"));

                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Unlike the training menu screen, a failure here also shows a toast; the
                        // views keep their earlier text.
                        System.out.println(" error is:"+error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
