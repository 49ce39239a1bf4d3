/*
 * Sets up a report screen with the same drawer, stored-login fallback and header as the other ADG
 * report screens. It also has an export button that calls export_excel only when both
 * external-storage permissions are already held. onCreate reads the user from the "keep me logged
 * in" preferences or from user_info, writes the user name and organisation into the drawer header,
 * binds six detail text views and wires the button. Drawer items either return to
 * adg_monitoring_report1 or clear the stored login and open the login screen.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class adg_monitoring_report3 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "login";


    String year, org, org1, org_name, username;
    TextView txt1, lbl1, text2;
    private Button btn1;
    SharedPreferences sharedpreferences;
    private static long back_pressed;
    ActionBar actionbar;
    FrameLayout fragmentContainer;
    String savedName, savedPassword, savedOrgName, savedOrg, pre_org, pre_user_name, pre_org_name;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    String URL = "https://portal.example/Publish/api/ffpapi/adg_ProgressReport_count_detail";

    /**
     * textView1 to textView6 are bound in onCreate; textView7 to textView10 are not assigned there
     * and stay null.
     */
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;
    TextView textView8;
    TextView textView9;
    TextView textView10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adg_monitoring_report3);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = findViewById(R.id.fragment_container);
        fragmentContainer.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        // The stored login counts only when both "Name" and "password" exist. Otherwise the
        // user_info static fields supply the user and organisation.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            username = savedName;
            org = savedOrg;
            org1 = savedOrg;
            pre_org_name = savedOrgName;
        } else {
            username = user_info.username;
            org = user_info.org;
            org1 = user_info.org;
            pre_org_name = user_info.org_name;
        }

        lbl1 = (TextView) findViewById(R.id.lable1);
        lbl1.setText("List of Organisations Submitted Progress (Annual) Report for the Year:");
        System.out.println("this is user name::" + pre_user_name);
        System.out.println("this is user organisation name::" + pre_org_name);
        System.out.println("this is user organisation code::" + pre_org);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        TextView text1 = navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView text2 = navigationView.getHeaderView(0).findViewById(R.id.textView1);

        text1.setText(username);
        text2.setText(pre_org_name);
        textView1 = findViewById(R.id.project);
        textView2 = findViewById(R.id.organisation);
        textView3 = findViewById(R.id.PI);
        textView4 = findViewById(R.id.design_PI);
        textView5 = findViewById(R.id.add_PI);
        textView6 = findViewById(R.id.contact_PI);


        // The btn1 field holds the button whose layout id is btn4.
        btn1 = (Button) findViewById(R.id.btn4);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Export runs only when write and read permission are both granted. If either is
                // missing, the else branch asks for them again.
                if (ContextCompat.checkSelfPermission(adg_monitoring_report3.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(adg_monitoring_report3.this, "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
                    export_excel();
                } else {
                    // The two permissions are requested in separate calls with request codes 0 and
                    // 1, so a result handler can tell the two answers apart.
                    ActivityCompat.requestPermissions(adg_monitoring_report3.this, new String[]
                            {"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    ActivityCompat.requestPermissions(adg_monitoring_report3.this, new String[]
                            {"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                }
            }
        });


    }

    void export_excel() {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns to the annual report screen and closes this one.
        if (id == R.id.nav_annual) {
            finish();
            finish();
            Intent intent = new Intent(adg_monitoring_report3.this, adg_monitoring_report1.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_logout) {
            // Clearing the preferences file removes the remembered login before the login screen
            // starts. commit finishes the write before startActivity runs.
            SharedPreferences settings = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(adg_monitoring_report3.this, login.class);
            startActivity(intent);
            finish();
        }
        // Every selection closes the drawer and is reported as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
