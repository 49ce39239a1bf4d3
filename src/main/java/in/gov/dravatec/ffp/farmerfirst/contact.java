/*
 * Hosts a screen with a navigation drawer whose header shows the signed-in user's name and
 * organisation. onCreate wires the toolbar to the drawer through an ActionBarDrawerToggle. It
 * fills the header from the "keep me logged in" preferences, falling back to static fields on
 * user_info when no login is saved there. Each drawer item launches another screen and finishes
 * this one, and logout wipes the saved preferences before opening login.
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

public class contact extends AppCompatActivity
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
        setContentView(R.layout.activity_contact);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A private preference file, also read by the other drawer screens and cleared on logout.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentLayout = findViewById(R.id.fragment_container);
        // An alpha of 120 out of 255 leaves the container background partly see-through.
        fragmentLayout.getBackground().setAlpha(120);

        // Each missing key reads as an empty string; savedPassword is read but not used on this
        // screen.
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        mDrawerLayout.addDrawerListener(mToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        mToggle.syncState();

        TextView tv = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView tv1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);



        // Preference values fill the header only when both the Name and password keys exist.
        // Otherwise user_info's static username and org_name are used.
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

        // Back first closes an open drawer, and only leaves the screen once the drawer is shut.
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
            // finish() only schedules the close, so startActivity after it still opens the next
            // screen; calling it again has no further effect.
            finish();
            finish();
            Intent i = new Intent(this, MenuList.class);
            startActivity(i);
            finish();
        } else if (id == R.id.nav_team) {
            finish();
            // This item relaunches this same screen as a fresh instance.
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
            Intent i = new Intent(this, contactUs.class);
            startActivity(i);
            finish();


        } else if (id == R.id.nav_logout) {
            // clear() removes every key in the file, not only the login ones, and commit() writes
            // synchronously before login opens.
            SharedPreferences pref = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.commit();
            Intent i = new Intent(this, login.class);
            startActivity(i);
            finish();
        }
        // The drawer is closed whichever item was chosen, and returning true shows the item as
        // selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
