/*
 * Sets up a report screen with the same drawer, stored-login fallback and header as the other ADG
 * report screens. It also has an export button that calls export_excel only when both
 * external-storage permissions are already held. onCreate reads the user from the "keep me logged
 * in" preferences or from user_info, writes the user name and organisation into the drawer header,
 * binds six detail text views, fills them from the detail endpoint's answer for the "year" and
 * "proj_id" extras (a report2 row) and wires the button. Drawer items either return to
 * adg_monitoring_report1 or clear the stored login and open the login screen.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.io.File;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adg_monitoring_report3 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "login";


    String year, org, org1, org_name, username, proj_id;
    File directory;
    String csvFile;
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

        year = getIntent().getStringExtra("year");
        proj_id = getIntent().getStringExtra("proj_id");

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

        AndroidNetworking.post(URL)
                .addJSONObjectBody(request_body())
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = (JSONObject) response.get(i);
                                textView1.setText(json.getString("title"));
                                textView2.setText(json.getString("organisational_name"));
                                textView3.setText(json.getString("pi_name"));
                                textView4.setText(json.getString("pi_designation"));
                                textView5.setText(json.getString("pi_address"));
                                textView6.setText(json.getString("pi_contact"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });


        // The btn1 field holds the button whose layout id is btn4.
        btn1 = (Button) findViewById(R.id.btn4);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Export runs only when write and read permission are both granted. If either is
                // missing, the else branch asks for them again.
                if (ContextCompat.checkSelfPermission(adg_monitoring_report3.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(adg_monitoring_report3.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    export_excel();
                } else {
                    // The two permissions are requested in separate calls with request codes 0 and
                    // 1, so a result handler can tell the two answers apart.
                    ActivityCompat.requestPermissions(adg_monitoring_report3.this, new String[]
                            {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    ActivityCompat.requestPermissions(adg_monitoring_report3.this, new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });


    }

    /*----------------------request body: the project and year of the report-------------------------------*/
    JSONObject request_body() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("year", year);
            jsonObject.put("proj_id", proj_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /*-------------------------function to export data to excel file------------------------*/
    void export_excel() {
        //Saving the file to device on external storage
        File root = Environment.getExternalStorageDirectory();
        csvFile = "Progress_Report.xls";
        /*---------check external storage is exist or not nd create folder if not created----------*/
        if (root != null) {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Progress Report/");
        } else {
            /*---------path where if device doesn't have external storage---------*/
            directory = new File(getFilesDir().toString(), "progress report");
        }
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        System.out.println("file path is:::" + directory);
        /*-------------------get project detail from backend--------------------------*/
        AndroidNetworking.post(URL)
                .addJSONObjectBody(request_body())
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response.isNull(0)) {
                            Toast.makeText(getApplication(), "No progress report information", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                /*---------create excel file-------------------------------*/
                                File file = new File(directory, csvFile);
                                WorkbookSettings wbSettings = new WorkbookSettings();
                                wbSettings.setLocale(new Locale("en", "EN"));
                                WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
                                WritableSheet sheet = workbook.createSheet("Progress_Report", 0);
                                // column and row
                                sheet.addCell(new Label(0, 0, "Project"));
                                sheet.addCell(new Label(1, 0, "Organisation"));
                                sheet.addCell(new Label(2, 0, "Principal Investigator"));
                                sheet.addCell(new Label(3, 0, "Designation"));
                                sheet.addCell(new Label(4, 0, "Address"));
                                sheet.addCell(new Label(5, 0, "Contact"));
                                /*----------------------store data in excel file----------------------------------*/
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject json = (JSONObject) response.get(i);
                                        sheet.addCell(new Label(0, i + 1, json.getString("title")));
                                        sheet.addCell(new Label(1, i + 1, json.getString("organisational_name")));
                                        sheet.addCell(new Label(2, i + 1, json.getString("pi_name")));
                                        sheet.addCell(new Label(3, i + 1, json.getString("pi_designation")));
                                        sheet.addCell(new Label(4, i + 1, json.getString("pi_address")));
                                        sheet.addCell(new Label(5, i + 1, json.getString("pi_contact")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                workbook.write();
                                try {
                                    workbook.close();
                                } catch (WriteException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(getApplication(), "Excel Sheet location is::" + directory, Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:" + error);
                    }
                });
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
