/*
 * Main menu activity. It hosts a navigation drawer over a fragment container, shows the user and
 * organisation in the drawer header, and sends drawer selections to other activities. The header
 * text comes from the "keep me logged in" preferences when both Name and password are stored, and
 * from the static user_info fields otherwise. On first creation the container gets a training_menu
 * fragment. Logout clears the preferences and opens the login screen.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class MenuList extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    String savedName;
    String savedPassword;
    String savedOrgName;
    private static long back_pressed;
    private static final String TAG = "login";
    File file;
    SharedPreferences sharedpreferences;

    ActionBar actionbar;
    TextView text2,txt1;
    FrameLayout fragmentLayout;
    String username;
    String proj_id;
    DrawerLayout drawer;
    File directory;
    String csvFile;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn9;
    private Button btn10;
    String URL ="https://portal.example/Publish/api/ffpapi/project";
    String URL1 ="https://portal.example/Publish/api/ffpapi/training";
    private Button btn7;
    private Button btn8;
    String pre_user_name,pre_org_name,org;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);

        // These are the same preferences the logout branch clears. Name, password and pre_org_name
        // each default to an empty string.
        sharedpreferences=getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);

        savedName=(sharedpreferences.getString("Name",""));
        savedPassword=(sharedpreferences.getString("password",""));
        savedOrgName=(sharedpreferences.getString("pre_org_name",""));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        fragmentLayout = (FrameLayout) findViewById(R.id.fragment_container);
        // An alpha of 120 out of 255 leaves the container's background about 47% opaque.
        fragmentLayout.getBackground().setAlpha(120);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer. Registering it as a drawer
        // listener and calling syncState keeps the icon in step with the drawer's open or closed
        // state.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();



        // Both text views are taken from the drawer's first header view.
        TextView txt1=(TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView txt2=(TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);



        // The stored values are used only when both Name and password are present. Otherwise the
        // user_info fields are shown. The pre_org_name key is never checked, so stored credentials
        // without it show an empty organisation.
        if (!sharedpreferences.contains("Name")||!sharedpreferences.contains("password"))
        {
            //shared pref is empty
            pre_user_name=user_info.username;
            pre_org_name=user_info.org_name;
        }
        else
        {
            //data exists in shared pref
            pre_user_name=savedName;
            pre_org_name=savedOrgName;
        }
        txt1.setText(pre_user_name);
        txt2.setText(pre_org_name);

        // These print statements go to standard output, which Android routes to the system log.
        System.out.println("this is organisation at MenuList page from user_info::"+user_info.org_name);
        System.out.println("this is organisation at MenuList page from shared preferences::"+savedOrgName);
        System.out.println("this is user at MenuList page from user_info::"+user_info.username);
        System.out.println("this is user  at MenuList page from shared preferences::"+savedName);

        // This runs only on a fresh start. After a configuration change the fragment manager
        // restores the existing fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    new training_menu()).commit();
            navigationView.setCheckedItem(R.id.nav_home);
        }

    }


    /**
     * super is not called, so the back key never finishes this activity. Instead it brings the
     * home screen forward and leaves this activity in the background.
     */
    public void onBackPressed() {

        // go to the home screen instead of closing the activity
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Each case starts one target activity and finishes this one; the home case starts a fresh
     * MenuList. An id with no matching case only closes the drawer. Returning true marks the item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        //Check to see which item was being clicked and perform appropriate action
        switch (item.getItemId()) {

            case R.id.nav_home:
                finish();
                finish();
                Intent intent = new Intent(MenuList.this, MenuList.class);
                startActivity(intent);
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                Intent intent1 = new Intent(MenuList.this, ffp_menu.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                Intent intent3 = new Intent(MenuList.this, ffp_intervention_menu.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                Intent intent4 = new Intent(MenuList.this, ffp_farm_practice_menu.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.nav_innovation:
                finish();
                finish();
                Intent intent5 = new Intent(MenuList.this, ffp_farm_innovation.class);
                startActivity(intent5);
                finish();
                break;
            case R.id.nav_contact:
                finish();
                Intent intent7 = new Intent(MenuList.this, contactUs.class);
                startActivity(intent7);
                finish();
                break;
            case R.id.nav_team:
                finish();
                Intent intent6 = new Intent(MenuList.this, contact.class);
                startActivity(intent6);
                finish();
                break;
            case R.id.nav_user:
                finish();
                finish();
                Intent intent2 = new Intent(MenuList.this, homeActivity.class);
                startActivity(intent2);
                finish();
                break;
            // Clears every stored key, so the next MenuList start falls back to user_info. commit
            // writes the change before the login screen opens.
            case R.id.nav_logout:
                SharedPreferences sp = getSharedPreferences("keep me logged in",MODE_PRIVATE);
                SharedPreferences.Editor Ed=sp.edit();
                Ed.clear();
                Ed.commit();
                Intent intent8 = new Intent(MenuList.this,login.class);
                startActivity(intent8);
                finish();
                break;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
