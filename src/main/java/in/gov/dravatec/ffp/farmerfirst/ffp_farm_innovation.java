/*
 * Runs the farm innovation screen for one project. On start it reads the user's name and
 * organisation from the saved login in shared preferences, or from the static user_info fields
 * when there is none, and shows them in the drawer header. It posts the organisation to the
 * project endpoint to fill project_id when the launching intent gave none. The add and view
 * buttons open other screens with project_id. The export button checks storage permissions, posts
 * organisation and project id to the innovation endpoint, and writes the returned records to an
 * .xls workbook. project_id is written asynchronously, so a button pressed before that response
 * arrives sends whatever value it holds then, possibly null.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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

/**
 * Implements the navigation listener so that onCreate can pass this activity to
 * setNavigationItemSelectedListener, which routes drawer taps to onNavigationItemSelected.
 */
public class ffp_farm_innovation extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    ActionBar actionbar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    FrameLayout fragmentContainer;
    /**
     * Project endpoint used by networking(); it receives lead_org and colla_org and answers with a
     * JSON array whose elements carry proj_id.
     */
    String URL = "https://service.example/Publish/api/ffpapi/project";
    /**
     * Innovation endpoint used by export_excel(); it receives organisational_id and project_id and
     * answers with a JSON array of records whose keys are read column by column into the sheet.
     */
    String URL1 ="https://service.example/Publish/api/ffpapi/farm_innovation";
    private Button btn1, btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10;
    /**
     * org and org1 always get the same value in onCreate; org is sent as organisational_id and
     * lead_org, org1 as colla_org.
     */
    String savedPassword,savedUserName,savedOrgName,savedPreOrg, pre_org_name,pre_user_name, project_id, org, org1;
    SharedPreferences sharedpreferences;
    /**
     * Holds the workbook file name "Farmer_Innovation.xls", set on each export.
     */
    String csvFile;
    /**
     * Set by export_excel() before the request goes out and read again inside its response
     * callback, so the callback writes into the folder chosen at tap time.
     */
    File directory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffp_farm_innovation);
        // Initialize toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The same preference file is cleared on logout, which makes the contains check below fail
        // on the next start.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedUserName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedPreOrg = sharedpreferences.getString("pre_org", "");

        //For transparency:
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Alpha runs from 0 to 255, so 120 leaves the container background a little under half
        // opaque; this relies on the layout giving the container a background.
        fragmentContainer.getBackground().setAlpha(120);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Ties the toolbar's drawer icon to the drawer; syncState makes the icon match whether the
        // drawer is open when the screen appears.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        // Both header labels come from the first header view of the navigation drawer.
        TextView header = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView header1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn4 = (Button) findViewById(R.id.btn4);

        // A saved login counts only when both the Name and password keys exist; otherwise the
        // values come from user_info, which another screen fills.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            pre_user_name = savedUserName;
            pre_org_name = savedOrgName;
            org = savedPreOrg;
            org1 = savedPreOrg;
        } else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
            org = user_info.org;
            org1 = user_info.org;
        }
        header.setText(pre_user_name);
        header1.setText(pre_org_name);
        Intent intent1 = getIntent();
        // Null when the caller passed no project_id extra; networking() then supplies one.
        project_id = intent1.getStringExtra("project_id");
        // This reassignment comes after the header text was set, so the header keeps the name
        // chosen above.
        pre_user_name = user_info.username;
        // This request is asynchronous. When the intent gave no project_id, it is filled once the
        // response arrives.
        networking();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_farm_innovation();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_farm_innovation();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export runs only when both write and read permission are already granted;
                // otherwise this tap just shows the permission requests (codes 0 and 1), and a
                // later tap exports.
                if (ContextCompat.checkSelfPermission(ffp_farm_innovation.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(ffp_farm_innovation.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    export_excel();
                } else {
                    ActivityCompat.requestPermissions(ffp_farm_innovation.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    ActivityCompat.requestPermissions(ffp_farm_innovation.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

    }

    /**
     * Passes the current project_id and org (as organisational_id) to the add screen; either may
     * be null if networking() has not answered yet.
     */
    void add_farm_innovation() {
        Intent intent = new Intent(this, display_farm_innovation.class);
        intent.putExtra("project_id", project_id);
        intent.putExtra("organisational_id", org);
        System.out.println("project id to redirect on add_farm_innovation:::" + project_id);
        startActivity(intent);

    }

    /**
     * Only project_id is passed here; the list screen gets no organisation id.
     */
    void view_farm_innovation() {
        System.out.println("this is project id to send through intent training list::" + project_id);
        Intent intent = new Intent(this, innovation_list.class);
        intent.putExtra("project_id", project_id);
        startActivity(intent);
    }


    /**
     * Builds the request body, picks and creates the output folder, then posts to URL1; the
     * workbook is written later, in the response callback, not before this method returns.
     */
    void export_excel() {
        JSONObject userdata = new JSONObject();

        try {
            userdata.put("organisational_id", org);
            userdata.put("project_id", project_id);
            System.out.println("Project Id supply:" + project_id);
            System.out.println("org supply:" + org);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With external storage present the folder is "/Farmer Innovation/" under its root; if
        // this returns null the app's internal files directory gets a "Farmer_Innovation" folder
        // instead.
        final File path = Environment.getExternalStorageDirectory();
        final File file;
        csvFile = "Farmer_Innovation.xls";
        if (path != null) {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Farmer Innovation/");
            // Make sure the path directory exists.
            if (!directory.isDirectory()) {
                // Make it, if it doesn't exist
                directory.mkdirs();
                System.out.println("file path is inside if loop:::" + directory);
            }
        } else {
            String rootPath = getFilesDir().toString();
            directory = new File(rootPath, "Farmer_Innovation");

            if (!directory.exists()) {
                directory.mkdir();

                System.out.println("file path is inside internal directory root if loop:::" + directory);
            }
        }

        // Make sure the path directory exists.
        if (!directory.isDirectory()) {
            // Make it, if it doesn't exist
            directory.mkdirs();
            // The second check covers both branches, so the chosen folder is created with mkdirs
            // whichever path was taken.
            System.out.println("file path is inside if loop:::" + directory);
        }

        System.out.println("file path is:::" + directory);

        try {
            file = new File(directory, csvFile);
            // The request is asynchronous; the surrounding catch only sees failures while building
            // and queuing it, not errors while writing the sheet.
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(userdata)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {

                            System.out.println(" response is on excel creation:" + response);
                            // isNull(0) is also true when index 0 does not exist, so an empty
                            // array [] takes this branch and shows the toast instead of writing a
                            // header-only file.
                            if (response.isNull(0)) {
                                System.out.println(" response is null and i am in if condition inside excel creation:" + response);
                                Toast.makeText(getApplication(), "Innovation information not inserted yet", Toast.LENGTH_SHORT).show();
                            } else {
                                System.out.println(" response is not null and i am in else condition inside excel creation:" + response);

                                try {
                                    // createWorkbook writes to this fixed path, so each export
                                    // replaces the previous Farmer_Innovation.xls in the same
                                    // folder.
                                    final File file = new File(directory, csvFile);
                                    System.out.println("this is file name::" + file);
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    WritableWorkbook wb = Workbook.createWorkbook(file, ws);
                                    int count;
                                    // The single sheet sits at index 0; row 0 holds the 14 headers
                                    // in columns 0 to 13, matching the 14 data cells added per
                                    // record below.
                                    WritableSheet ws1 = wb.createSheet("Farmer_Innovation", 0);
                                    ws1.addCell(new Label(0, 0, "Category"));
                                    ws1.addCell(new Label(1, 0, "User_Category"));
                                    ws1.addCell(new Label(2, 0, "Title"));
                                    ws1.addCell(new Label(3, 0, "Description"));
                                    ws1.addCell(new Label(4, 0, "Rationality"));
                                    ws1.addCell(new Label(5, 0, "Validation"));
                                    ws1.addCell(new Label(6, 0, "Name of Innovator/Group"));
                                    ws1.addCell(new Label(7, 0, "Contact Number"));
                                    ws1.addCell(new Label(8, 0, " Email"));
                                    ws1.addCell(new Label(9, 0, "State"));
                                    ws1.addCell(new Label(10, 0, "District"));
                                    ws1.addCell(new Label(11, 0, "Village"));
                                    ws1.addCell(new Label(12, 0, "Pin Code"));
                                    ws1.addCell(new Label(13, 0, "No.of Farmer Practicing"));
                                    // Record i goes to row i + 1 so the header row stays at row 0;
                                    // for 3 records the data fills rows 1, 2 and 3.
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = null;
                                        try {
                                            // A missing key makes getString throw before any cell
                                            // of that record is added, so that row stays empty and
                                            // the loop moves on; an element that is not a
                                            // JSONObject throws ClassCastException, which ends the
                                            // export through the outer catch.
                                            jsonObject = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:" + jsonObject);

                                            // The keys must match the server's spelling exactly,
                                            // including "Tital_Inno" and "Contact_Vill".
                                            String category = jsonObject.getString("Category");
                                            String user_category = jsonObject.getString("User_Category");
                                            String tittle_innovation = jsonObject.getString("Tital_Inno");
                                            String inno_description = jsonObject.getString("Description_Inno");
                                            String rationality = jsonObject.getString("Vali_Ration");
                                            String validation = jsonObject.getString("Validation");
                                            String innovator_name = jsonObject.getString("Innovator_Group");
                                            String contact = jsonObject.getString("Contact_Vill");
                                            String email = jsonObject.getString("Email");
                                            String state_name = jsonObject.getString("State");
                                            String district_name = jsonObject.getString("District_Name");
                                            String village = jsonObject.getString("Village");
                                            String pincode = jsonObject.getString("Pin_Code");
                                            String practicing_no = jsonObject.getString("No_Farmer");

                                            System.out.println(" event_name for excel sheet is:" + tittle_innovation);
                                            System.out.println(" targeted groups for excel is:" + practicing_no);
                                            count = i + 1;
                                            ws1.addCell(new Label(0, count, category));
                                            ws1.addCell(new Label(1, count, user_category));
                                            ws1.addCell(new Label(2, count, tittle_innovation));
                                            ws1.addCell(new Label(3, count, inno_description));
                                            ws1.addCell(new Label(4, count, rationality));
                                            ws1.addCell(new Label(5, count, validation));
                                            ws1.addCell(new Label(6, count, innovator_name));
                                            ws1.addCell(new Label(7, count, contact));
                                            ws1.addCell(new Label(8, count, email));
                                            ws1.addCell(new Label(9, count, state_name));
                                            ws1.addCell(new Label(10, count, district_name));
                                            ws1.addCell(new Label(11, count, village));
                                            ws1.addCell(new Label(12, count, pincode));
                                            ws1.addCell(new Label(13, count, practicing_no));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Write and close the workbook, then tell the user where it was saved.
                                    wb.write();
                                    try {
                                        wb.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }
                                    System.out.println("Excel is created");
                                    // Reports the folder, not the full file path; the file inside
                                    // it is named by csvFile.
                                    Toast.makeText(getApplication(), "Excel Sheet location is::" + directory, Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplication(), "Excel Sheet not created. Please try again.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            System.out.println(" error is:" + error);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends org as both lead_org and colla_org; the response may overwrite project_id, see the
     * loop below.
     */
    public void networking(){
        JSONObject userdata = new JSONObject();
        try {
            userdata.put("lead_org", org);
            userdata.put("colla_org",org1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(userdata)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is on ffp_farm_innovation page:"+response);

                        // An empty response leaves project_id as it was, which is null when the
                        // intent gave none.
                        for(int i=0;i<response.length();i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                // A project id handed in by the launching intent is kept. Without
                                // one, each element overwrites project_id, so after the loop it
                                // holds the proj_id of the last element.
                                if (getIntent().getStringExtra("project_id") == null) {
                                    project_id= jsonObject.getString("proj_id");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:"+error);
                    }
                });

    }

    /**
     * finish() does not stop this method; it only marks the activity to close once control
     * returns, so the startActivity that follows still launches the next screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Switch between menu items
        switch (item.getItemId()) {
            case R.id.nav_contact:
                finish();
                Intent intent = new Intent(ffp_farm_innovation.this, contactUs.class);
                startActivity(intent);
                finish();
                break;
            case R.id.nav_home:
                finish();
                finish();
                Intent intent3 = new Intent(ffp_farm_innovation.this, MenuList.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.nav_user:
                finish();
                finish();
                Intent intent4 = new Intent(ffp_farm_innovation.this, homeActivity.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.nav_logout:
                // commit() writes the cleared file synchronously before the login screen starts,
                // so every saved key, including Name and password, is gone when it reads them.
                SharedPreferences preferences = getSharedPreferences("keep me logged in", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                Intent intent1 = new Intent(ffp_farm_innovation.this, login.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                Intent intent6 = new Intent(ffp_farm_innovation.this, ffp_farm_practice_menu.class);
                startActivity(intent6);
                finish();
                break;
            case R.id.nav_team:
                finish();
                Intent intent8 = new Intent(ffp_farm_innovation.this, contact.class);
                startActivity(intent8);
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                Intent intent7 = new Intent(ffp_farm_innovation.this, ffp_menu.class);
                startActivity(intent7);
                finish();
                break;
            // Restarts this same screen without a project_id extra, so the new instance takes
            // project_id from networking().
            case R.id.nav_innovation:
                finish();
                finish();
                Intent intent9 = new Intent(ffp_farm_innovation.this, ffp_farm_innovation.class);
                startActivity(intent9);
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                Intent intent10 = new Intent(ffp_farm_innovation.this, ffp_intervention_menu.class);
                startActivity(intent10);
                finish();
                break;
            // Unknown ids change nothing here, but the drawer still closes and the item is still
            // reported as handled.
            default:
                break;
        }

        // Close drawer
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // return true to select the item
        return true;
    }


}
