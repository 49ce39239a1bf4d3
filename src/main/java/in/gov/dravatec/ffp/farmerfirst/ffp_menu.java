/*
 * Training menu screen: when it is created it gets the logged-in user and organisation from the
 * "keep me logged in" preferences, or from user_info's static fields when none are stored, and
 * shows them in the drawer header. It then posts the organisation code to the project endpoint to
 * fill proj_id, but only when the launching intent gave no project_id extra. The project and
 * training buttons pass proj_id on to display_user and training_list, so they carry whatever value
 * proj_id holds at the moment of the click. The export button, once storage permissions are
 * granted, posts organisation and project to the training endpoint and writes the returned rows
 * into Training_Data.xls. Drawer items start other screens and finish this one, and logout clears
 * the stored login first.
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
import java.util.ArrayList;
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
 * Implements the navigation listener so that onNavigationItemSelected receives the drawer clicks
 * from the NavigationView registered in onCreate.
 */
@SuppressWarnings("deprecation")
public class ffp_menu extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "login";

    /**
     * Links the toolbar's drawer icon to mDrawerLayout; onCreate registers it as a drawer listener
     * and syncs it once.
     */
    private ActionBarDrawerToggle mToggle;

    ActionBar actionbar;
    private DrawerLayout mDrawerLayout;

    private static long back_pressed;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private Button btn9;
    private Button btn10;
    String username;
    FrameLayout fragmentContainer;
    /**
     * The "keep me logged in" preferences file; the logout drawer item clears this same file, and
     * the next onCreate then falls back to user_info.
     */
    SharedPreferences sharedpreferences;

    String savedName;
    String savedPassword;
    String savedOrgName;
    String savedOrg;

    /*-------------proj variable--------------*/
    String proj_id;
    /*---------------end---------------------*/

    /*endpoint for v_project*/
    String URL = "https://farm-portal.example/Publish/api/ffpapi/project";
    /**
     * Training endpoint; export_excel and training_list both post organisational_id and project_id
     * to it and read the reply as a JSON array of training objects.
     */
    String URL1 = "https://farm-portal.example/Publish/api/ffpapi/training";

    //login variable
    String pre_user_name;
    String pre_org_name;
    String pre_org;
    /**
     * Organisation code, sent as lead_org by networking and as organisational_id by the training
     * requests; org1 is always given the same value in onCreate, so lead_org and colla_org carry
     * the same code.
     */
    String org_name;
    String org;
    //organisational id declaration
    String org1;

    //declaring contents for excel
    File file;
    /**
     * The file name and folder are kept in fields because the response listener in export_excel
     * reopens the same file after export_excel has returned.
     */
    String csvFile;
    File directory;
    TextView text2;
    TextView txt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffp_menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        fragmentContainer.getBackground().setAlpha(120);
        // Null when the launching intent has no such extra, for example when this screen is opened
        // from its own drawer item; networking then fills it from the project response.
        proj_id = getIntent().getStringExtra("project_id");

        // Missing keys read as empty strings; the contains check below decides whether these
        // values are used at all.
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        /*-------------check whether login information exist in shared preference or not
          nd if information exist in shared preference then fetch it directly and if
          information is not in shared preference then go to local class variable---------*/
        if(sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            // This branch needs both the Name and password keys; if either is missing, all four
            // values come from user_info even when the organisation keys are stored.
            username=savedName;
            org=savedOrg;
            org1=savedOrg;
            pre_org_name=savedOrgName;

        }
        else {
            // Fallback when no stored login exists, for example after logout has cleared the
            // preferences file.
            username = user_info.username;
            org = user_info.org;
            org1 = user_info.org;
            pre_org_name = user_info.org_name;

        }
        System.out.println("this is user name::"+pre_user_name);
        System.out.println("this is user organisation name::"+pre_org_name);
        System.out.println("this is user organisation code::"+pre_org);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);


        mDrawerLayout.addDrawerListener(mToggle);
        // Brings the drawer icon in line with the drawer's current state now that the toggle is
        // registered.
        mToggle.syncState();


        // Header view 0 is the navigation header; its two text views get the user name and
        // organisation name chosen above.
        TextView textview = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView textView1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);
        textview.setText(username);
        textView1.setText(pre_org_name);
        txt1 = (TextView) findViewById(R.id.txt1);

        //button for project
        btn1 = (Button)findViewById(R.id.btn1);
        //button for training
        btn2 = (Button)findViewById(R.id.btn2);
        //button for excel export
        btn4=(Button)findViewById(R.id.btn4);

        /*---------------------------networking-------------------------------*/
        networking();
        /*---------------touch for project list-----------------------------*/
        btn1.setOnClickListener(new View.OnClickListener() {
            // proj_id is read at click time, not when the listener is set, so a value that
            // networking fills in later is still used.
            @Override
            public void onClick(View view) {
                /*---------------open project list-----------------------------*/
                project();
            }
        });
        /*---------------touch for training list screen-----------------------------*/
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*---------------open training list-----------------------------*/
                    view_training();
            }
        });

        /*---------------touch for downloading excel sheet-----------------------------*/
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export runs only when both write and read storage permissions are already
                // granted; otherwise this click only requests them.
                if(ContextCompat.checkSelfPermission(ffp_menu.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(ffp_menu.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    export_excel();
                }
                else{
                    // Two separate requests, with request codes 0 and 1; this class defines no
                    // permission result handler, so exporting needs another press after the user
                    // grants access.
                    ActivityCompat.requestPermissions(ffp_menu.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                    ActivityCompat.requestPermissions(ffp_menu.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},1);
                }
            }
        });
    }
    /*--------------------open project display screen----------------------------*/
    void project(){
        // proj_id goes out as the project_id extra; if no extra was given and networking has not
        // answered yet, the extra is null.
        Intent intent = new Intent(this,display_user.class);
        /*--------------------sending project id to next class-----------------------------------------*/
        intent.putExtra("project_id",proj_id);
        startActivity(intent);
    }

    /*--------------------open training list screen----------------------------*/
    void view_training(){
        System.out.println("this is project id to send through intent training list::"+proj_id);
        // Same hand-off as project(), with the same null case for proj_id.
        Intent intent = new Intent(this,training_list.class);
        /*--------------------sending project id to next class-----------------------------------------*/
        intent.putExtra("project_id",proj_id);
        startActivity(intent);

    }

    /*-------------------------function to export data to excel file------------------------*/
    void export_excel(){

        /*----------------------request body to post for getting training lists-------------------------------*/
        JSONObject jsonObject = new JSONObject();
        // put only fails on invalid values; a JSONException here is printed and the request still
        // goes out with whatever keys were added.
        try {
            jsonObject.put("organisational_id",org);
            jsonObject.put("project_id",proj_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Saving the file to device on external storage
        File root = Environment.getExternalStorageDirectory();
        csvFile = "Training_Data.xls";
        /*---------check external storage is exist or not nd create folder if not created----------*/
        if (root != null) {
            // Uses a Training folder under the external storage root; mkdirs also creates any
            // missing parent folders, and its result is not checked.
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Training/");
            /*-------------------check directory is exist or not--------------------------*/
            if (!directory.isDirectory()) {
                directory.mkdirs();
                System.out.println("file path is inside if loop:::"+directory);
            }
        }
        else{
            /*---------path where if device doesn't have external storage---------*/
            String path = getFilesDir().toString();
            // Fallback under the app's private files directory when no external root is returned.
            directory = new File(path, "training");
            /*---------check directory is not exist-------------------------------------------------*/
            if (!directory.exists()) {
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::" + directory);
            }
        }
        // This check runs after either branch, so the workbook below gets a folder whichever path
        // was chosen.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::"+directory);
        }
        System.out.println("file path is:::"+directory);
        /*---------create excel file------------------*/
        try {
            // Creates the file with a header-only userList sheet before the request; an exception
            // here jumps to the outer catch, so in that case the training request is never sent.
            File file = new File(directory, csvFile);
            WorkbookSettings wbSettings = new WorkbookSettings();
            // Sets the workbook locale explicitly instead of relying on the device default.
            wbSettings.setLocale(new Locale("en", "EN"));
            WritableWorkbook workbook;
            /*-------------------create workbook-------------------*/
            workbook = Workbook.createWorkbook(file, wbSettings);
            //Excel sheet name. 0 represents first sheet
            WritableSheet sheet = workbook.createSheet("userList", 0);
            // column and row
            sheet.addCell(new Label(0, 0, "UserName"));
            sheet.addCell(new Label(1, 0, "PhoneNumber"));
            workbook.close();
            /*-------------------get training data from backend--------------------------*/
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(jsonObject)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        // Runs after export_excel has returned; it reads directory and csvFile
                        // from the fields set above.
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println(" response is on excel creation:"+ response);
                            // isNull(0) is true both when the first element is JSON null and when
                            // the array is empty, so an empty result shows the toast and leaves
                            // the earlier file in place.
                            if(response.isNull(0)){
                                System.out.println(" response is null and i am in if condition inside excel creation:"+ response);
                                Toast.makeText(getApplication(), "No training information", Toast.LENGTH_SHORT).show();

                            }
                            else{
                                System.out.println(" response is not null and i am in else condition inside excel creation:"+ response);
                                try {
                                    /*---------create excel file-------------------------------*/
                                    File file = new File(directory,csvFile);
                                    System.out.println("this is file name::"+file);
                                    WorkbookSettings wbSettings = new WorkbookSettings();
                                    wbSettings.setLocale(new Locale("en", "EN"));
                                    /*---------create workbook file---------------------------------*/
                                    WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
                                    /*---------create sheet name in excel file*/
                                    WritableSheet sheet = workbook.createSheet("trainingList", 0);
                                    // column and row
                                    sheet.addCell(new Label(0, 0, "Training Name"));
                                    sheet.addCell(new Label(1, 0, "Training Category"));
                                    sheet.addCell(new Label(2, 0, "Objective"));
                                    sheet.addCell(new Label(3, 0, "Description"));
                                    sheet.addCell(new Label(4, 0, "Targeted Groups"));
                                    sheet.addCell(new Label(5, 0, "Start Date"));
                                    sheet.addCell(new Label(6, 0, "End Date"));
                                    sheet.addCell(new Label(7, 0, "No. of Male Participated"));
                                    sheet.addCell(new Label(8, 0, "No. of Female Participated"));

                                    /*----------------------store data in excel file----------------------------------*/
                                    for(int i=0;i<response.length();i++){
                                        try {
                                            // Label takes the column first and then the row; row 0
                                            // holds the headers, so element i goes on row i+1,
                                            // e.g. the third training (i = 2) fills row 3 across
                                            // columns 0 to 8.
                                            JSONObject json = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:"+ json);
                                            // Every getString runs before any addCell, so an
                                            // element missing any of these keys throws here and
                                            // leaves its row i+1 empty, while later elements still
                                            // fill their own rows.
                                            String training_id = json.getString("training_id");
                                            String event_name=json.getString("event_name");
                                            String event_category=json.getString("event_category_name");
                                            String event_venue=json.getString("venue");
                                            String event_objective=json.getString("objective");
                                            String event_description=json.getString("description");
                                            String event_targeted_group=json.getString("target_group");
                                            // Participant counts are read as strings and written
                                            // as text labels, not as numeric cells.
                                            String male =json.getString("male_participated");
                                            String female=json.getString("female_participated");
                                            String start_date=json.getString("start_date");
                                            String end_date=json.getString("end_date");

                                            System.out.println(" event_name for excel sheet is:"+event_name);
                                            System.out.println(" training_id for excel is:"+ training_id);
                                            System.out.println(" targeted groups for excel is:"+ event_targeted_group);
                                            sheet.addCell(new Label(0, i+1, event_name));// column and row
                                            sheet.addCell(new Label(1, i+1, event_category));
                                            sheet.addCell(new Label(2, i+1, event_objective));
                                            sheet.addCell(new Label(3, i+1, event_description));
                                            sheet.addCell(new Label(4, i+1, event_targeted_group));
                                            sheet.addCell(new Label(5, i+1, start_date));
                                            sheet.addCell(new Label(6, i+1, end_date));
                                            sheet.addCell(new Label(7, i+1, male));
                                            sheet.addCell(new Label(8, i+1, female));
                                        }
                                        catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Writes all sheets to the file; close has its own catch, so a
                                    // close failure still reaches the success toast.
                                    workbook.write();
                                    try {
                                        workbook.close();
                                    }
                                    catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }
                                    System.out.println("Excel is created");
                                    // The toast shows the folder, not the full file path.
                                    Toast.makeText(getApplication(), "Excel Sheet location is::"+directory, Toast.LENGTH_LONG).show();
                                }
                                catch (Exception e) {
                                    // Any file or cell error ends here without a toast, so the
                                    // user sees no message.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // Network failures are only printed; no toast is shown on this path.
                            System.out.println(" error is:" + error);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*------------------networking function------------------------*/
    public void networking(){
        /*----------------------request body to post-------------------------------*/
        JSONObject jsonObject = new JSONObject();
        // Both keys carry the same organisation code, because onCreate sets org and org1 from one
        // source.
        try {
            jsonObject.put("lead_org",org);
            jsonObject.put("colla_org",org1);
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

                        System.out.println(" response is on ffp_menu menu page:"+response);
                        // Each element overwrites proj_id when no extra was given, so the last
                        // project wins, e.g. [P1, P2] leaves proj_id = P2; an empty array leaves
                        // it null.
                        for(int i=0;i<response.length();i++){
                            try {
                                JSONObject json = (JSONObject) response.get(i);
                                // Checked against the launching intent so that a project id passed
                                // in explicitly is never replaced.
                                if (getIntent().getStringExtra("project_id") == null) {
                                    proj_id = json.getString("proj_id");
                                }

                            }
                            catch (JSONException e) {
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

    /*-----------------------------training list from backend -------------------------------------------------*/
    public void training_list(){
        /*----------------------request body to post for getting training lists-------------------------------*/
        JSONObject jsonObject = new JSONObject();
        // Same request body as the export; the reply is only logged, and nothing is stored or
        // shown.
        try {
            jsonObject.put("organisational_id",org);
            jsonObject.put("project_id",proj_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*-------------------get training data from backend------------------------------*/
        AndroidNetworking.post(URL1)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        /*---------------take a temp arraylist variable for checking data or not-------------------------------------------*/
                        ArrayList<String> arr = new ArrayList<String>();
                        ArrayList<String> arr1 = new ArrayList<String>();
                        System.out.println(" response is:"+response);
                        // A malformed element prints its stack trace and the loop goes on to the
                        // next one.
                        for(int i=0;i<response.length();i++){
                            try {
                                JSONObject json = (JSONObject) response.get(i);
                                System.out.println(" array on Excel Page:"+ json);
                                String training_id = json.getString("training_id");
                                String event_name=json.getString("event_name");
                                System.out.println(" event_name for excel sheet is:"+event_name);
                                System.out.println(" training_id for excel is:"+ training_id);

                            }
                            catch (JSONException e) {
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
 * Each destination starts its screen and finishes this one; finish only marks the activity as
 * finishing, so the startActivity after it still launches.
 */
@Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_user:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(ffp_menu.this, homeActivity.class));
                finish();
                break;
            case R.id.nav_home:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(ffp_menu.this, MenuList.class));
                finish();
                break;
            case R.id.nav_training:
                finish(); //finish means Current page destroy
                finish();
                // Restarts this same screen without a project_id extra, so networking fills
                // proj_id again there.
                startActivity(new Intent(ffp_menu.this, ffp_menu.class));
                finish();
                break;
            case R.id.nav_innovation:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(ffp_menu.this, ffp_farm_innovation.class));
                finish();
                break;
            case R.id.nav_practice:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(ffp_menu.this, ffp_farm_practice_menu.class));
                finish();
                break;
            case R.id.nav_intervention:
                finish(); //finish means Current page destroy
                finish();
                startActivity(new Intent(ffp_menu.this, ffp_intervention_menu.class));
                finish();
                break;
            case R.id.nav_contact:
                finish(); //finish means Current page destroy
                startActivity(new Intent(ffp_menu.this, contactUs.class));
                finish();
                break;
            case R.id.nav_team:
                finish(); //finish means Current page destroy
                startActivity(new Intent(ffp_menu.this, contact.class));
                finish();
                break;
            case R.id.nav_logout:
                //clear stored login and go back to login screen
                SharedPreferences.Editor editor1 = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                editor1.clear();
                editor1.commit();
                Intent intent=new Intent(ffp_menu.this, login.class);
                startActivity(intent);
                finish();
        }


        // Runs for every item, logout included, after the new screen has been requested.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
