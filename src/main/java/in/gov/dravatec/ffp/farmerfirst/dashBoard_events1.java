/*
 * Shows the events of one organisation in a list and exports that organisation's trainings to an
 * .xls spreadsheet. onCreate reads org_id, event_count and proj_id from the launching intent,
 * binds eventsList to an adapter, and posts org_id to the events endpoint; the response callback
 * appends to eventsList and refreshes the list. The export button checks storage permissions and
 * runs export_excel, which picks a directory first and then posts org_id and proj_id to the
 * training endpoint. Its callback writes one sheet row per returned object. directory and csvFile
 * are fields so that the callback, which runs later, writes to the path chosen before the request.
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

public class dashBoard_events1 extends AppCompatActivity {
    LinearLayout l1;
    TextView txt1, txt2, name;
    String event_count, event_name, username, org_id, proj_id;
    ListView simpleList;
    private events_dashboardAdapter adapter;
    String org_name, org;
    Button btn4;
    ArrayList<training> arrayOfUsers;
    String[] dataList;
    String URL = "https://portal.example/Publish/api/ffpapi/events_detail_dashboard";
    /**
     * The adapter is built on this same list instance, so the response callback must add to it
     * rather than replace it for the rows to appear.
     */
    private List<page_dashboardevents> eventsList = new ArrayList<page_dashboardevents>();
    String URL1 = "https://portal.example/Publish/api/ffpapi/training";
    /**
     * Set by export_excel before its request is sent and read again inside the request callback to
     * rebuild the output file.
     */
    String csvFile;
    File directory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_events1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        l1 = (LinearLayout) findViewById(R.id.l1);
        // Alpha ranges from 0 to 255, so 120 leaves the layout background a little under half
        // opaque.
        l1.getBackground().setAlpha(120);
        // getStringExtra gives null for a missing extra; org.json's put with a null value leaves
        // the key out of the request body entirely.
        org_id = getIntent().getStringExtra("org_id");
        event_count = getIntent().getStringExtra("event_count");
        proj_id = getIntent().getStringExtra("proj_id");

        System.out.println("this is event_count on dashboard events page::" + event_count);
        btn4 = (Button) findViewById(R.id.btn4);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes event_count back so the previous dashboard can show its count again, and
                // finishes this screen so back does not return here.
                Intent activityChangeIntent = new Intent(dashBoard_events1.this, dashBoard_events.class);
                activityChangeIntent.putExtra("event_count", event_count);
                dashBoard_events1.this.startActivity(activityChangeIntent);
                dashBoard_events1.this.finish();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export runs only when both write and read storage permissions are already
                // granted.
                if ((ContextCompat.checkSelfPermission(dashBoard_events1.this, Manifest.permission.
                        WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(dashBoard_events1.this, Manifest.permission.
                        READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    export_excel();
                } else {
                    // Otherwise asks for each permission separately, with request codes 0 and 1;
                    // this click does not export.
                    ActivityCompat.requestPermissions(dashBoard_events1.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    ActivityCompat.requestPermissions(dashBoard_events1.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });
        simpleList = (ListView) findViewById(R.id.ListView1);
        // The adapter is attached while eventsList is still empty; rows appear only after the
        // request below answers.
        adapter = new events_dashboardAdapter(dashBoard_events1.this, eventsList);
        simpleList.setAdapter(adapter);
        JSONObject j1 = new JSONObject();
        try {

            j1.put("organisational_id", org_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The POST is asynchronous, so onCreate returns before any data arrives; on failure only
        // the error is printed and the list stays empty.
        AndroidNetworking.post(URL)
                .addJSONObjectBody(j1)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            // Each object has its own try, so a missing key skips only that event;
                            // the others are still added.
                            try {
                                JSONObject trainingobject = (JSONObject) response.get(i);
                                page_dashboardevents list2 = new page_dashboardevents();
                                System.out.println(" array on page dashboard_events1 is:" + trainingobject);
                                String event_id = trainingobject.getString("training_id");
                                String event_name = trainingobject.getString("event_name");
                                String start_date_time = trainingobject.getString("start_date");
                                // Removes a midnight time part, so a value ending in " 00:00:00"
                                // becomes just its date after trim; any other time is left in
                                // place.
                                String start_date = start_date_time.replaceAll("00:00:00", "").trim();
                                String end_date_time = trainingobject.getString("end_date");
                                String end_date = end_date_time.replaceAll("00:00:00", "").trim();
                                String venue = trainingobject.getString("venue");
                                String objective = trainingobject.getString("objective");
                                String description = trainingobject.getString("description");
                                String target_group = trainingobject.getString("target_group");
                                String male_participated = trainingobject.getString("male_participated");
                                String female_participated = trainingobject.getString("female_participated");
                                list2.setEvent_name(event_name);
                                list2.setstart_date(start_date);
                                list2.setend_date(end_date);
                                list2.setvenue(venue);
                                list2.setobjective(objective);
                                list2.setdescription(description);
                                list2.settarget_group(target_group);
                                list2.setmale_participated(male_participated);
                                list2.setfemale_participated(female_participated);
                                eventsList.add(list2);
                                System.out.println(" event venue is:" + venue);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Notified once after the loop, so the list redraws a single time with all
                        // parsed events.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Exports the trainings for org_id and proj_id to DashBoard_Events.xls. The directory is
     * chosen and created synchronously; the file is written only when the training response
     * arrives.
     */
    void export_excel() {
        JSONObject j1 = new JSONObject();
        try {

            j1.put("organisational_id", org_id);
            j1.put("project_id", proj_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When the external storage root is null, the export falls back to a folder under the
        // app's private files directory.
        File sdCard = Environment.getExternalStorageDirectory();
        csvFile = "DashBoard_Events" + ".xls";
        if (sdCard != null) {
            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Training/");
            if (!directory.isDirectory()) {
                directory.mkdirs();
                System.out.println("file path is inside if loop:::" + directory);
            }
        }
        //for internal directory
        else {
            String path = this.getFilesDir().toString();
            directory = new File(path, "DashBoard_Events");
            if (!directory.exists()) {
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::" + directory);
            }
        }
        // Checks again after either branch so that a directory that still does not exist gets
        // created. mkdirs also creates any missing parent folders.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::" + directory);
        }
        System.out.println("file path is:::" + directory);
        try {

            File file = new File(directory, csvFile);

            WorkbookSettings workbooksettings = new WorkbookSettings();
            workbooksettings.setLocale(new Locale("en", "EN"));
            WritableWorkbook workbook;
            workbook = Workbook.createWorkbook(file, workbooksettings);
            WritableSheet sheet = workbook.createSheet("userList", 0);
            sheet.addCell(new Label(0, 0, "UserName"));
            sheet.addCell(new Label(1, 0, "PhoneNumber"));
            workbook.close();

            // The callback runs after this method has returned, so exceptions thrown inside it are
            // not caught by the surrounding try; it has its own try below.
            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(j1)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println(" response is on excel creation:" + response);
                            // org.json's isNull is true for an index past the end, so an empty
                            // array also takes this branch and only shows the toast.
                            if (response.isNull(0)) {
                                System.out.println(" response is null and i am in if condition inside excel creation:" + response);
                                Toast.makeText(getApplication(), "No training information", Toast.LENGTH_SHORT).show();

                            } else {
                                try {
                                    System.out.println(" response is not null and i am in else condition inside excel creation:" + response);
                                    File file = new File(directory, csvFile);
                                    System.out.println("this is file name::" + file);
                                    WorkbookSettings workbooksettings = new WorkbookSettings();
                                    workbooksettings.setLocale(new Locale("en", "EN"));
                                    WritableWorkbook workbook;
                                    // createWorkbook starts a new file at this path, so each
                                    // export replaces the previous DashBoard_Events.xls.
                                    workbook = Workbook.createWorkbook(file, workbooksettings);
                                    WritableSheet sheet = workbook.createSheet("trainingList", 0);
                                    // Row 0 holds the nine headers in columns 0 to 8; the data
                                    // rows below follow the same column order.
                                    sheet.addCell(new Label(0, 0, "Training Name"));
                                    sheet.addCell(new Label(1, 0, "Training Category"));
                                    sheet.addCell(new Label(2, 0, "Objective"));
                                    sheet.addCell(new Label(3, 0, "Description"));
                                    sheet.addCell(new Label(4, 0, "Targeted Groups"));
                                    sheet.addCell(new Label(5, 0, "Start Date"));
                                    sheet.addCell(new Label(6, 0, "End Date"));
                                    sheet.addCell(new Label(7, 0, "No. of Male Participated"));
                                    sheet.addCell(new Label(8, 0, "No. of Female Participated"));

                                    // The sheet row is i + 1, so the object at i = 2 lands in row
                                    // 3. An object that fails to parse leaves its row blank
                                    // instead of shifting the later rows up.
                                    for (int i = 0; i < response.length(); i++) {
                                        try {
                                            JSONObject jo = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:" + jo);
                                            String training_id = jo.getString("training_id");

                                            String event_name = jo.getString("event_name");
                                            String event_category_name = jo.getString("event_category_name");
                                            String venue = jo.getString("venue");
                                            // objective and target_group fill columns 2 and 4.
                                            // venue is read but has no column.
                                            String objective = jo.getString("objective");
                                            String description = jo.getString("description");
                                            String target_group = jo.getString("target_group");
                                            String male = jo.getString("male_participated");
                                            String female = jo.getString("female_participated");
                                            String start_date = jo.getString("start_date");
                                            String end_date = jo.getString("end_date");

                                            System.out.println(" event_name for excel sheet is:" + event_name);
                                            System.out.println(" training_id for excel is:" + training_id);
                                            System.out.println(" targeted groups for excel is:" + target_group);

                                            //one row per training, below the header row
                                            sheet.addCell(new Label(0, i + 1, event_name));
                                            sheet.addCell(new Label(1, i + 1, event_category_name));
                                            sheet.addCell(new Label(2, i + 1, objective));
                                            sheet.addCell(new Label(3, i + 1, description));
                                            sheet.addCell(new Label(4, i + 1, target_group));
                                            sheet.addCell(new Label(5, i + 1, start_date));
                                            sheet.addCell(new Label(6, i + 1, end_date));
                                            sheet.addCell(new Label(7, i + 1, male));
                                            sheet.addCell(new Label(8, i + 1, female));

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // write must run before close; the sheet contents reach the
                                    // file only through these two calls.
                                    workbook.write();
                                    try {
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }
                                    System.out.println("Excel is created");
                                    // The toast shows the folder, not the file name; the file is
                                    // DashBoard_Events.xls inside it.
                                    Toast.makeText(getApplication(), "Excel Sheet location is::"+ directory , Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplication(), "Excel Sheet not created. Please try again.", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            System.out.println(" error is:" + anError);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MenuBuilder is a restricted support-library class, hence the lint suppression;
     * setOptionalIconsVisible makes icons show in the overflow menu.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    /**
     * Each known item opens another screen and finishes this one, so back does not return here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu1:
                Intent intent=new Intent(this,aboutFFP.class);
                startActivity(intent);
                this.finish();
                return true;
            case R.id.menu3:
                Intent intent1=new Intent(this,dashBoard.class);
                startActivity(intent1);
                this.finish();
                return true;
            case R.id.menu4:
                Intent intent3=new Intent(this,search.class);
                startActivity(intent3);
                this.finish();
                return true;
            case R.id.menu5:
                Intent intent4=new Intent(this,advance_search.class);
                startActivity(intent4);
                this.finish();
                return true;
        }


        // Ids not matched above are passed to super, but the method reports them handled whatever
        // super returns.
        super.onOptionsItemSelected(item);
        return true;
    }
}
