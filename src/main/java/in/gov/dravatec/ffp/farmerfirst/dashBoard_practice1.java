/*
 * Shows one organisation's farmer practices in a list and can export a practice set to an Excel
 * sheet. onCreate reads the organisation id, project id and practice count from the launching
 * Intent, binds an adapter to practiceList, and posts the organisation id to URL. The asynchronous
 * reply fills practiceList and refreshes the list. The export button checks storage permissions
 * and then calls export_excel, which chooses an output directory, posts both ids to URL1 and
 * writes the reply into a workbook inside its callback. directory and csvFile are fields because
 * that callback reads them after export_excel has already returned.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class dashBoard_practice1 extends AppCompatActivity {
    /**
     * Received from the launching Intent and handed back unchanged on up navigation, so the
     * previous dashboard can show it again.
     */
    String practice_count;
    /**
     * Endpoint for the on-screen list; only the organisation id is posted to it.
     */
    String URL ="https://portal.example/Publish/api/ffpapi/practice_detail_dashboard";
    /**
     * Endpoint for the export; both the organisation and the project id are posted to it, and its
     * items must carry the extra columns the sheet needs, such as institute, contact number and
     * address.
     */
    String URL1 ="https://portal.example/Publish/api/ffpapi/farm_practice";
    LinearLayout l1;
    String org_id,proj_id,event_name;
    String username;
    String org,org_name;
    TextView txt1,txt2,name;
    Button btn4;
    /**
     * Set by export_excel before the request is sent and read again by its response callback, so
     * it has to outlive that method call.
     */
    File directory;
    /**
     * Fixed file name, so each export replaces the previous sheet in the same directory.
     */
    String csvFile;
    private practice_dashboardAdapter adapter;
    String[] dataList;
    ListView simpleList;
    ArrayList<training> arrayOfUsers;
    /**
     * Backing list of the adapter; it is only appended to, from the response callback, and the
     * adapter learns of changes only through notifyDataSetChanged.
     */
    private List<page_dashboardpractice> practiceList = new ArrayList<page_dashboardpractice>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_practice1);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // A missing extra leaves the field null, and JSONObject.put with a null value drops that
        // key from the request body.
        org_id= getIntent().getStringExtra("org_id");
        proj_id= getIntent().getStringExtra("proj_id");
        practice_count= getIntent().getStringExtra("practice_count");
        btn4 = findViewById(R.id.btn4);
        l1= findViewById(R.id.l1);
        // Makes the layout background partly transparent, 120 on the 0 to 255 alpha scale.
        l1.getBackground().setAlpha(120);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up navigation starts the previous dashboard afresh and passes practice_count
                // back, because that screen is not returned to on the back stack.
                Intent i = new Intent(dashBoard_practice1.this, dashBoard_practice.class);
                i.putExtra("practice_count",practice_count);
                startActivity(i);
                finish();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export proceeds only when both read and write storage permissions are already
                // granted.
                if (ContextCompat.checkSelfPermission(dashBoard_practice1.this, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(dashBoard_practice1.this, READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                    export_excel();


                }   else{

                    // Each permission is requested with its own request code, 0 and 1; nothing in
                    // this class reacts to the grant, so the user taps the button again after
                    // allowing access.
                    ActivityCompat.requestPermissions(dashBoard_practice1.this, new String[] {WRITE_EXTERNAL_STORAGE}, 0);
                    ActivityCompat.requestPermissions(dashBoard_practice1.this, new String[] {READ_EXTERNAL_STORAGE}, 1);
                }

            }
        });

        System.out.println("this is org_id on dashboard practice page::"+  org_id);

        simpleList = (ListView) findViewById(R.id.ListView1);
        // The adapter is bound to the still empty list so the ListView exists before data arrives;
        // the response callback fills this same list instance.
        this.adapter = new practice_dashboardAdapter(this, practiceList);
        simpleList.setAdapter(adapter);

        JSONObject jasonObj1 = new JSONObject();
        try {

            // Only the organisation id is sent for the list; proj_id is used only by the export.
            jasonObj1.put("organisational_id",org_id);            //add to json object each key value pair

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs asynchronously, so onCreate returns before any rows exist.
        AndroidNetworking.post(URL)
                .addJSONObjectBody(jasonObj1) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response is:" + response);

                        // Loop through all items within this array and print
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // A missing key makes getString throw; that element is skipped and
                                // the loop continues with the next one.
                                JSONObject practiceRow = (JSONObject) response.get(i);

                                page_dashboardpractice item1 = new page_dashboardpractice();
                                System.out.println(" array on page practice is:" + practiceRow);
                                String mod= practiceRow.getString("module");
                                String cat= practiceRow.getString("category");
                                String farmerName = practiceRow.getString("FarmerName");
                                String technologyintervention =practiceRow.getString("technologyintervention");


                                item1.setmodule(mod);
                                item1.setcategory(cat);
                                item1.setFarmerName(farmerName);
                                item1.settechnologyintervention(technologyintervention);
                                // An item is added only after all four fields were read, so the
                                // list never holds half-filled entries.
                                practiceList.add(item1);

                                System.out.println(" module is:" + mod);

                            }

                            catch(JSONException e)
                            {
                                e.printStackTrace();
                            }

                        }

                        // A single refresh after the whole loop rather than one per item.
                        adapter.notifyDataSetChanged();

                    }
                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();

                    }
                });


    }

    /**
     * Picks and creates the output directory synchronously, then fetches the export data and
     * writes the workbook inside the response callback, so the method returns before the file
     * exists.
     */
    void export_excel()  {


        JSONObject jasonObj1 = new JSONObject();
        try {

            jasonObj1.put("organisational_id",org_id);
            jasonObj1.put("project_id",proj_id);

            System.out.println("Project Id supply:"+ proj_id);
            System.out.println("org supply:"+ org_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When external storage is reported, the sheet goes to a "Farmer Practice" folder at its
        // root; otherwise to a "DashBoard_Farmer_Practice" folder under the app's private files
        // directory.
        File storagePath = Environment.getExternalStorageDirectory();
        csvFile = "DashBoard_" + "Farmer_Practice" + ".xls";

        if(storagePath!=null) {
            directory = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + "Farmer Practice" + "/");


            // mkdirs also creates any missing parent folders; its boolean result is not checked.
            if (!directory.isDirectory()) {
                directory.mkdirs();
                System.out.println("file path is inside if loop:::"+ directory);
            }
        }
        else {

            String root = this.getFilesDir().toString();
            directory = new File(root,"DashBoard_Farmer_Practice");

            if (!directory.exists()) {
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::"+ directory);
            }
        }

        // Repeats the creation for whichever directory was chosen; on a directory that already
        // exists this check is simply false.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::"+ directory);
        }

        System.out.println("file path is:::"+ directory);

        try {

            File file = new File(directory, csvFile);



            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(jasonObj1) // posting json
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {

                            System.out.println(" response is on excel creation:" + response);

                            // isNull(0) is true both for an empty array, since index 0 is out of
                            // range, and for an array whose first element is JSON null; either way
                            // only a toast is shown and no file is written.
                            if(response.isNull(0)) {

                                System.out.println(" response is null and i am in if condition inside excel creation:"+ response);
                                Toast.makeText(getApplication(), "No Farmer Practice information", Toast.LENGTH_SHORT).show();

                            } else {

                                System.out.println(" response is not null and i am in else condition inside excel creation:"+ response);

                                // Loop through all items within this array and print
                                try{

                                    // Built from the same fields, which still hold the values set
                                    // before the request was sent.
                                    File file = new File(directory, csvFile);
                                    System.out.println("this is file name::"+ file);

                                    WorkbookSettings wbSettings = new WorkbookSettings();
                                    // Fixes the locale the jxl workbook is written with,
                                    // independent of the device default.
                                    wbSettings.setLocale(new Locale("en", "EN"));
                                    WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
                                    // Row 0 holds the seven column headers; jxl's Label takes the
                                    // column first, then the row.
                                    WritableSheet sheet = workbook.createSheet("Farmer_Practice", 0);

                                    // column and row
                                    sheet.addCell(new Label(0, 0, "Institute"));
                                    sheet.addCell(new Label(1, 0, "Module "));
                                    sheet.addCell(new Label(2, 0, "Specific Area"));
                                    sheet.addCell(new Label(3, 0, "Name of farmer"));
                                    sheet.addCell(new Label(4, 0, "Contact Number"));
                                    sheet.addCell(new Label(5, 0, "Technology Intervention"));
                                    sheet.addCell(new Label(6, 0, "Address "));

                                    // Element i goes to row i + 1 below the header, so the first
                                    // element (i = 0) fills row 1 and the fifth fills row 5.
                                    for (int i = 0; i < response.length(); i++) {
                                         try {

                                            // An element missing any of the seven keys throws
                                            // before any of its cells are added, leaving its row
                                            // empty while later rows keep their positions.
                                            JSONObject practiceRow = (JSONObject) response.get(i);

                                            System.out.println(" array on Excel Page:" + practiceRow);

                                            String institute = practiceRow.getString("nameinstitute");
                                            String mod= practiceRow.getString("module");
                                            String cat = practiceRow.getString("category");
                                            String farmerName = practiceRow.getString("FarmerName");
                                            String contactNumber = practiceRow.getString("ContactNumber");
                                            String tech =practiceRow.getString("technologyintervention");
                                            String address = practiceRow.getString("conaddress");


                                             System.out.println("Farmer name on excel sheet is:"+ farmerName);
                                             System.out.println("Istitute name on excel is:"+ institute);

                                            sheet.addCell(new Label(0, i + 1, institute));
                                            sheet.addCell(new Label(1, i + 1, mod));
                                            sheet.addCell(new Label(2, i +1, cat));
                                            sheet.addCell(new Label(3, i + 1, farmerName));
                                            sheet.addCell(new Label(4, i + 1, contactNumber));
                                            sheet.addCell(new Label(5, i + 1, tech));
                                            sheet.addCell(new Label(6, i + 1, address));

                                        } catch (JSONException e) {
                                             e.printStackTrace();
                                          }

                                    }

                                    // Cells reach the file only through write, which has to come
                                    // before close.
                                    workbook.write();
                                    try {
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }
                                    System.out.println("Excel is created");



                                    // The toast reports the folder, not the full file name.
                                    Toast.makeText(getApplication(), "Excel Sheet location is::"+ directory, Toast.LENGTH_LONG).show();



                                } catch (Exception e) {
                                    // I/O and cell-writing failures from any step above land here,
                                    // and then a failure toast appears instead of the location.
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
     * MenuBuilder is internal to the support library, hence the lint suppression;
     * setOptionalIconsVisible makes item icons show in the overflow menu.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each entry opens its screen and finishes this one, so this screen is not kept on the
        // back stack.
        switch (item.getItemId()) {

            case R.id.menu1:
                Intent about = new Intent(this,aboutFFP.class);
                startActivity(about);
                finish();
                return true;



            case R.id.menu3:
                Intent dashboard = new Intent(this,dashBoard.class);
                startActivity(dashboard);
                finish();
                return true;

            case R.id.menu4:
                Intent fsearch = new Intent(this,search.class);
                startActivity(fsearch);
                finish();
                return true;



            case R.id.menu5:
                Intent fadsearch = new Intent(this,advance_search.class);
                startActivity(fadsearch);
                finish();
                return true;



            // Unknown ids go to the superclass, but the method returns true whatever that call
            // returns.
            default:
                super.onOptionsItemSelected(item);
        }

        return true;
    }

}
