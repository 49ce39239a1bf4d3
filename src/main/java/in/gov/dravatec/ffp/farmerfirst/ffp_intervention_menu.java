/*
 * Runs the intervention screen for one project: a navigation drawer, a header showing user and
 * organisation, and buttons to add, list or export interventions. onCreate picks the user and
 * organisation from saved login preferences or from user_info's static fields, reads project_id
 * from the launching intent, and calls networking. When the intent gave no project id, the
 * server's project list fills one in. The button handlers read the shared fields org and
 * project_id. export_excel posts both fields to the intervention endpoint and writes each returned
 * object as one row of a spreadsheet.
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

public class ffp_intervention_menu extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10;

    SharedPreferences sharedpreferences;
    FrameLayout fragmentContainer;
    String pre_user_name,pre_org_name;
    /**
     * org and org1 are always given the same value in onCreate. networking sends them under its
     * two organisation keys.
     */
    String org,org1,project_id;
    /**
     * Read from the login preference file. Each is an empty string when its key is absent.
     */
    String savedName,savedPassword,savedOrgName,savedOrg;
    private ActionBarDrawerToggle mToggle;
    ActionBar actionbar;
    private DrawerLayout mDrawerLayout;
    /**
     * networking posts to this endpoint. Its array response can supply project_id when the intent
     * carried none.
     */
    String URL="https://ffp.example/Publish/api/ffpapi/project";
    /**
     * export_excel posts to this endpoint. Its array of intervention objects becomes the
     * spreadsheet rows.
     */
    String URL1="https://ffp.example/Publish/api/ffpapi/Project_intervention";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffp_intervention_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //shared preferences code starts here
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = findViewById(R.id.fragment_container);
        // An alpha of 120 out of 255 leaves the container background about half transparent.
        fragmentContainer.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg=sharedpreferences.getString("pre_org","");
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer. syncState runs after the listener is
        // added so the icon matches the drawer's current open or closed state.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        TextView name = navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_name = navigationView.getHeaderView(0).findViewById(R.id.textView1);
        btn1=findViewById(R.id.btn1);
        btn2=findViewById(R.id.btn2);

        btn4=findViewById(R.id.btn4);

        //shared preferences condition starts here
        if (sharedpreferences.contains("Name")&&sharedpreferences.contains("password")) {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;
            org=savedOrg;
            org1=savedOrg;
        } else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
            org = user_info.org;
            org1=user_info.org;
        }
        name.setText(pre_user_name);
        org_name.setText(pre_org_name);
        // project_id is null when the launching intent has no such extra, for example when the
        // drawer reopens this screen. networking then fills it in from the server.
        Intent intent1=getIntent();
        project_id=intent1.getStringExtra("project_id");
        // The header text is already set, so this only changes the field. It now holds
        // user_info.username whichever branch ran above.
        pre_user_name=user_info.username;
        // The call returns before the server answers. A click that comes before the response sees
        // whatever project_id held at that moment, possibly null.
        networking();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_intervetion();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_intervention();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export starts at once only when both storage permissions are already granted. In
                // the other branch this handler asks for them and does not export.
                if(ContextCompat.checkSelfPermission(ffp_intervention_menu.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(ffp_intervention_menu.this,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                    export_excel();
                }else {
                    // The two permissions are requested separately, with request codes 0 and 1.
                    ActivityCompat.requestPermissions(ffp_intervention_menu.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                    ActivityCompat.requestPermissions(ffp_intervention_menu.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
                }
            }
        });
    }



    /**
     * Opens display_intervention with both the project and the organisation id, so a new entry can
     * be tied to them.
     */
    void add_intervetion(){
        Intent intent=new Intent(ffp_intervention_menu.this,display_intervention.class);
        intent.putExtra("project_id",project_id);
        intent.putExtra("organisational_id",org);
        System.out.println("project id to redirect on add_farm_innovation:::"+project_id);
        startActivity(intent);
    }
     /**
      * Opens intervention_list with only the project id as an extra.
      */
     void view_intervention(){
         System.out.println("this is project id to send through intent training list::"+project_id);
         Intent intent = new Intent(this, intervention_list.class);
         intent.putExtra("project_id",project_id);
         startActivity(intent);
    }

    void export_excel(){
        // The body uses the same keys the intervention endpoint reads. A failed put is only
        // printed, and the request still goes out with whatever keys were set.
        JSONObject object=new JSONObject();
        try {
            object.put("organisational_id",org);
            object.put("project_id",project_id);
            System.out.println("Project Id supply:"+project_id);
            System.out.println("org supply:"+org);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //choosing and creating the output directory
        File path = Environment.getExternalStorageDirectory();
        csvFile="Intervention.xls";
        if(path!= null) {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Intervention/");
            if(!directory.isDirectory()){
                directory.mkdirs();
                System.out.println("file path is inside if loop:::"+directory);
            }
        }else {
            String root=getFilesDir().toString();
            directory = new File(root,"Intervention");
            if(!directory.exists()){
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::"+directory);
            }
        }
        // Checked again after either branch, so creation is retried when the folder is still
        // missing.
        if(!directory.isDirectory()){
            directory.mkdirs();
            System.out.println("file path is inside if loop:::"+directory);
        }
        System.out.println("file path is:::"+directory);
        // fetch the interventions and write them to the excel file
        try {
            // Building a File object does not create anything on disk. The file first appears when
            // the workbook is written in the callback.
            new File(directory,csvFile);

            // The callback runs after the request completes. It reads directory and csvFile from
            // the fields, so it uses their values at that later time.
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(object)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println(" response is on excel creation:"+response);
                            // isNull(0) is true both for an empty array and for a JSON null at
                            // index 0. In that case only the toast appears and no spreadsheet is
                            // written.
                            if(response.isNull(0)){
                                System.out.println(" response is null and i am in if condition inside excel creation:"+response);
                                Toast.makeText(getApplication(), "No intervention information", Toast.LENGTH_SHORT).show();
                            }else {
                                System.out.println(" response is not null and i am in else condition inside excel creation:"+response);
                                try {
                                    File file=new File(directory,csvFile);
                                    System.out.println("this is file name::"+file);
                                    WorkbookSettings wbSettings = new WorkbookSettings();
                                    wbSettings.setLocale(new Locale("en", "EN"));
                                    // The file name is fixed, so every export writes to the same
                                    // path in the chosen folder.
                                    WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
                                    WritableSheet sheet = workbook.createSheet("Intervention", 0);

                                    // header row
                                    sheet.addCell(new Label(0,0,"techonology"));
                                    sheet.addCell(new Label(1,0,"major_intervention"));
                                    sheet.addCell(new Label(2,0,"no_family_participated"));
                                    sheet.addCell(new Label(3,0,"category_id"));
                                    sheet.addCell(new Label(4,0,"year"));
                                    sheet.addCell(new Label(5,0,"villages_covered"));
                                    sheet.addCell(new Label(6,0,"area_covered"));
                                    sheet.addCell(new Label(7,0,"animal_count"));


                                    // one row per JSON object in the response
                                    for (int i=0;i<response.length();i++) {
                                        JSONObject jsonObject = null;
                                        // Every getString runs before any addCell. If one key is
                                        // missing, the exception skips that whole row, which stays
                                        // empty, and the loop goes on with the next object.
                                        try {
                                            jsonObject = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:" + jsonObject);
                                            String techonology= jsonObject.getString("techonology");
                                            String major_intervention= jsonObject.getString("major_intervention");
                                            String no_family_participated = jsonObject.getString("no_family_participated");
                                            String category_id = jsonObject.getString("category_id");
                                            String category_year = jsonObject.getString("year");
                                            String villages_covered = jsonObject.getString("villages_covered");
                                            String area_covered = jsonObject.getString("area_covered");
                                            String animal_count = jsonObject.getString("animal_count");

                                            System.out.println(" techonology for excel sheet is:"+techonology);
                                            System.out.println(" major_intervention for excel is:"+major_intervention);

                                            sheet.addCell(new Label(0,i+1,techonology));
                                            sheet.addCell(new Label(1,i+1,major_intervention));
                                            sheet.addCell(new Label(2,i+1,no_family_participated));
                                            sheet.addCell(new Label(3,i+1,category_id));
                                            sheet.addCell(new Label(4,i+1,category_year));
                                            sheet.addCell(new Label(5,i+1,villages_covered));
                                            sheet.addCell(new Label(6,i+1,area_covered));
                                            sheet.addCell(new Label(7,i+1,animal_count));



                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Nothing reaches the file until write is called. Only close,
                                    // which must come after it, is guarded by its own catch.
                                    workbook.write();
                                    try {
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }
                                    System.out.println("Excel is created");

                                    // The toast shows the folder rather than the full file name.
                                    Toast.makeText(getApplication(), "Excel Sheet location is::"+directory, Toast.LENGTH_LONG).show();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onError(ANError anError) {
                            System.out.println(" error is:"+anError);
                        }
                    });
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    String csvFile;
    File directory;
    public void networking(){
        // The organisation id is sent under both keys, taken from org and org1.
        JSONObject object=new JSONObject();
        try {
            object.put("lead_org",org);
            object.put("colla_org",org1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is on ffp_farm_innovation page:"+response);
                        // Each element overwrites project_id in turn, so the last one wins. With
                        // three projects returned, project_id ends up as the third one's proj_id.
                        for(int i=0;i<response.length();i++){
                            JSONObject jsonObject= null;
                            try {
                                jsonObject = (JSONObject) response.get(i);
                                // The intent is checked on each pass, so a project id passed in by
                                // the caller is never replaced.
                                if (getIntent().getStringExtra("project_id") == null) {
                                    project_id=jsonObject.getString("proj_id");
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



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Every case starts a new screen and finishes this one, so Back does not return here.
        // nav_intervention reopens this same screen without a project_id extra, so networking will
        // choose the project there.
        switch (item.getItemId()) {
            case R.id.nav_home:

                finish();
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, MenuList.class));

                finish();
                break;

            case R.id.nav_user:
                finish();
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, homeActivity.class));

                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, ffp_menu.class));

                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, ffp_farm_practice_menu.class));

                finish();
                break;
            case R.id.nav_innovation:
                finish();
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, ffp_farm_innovation.class));

                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, ffp_intervention_menu.class));

                finish();
                break;
            case R.id.nav_team:
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, contact.class));
                finish();
                break;
            case R.id.nav_contact:
                finish();
                startActivity(new Intent(ffp_intervention_menu.this, contactUs.class));
                finish();
                break;

            case R.id.nav_logout:
                // Clearing every key means the next screen to read this file falls back to its
                // defaults. Here, that is the user_info fields.
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                startActivity(new Intent(ffp_intervention_menu.this, login.class));
                finish();
                break;
        }

        // The drawer is closed for any item, including ids that match no case. Returning true
        // marks the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
