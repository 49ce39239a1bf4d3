/*
 * Shows the farm innovations of one organisation in a list and exports a fuller set of innovation
 * records to an .xls spreadsheet. onCreate reads the organisation id, project id and innovation
 * count from the launching intent, binds an adapter over innovationList, and posts the
 * organisation id to the list endpoint. Each returned object becomes a page_dashboardinnovation
 * row, and the adapter is refreshed once the whole array is parsed. The export button calls
 * export_excel only when both storage permissions are held; export_excel posts the organisation
 * and project ids to a second endpoint and writes one sheet row per returned record. Both network
 * calls are asynchronous, so the list and the file are filled in their callbacks, after the
 * calling method has returned.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class dashBoard_innovation1 extends AppCompatActivity {

    Button btn4;
    ListView simpleList;
    private innovation_dashboardAdapter adapter;
    /**
     * The adapter is given this same list object, and the response callback appends to it in
     * place. Replacing it with a new list would leave the adapter showing the old one.
     */
    private List<page_dashboardinnovation> innovationList = new ArrayList<>();
    ArrayList<training> arrayOfUsers;
    /**
     * Endpoint for the on-screen list; its request body carries only organisational_id.
     */
    String URL = "https://ffp.example/Publish/api/ffpapi/innovation_detail_dashboard";

    /**
     * Endpoint for the export; its body carries organisational_id and project_id, and its records
     * are read for extra keys (Validation, Contact_Vill, Email, Pin_Code) that the list does not
     * use.
     */
    String URL1 = "https://ffp.example/Publish/api/ffpapi/farm_innovation";

    /**
     * Set by export_excel before the request and read again inside its response callback, both to
     * build the file path and for the closing toast.
     */
    File directory;
    String[] dataList;
    LinearLayout l1;
    TextView txt1,txt2;
    String org_id;
    TextView name;
    String org;
    String org_name;
    String proj_id,innovation_count;
    /**
     * csvFile holds the workbook file name; it is set in export_excel and read in that method's
     * callback.
     */
    String csvFile,event_name,username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_innovation1);

        /********************************************************
         * Add toolbar into activity
         */

        Toolbar toolbar=(Toolbar) findViewById (R.id.toolbar);
        /*******************************************************
         * get organisation id, project id and innovation count from the intent
         */

        org_id=getIntent().getStringExtra("org_id");
        // proj_id is used only by export_excel. innovation_count is not shown here; the back
        // button passes it on to dashBoard_innovation.
        proj_id=getIntent().getStringExtra("proj_id");
        innovation_count=getIntent().getStringExtra("innovation_count");
        System.out.println("this is org_id on dashboard innovation page::"+org_id);


        l1=(LinearLayout)findViewById(R.id.l1);
        // setAlpha takes 0 to 255, so 120 leaves the background a little under half opaque.
        l1.getBackground().setAlpha(120);

        btn4=(Button)findViewById(R.id.btn4);


        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);


        /***************Back Button on Toolbar ***************************/



        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes explicitly to dashBoard_innovation rather than popping the stack, and
                // hands the count back so that screen can still show its total.
                Intent intent=new Intent(dashBoard_innovation1.this,dashBoard_innovation.class);

               intent.putExtra("innovation_count",innovation_count);
                startActivity(intent);
                // finish removes this screen so repeated back-and-forth does not pile up
                // activities.
                finish();

            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export runs only from this branch. After permissions are granted through the
                // request below, the user has to tap the button again.
                if (ContextCompat.checkSelfPermission(dashBoard_innovation1.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(dashBoard_innovation1.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {

                    export_excel();


                } else {

                    // Request codes 0 and 1 tell the two permission requests apart.
                    ActivityCompat.requestPermissions(dashBoard_innovation1.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                    ActivityCompat.requestPermissions(dashBoard_innovation1.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                }
            }
        });




        simpleList=(ListView)findViewById(R.id.ListView1);


        // The adapter starts over an empty list; rows appear only after the response below is
        // parsed.
        adapter = new innovation_dashboardAdapter(this, innovationList);
        simpleList.setAdapter(adapter);








        /**************************************
         * json request to get dashboard_innovation information
         */

        JSONObject jsonObject = new JSONObject();

                try {
                    // If org_id is null because the extra was absent, org.json's put removes the
                    // key, and the request goes out with an empty body.
                    jsonObject.put("organisational_id",org_id);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The request runs asynchronously; onCreate returns before any rows exist.
                AndroidNetworking.post(URL)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response is:"+response);


                        // Each element is parsed in its own try, so an object missing any of the
                        // ten keys throws JSONException and is skipped while the rest are still
                        // added. For example, three objects with one lacking "Village" give two
                        // rows.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject array = (JSONObject) response.get(i);
                                page_dashboardinnovation Page_dashboardinnovation = new page_dashboardinnovation();
                                System.out.println(" array on page dashboard_innavation1 is:" + array);




                                // Key names such as Tital_Inno and Vali_Ration are the server's
                                // field names and must match them exactly.
                                String Tital_Inno = array.getString("Tital_Inno");
                                String Category = array.getString("Category");
                                String User_Category=array.getString("User_Category");
                                String Description_Inno=array.getString("Description_Inno");
                                String Vali_Ration=array.getString("Vali_Ration");
                                String Innovator_Group=array.getString("Innovator_Group");
                                String Village=array.getString("Village");
                                String District_Name=array.getString("District_Name");
                                String State= array.getString("State");
                                String No_Farmer=array.getString("No_Farmer");




                                /**************
                                 * parse all information into page
                                 */


                                Page_dashboardinnovation.setTital_Inno(Tital_Inno);
                                Page_dashboardinnovation.setCategory(Category);
                                Page_dashboardinnovation.setUser_Category(User_Category);
                                Page_dashboardinnovation.setDescription_Inno(Description_Inno);
                                Page_dashboardinnovation.setVali_Ration(Vali_Ration);
                                Page_dashboardinnovation.setInnovator_Group(Innovator_Group);
                                Page_dashboardinnovation.setVillage(Village);
                                Page_dashboardinnovation.setDistrict_Name(District_Name);
                                Page_dashboardinnovation.setState(State);
                                Page_dashboardinnovation.setNo_Farmer(No_Farmer);




                                // The row is added only after all ten getString calls succeed, so
                                // no half-filled row reaches the list.
                                innovationList.add(Page_dashboardinnovation);

                                System.out.println(" Category is:" + Category);

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                        // One notify after the loop redraws the ListView once with every parsed
                        // row.
                        adapter.notifyDataSetChanged();

                    }
                    @Override
                    public void onError(ANError anError) {
// handle error
                        System.out.println(" error is:"+anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
    /**********************************************
     * Excel Method for Exporting the Excel Data
     *
     *
     **********************************************/


    void export_excel() {





        // Unlike the list request, this body also carries the project id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("organisational_id", org_id);
            jsonObject.put("project_id", proj_id);
            System.out.println("Project Id supply:" + proj_id);
            System.out.println("org supply:" + org_id );

            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /************************************************************************************
         * Creation of the export folder: "Farmer Innovation" on external storage,
         * or "DashBoard_Farmer_Innovation" inside the app's files directory otherwise
         * **********************************************************************************/
        File file = Environment.getExternalStorageDirectory();
        // The same file name is used on every export.
        csvFile="DashBoard_Farmer_Innovation.xls";

        // A non-null external storage root selects a "Farmer Innovation" folder there; otherwise a
        // "DashBoard_Farmer_Innovation" folder under the app's internal files directory is used.
        if(file!=null) {
            /**********************************************************************
             *
             * path of file which we access from file explorer for SD card
             *
             * ********************************************************************/

            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Farmer Innovation/");

            // make folder if not created
            if (!directory.isDirectory()) {
                // mkdirs also creates any missing parent folders.
                directory.mkdirs();

                System.out.println("file path is inside if loop:::" + directory);
            }
        }
        else {
            /*******************************************************************************
             * fall back to the app's internal files directory
             */
            String folder_main = getFilesDir().toString();
            directory=new File(folder_main,"DashBoard_Farmer_Innovation");
            if (!directory.exists()) {
                // mkdir creates only the last level, which is enough here because getFilesDir
                // already exists.
                directory.mkdir();

                System.out.println("file path is inside internal directory root if loop:::" + directory);

            }
        }
        // This check runs after either branch, so both paths pass through one more attempt to
        // create the folder before the file is placed in it.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::" + directory);
        }

        System.out.println("file path is:::"+directory);




        try {
            File file1 = new File(directory, csvFile);



            // The workbook is built inside this callback, after export_excel has returned.
            // directory and csvFile are read there from the fields rather than from locals.
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(jsonObject)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println(" response is on excel creation:" + response);


                            // isNull(0) is true for an empty array as well as for a null first
                            // element. A server reply with no records therefore shows the toast
                            // and writes no file.
                            if(response.isNull(0)) {

                                System.out.println(" response is null and i am in if condition inside excel creation:"+response);

                                Toast.makeText(getApplication(),"Innovation information not inserted yet", Toast.LENGTH_SHORT).show();

                            }
                            else {

                                System.out.println(" response is not null and i am in else condition inside excel creation:"+response);



                                try {


                                    // The path is rebuilt from the fields as they stand when the
                                    // response arrives.
                                    File file = new File(directory, csvFile);

                                    System.out.println("this is file name::" + file);

                                    WorkbookSettings wbSettings = new WorkbookSettings();

                                    wbSettings.setLocale(new Locale("en", "EN"));

                                    WritableWorkbook workbook;
                                    // The workbook is created at this path, so each export
                                    // replaces the previous file of the same name.
                                    workbook = Workbook.createWorkbook(file, wbSettings);
                                    //Excel sheet name. 0 represents first sheet
                                    WritableSheet sheet = workbook.createSheet("Farmer_Innovation", 0);
                                    // column and row
                                    sheet.addCell(new Label(0, 0, "Category"));
                                    // Label takes (column, row, text). Row 0 holds the fourteen
                                    // headers in columns 0 to 13, and the data loop below uses the
                                    // same column order.
                                    sheet.addCell(new Label(1, 0, "User_Category"));
                                    sheet.addCell(new Label(2, 0, "Title"));
                                    sheet.addCell(new Label(3, 0, "Description"));
                                    sheet.addCell(new Label(4, 0, "Rationality"));
                                    sheet.addCell(new Label(5, 0, "Validation"));
                                    sheet.addCell(new Label(6, 0, "Name of Innovator/Group"));
                                    sheet.addCell(new Label(7, 0, "Contact Number"));
                                    sheet.addCell(new Label(8, 0, " Email"));
                                    sheet.addCell(new Label(9, 0, "State"));
                                    sheet.addCell(new Label(10, 0, "District"));
                                    sheet.addCell(new Label(11, 0, "Village"));
                                    sheet.addCell(new Label(12, 0, "Pin Code"));
                                    sheet.addCell(new Label(13, 0, "No.of Farmer Practicing"));



                                    // Record i goes to row i + 1, below the headers; for example,
                                    // response[0] fills row 1. A record missing any key is skipped
                                    // by the inner catch, and because later records keep their own
                                    // i + 1 rows, its row stays blank.
                                    for (int i = 0; i < response.length(); i++) {
                                        try {


                                            JSONObject array = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:" + array);
                                            String Category = array.getString("Category");
                                            String User_Category = array.getString("User_Category");
                                            // Several headers come from differently named keys:
                                            // Title from Tital_Inno, Rationality from Vali_Ration,
                                            // and Contact Number from Contact_Vill.
                                            String Title = array.getString("Tital_Inno");
                                            String Description = array.getString("Description_Inno");
                                            String Rationality = array.getString("Vali_Ration");
                                            String Validation = array.getString("Validation");
                                            String Group_Name= array.getString("Innovator_Group");
                                            String Number= array.getString("Contact_Vill");
                                            String Email=array.getString("Email");
                                            String State=array.getString("State");
                                            String District=array.getString("District_Name");
                                            String Village=array.getString("Village");
                                            String Pin_Code=array.getString("Pin_Code");
                                            String No_Farmer=array.getString("No_Farmer");


                                            System.out.println(" event_name for excel sheet is:" + Title);
                                            System.out.println(" targeted groups for excel is:" + No_Farmer);


                                            sheet.addCell(new Label(0, i + 1,Category));
                                            sheet.addCell(new Label(1, i + 1, User_Category));
                                            sheet.addCell(new Label(2, i + 1, Title));
                                            sheet.addCell(new Label(3, i + 1, Description));
                                            sheet.addCell(new Label(4, i + 1, Rationality));
                                            sheet.addCell(new Label(5, i + 1, Validation));
                                            sheet.addCell(new Label(6, i + 1, Group_Name));
                                            sheet.addCell(new Label(7, i + 1, Number));
                                            sheet.addCell(new Label(8, i + 1, Email));
                                            sheet.addCell(new Label(9, i + 1, State));
                                            sheet.addCell(new Label(10, i + 1, District));
                                            sheet.addCell(new Label(11, i + 1, Village));
                                            sheet.addCell(new Label(12, i + 1, Pin_Code));
                                            sheet.addCell(new Label(13, i + 1,No_Farmer));






                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }


                                    // write puts every added cell into the file and must come
                                    // before close.
                                    workbook.write();


                                    try {
                                        // A WriteException from close is caught here, so the
                                        // success toast still shows.
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }

                                    System.out.println("Excel is created");

                                    // The toast shows the folder, not the file name.
                                    Toast.makeText(getApplication(),"Excel Sheet location is::"+directory,Toast.LENGTH_LONG).show();





                                } catch (Exception e) {
                                    // Any other failure while creating or writing the workbook
                                    // ends here, before the location toast, and is reported.
                                    e.printStackTrace();
                                    Toast.makeText(getApplication(), "Excel Sheet not created. Please try again.", Toast.LENGTH_SHORT).show();
                                }

                            }



                        }

                        @Override
                        public void onError(ANError anError) {
// handle error
                            System.out.println(" error is:" + anError);
                        }
                    });

        }
        catch (Exception ex) {
            // This catch covers only building and queuing the request, not the asynchronous
            // callback.
            ex.printStackTrace();
        }


    }



    /* Creation of Option Menu*/

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu,menu);
        // MenuBuilder is a restricted support-library class, hence the SuppressLint.
        // setOptionalIconsVisible makes item icons show in the overflow menu.
        if(menu  instanceof MenuBuilder) {
            MenuBuilder m=(MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item opens its screen and finishes this one.
        switch (item.getItemId()) {
            case R.id.menu1:
                Intent intent2 = new Intent(this, aboutFFP.class);
                startActivity(intent2);
                finish();
                return true;



            case R.id.menu3:
                Intent intent3 = new Intent(this, dashBoard.class);
                startActivity(intent3);
                finish();
                return true;


            case R.id.menu4:
                Intent intent4 = new Intent(this, search.class);
                startActivity(intent4);
                finish();
                return true;



            case R.id.menu5:
                Intent intent5 = new Intent(this, advance_search.class);
                startActivity(intent5);
                finish();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item);
                // The superclass is still called, but the method returns true for every item, so
                // unrecognised items are also reported as handled.
                return true;
        }
    }
    }
