/*
 * Shows the farm practice menu screen: a navigation drawer, a header naming the signed-in user and
 * organisation, and buttons that open the add and list screens or export practice records to an
 * Excel file. onCreate picks the user and organisation from saved login preferences or from
 * user_info, then starts networking(). That call can set project_id once its response arrives. The
 * add, view and export actions all read the project_id and org fields as they stand when the user
 * taps. export_excel() writes the file from inside its network callback, using the directory and
 * csvFile fields it set just before.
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
 * Activity that also handles its own drawer menu, so onNavigationItemSelected below receives every
 * drawer tap.
 */
public class ffp_farm_practice_menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ActionBar actionbar;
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
    /**
     * org and org1 are always given the same value in onCreate, so networking() sends one
     * organisation id as both the lead and the collaborating organisation.
     */
    String project_id,pre_user_name,pre_org_name,org,org1;
    FrameLayout fragmentContainer;
    /**
     * directory and csvFile are set by export_excel() before its request is sent, and read again
     * inside the response callback to build the workbook path.
     */
    File directory;
    String savedName, savedPassword, savedOrgName, savedOrg, csvFile;
    /**
     * Backed by the "keep me logged in" preferences file, which the logout menu item empties.
     */
    SharedPreferences sharedpreferences;

    /**
     * URL returns the projects for an organisation and is used by networking(); URL1 returns farm
     * practice records and is used by export_excel().
     */
    String URL="https://farm-portal.example/Publish/api/ffpapi/project";
    String URL1="https://farm-portal.example/Publish/api/ffpapi/farm_practice";

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffp_farm_practice_menu);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Alpha runs from 0 to 255, so 120 leaves the container background at roughly 47% opacity.
        fragmentContainer.getBackground().setAlpha(120);


        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState() makes the icon
        // match whether the drawer is open at start.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        final TextView nav_name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        final TextView nav_orgname = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);

        btn4 = (Button) findViewById(R.id.btn4);


        // A saved login needs both the Name and password keys; otherwise the values come from
        // user_info. The saved organisation id fills both org and org1.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            pre_user_name=savedName;
            pre_org_name= savedOrgName;
            org =savedOrg;
            org1 =savedOrg;
        }else {
            pre_user_name=user_info.username;
            pre_org_name= user_info.org_name;
            org = user_info.org;
            org1 =user_info.org;
        }



        nav_name.setText(pre_user_name);
        nav_orgname.setText(pre_org_name);


        // project_id first comes from the launching intent. Without one, networking() fills it
        // once its response arrives.
        project_id = getIntent().getStringExtra("project_id");

        pre_user_name=user_info.username;

        // Runs after org and org1 are set, because the request body is built from them.
        networking();

        // These handlers send whatever project_id holds at tap time: the intent's value, or the
        // one networking() set if its response has already arrived.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_farm_practice();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_farm_practice();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export runs only when both storage permissions are already granted. Otherwise it
                // asks for each permission in its own request, with request codes 0 and 1.
                if (ContextCompat.checkSelfPermission(ffp_farm_practice_menu.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ffp_farm_practice_menu.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    export_excel();
                } else {
                    ActivityCompat.requestPermissions(ffp_farm_practice_menu.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    ActivityCompat.requestPermissions(ffp_farm_practice_menu.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });



    }

    /**
     * Opens the add screen with the current project_id and the organisation id under the key
     * "organisational_id".
     */
    void add_farm_practice(){
        Intent i=new Intent(this,display_practice.class);
        i.putExtra("project_id", project_id);
        i.putExtra("organisational_id",org);
        System.out.println("project id to redirect on add_farm_innovation:::"+project_id);
        startActivity(i);
    }


    /**
     * Opens the practice list; unlike add_farm_practice(), only project_id is passed.
     */
    void view_farm_practice(){
        System.out.println("this is project id to send through intent training list::"+project_id);
        Intent i=new Intent(this,practice_list.class);
        i.putExtra("project_id", project_id);
        startActivity(i);
    }



    /**
     * Posts the organisation and project ids, then writes the returned records to
     * Farmer_Practice.xls. A failed request is only logged; the user sees a toast on success, on
     * an empty result or when the file cannot be written.
     */
    void export_excel() {
        // Request body: org under "organisational_id" and project_id under "project_id"; a null
        // project_id is stored as whatever JSONObject.put does with null.
        JSONObject joe = new JSONObject();

        try {
            joe.put("organisational_id", org);
            joe.put("project_id",project_id);
            System.out.println("Project Id supply:" + project_id);
            System.out.println("org supply:" + org);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When external storage is available the file goes in a "Farmer Practice" folder under its
        // root. Otherwise it goes in a "Farmer_Practice" folder in the app's internal files
        // directory.
        File ext_storage =Environment.getExternalStorageDirectory();

        csvFile="Farmer_Practice.xls";
        if (ext_storage != null) {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Farmer Practice/");
            if (!directory.isDirectory()) {
                directory.mkdirs();
                System.out.println("file path is inside if loop:::"+directory);
            }
        }  else {
            String path = getFilesDir().toString();
            directory = new File(path, "Farmer_Practice");
            if (!directory.exists()) {
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::"+directory);
            }
        }
        // Makes sure the chosen folder exists whichever branch ran, since the internal branch only
        // tries mkdir() when nothing exists at that path.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::"+directory);
        }

        System.out.println("file path is:::"+directory);

        try {
            File csv = new File(directory, csvFile);

            // The request is asynchronous: export_excel() returns at once, and the file is built
            // in onResponse on the callback thread.
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(joe)// posting json
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {

                            System.out.println(" response is on excel creation:"+response);

                            // isNull(0) is true for an empty array and for a null first element,
                            // so both end with the "No Farmer Practice information" toast and no
                            // file.
                            if(response.isNull(0)){
                                System.out.println(" response is null and i am in if condition inside excel creation:"+response);

                                Toast.makeText(ffp_farm_practice_menu.this.getApplication(),"No Farmer Practice information",Toast.LENGTH_SHORT).show();
                            }else {
                                System.out.println(" response is not null and i am in else condition inside excel creation:"+response);

                                try {

                                    File csv = new File(directory, csvFile);
                                    System.out.println("this is file name::"+csv);
                                    WorkbookSettings ws = new WorkbookSettings();
                                    ws.setLocale(new Locale("en", "EN"));
                                    // Each export creates the workbook at the same path,
                                    // directory/Farmer_Practice.xls, with one sheet named
                                    // Farmer_Practice.
                                    WritableWorkbook workbook = Workbook.createWorkbook(csv, ws);
                                    WritableSheet sheet = workbook.createSheet("Farmer_Practice",0);
                                    // Row 0 holds the seven column headers. Record i goes in row i
                                    // + 1, so a three-record response fills rows 1 to 3.
                                    sheet.addCell(new Label(0, 0, "Institute"));
                                    sheet.addCell(new Label(1, 0, "Module "));
                                    sheet.addCell(new Label(2, 0, "Specific Area"));
                                    sheet.addCell(new Label(3, 0, "Name of farmer"));
                                    sheet.addCell(new Label(4, 0, "Contact Number"));
                                    sheet.addCell(new Label(5, 0, "Technology Intervention"));
                                    sheet.addCell(new Label(6, 0, "Address "));


                                    for (int i = 0; i < response.length(); i++) {
                                        try {

                                            JSONObject obj = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:"+obj);
                                            // All seven fields are read before any cell is added.
                                            // If a record lacks one key, getString throws and that
                                            // record's row stays empty, while later records keep
                                            // their own row numbers.
                                            String  nameinstitute= obj.getString("nameinstitute");
                                            String  module= obj.getString("module");
                                            // The "category" value goes in the "Specific Area"
                                            // column.
                                            String category=obj.getString("category");
                                            String FarmerName=obj.getString("FarmerName");
                                            String ContactNumber=obj.getString("ContactNumber");
                                            String technologyintervention=obj.getString("technologyintervention");
                                            String  conaddress= obj.getString("conaddress");

                                            System.out.println("Farmer name on excel sheet is:"+FarmerName);
                                            System.out.println("Istitute name on excel is:"+nameinstitute);

                                            sheet.addCell(new Label(0, i + 1, nameinstitute));
                                            sheet.addCell(new Label(1, i + 1, module));
                                            sheet.addCell(new Label(2, i + 1, category));
                                            sheet.addCell(new Label(3, i + 1, FarmerName));
                                            sheet.addCell(new Label(4, i + 1, ContactNumber));
                                            sheet.addCell(new Label(5, i + 1,technologyintervention));
                                            sheet.addCell(new Label(6, i + 1, conaddress));


                                        }  catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // Cells exist only in memory until write(). A WriteException
                                    // from close() is logged but still falls through to the
                                    // success toast.
                                    workbook.write();
                                    try {
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }
                                    System.out.println("Excel is created");
                                    Toast.makeText(ffp_farm_practice_menu.this.getApplication(),"Excel Sheet location is::"+directory, Toast.LENGTH_LONG).show();

                                } catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(ffp_farm_practice_menu.this.getApplication(), "Excel Sheet not created. Please try again.", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            // A failed request is only printed; the user gets no message.
                            System.out.println(" error is:"+anError);
                        }

                    });

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Fetches the projects for org and org1. It has no effect on the screen other than filling
     * project_id when the intent gave none, and errors are only logged.
     */
    public void networking() {

        // The body uses "lead_org" and "colla_org", both filled from the org fields set in
        // onCreate.
        JSONObject jsob = new JSONObject();

        try {
            jsob.put("lead_org",org);
            jsob.put("colla_org",org1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(jsob)// posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is on ffp_farm_innovation page:"+response);
                        // The response is only used to pick a project id; each element must hold a
                        // "proj_id" string, or its JSONException is printed and the loop moves on.
                        for (int i = 0; i < response.length(); i++) {

                            try {
                                JSONObject obj = (JSONObject) response.get(i);
                                // A project id handed in by the intent is kept. Without one,
                                // each element overwrites project_id, so after the loop it holds
                                // the proj_id of the last element.
                                if (getIntent().getStringExtra("project_id") == null) {
                                    project_id=obj.getString("proj_id");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:"+anError);
                    }
                });
    }





    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each destination case starts its activity and finishes this one, so the menu is not kept
        // on the back stack. Picking the practice item reopens this same screen as a fresh
        // instance.
        switch (item.getItemId()) {
            case R.id.nav_home:
                finish();
                finish();
                startActivity(new Intent(this, MenuList.class));
                finish();
                break;
            case R.id.nav_user:
                finish();
                finish();
                startActivity(new Intent(this, homeActivity.class));
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                startActivity(new Intent(this, ffp_menu.class));
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                finish();
                startActivity(new Intent(this, ffp_farm_innovation.class));
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                startActivity(new Intent(this, ffp_farm_practice_menu.class));
                finish();
                break;

            case R.id.nav_intervention:
                finish();
                finish();
                startActivity(new Intent(this, ffp_intervention_menu.class));
                finish();
                break;


            case R.id.nav_team:
                finish();
                startActivity(new Intent(this, contact.class));
                finish();
                break;

            case R.id.nav_contact:
                finish();
                startActivity(new Intent(this, contactUs.class));
                finish();
                break;


            case R.id.nav_logout:

                // Clearing the file removes Name and password, so the next onCreate takes the user
                // and organisation from user_info. commit() writes the change before the login
                // screen starts.
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();

                startActivity(new Intent(this, login.class));
                finish();

        }

        // Runs for every item, including ones that match no case, and returning true marks the
        // tapped item as selected.
        mDrawerLayout.closeDrawer(Gravity.START);

        return true;
    }

}
