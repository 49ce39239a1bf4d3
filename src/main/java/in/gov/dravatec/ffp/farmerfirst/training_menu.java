/*
 * A fragment whose buttons open the project, innovation, practice, intervention and user screens.
 * On creation it resolves the user and organisation from the saved login preferences or the static
 * user_info fields. networking() then fetches the organisation's projects and stores a project id
 * in proj_id. Each button starts its screen with proj_id as the project_id extra, so the id sent
 * depends on whether that response has arrived. export_excel() writes the project's trainings into
 * an .xls file with the jxl library, and training_list() fetches the same trainings and prints
 * them.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class training_menu extends Fragment {

    private static final String TAG = "login";

    /**
     * org and org1 always receive the same value; networking() sends them as the lead and
     * collaborating organisation.
     */
    String username,org,org1;
    String savedName,savedPassword,savedOrg;

    String pre_user_name,pre_org;

    private static long back_pressed;
    TextView text2,txt1;
    SharedPreferences sharedpreferences;

    private Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10;

    /**
     * Project endpoint used by networking(); URL1 is the training endpoint used by export_excel()
     * and training_list().
     */
    String URL= "https://portal.example/Publish/api/ffpapi/project";
    String URL1="https://portal.example/Publish/api/ffpapi/training";

    /**
     * directory is chosen in export_excel() and read again inside its response callback, so it
     * must stay set until that callback runs.
     */
    File directory,file;
    /**
     * Null until the project response arrives; after that it holds the proj_id of the last
     * readable element in that array.
     */
    String proj_id;
    String csvFile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_training_menu, container, false);






        txt1= view.findViewById(R.id.txt1);

        btn2= view.findViewById(R.id.btn2);
        btn3= view.findViewById(R.id.btn3);
        btn4= view.findViewById(R.id.btn4);
        btn5= view.findViewById(R.id.btn5);
        btn6= view.findViewById(R.id.btn6);






        // Same preferences file written at login; the Name and password keys both have to exist
        // for the saved values to be used.
        sharedpreferences =getActivity().getSharedPreferences("keep me logged in",
                Context.MODE_PRIVATE);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        // Saved values win when both keys exist; otherwise the user_info statics are used, and
        // these are null if nothing set them.
        if (sharedpreferences.contains("Name")

                && sharedpreferences.contains("password")

                )

        {


            username=savedName;
            org=savedOrg;
            org1=savedOrg;

        }
        else
        {

            username= user_info.username;
            org= user_info.org;
            org1= user_info.org;
        }



        System.out.println("this is organisation at trainingMenu page from user_info::"+user_info.org_name);
        System.out.println("this is organisation at trainingMenu page from shared preferences::"+savedOrg);
        System.out.println("this is user at trainingMenu page from user_info::"+user_info.username);
        System.out.println("this is user  at trainingMenu page from shared preferences::"+savedName);


        // Started before the buttons are wired; a click before the response lands sends a null
        // project_id extra.
        networking();


        // btn2 to btn6 each open one screen through a helper below, and all of them pass the
        // current proj_id.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                project();
            }
        });


        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innovation();
            }
        });


        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                practice();
            }
        });


        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intervention();
            }
        });




        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_project();
            }
        });


        return view;
    }

    /**
     * Each helper builds an explicit intent for one screen and attaches proj_id under the
     * project_id key, the same key training_list reads.
     */
    void practice()
    {
        Intent intent = new Intent(getActivity(), ffp_farm_practice_menu.class);
        intent.putExtra("project_id", proj_id);
        startActivity(intent);

    }

    void project()
    {
        Intent intent = new Intent(getActivity(), ffp_menu.class);
        intent.putExtra("project_id", proj_id);
        startActivity(intent);
    }
    void innovation()
    {
        Intent intent = new Intent(getActivity(), ffp_farm_innovation.class);
        intent.putExtra("project_id", proj_id);
        startActivity(intent);

    }
    void intervention()
    {
        Intent intent = new Intent(getActivity(), ffp_intervention_menu.class);
        intent.putExtra("project_id", proj_id);
        startActivity(intent);

    }
    void user_project()
    {
        Intent intent = new Intent(getActivity(), homeActivity.class);
        intent.putExtra("project_id", proj_id);
        startActivity(intent);

    }




    /**
     * Builds Training_Data.xls from the trainings of org and proj_id. It first picks and creates
     * the output folder, then writes a placeholder workbook synchronously, then posts the request.
     * The response callback replaces that file with a trainingList sheet that has one header row
     * and one row per training.
     */
    void export_excel()
    {
        JSONObject mJsonObject= new JSONObject();

        try {
            mJsonObject.put("organisational_id",org);
            mJsonObject.put("project_id",proj_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result of getExternalStorageDirectory decides the place: with a path the file goes
        // in its Training folder, otherwise in a training folder under the app's internal files
        // directory.
        File folder = Environment.getExternalStorageDirectory();
        csvFile = "Training_Data.xls";


        if(folder != null) {


            directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Training/");

            if (!directory.isDirectory()) {
                directory.mkdirs();
                System.out.println("file path is inside if loop:::" + directory);
            }

        } else {


            String basePath = getContext().getFilesDir().toString();

            directory = new File(basePath, "training");

            if (!directory.exists()) {
                // If, there is not such a record in your memory, then create a new folder
                directory.mkdir();
                System.out.println("file path is inside internal directory root if loop:::" + directory);
            }
        }


        // Covers both branches, so a folder the earlier call could not create gets one more
        // attempt before the file is opened.
        if (!directory.isDirectory()) {
            directory.mkdirs();
            System.out.println("file path is inside if loop:::" + directory);
        }
        System.out.println("file path is:::" +directory);

        try
        {


            // Placeholder workbook with a userList sheet and two headers, at the same path the
            // response later replaces; an exception here jumps to the outer catch and the request
            // is never sent.
            File file = new File(directory,csvFile);
            WorkbookSettings wbSettings = new WorkbookSettings();
            wbSettings.setLocale(new Locale("en", "EN"));
            WritableWorkbook workbook = null;
            workbook = Workbook.createWorkbook(file, wbSettings);


            //Excel sheet name. 0 represents first sheet
            WritableSheet sheet = workbook.createSheet("userList", 0);
            // column and row
            sheet.addCell(new Label(0, 0, "UserName"));
            sheet.addCell(new Label(1, 0, "PhoneNumber"));
            workbook.close();
            // the answer may come after this fragment has left its activity
            final Context app = getActivity().getApplication();



            AndroidNetworking.post(URL1)
                    .addJSONObjectBody(mJsonObject)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println(" response is on excel creation:" + response);


                            // isNull(0) is true both for an empty array and for a JSON null first
                            // element; either case only shows the toast and leaves the placeholder
                            // file.
                            if(response.isNull(0))
                            {
                                System.out.println(" response is null and i am in if condition inside excel creation:" + response);
                                Toast.makeText(app,"No training information", Toast.LENGTH_SHORT).show();

                            }
                            else
                            {
                                System.out.println(" response is not null and i am in else condition inside excel creation:" + response);
                                try {
                                    File file = new File(directory,csvFile);

                                    System.out.println("this is file name::"+file);
                                    WorkbookSettings wbSettings = new WorkbookSettings();
                                    wbSettings.setLocale(new Locale("en", "EN"));
                                    WritableWorkbook workbook = null;
                                    // createWorkbook on the same path replaces the placeholder
                                    // written before the request.
                                    workbook = Workbook.createWorkbook(file, wbSettings);


                                    //Excel sheet name. 0 represents first sheet
                                    WritableSheet sheet1 = workbook.createSheet("trainingList", 0);
                                    // column and row
                                    sheet1.addCell(new Label(0, 0, "Training Name"));
                                    sheet1.addCell(new Label(1, 0, "Training Category"));
                                    sheet1.addCell(new Label(2, 0, "Objective"));
                                    sheet1.addCell(new Label(3, 0, "Description"));
                                    sheet1.addCell(new Label(4, 0, "Targeted Groups"));
                                    sheet1.addCell(new Label(5, 0, "Start Date"));
                                    sheet1.addCell(new Label(6, 0, "End Date"));
                                    sheet1.addCell(new Label(7, 0, "No. of Male Participated"));
                                    sheet1.addCell(new Label(8, 0, "No. of Female Participated"));




                                    // Record i goes to row i + 1 because row 0 holds the headers;
                                    // three trainings fill rows 1 to 3.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject array = null;
                                        try {
                                            array = (JSONObject) response.get(i);
                                            System.out.println(" array on Excel Page:" + array);
                                            // Every field is read before any cell is added, so a
                                            // record missing one key throws, skips all its cells
                                            // and leaves its row blank while later records keep
                                            // their own rows.
                                            String training_id = array.getString("training_id");
                                            String event_name = array.getString("event_name");
                                            String training_category = array.getString("event_category_name");
                                            String venue = array.getString("venue");
                                            String objective = array.getString("objective");

                                            String description = array.getString("description");
                                            String target_group = array.getString("target_group");
                                            String male_participated = array.getString("male_participated");
                                            String female_participated = array.getString("female_participated");



                                            String  Startdate= array.getString("start_date");
                                            String enddate=array.getString("end_date");


                                            System.out.println(" event_name for excel sheet is:"+event_name);
                                            System.out.println(" training_id for excel is:"+training_id);
                                            System.out.println(" targeted groups for excel is:"+target_group);

                                            sheet1.addCell(new Label(0,i+1,event_name));
                                            sheet1.addCell(new Label(1,i+1,training_category));
                                            sheet1.addCell(new Label(2,i+1,objective));
                                            sheet1.addCell(new Label(3,i+1,description));
                                            sheet1.addCell(new Label(4,i+1,target_group));
                                            sheet1.addCell(new Label(5,i+1,Startdate));
                                            sheet1.addCell(new Label(6,i+1,enddate));
                                            sheet1.addCell(new Label(7,i+1,male_participated));
                                            sheet1.addCell(new Label(8,i+1,female_participated));



                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    // write() must come before close(); a WriteException from
                                    // close is only logged, and the location toast still shows.
                                    workbook.write();
                                    try {
                                        workbook.close();
                                    } catch (WriteException e) {
                                        e.printStackTrace();
                                        System.out.println("error is here");
                                    }

                                    System.out.println("Excel is created");



                                    // Reached only when the workbook was built; an exception
                                    // anywhere in this block is caught below and no toast appears.
                                    Toast.makeText(app,"Excel Sheet location is::"+directory, Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }






                        }

                        @Override
                        public void onError(ANError error) {
                            // A failed request is only logged, and the placeholder file written
                            // before it stays on disk.
                            System.out.println(" error is:"+error);
                        }
                    });


        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts the organisation as both lead_org and colla_org to the project endpoint and keeps a
     * project id from the reply.
     */
    public void networking()
    {


        JSONObject mJsonObject= new JSONObject();
        try {
            mJsonObject.put("lead_org",org);
            mJsonObject.put("colla_org",org1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(mJsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                                System.out.println(" response is on training menu page:" + response);
                                // Each element overwrites proj_id, so the last readable one wins:
                                // for [{proj_id:4}, {proj_id:7}] it ends as 7, and an empty array
                                // leaves the earlier value.
                                for (int i = 0; i < response.length(); i++) {

                                    JSONObject array = null;
                                    try {
                                        array = (JSONObject) response.get(i);


                                        proj_id = array.getString("proj_id");





                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }




                    }

                    @Override
                    public void onError(ANError error) {
                        // On failure proj_id keeps its earlier value, which is null if no response
                        // has arrived yet.
                        System.out.println(" error is:"+error);
                    }
                });







    }

    /**
     * Fetches the same training list as export_excel() and reads each training_id and event_name,
     * only printing them to standard output.
     */
    public void training_list()
    {


        JSONObject mJsonObject= new JSONObject();
        try {
            mJsonObject.put("organisational_id",org);
            // proj_id is whatever networking() has stored by now, and is null before its response.
            mJsonObject.put("project_id",proj_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL1)
                .addJSONObjectBody(mJsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ArrayList <String>spin_data = new ArrayList<String>();
                        ArrayList <String>spin_data1 = new ArrayList<String>();
                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {

                            JSONObject array = null;
                            try {
                                array = (JSONObject) response.get(i);
                                System.out.println(" array on Excel Page:" + array);
                                String training_id = array.getString("training_id");
                                String event_name = array.getString("event_name");



                                System.out.println(" event_name for excel sheet is:" + event_name);
                                System.out.println(" training_id for excel is:" + training_id);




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
}
