/*
 * Home screen of the ADG (monitoring) user, started by welcomeScreen. It has the ADG drawer, whose
 * header shows the user name and organisation from the remembered login or from user_info, and a
 * button that opens the annual progress report. The drawer's annual item opens the same report;
 * logout clears the remembered login and opens the login screen.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class adg_monitoring_Menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    private Button btn1;
    SharedPreferences sharedpreferences;
    FrameLayout fragmentContainer;

    String savedName, savedPassword, savedOrgName, username, pre_org_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adg_monitoring_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // This preferences file also holds the remembered login, and logout clears it.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = findViewById(R.id.fragment_container);
        // Drawable alpha runs from 0 to 255, so 120 leaves the container background a little under
        // half opaque.
        fragmentContainer.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");

        // Stored values are used only when both "Name" and "password" are present. Otherwise the
        // user name and organisation come from user_info's static fields.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            username = savedName;
            pre_org_name = savedOrgName;
        } else {
            username = user_info.username;
            pre_org_name = user_info.org_name;
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        // The user name and organisation are shown in the first header view of the navigation
        // drawer.
        TextView text1 = navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView text2 = navigationView.getHeaderView(0).findViewById(R.id.textView1);

        text1.setText(username);
        text2.setText(pre_org_name);

        btn1 = (Button) findViewById(R.id.btn1);
        // This screen stays underneath, so back from the report returns here.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(adg_monitoring_Menu.this, adg_monitoring_report1.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Opens the adg_monitoring_report1 screen, as the button does.
        if (id == R.id.nav_annual) {
            Intent intent = new Intent(adg_monitoring_Menu.this, adg_monitoring_report1.class);
            startActivity(intent);
        } else if (id == R.id.nav_logout) {
            // Clearing the whole file removes "Name" and "password". commit writes synchronously,
            // before the login screen starts.
            SharedPreferences settings = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(adg_monitoring_Menu.this, login.class);
            startActivity(intent);
            finish();
        }
        // The drawer closes for every item. Returning true marks the selection as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
