/*
 * Annual progress report summary of the ADG user: for each reporting year, the number of
 * organisations that submitted their progress report. onCreate fills the drawer header like the
 * other ADG report screens, binds an adapter to the rows list and posts to the count endpoint;
 * each element of the JSON array reply becomes one row keyed "year" and "count". Tapping a row
 * opens adg_monitoring_report2 with that row's year as the String extra "year".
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adg_monitoring_report1 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    private ListView listView;
    TextView lbl1;
    private SimpleAdapter adapter;
    SharedPreferences sharedpreferences;
    FrameLayout fragmentContainer;

    public static final String TAG_year = "year";
    public static final String TAG_count = "count";

    /**
     * The adapter holds this same list object. The response callback is the only place that fills
     * it, so the list is empty until the reply arrives.
     */
    private List<Map<String, String>> reportList = new ArrayList<Map<String, String>>();

    String savedName, savedPassword, savedOrgName, username, pre_org_name;
    /**
     * Endpoint that answers with a JSON array of years and their report counts.
     */
    String URL = "https://portal.example/Publish/api/ffpapi/adg_ProgressReport_count";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adg_monitoring_report1);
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
        listView = (ListView) findViewById(R.id.listview);
        lbl1 = (TextView) findViewById(R.id.lable1);
        lbl1.setText("Number of Organisations Submitted Progress (Annual) Report, by Year");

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

        // The adapter is attached before the request starts so the callback only has to notify it.
        adapter = new SimpleAdapter(this, reportList, R.layout.adg_monitoring_report1_list,
                new String[]{TAG_year, TAG_count}, new int[]{R.id.textview1, R.id.textview2});
        listView.setAdapter(adapter);

        // This screen stays underneath, so back from report2 returns here.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String year = reportList.get(position).get(TAG_year);
                Intent intent = new Intent(adg_monitoring_report1.this, adg_monitoring_report2.class);
                intent.putExtra("year", year);
                startActivity(intent);
            }
        });

        // The endpoint takes no parameters, so the body is an empty object.
        JSONObject object = new JSONObject();

        AndroidNetworking.post(URL)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        // If a key is missing, getString throws and the catch skips only that
                        // element, so the rest of the rows are still added.
                        for (int i = 0; i < response.length(); i++) {

                            try {
                                JSONObject array = (JSONObject) response.get(i);
                                Map<String, String> row = new HashMap<String, String>();

                                String year = array.getString(TAG_year);
                                String count = array.getString(TAG_count);

                                row.put(TAG_year, year);
                                row.put(TAG_count, count);
                                reportList.add(row);
                                System.out.println(" year is:" + year + " count is:" + count);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request is logged and a message shown; the list stays empty.
                        System.out.println(" error is:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                });

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Opens the adg_monitoring_report1 screen afresh and closes this one.
        if (id == R.id.nav_annual) {
            Intent intent = new Intent(adg_monitoring_report1.this, adg_monitoring_report1.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_logout) {
            // Clearing the whole file removes "Name" and "password". commit writes synchronously,
            // before the login screen starts.
            SharedPreferences settings = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(adg_monitoring_report1.this, login.class);
            startActivity(intent);
            finish();
        }
        // The drawer closes for every item. Returning true marks the selection as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
