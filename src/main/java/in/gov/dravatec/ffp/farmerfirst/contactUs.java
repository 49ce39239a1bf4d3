/*
 * Hosts a drawer screen that mirrors the team screen, with its header showing the saved user name
 * and organisation. onCreate links the toolbar and drawer through an ActionBarDrawerToggle. The
 * header is filled from the "keep me logged in" preferences when a login is stored there, and from
 * user_info's static fields otherwise. Picking a drawer item starts the matching screen and
 * finishes this one, and logout empties the preferences and returns to login.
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

public class contactUs extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    ActionBar actionbar;
    String pre_user_name;
    String pre_org_name;
    FrameLayout fragmentLayout;
    String savedName;
    String savedPassword;
    String savedOrgName;


    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Uses the same private preference file as the other drawer screens, so a logout from any
        // of them affects this one.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentLayout = findViewById(R.id.fragment_container);
        // Alpha is on a 0 to 255 scale, so 120 makes the background partly transparent.
        fragmentLayout.getBackground().setAlpha(120);

        // Absent keys come back as empty strings; savedPassword is fetched but not used here.
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        mDrawerLayout.addDrawerListener(mToggle);
        // Without syncState the toolbar's drawer indicator would not reflect the drawer's actual
        // state.
        mToggle.syncState();

        TextView tv = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView tv1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);



        // The saved values are used only if both Name and password are stored; otherwise the
        // header falls back to user_info.username and user_info.org_name.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;


        } else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;

        }
        tv.setText(pre_user_name);
        tv1.setText(pre_org_name);
    }
    @Override
    public void onBackPressed() {

        // An open drawer absorbs the back press; only a closed drawer lets the screen go.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // finish() just marks this screen to close, so the following startActivity still runs,
            // and the repeated calls change nothing.
            finish();
            finish();
            Intent i = new Intent(this, MenuList.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_team) {
            finish();
            // Opens the team screen in place of this one.
            Intent i = new Intent(this, contact.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_training) {
            finish();
            finish();
            Intent i = new Intent(this, ffp_menu.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_user) {
            finish();
            finish();
            Intent i = new Intent(this, homeActivity.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_intervention) {
            finish();
            finish();
            Intent i = new Intent(this, ffp_intervention_menu.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_practice) {
            finish();
            finish();
            Intent i = new Intent(this, ffp_farm_practice_menu.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_innovation) {
            finish();
            finish();
            Intent i = new Intent(this, ffp_farm_innovation.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_contact) {
            finish();
            // Choosing this item restarts this same screen.
            Intent i = new Intent(this, contactUs.class);
            startActivity(i);
            finish();


        } else if (id == R.id.nav_logout) {
            // Every key in the preference file is cleared, and commit() saves the change before
            // the login screen starts.
            SharedPreferences pref = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.commit();
            Intent i = new Intent(this, login.class);
            startActivity(i);
            finish();
        }
        // Closing the drawer after any choice keeps it from staying open, and true marks the item
        // as handled and selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
