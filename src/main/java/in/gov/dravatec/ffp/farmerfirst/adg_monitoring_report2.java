/*
 * Shows, for the year passed in through the launching Intent, a list of organisations that a
 * progress-report endpoint returns, inside a screen with a navigation drawer for going back to the
 * annual report screen or logging out. onCreate finds the signed-in user, fills the drawer header
 * and binds an adapter to organisationList. It then posts {"year": year} and appends one
 * page_adg_monitoring_report2 for each element of the JSON array reply. The adapter holds the same
 * list object, so the response handler only adds to it and calls notifyDataSetChanged to redraw
 * the rows.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adg_monitoring_report2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "login";

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    String year, org_name;
    private ListView listView;
    TextView txt1, lbl1, text2;
    private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10;
    private adg_monitoring_report2_GridViewAdapter adapter;
    SharedPreferences sharedpreferences;
    private static long back_pressed;
    ActionBar actionbar;
    FrameLayout fragmentContainer;


    /**
     * These constant names match the keys read from each response object, although the parsing
     * loop uses the literal strings.
     */
    public static final String TAG_organisational_name = "organisational_name";
    public static final String TAG_proj_id = "proj_id";
    public static final String TAG_inst_abbrev = "inst_abbrev";

    /**
     * The adapter holds this same list object. The response callback is the only place that fills
     * it, so the list is empty until the reply arrives.
     */
    private List<page_adg_monitoring_report2> organisationList = new ArrayList<page_adg_monitoring_report2>();

    String savedName, savedPassword, savedOrgName, savedOrg, org, pre_org, pre_user_name, pre_org_name, username, org1;
    /**
     * Endpoint that receives the year in a JSON body and answers with a JSON array of organisation
     * records.
     */
    String URL = "https://portal.example/Publish/api/ffpapi/adg_ProgressReport_count_detail";

    private ArrayList<String> organisational_name;
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> proj_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adg_monitoring_report2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // This preferences file also holds the remembered login, and logout clears it, so the
        // checks below depend on its keys.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = findViewById(R.id.fragment_container);
        // Drawable alpha runs from 0 to 255, so 120 leaves the container background a little under
        // half opaque.
        fragmentContainer.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        year=getIntent().getStringExtra("year");
        System.out.println("year on adg2::"+year);

        // Stored values are used only when both "Name" and "password" are present. Otherwise the
        // user name and organisation come from user_info's static fields.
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
        listView = (ListView) findViewById(R.id.listview);
        lbl1 = (TextView) findViewById(R.id.lable1);
        lbl1.setText("List of Organisations Submitted Progress (Annual) Report for the Year:"+year);
        organisational_name = new ArrayList<>();
        inst_abbrev = new ArrayList<>();
        proj_id = new ArrayList<>();
        System.out.println("this is user name::" + pre_user_name);
        System.out.println("this is user organisation name::" + pre_org_name);
        System.out.println("this is user organisation code::" + pre_org);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the DrawerLayout. syncState then sets the
        // icon to match the drawer's current open or closed state.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        // The user name and organisation are shown in the first header view of the navigation
        // drawer.
        TextView text1 = navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView text2 = navigationView.getHeaderView(0).findViewById(R.id.textView1);

        text1.setText(username);
        text2.setText(pre_org_name);

        txt1 = (TextView) findViewById(R.id.txt1);
        btn1 = (Button) findViewById(R.id.btn1);

        btn2 = (Button) findViewById(R.id.btn2);

        // The adapter is attached before the request starts so the callback only has to notify it.
        // Replacing organisationList with a new list would detach it from the adapter.
        adapter = new adg_monitoring_report2_GridViewAdapter(this, organisationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(adg_monitoring_report2.this, adg_monitoring_report3.class);
                intent.putExtra("proj_id", organisationList.get(position).getproj_id());
                intent.putExtra("year", year);
                startActivity(intent);
            }
        });

        JSONObject object = new JSONObject();

        // With org.json, putting a null value removes the key, so a missing "year" extra sends an
        // empty object.
        try {
            object.put("year",year);
            System.out.println("year supply:"+year);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is asynchronous, so onCreate returns before any rows exist. The listener
        // runs later and fills the list.
        AndroidNetworking.post(URL)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        // Each element must be an object with organisational_name, proj_id and
                        // inst_abbrev. If a key is missing, getString throws and the catch skips
                        // only that element, so the rest of the rows are still added.
                        for (int i = 0; i < response.length(); i++) {

                            try {
                                JSONObject array = (JSONObject) response.get(i);
                                page_adg_monitoring_report2 organisation = new page_adg_monitoring_report2();
                                System.out.println(" array on page dashboard_innavation1 is:" + array);

                                String organisational_name = array.getString("organisational_name");
                                String proj_id = array.getString("proj_id");
                                String inst_abbrev = array.getString("inst_abbrev");

                                organisation.setorganisational_name(organisational_name);
                                organisation.setproj_id(proj_id);
                                organisation.setinst_abbrev(inst_abbrev);
                                organisationList.add(organisation);
                                System.out.println(" inst_abbrev is:" + inst_abbrev);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Notifying once after the loop redraws the list a single time, however
                        // many elements arrived.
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
        // Opens the adg_monitoring_report1 screen and closes this one.
        if (id == R.id.nav_annual) {
            finish();
            finish();
            Intent intent = new Intent(adg_monitoring_report2.this, adg_monitoring_report1.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_logout) {
            // Clearing the whole file removes "Name" and "password", so the next screen that
            // checks them falls back to user_info. commit writes synchronously, before the login
            // screen starts.
            SharedPreferences settings = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(adg_monitoring_report2.this, login.class);
            startActivity(intent);
            finish();
        }
        // The drawer closes for every item. Returning true marks the selection as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
