/*
 * Shows the intervention records of one organisation and project as a list, and can export the
 * same records to a spreadsheet file. onCreate reads the organisation and project ids from the
 * launching intent and posts them as a JSON body to the intervention endpoint. The reply fills
 * interventionList, which the adapter already holds, so a single refresh redraws the list. The
 * export button sends the same body again and writes the reply as an .xls workbook, with a header
 * row and one row per record, into a folder on external storage or in the app's files directory.
 * Both requests answer asynchronously, and nothing waits on them.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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

public class dashBoard_intervention1 extends AppCompatActivity {
    TextView txt1,txt2,name;
    LinearLayout l1;
    /**
     * Both URLs point to the same endpoint: URL feeds the on-screen list and URL1 feeds the
     * export.
     */
    String URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Project_intervention";
    String URL1 = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Project_intervention";
    ListView simpleList;
    private intervention_dashboardAdapter adapter;
    ArrayList<training> arrayOfUsers;
    /**
     * intervention_count is only carried through: it is read from the launching intent and handed
     * back when the back arrow returns to dashBoard_intervention.
     */
    String intervention_count,event_name;
    String[] dataList;
    Button btn4;
    String csvFile;
    File directory;
    /**
     * org_id and proj_id come from the intent and form the request body of both network calls; org
     * is only printed.
     */
    String org,org_id,proj_id,username,org_name;


    /**
     * This list is shared by the adapter and the response callback: the adapter is built over this
     * very list, so records appended later appear once notifyDataSetChanged runs.
     */
    private List<page_dashboardintervention> interventionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_intervention1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        intervention_count = getIntent().getStringExtra("intervention_count");

        org_id = getIntent().getStringExtra("org_id");
        proj_id = getIntent().getStringExtra("proj_id");

        System.out.println("this is intervention count on dashboard intervention1 page::"+intervention_count);
        System.out.println("this is org_id on dashboard intervention page::"+org_id);
        System.out.println("this is proj_id on dashboard intervention page::"+proj_id);
        btn4 = findViewById(R.id.btn4);
        l1 = findViewById(R.id.l1);
        // Alpha runs from 0 to 255, so 120 leaves the background of l1 about half transparent.
        l1.getBackground().setAlpha(120);

        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Back navigation starts dashBoard_intervention with the count it needs, then finishes
        // this screen so it is not left on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(dashBoard_intervention1.this,dashBoard_intervention.class);
                i.putExtra("intervention_count",intervention_count);
                startActivity(i);
                finish();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Export runs only when both storage permissions are already granted; otherwise
                // the two permission requests are shown, and within this class the user has to tap
                // again once they are granted.
                if(ContextCompat.checkSelfPermission(dashBoard_intervention1.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(dashBoard_intervention1.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    export_excel();
                }else{
                    ActivityCompat.requestPermissions(dashBoard_intervention1.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                    ActivityCompat.requestPermissions(dashBoard_intervention1.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
                }
            }
        });


        simpleList = findViewById(R.id.ListView1);

        // The adapter is attached before the request starts, so the refresh at the end of
        // onResponse has something to redraw.
        adapter = new intervention_dashboardAdapter(this,interventionList);
        simpleList.setAdapter(adapter);

        // A failed put only prints the trace, and the request is still sent with whatever keys
        // were added.
        JSONObject postData1 = new JSONObject();
        try {
            postData1.put("organisational_id", org_id);
            postData1.put("project_id", proj_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(postData1)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+response);
                        // A missing key throws JSONException, which skips just that record and
                        // lets the loop carry on with the next one.
                        for (int i = 0; i < response.length(); i++) {

                            try {
                                JSONObject array  = (JSONObject) response.get(i);
                                page_dashboardintervention page = new page_dashboardintervention();
                                System.out.println(" array on page dashboard_intervention1 is:"+array);

                                array.getString("intervention_id");
                                String technology = array.getString("techonology");
                                String major_intervention = array.getString("major_intervention");
                                String family = array.getString("no_family_participated");
                                String year = array.getString("year");
                                String village = array.getString("villages_covered");
                                String area = array.getString("area_covered");
                                String animal = array.getString("animal_count");
                                System.out.println("This is Village covered numbers::"+village);

                                // Only seven fields reach the list item; category_id is not read
                                // here, though the export writes it.
                                page.setTechonology(technology);
                                page.setmajor(major_intervention);
                                page.setfamily(family);
                                page.setyear(year);
                                page.setVillage(village);
                                page.setArea(area);
                                page.setAnimal(animal);


                                interventionList.add(page);

                                System.out.println(" major_intervention is:"+major_intervention);

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                        // This is called once, after the loop, so the list redraws a single time
                        // with every parsed record rather than once per item.
                        adapter.notifyDataSetChanged();

                    }
                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:"+error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds the same request body as onCreate and chooses an output folder. It then fetches the
     * records again, so the file holds what the server returns at export time rather than what the
     * list currently shows.
     */
    void export_excel(){

        JSONObject postData1 = new JSONObject();
        try {
            postData1.put("organisational_id", org_id);
            postData1.put("project_id", proj_id);
            System.out.println("Project Id supply:"+proj_id);
            System.out.println("org supply:"+org);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When external storage is available, the file goes to an Intervention folder at its root;
        // otherwise it goes to a DashBoard_Intervention folder inside getFilesDir(). Either way,
        // directory is set before the callback uses it.
        File exportDir = Environment.getExternalStorageDirectory();
        csvFile = "DashBoard_Intervention.xls";
        if (exportDir != null) {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Intervention/");
            if (!directory.isDirectory()) {
                directory.mkdirs();
                System.out.println("file path is inside if loop:::"+directory);
            }
        } else {
            String path = getFilesDir().toString();
            directory = new File(path, "DashBoard_Intervention");
            if (!directory.exists()) {
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::"+directory);
            }
        }

        // A second check covers both branches: if the folder is still not a directory at this
        // point, mkdirs creates it along with any missing parents.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::"+directory);
        }
        System.out.println("file path is:::"+directory);

        try {
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(postData1)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println(" response is on excel creation:"+response);
                            // isNull(0) is true both for an empty array and for a JSON null first
                            // element, so an empty reply shows a toast and writes no file.
                            if (response.isNull(0)){
                                System.out.println(" response is null and i am in if condition inside excel creation:"+response);
                                Toast.makeText(getApplication(),"No intervention information",Toast.LENGTH_SHORT).show();

                            }else{
                                System.out.println(" response is not null and i am in else condition inside excel creation:"+response);


                                try {

                                    // Every export writes to the same fixed file name in the
                                    // chosen folder, replacing the previous file.
                                    File file = new File(directory,csvFile);
                                    System.out.println("this is file name::"+file);

                                    WorkbookSettings wbSetting = new WorkbookSettings();

                                    wbSetting.setLocale(new Locale("en", "EN"));

                                    WritableWorkbook workbook;
                                    // createWorkbook only prepares the workbook; the added cells
                                    // reach the file when write() runs below.
                                    workbook = Workbook.createWorkbook(file, wbSetting);
                                    //create sheet within
                                    WritableSheet sheet = workbook.createSheet("Intervention", 0);
                                    //header row
                                    sheet.addCell(new Label(0, 0, "techonology"));
                                    sheet.addCell(new Label(1, 0, "major_intervention"));
                                    sheet.addCell(new Label(2, 0, "no_family_participated"));
                                    sheet.addCell(new Label(3, 0, "category_id"));
                                    sheet.addCell(new Label(4, 0, "year"));
                                    sheet.addCell(new Label(5, 0, "villages_covered"));
                                    sheet.addCell(new Label(6, 0, "area_covered"));
                                    sheet.addCell(new Label(7, 0, "animal_count"));
                                    // Record i lands on row i+1. A record skipped by its
                                    // JSONException leaves its row blank: for three records where
                                    // the second lacks a key, rows 1 and 3 are filled and row 2
                                    // stays empty.
                                    for (int i = 0; i < response.length(); i++) {

                                        try {
                                            JSONObject array  = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:"+array);

                                            String technology = array.getString("techonology");
                                            String major_intervention = array.getString("major_intervention");
                                            String family = array.getString("no_family_participated");
                                            String category_id = array.getString("category_id");
                                            String year = array.getString("year");
                                            String village = array.getString("villages_covered");
                                            String area = array.getString("area_covered");
                                            String animal = array.getString("animal_count");

                                            System.out.println(" techonology for excel sheet is:"+technology);
                                            System.out.println(" major_intervention for excel is:"+major_intervention);
                                            //Label(column, row, text); row 0 holds the header
                                            sheet.addCell(new Label(0, i + 1, technology));
                                            sheet.addCell(new Label(1, i + 1, major_intervention));
                                            sheet.addCell(new Label(2, i + 1, family));
                                            sheet.addCell(new Label(3, i + 1, category_id));
                                            sheet.addCell(new Label(4, i + 1, year));
                                            sheet.addCell(new Label(5, i + 1, village));
                                            sheet.addCell(new Label(6, i + 1, area));
                                            sheet.addCell(new Label(7, i + 1, animal));

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    }

                                    // write() puts every cell added above into the file and has to
                                    // come before close().
                                    workbook.write();

                                    try {
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");

                                    }

                                    System.out.println("Excel is created");
                                    // The toast reports the folder, not the full path; the file
                                    // name is held in csvFile.
                                    Toast.makeText(getApplication(),"Excel Sheet location is::"+directory,Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplication(), "Excel Sheet not created. Please try again.", Toast.LENGTH_SHORT).show(); }

                            }

                        }
                        @Override
                        public void onError(ANError error) {
                            System.out.println(" error is:"+error);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
