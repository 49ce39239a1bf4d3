/*
 * Collects the details of one training event for a project and posts them to the server. onCreate
 * fills the drawer header from the saved login values or from user_info, wires the submit button
 * and requests the category names. Loading those names fetches the id of the first name, and each
 * later pick fetches an id again into categoryId. The two date pickers write a display text into
 * dateView and dateView1 and a d/M/yyyy text into startDateText and endDateText, which the end
 * picker and submit compare. Submit posts the form only when every field is filled, the dates are
 * in order and categoryId is set, then opens training_list for the same project_id.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class display_user extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = login.class.getSimpleName();
    private Calendar calendar,calendar1;
    private TextView dateView, dateView1;
    /**
     * These are read once in onCreate from the current date and never updated, so each picker
     * dialog first opens on today's date.
     */
    private int year, month, day,year1, month1, day1;
    FrameLayout fragmentContainer;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    SharedPreferences sharedpreferences;
    String savedName,savedPassword,savedOrg,savedOrgName;
    String pre_user_name,pre_org_name,org;
    String pre_user_cat;
    String selectedCategory;
    ArrayList<String> CategoryName;
    String categoryId;
    String URL="https://ffp.dravatec.gov.in/Publish/api/ffpapi/event_category";
    String URL1="https://ffp.dravatec.gov.in/Publish/api/ffpapi/event_category_name";
    String URL_insert="https://ffp.dravatec.gov.in/Publish/api/ffpapi/training_query";
    ActionBar actionbar;
    Button submit;
    String extraText3,extraText4,extraText5,extraText6,user_cat,username,extraText7,extraText8,extraText9,extraText10;
    EditText edt2,edt3,edt4,edt6,edt7,edt8;
    TextView txt1,textView3,textView4;
    boolean invalid=false;
    /**
     * Counts onItemSelected calls so that the spinner's first, automatic selection can be skipped.
     */
    int check =0;
    Date date1;
    Date date2;
    /**
     * startDateText and endDateText hold the d/M/yyyy form set by showDate and showDate1 and stay
     * null until a date is picked; the y-M-d text shown in the views is what gets sent.
     */
    String startDateText,endDateText,project_id;
    private Spinner spinner1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_user);

        // keep the keyboard hidden when the screen opens
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // header to navigation bar
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


    // fragment container
        fragmentContainer =(FrameLayout) findViewById(R.id.fragment_container);
        Drawable background = fragmentContainer.getBackground();
        background.setAlpha(120); // about half transparent

        // The same file name is cleared at logout in onNavigationItemSelected, so the two must
        // match.
        sharedpreferences =getSharedPreferences("keep me logged in",MODE_PRIVATE);
        savedName =sharedpreferences.getString("Name","");
        savedPassword =sharedpreferences.getString("password","");
        savedOrgName=sharedpreferences.getString("pre_org_name","");
        savedOrg=sharedpreferences.getString("pre_org","");

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();


        // set text value in header of navigation bar

        TextView username =(TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_name =(TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        // Saved values are used only when both Name and password are stored; otherwise the static
        // user_info fields of the current session fill the header, and the org chosen here is
        // later sent as organisational_id.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            pre_user_name = savedName;

            pre_org_name = savedOrgName;
            org= savedOrg;

        }else{
            pre_user_name= (user_info.username);

            pre_org_name=(user_info.org_name);
            org= (user_info.org);
        }
        username.setText(pre_user_name);
        org_name.setText(pre_org_name);



       // project_id comes from the launching intent; it is sent with the event and passed on to
       // training_list.
       project_id=getIntent().getStringExtra("project_id");
        // This reassignment happens after the header text is set, so the header keeps the value
        // chosen above.
        pre_user_name = (user_info.username);
        edt2 = (EditText) findViewById(R.id.edt2);
        edt3 = (EditText) findViewById(R.id.edt3);
        edt4 = (EditText) findViewById(R.id.edt4);
        edt6 = (EditText) findViewById(R.id.edt6);
        edt7 = (EditText) findViewById(R.id.edt7);
        edt8 = (EditText) findViewById(R.id.edt8);


        System.out.println(" org Id at display page is:"+org);

        // calendar for start date

        dateView = (TextView) findViewById(R.id.textView3);
        // An empty text is how submit and setendDate tell that no date has been picked yet.
        dateView.setText("");
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        //calendar for end date

        dateView1 = (TextView) findViewById(R.id.textView4);
        dateView1.setText("");

        System.out.println("start date is::"+dateView);
        System.out.println("end date is::"+dateView1);

        calendar1 = Calendar.getInstance();
        year1 = calendar1.get(Calendar.YEAR);
        month1 = calendar1.get(Calendar.MONTH);
        day1 = calendar1.get(Calendar.DAY_OF_MONTH);

        spinner1 = (Spinner) findViewById(R.id.spinner1);

        submit = (Button) findViewById(R.id.btn_sub);

// on submit button

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These values feed only the final all-filled test; the checks below read the
                // views again.
                String extraText2  = edt2.getText().toString();
                String  extraText3 = edt3.getText().toString();
                String extraText4 = edt4.getText().toString();
                String extraText8 = edt8.getText().toString();
                String extraText6 = edt6.getText().toString();
                String extraText7= edt7.getText().toString();

                System.out.println("objective is:::"+extraText4);
                System.out.println("objective from edit text::"+edt4.getText().toString());


              // The checks do not stop one another, so every empty field gets its error, and focus
              // ends on the last empty one in this order, the end date being checked last.
              if(edt4.getText().toString().length() == 0){
                    edt4.requestFocus();
                    edt4.setError("Provide Objective");

                }
                if(edt3.getText().toString().length() == 0){
                    edt3.requestFocus();
                    edt3.setError("Provide Venue");

                }
                if(edt8.getText().toString().length() == 0){
                    edt8.requestFocus();
                    edt8.setError("Provide Description");

                }
                if(edt6.getText().toString().length() == 0){
                    edt6.requestFocus();
                    edt6.setError("Provide male participates");

                }
                if(edt7.getText().toString().length() == 0){
                    edt7.requestFocus();
                    edt7.setError("Provide female participates");

                }
                if(edt2.getText().toString().length() == 0){
                    edt2.requestFocus();
                    edt2.setError("Provide Event Name");

                }
                if(dateView.length() == 0){
                    dateView.requestFocus();
                    dateView.setError("Provide start date");

                }
                if(dateView1.length() == 0){
                    dateView1.requestFocus();
                    dateView1.setError("Provide end date");

                }

              // A start date after the end date, or a category whose id has not come back, stops
              // the submission.
              if(extraText2.length() != 0 && extraText3.length() != 0 && extraText8.length() != 0 && extraText4.length() != 0
                      && extraText6.length() != 0 && extraText7.length() != 0 && dateView.length() != 0 && dateView1.length() != 0  ){
                  // Parsing accepts one-digit day and month, so a text like 5/3/Y parses; a
                  // ParseException is only printed and the submission goes on.
                  try {
                      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                      // after() is strict, so a start date equal to the end date is accepted.
                      if (sdf.parse(startDateText).after(sdf.parse(endDateText))) {
                          dateView1.requestFocus();
                          dateView1.setError("Start date can not be greater than end date");
                          return;
                      }
                  } catch (ParseException e) {
                      e.printStackTrace();
                  }
                  // categoryId is cleared at each new pick and set only by networking's reply, so
                  // null means the reply has not arrived, came back empty or failed.
                  if (categoryId == null) {
                      Toast.makeText(getApplicationContext(), "Category not loaded. Please select it again.", Toast.LENGTH_SHORT).show();
                  } else {
                      inserting_data();
                  }



              }



                System.out.println("out side of condition::");

            }
        });

        // Filled only by loadSpinnerData, which runs once here, so names are not added twice.
        CategoryName = new ArrayList<String>();
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        loadSpinnerData(URL);

        // this method is to get category id on the basis of category name
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


               // The first call comes from the spinner's initial selection once the adapter is
               // set, and loadSpinnerData already fetches that item's id; for example check
               // becomes 1 and is skipped, then a user pick makes it 2 and fetches.
               check++;
                if(check > 1){

                    selectedCategory= spinner2.getSelectedItem().toString();
                    // Clearing first makes submit wait for this pick's id instead of sending the
                    // previous category's.
                    categoryId = null;
                    networking();
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }
    // navigation bar manipulation on click of back button
    @Override
    public void onBackPressed() {
        // An open drawer is closed first; back leaves the screen only when the drawer is already
        // closed.
        if(mDrawerLayout.isDrawerOpen(GravityCompat.START)){
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();
        }
    }

// method to hit service to get event category from server and display it on the spinner

    private  void loadSpinnerData(String URL){

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        // A POST with no body; the reply must be a JSON array of objects, each carrying
        // event_category_name.
        StringRequest strRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "spinner load: " + response.toString());

                        try {
                            JSONArray obj = new JSONArray(response);
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject c = obj.getJSONObject(i);
                                String category = c.getString("event_category_name");

                                CategoryName.add(category);
                                // The adapter is rebuilt on each pass over the growing list, so
                                // after the loop the spinner shows every name.
                                ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<String>(display_user.this, android.R.layout.simple_spinner_dropdown_item, CategoryName);
                                spinner2.setAdapter(spinnerAdapter1);

                            }
                            // The first name is selected by default; an empty array leaves no
                            // selected item, and the resulting exception lands in the catch below,
                            // so no id is fetched.
                            selectedCategory= spinner2.getSelectedItem().toString();
                            System.out.println("value of spinnerat loading time::"+selectedCategory);

                            // Needed because the selection listener skips its first call.
                            networking();



                        } catch (Exception e) {
                            // Malformed JSON, a missing key or an empty list is only logged; the
                            // spinner keeps whatever names were added.
                            Log.w("asdf", e.toString());

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();

            }
        }
        );
        // Each try waits 30000 ms (30 seconds), with the library's default retry count and
        // backoff.
        int socketTimeout = 30000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        strRequest.setRetryPolicy(retryPolicy);

        /* Add your Requests to the RequestQueue to execute */
        requestQueue.add(strRequest);
    }


    //  date picker method

    @SuppressWarnings("deprecation")
    public void setDate(View view){
        // showDialog calls onCreateDialog only the first time an id is shown and reuses that
        // dialog afterwards, so the picker keeps its last date while the activity lives.
        showDialog(999);

    }
    // end date date picker method
    @SuppressWarnings("deprecation")
    public void setendDate(View view){
        // The end picker opens only after a start date is shown, so showDate1 has a startDateText
        // to compare with.
        if (dateView.length() == 0){
            dateView.requestFocus();
            dateView.setError("Provide start date");}

        else {
            showDialog(990);
        }
    }

// method to create date picker dialog
    @Override
    protected Dialog onCreateDialog(int id) {
        // The ids match those passed to showDialog in setDate and setendDate; any other id gets no
        // dialog.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        if (id == 990) {
            return new DatePickerDialog(this, myDateListener1, year1, month1, day1);

    }
        return null;
    }

 // method for on date set listener for start date
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker,
                                      int pickedYear, int pickedMonth, int pickedDay) {
                    // picker months are zero-based
                    showDate(pickedYear, pickedMonth+1, pickedDay);
                }
            };

// method for on date set listener for end  date

    private DatePickerDialog.OnDateSetListener myDateListener1 = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker,
                                      int pickedYear, int pickedMonth, int pickedDay) {
                    // picker months are zero-based
                    showDate1(pickedYear, pickedMonth+1, pickedDay);
                }
            };

    // method to display date in the format on text view
    @SuppressWarnings("deprecation")
    private void showDate(int year, int month, int day) {
        // Example: the picker gives year Y, month index 2 and day 5; the listener adds 1, so the
        // view shows "Y-3-5" and startDateText becomes "5/3/Y".
        dateView.setText(new StringBuilder().append(year).append("-")
                .append(month).append("-").append(day));
        startDateText= day+"/"+month+"/"+year;




        System.out.println("start date in string format is::"+startDateText);
        if (startDateText.length()==0)
        {
            dateView.requestFocus();
            dateView.setError("Provide start date");

        }else
        {
            // Clears an error left by submit or setendDate once a date is picked.
            dateView.setError(null);

        }
    }

    // method to display date in correct format on text viww
    @SuppressWarnings("deprecation")
    private void showDate1(int year, int month, int day) {
        dateView1.setText(new StringBuilder().append(year).append("-")
                .append(month).append("-").append(day));
        endDateText= day+"/"+month+"/"+year;



        System.out.println("end date in string format is::"+endDateText);
        // The error set here only marks the view; submit repeats the same comparison before
        // sending.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");


        try {
            Date startDate =sdf.parse(startDateText);
            Date endDate =sdf.parse(endDateText);

            System.out.println("start date is::"+startDate.toString());
            System.out.println("end  date is::"+endDate.toString());

            if (startDate.after(endDate)) {
                System.out.println("inside if::");
                dateView1.requestFocus();
                dateView1.setError("Start date can not be greater than end date");
            }
            else {
                dateView1.setError(null);
                System.out.println ("inside else::");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // method to get id of selected category
    Spinner spinner2;
    /**
     * This posts the selected category name and stores the returned id in categoryId. A new pick
     * clears categoryId first, and submit refuses while it is null (no answer yet, or it failed).
     */
    public void networking (){
        // The body is {"event_category_name": selected name}.
        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("event_category_name", selectedCategory);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL1)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {


                        System.out.println("spinner response is:" + response);

                        // Each element overwrites categoryId, so the last element's id is kept; an
                        // empty array leaves it null, and an element without the key is skipped
                        // after its JSONException is printed.
                        for (int i = 0; i < response.length(); i++) {

                            JSONObject data = null;
                            try {
                                data = (JSONObject) response.get(i);
                                categoryId = data.getString("event_category_id");

                                System.out.println (" event_category_id is :"+categoryId);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure categoryId stays null, and submit keeps showing its toast
                        // until another pick succeeds.
                        System.out.println(" error is:" + anError);

                    }
                });

    }

    // method to insert data
    public void inserting_data(){
        // In org.json, put with a null value leaves the key out, so an unset org or project_id is
        // simply missing from the body.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("organisational_id", org);
            jsonBody.put("project_id", project_id);
            jsonBody.put("category_id", categoryId);
            jsonBody.put("event_name", edt2.getText().toString());
            // Dates are sent as the y-M-d text shown in the views, with any newlines removed.
            jsonBody.put("start_date", dateView.getText().toString().replaceAll("\n", ""));
            jsonBody.put("end_date", dateView1.getText().toString().replaceAll("\n", ""));
            jsonBody.put("venue", edt3.getText().toString());
            jsonBody.put("objective", edt4.getText().toString());
            jsonBody.put("description", edt8.getText().toString());
            jsonBody.put("target_group", spinner1.getSelectedItem().toString());
            jsonBody.put("male_participated", edt6.getText().toString());
            jsonBody.put("female_participated", edt7.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(" object is:" +jsonBody);

        AndroidNetworking.post(URL_insert)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                    @Override
                    public void onResponse(okhttp3.Response response, String status) {
                        System.out.println(" response" + status);
                        // The success toast and navigation wait for the server's answer.
                        Toast.makeText(getApplicationContext(), "Data Entered Successfully", Toast.LENGTH_SHORT).show();
                        // The training list opens for the same project; this screen is not
                        // finished, so back returns to it.
                        Intent intent = new Intent(display_user.this, training_list.class);

                        intent.putExtra("project_id", project_id);

                        startActivity(intent);
                    }
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" response 1" + anError);
                        Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // method to redirect page on the basis of click on navigation bar
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each item except logout finishes this screen and opens the chosen one.
        switch (item.getItemId()) {
            case R.id.nav_home:
                finish();
                finish();
                Intent intent = new Intent(this, MenuList.class);
                startActivity(intent);
                finish();
                break;
            case R.id.nav_innovation:
                finish();
                finish();
                Intent intent2 = new Intent(this, ffp_farm_innovation.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.nav_user:
                finish();
                finish();
                Intent intent3 = new Intent(this, homeActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                Intent intent4 = new Intent(this, ffp_intervention_menu.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                Intent intent5 = new Intent(this, ffp_menu.class);
                startActivity(intent5);
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                Intent intent6 = new Intent(this, ffp_farm_practice_menu.class);
                startActivity(intent6);
                finish();
                break;
            case R.id.nav_team:
                finish();
                Intent intent7 = new Intent(this, contact.class);
                startActivity(intent7);
                finish();
                break;
            case R.id.nav_contact:
                finish();
                Intent intent8 = new Intent(this, contactUs.class);
                startActivity(intent8);
                finish();
                break;
            case R.id.nav_logout:
                // commit writes synchronously, so every saved value, including the login used by
                // onCreate, is gone before the login screen opens.
                SharedPreferences.Editor clearValues = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                clearValues.clear();
                clearValues.commit();
                startActivity(new Intent(this, login.class));
                finish();
                break;
        }
        // The drawer is closed after any item, and returning true marks the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


}
