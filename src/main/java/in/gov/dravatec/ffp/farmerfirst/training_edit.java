/*
 * Edits one training record: the activity fetches it by the training_id passed in its Intent,
 * fills the form, lets the user change category, target group and dates, and posts the result
 * back. display_data fills the views and then calls networking to turn the loaded category name
 * into categoryId. Picking a new category goes through display_spinner1, loadSpinnerData and
 * networking again. The submit handler checks required fields and date order, then calls
 * update_data only once categoryId is set. The date pickers report through showDate and showDate1,
 * which share the date strings to flag a start date after the end date.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

/**
 * Implements the drawer's item listener itself, so every drawer tap reaches
 * onNavigationItemSelected below.
 */
public class training_edit extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    SharedPreferences sharedpreferences;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    FrameLayout fragmentContainer;
    TextView textView3,textView4;
    private Calendar calendar,calendar1;
    private  TextView dateView,dateView1;
    private DatePicker datePicker;
    /**
     * Starting values for the two date pickers. They are set to today in onCreate and not changed
     * afterwards, so each picker opens on today's date.
     */
    private int year, month, day,year1,month1,day1;
    private static final String TAG = "login";
    String org,savedPassword,savedName,savedOrgName,pre_org_name,pre_user_name,username;
    ActionBar actionbar;
    private TextView edt1,edt9;
    EditText edt2,edt3,edt4,edt6,edt7,edt8;
    private Spinner spinner1,spinner2;
    /**
     * Shared date state: startDate and endDate hold the loaded record's dates. startDateText and
     * endDateText hold the last picked dates in day/month/year form with slashes. formattedEndDate
     * is the comparison value that showDate builds from an end date and showDate1 builds from a
     * start date.
     */
    String selectedCategory,tempText4,categoryId,tempText5,tempText6,tempText7,tempText8,tempText9,tempText10,formattedEndDate,startDate,dateStrReformatted,endDate,startDateText,endDateText;
    /**
     * Names shown in spinner1. display_spinner1 replaces the list with a new one before each load,
     * so repeated taps do not pile up duplicates.
     */
    ArrayList<String> CategoryName;
    /**
     * Callback counters for spinner1 and spinner2. They start at zero and are only ever
     * incremented, so only the first selection callback of each spinner is ignored.
     */
    int check,check1;
    Button submit;
    /**
     * Category list endpoint, read by loadSpinnerData.
     */
    String URL = "https://portal.example/publish/api/ffpapi/event_category";
    /**
     * Takes a category name and answers with its id, used by networking.
     */
    String URL1 = "https://portal.example/publish/api/ffpapi/event_category_name";
    /**
     * Receives the edited record in update_data.
     */
    String URL_update = "https://portal.example/publish/api/ffpapi/training_update";
    /**
     * Returns the stored record for a training_id, used by display_data.
     */
    String URL_display = "https://portal.example/publish/api/ffpapi/training_display";
    String project_id,cmpts,training_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_edit);
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The same preferences file that logout clears; the saved name, password and organisation
        // name are read from it.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        // Drawable alpha runs from 0 to 255, so 120 leaves the container background a little under
        // half opaque.
        fragmentContainer.getBackground().setAlpha(120);
        savedName = sharedpreferences.getString("Name", "");

        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name","");

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(training_edit.this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mToggle);
        // Brings the toolbar's drawer icon in line with the drawer's current open or closed state.
        mToggle.syncState();

        View headerView = navigationView.getHeaderView(0);
        TextView titleTextView = (TextView) headerView.findViewById(R.id.textView);
        TextView textView = (TextView) headerView.findViewById(R.id.textView1);

        // Saved credentials mean a remembered login, so the header shows the stored names.
        // Otherwise it falls back to the static fields on user_info.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            pre_user_name = savedName;

            pre_org_name = savedOrgName;
        } else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
        }

        titleTextView.setText(pre_user_name);

        textView.setText(pre_org_name);
        // training_id is sent by both display_data and update_data. project_id is only handed back
        // to the list screen after a save.
        training_id = getIntent().getStringExtra("training_id");
        project_id = getIntent().getStringExtra("project_id");

        edt1 = (TextView)findViewById(R.id.edt1);
        edt2 = (EditText)findViewById(R.id.edt2);
        edt3 = (EditText)findViewById(R.id.edt3);
        edt4 = (EditText)findViewById(R.id.edt4);

        edt6 = (EditText)findViewById(R.id.edt6);
        edt7 = (EditText)findViewById(R.id.edt7);
        edt8 = (EditText)findViewById(R.id.edt8);
        edt9 = (TextView)findViewById(R.id.edt9);

        // Get current date by calender

        dateView = (TextView) findViewById(R.id.textView3);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        dateView1 = (TextView) findViewById(R.id.textView4);
        calendar1 = Calendar.getInstance();
        year1 = calendar1.get(Calendar.YEAR);
        month1 = calendar1.get(Calendar.MONTH);
        day1 = calendar1.get(Calendar.DAY_OF_MONTH);


        spinner1 = (Spinner)findViewById(R.id.spinner1);
        spinner2 = (Spinner)findViewById(R.id.spinner2);
        // Both spinners start hidden. The text views edt1 and edt9 stand in for them until tapped.
        spinner2.setVisibility(View.GONE);
        spinner1.setVisibility(View.GONE);
        submit = (Button)findViewById(R.id.btn_sub);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read once here and reused by the final save condition below.
                String event_name = edt2.getText().toString();
                String venu = edt3.getText().toString();
                String objectives =edt4.getText().toString();
                String description =edt8.getText().toString();
                String male = edt6.getText().toString();
                String female = edt7.getText().toString();

                // Each empty field gets its own error and takes focus, but these checks do not
                // stop the handler. The else-if on the end date decides whether saving can go on.
                if(edt4.getText().toString().length()==0) {
                    edt4.requestFocus();
                    edt4.setError("Provide Objective");
                }
                if(edt3.getText().toString().length()==0) {
                    edt3.requestFocus();
                    edt3.setError("Provide Venue");
                }
                if(edt8.getText().toString().length()==0) {
                    edt8.requestFocus();
                    edt8.setError("Provide Description");
                }
                if(edt6.getText().toString().length()==0) {
                    edt6.requestFocus();
                    edt6.setError("Provide male participates");
                }
                if(edt7.getText().toString().length()==0) {
                    edt7.requestFocus();
                    edt7.setError("Provide female participates");
                }
                if(edt2.getText().toString().length()==0) {
                    edt2.requestFocus();
                    edt2.setError("Provide Event Name");
                }
                // The checks run in order and each one requests focus, so focus ends on the last
                // empty field checked. Only the end-date check carries the else-if that leads to
                // saving; a start date after the end date stops it there.
                if(dateView.getText().length() == 0)
                {
                    dateView.requestFocus();
                    dateView.setError("Provide start date");
                }
                if(dateView1.getText().length() == 0)
                {
                    dateView1.requestFocus();
                    dateView1.setError("Provide end date");
                }
                else if(event_name.length()!=0 && venu.length()!=0 && description.length()!=0 && objectives.length() != 0 && male.length()!= 0 && female.length()!= 0 && dateView.getText().length() != 0 && dateView1.getText().length() != 0) {

                    // This parse expects day-month-year separated by dashes, the form that
                    // showDate and showDate1 write. Numbers without leading zeros still parse
                    // because the dashes separate the fields. A ParseException is only printed, so
                    // a date that fails to parse skips this order check and the save goes ahead.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        if (sdf.parse(dateView.getText().toString()).after(sdf.parse(dateView1.getText().toString()))) {
                            dateView1.requestFocus();
                            dateView1.setError("Start date can not be greater than end date");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // categoryId is what the last category lookup returned; a new pick clears it,
                    // so null means the lookup has not answered (or failed).
                    if (categoryId == null) {
                        Toast.makeText(getApplicationContext(), "Category not loaded. Please select it again.", Toast.LENGTH_SHORT).show();
                    } else {
                        update_data();
                    }
                }
            }

        });

        // Tapping the category text swaps it for spinner1 and starts loading the category names.
        edt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner1.setVisibility(View.VISIBLE);
                display_spinner1();

            }
        });
        // Tapping the target-group text swaps it for spinner2 and attaches its selection listener.
        edt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner2.setVisibility(View.VISIBLE);
                display_spinner2();

            }
        });

        // Runs last in onCreate so every view the response callback writes to has already been
        // found.
        display_data();






    }

    /**
     * Hides edt1, starts a fresh name list and requests the categories, then listens for picks.
     * The request answers asynchronously, so the spinner stays empty until loadSpinnerData sets an
     * adapter.
     */
    public void display_spinner1()
    {
        edt1.setVisibility(View.GONE);
        CategoryName = new ArrayList<String>();
        loadSpinnerData(URL);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback is the spinner's own initial selection, not a user pick, so
                // it is skipped. Later picks copy the name into edt1, clear categoryId and look up
                // the new id.
                if(++check > 1){
                    selectedCategory =spinner1.getSelectedItem().toString();
                    edt1.setText(selectedCategory);
                    categoryId = null;
                    networking();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Hides edt9 and copies each later spinner2 pick into it; the first callback is skipped in the
     * same way as spinner1.
     */
    public void display_spinner2()
    {
        edt9.setVisibility(View.GONE);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(++check1 > 1){
                    edt9.setText(spinner2.getSelectedItem().toString());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Posts training_id as JSON and fills the form from the returned array. On error the form
     * stays empty and the failure is only printed.
     */
    public void display_data()
    {
        JSONObject params = new JSONObject();
        try {
            params.put("training_id",training_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_display)
                .addJSONObjectBody(params)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        // Each element overwrites the same views, so with several elements the
                        // last one is what the form shows. An empty array leaves the form blank
                        // but still calls networking.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                selectedCategory = jsonObject.getString("event_category_name");
                                System.out.println(" event_category_name  is:" + selectedCategory);
                                edt1.setText(jsonObject.getString("event_category_name"));
                                edt2.setText(jsonObject.getString("event_name"));
                                // Removes a midnight time part so the view shows only the date.
                                // The same stripped text is kept in startDate and endDate for
                                // later date comparisons.
                                dateView.setText(jsonObject.getString("start_date").replaceAll("00:00:00", "").trim());
                                startDate = jsonObject.getString("start_date").replaceAll("00:00:00", "").trim();
                                dateView1.setText(jsonObject.getString("end_date").replaceAll("00:00:00", "").trim());
                                endDate = jsonObject.getString("end_date").replaceAll("00:00:00", "").trim();
                                edt3.setText(jsonObject.getString("venue"));
                                edt4.setText(jsonObject.getString("objective"));
                                edt6.setText(jsonObject.getString("male_participated"));
                                edt7.setText(jsonObject.getString("female_participated"));
                                edt8.setText(jsonObject.getString("description"));
                                edt9.setText(jsonObject.getString("target_group"));


                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                        // Looks up the id for the loaded category name, so the user can submit
                        // without picking a category again.
                        networking();
                        System.out.print("start date is::"+dateView);
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);

                    }
                });
    }

    /**
     * Fetches the category list with Volley and fills spinner1 from CategoryName. A new request
     * queue is created on every call.
     */
    private void loadSpinnerData(String url) {


        // Creating volley request obj
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest strReq = new StringRequest( Request.Method.POST,url,
                new Response.Listener<String >() {

                    @Override
                    public void onResponse(String  response) {
                        Log.d(TAG, "insertion Response: " + response.toString());


                        JSONArray event_category = null ;
                        try
                        {


                            // The response must be a JSON array of objects with
                            // event_category_name. Any parse or key error is logged, and only the
                            // names added before the error appear.
                            event_category = new JSONArray(response);
                            for(int i=0;i<event_category.length();i++){


                                JSONObject jsonObject= event_category.getJSONObject(i);

                                String category_name = jsonObject.getString("event_category_name");

                                CategoryName.add(category_name);
                                // The adapter is rebuilt after each added name, so the one left at
                                // the end holds the whole list.
                                spinner1.setAdapter(new ArrayAdapter<String>(training_edit.this,android.R.layout.simple_spinner_dropdown_item,CategoryName));


                            }
                        }
                        catch(Exception e){
                            Log.w("asdf",e.toString());
                        }




                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "spinner Error: " + error.getMessage());
                        // A network failure leaves spinner1 visible but empty, with a toast asking
                        // the user to retry.
                        Toast.makeText(getApplicationContext(),
                                "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();

                    }
                });

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set just above waits 30000 ms per attempt and uses Volley's default
        // retry count and backoff multiplier.
        requestQueue.add(strReq);

    }
    /**
     * Takes a View so the layout can bind it as a click handler. It opens the managed dialog with
     * id 999, the start-date picker.
     */
    public void setDate(View view) {
        showDialog(999);
    }
    /**
     * Opens the managed dialog with id 990, the end-date picker.
     */
    public void setendDate(View view) {
        showDialog(990);

    }
    /**
     * Maps dialog id 999 to the start picker and 990 to the end picker. The activity keeps a
     * managed dialog after it is first created, so the initial date is used only on first display.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999 ) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        }
        if (id == 990) {
            return new DatePickerDialog(this,
                    myDateListener1, year1, month1, day1);

        }
        // Any other id yields no dialog.
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,
                                      int year, int month, int dayOfMonth) {
                    // picker months are zero-based
                    showDate(year, month+1, dayOfMonth);
                }
            };
    private DatePickerDialog.OnDateSetListener myDateListener1 = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,
                                      int year, int month, int dayOfMonth) {
                    // picker months are zero-based
                    showDate1(year, month+1, dayOfMonth);
                }
            };


    /**
     * Writes the picked start date as day-month-year with dashes, then compares it with the loaded
     * end date. Only the start view's error is set or cleared; the end view is left alone.
     */
    private void showDate(int year, int month, int day) {
        dateView.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
        // Slash form for parsing below. For example, day 7 of month 3 becomes 7/3 followed by the
        // year, with no leading zeros.
        startDateText = day +"/"+month + "/" + year;
        if (endDate == null) {
            return; // the record has not loaded: no end date to compare with
        }
        if(startDateText == null)
        {
            startDateText = startDate;

        }
        else
        {
            // The loaded end date is parsed as day-month-year with dashes and reformatted with
            // slashes. Stripping 00:00:00 from the formatted text leaves a trailing colon, which
            // the later parse ignores because it stops once the pattern is matched.
            endDateText = endDate;
            Date date = null;
            try {
                System.out.println("inside try block::"+endDateText );
                date = new SimpleDateFormat("dd-MM-yyyy").parse(endDateText);

                formattedEndDate = new SimpleDateFormat("dd/MM/yyyy:HH:mm:ss").format(date).replaceAll("00:00:00", "").trim();
                System.out.println("end date in proper format: "+formattedEndDate );
                System.out.println("end date during parsing::"+date );

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        System.out.println("start date in string format is::"+startDateText);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // Both sides are now in day/month/year form, so one slash pattern reads them. A parse
            // failure is only printed and leaves the previous error state.
            Date date1 = sdf.parse(startDateText);

            Date date2 = null;
            date2 = sdf.parse(formattedEndDate);
            System.out.println("start date is::" + date1.toString());
            System.out.println("end  date is::" + date2.toString());
            // The same day on both sides passes, because only a start date strictly after the end
            // date is flagged. This only sets an error on the view; submit checks the order again.
            if (date1.after(date2) ) {
                System.out.println("inside if::");
                dateView.requestFocus();
                dateView.setError("Start date can not be greater than end date");
            }
            else
            {
                dateView.setError(null);
                System.out.println("inside else::");
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }



    }
    /**
     * Writes the picked end date with dashes, then compares it with a start date: the one picked
     * this session if there is one, otherwise the loaded one.
     */
    private void showDate1(int year1, int month1, int day1) {
        dateView1.setText(new StringBuilder().append(day1).append("-").append(month1).append("-").append(year1));
        // Slash form of the new end date, compared below and kept for later calls to showDate.
        endDateText = day1 +"/"+month1 + "/" + year1;
        System.out.println("start date from database::"+startDate);
        System.out.println("string1 value is::"+startDateText);
        // Clears any earlier order error before the new comparison decides whether to set it
        // again.
        dateView1.setError(null);
        if (startDateText == null && startDate == null) {
            return; // neither picked nor loaded: no start date to compare with
        }
        // No start date was picked, so the loaded startDate is used and cached in startDateText.
        // It is parsed with dashes and reformatted with slashes, leaving a trailing colon after
        // the midnight part is removed.
        if(startDateText == null)
        {
            startDateText = startDate;
            Date date = null;
            try {
                System.out.println("inside try block::"+startDateText);
                date = new SimpleDateFormat("dd-MM-yyyy").parse(startDateText);

                Date endDate=new Date();

                formattedEndDate = new SimpleDateFormat("dd/MM/yyyy:HH:mm:ss").format(date).replaceAll("00:00:00", "").trim();
                System.out.println("start date in proper format: "+formattedEndDate );
                System.out.println("start date during parsing::"+date );
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
        else
        {

            System.out.println("outside try block::");
            // A picked start date is already in slash form, so it is compared as is.
            formattedEndDate =startDateText;
        }
        System.out.println("start date in string format inside end date::"+formattedEndDate);
        System.out.println("end date in string format is::"+endDateText);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // Same day on both sides passes; only a start strictly after the end sets the error.
            Date date1 = sdf.parse(formattedEndDate);

            Date date2 = null;

            date2 = sdf.parse(endDateText);
            System.out.println("start date is::" + date1.toString());
            System.out.println("end  date is::" + date2.toString());
            if (date1.after(date2) ) {
                System.out.println("inside if::");
                dateView1.requestFocus();
                dateView1.setError("Start date can not be greater than end date");
            }
            else
            {
                dateView1.setError(null);
                System.out.println("inside else::");
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }



    }


    /**
     * Posts the current selectedCategory and stores the returned event_category_id. With several
     * elements the last id wins.
     */
    public void networking()
    {
        JSONObject params = new JSONObject();
        try {
            params.put("event_category_name",selectedCategory);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL1)
                .addJSONObjectBody(params)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response for category id is:" + response);
                        // An empty array or a request error leaves categoryId unchanged. After a
                        // new pick it stays null, and the submit handler then shows the category
                        // toast instead of saving.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) response.get(i);

                                categoryId = jsonObject.getString("event_category_id");

                                System.out.println("inside networking event_category_id is :" +  categoryId);


                            } catch (JSONException e) {
                                e.printStackTrace();

                            }



                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);

                    }
                });

    }
    /**
     * Sends every form field with training_id and categoryId. The dates are sent as shown, in
     * day-month-year form with dashes.
     */
    public void update_data() {
        JSONObject params = new JSONObject();

        try {
            params.put("training_id",training_id );
            params.put("category_id", categoryId);
            params.put("event_name",edt2.getText().toString());
            // Removes line breaks the date views may hold before they are sent.
            params.put("start_date",dateView.getText().toString().replaceAll("\n", ""));
            params.put("end_date",dateView1.getText().toString().replaceAll("\n", ""));
            params.put("venue", edt3.getText().toString());
            params.put("objective", edt4.getText().toString());
            params.put("description", edt8.getText().toString());
            params.put("target_group", edt9.getText().toString());
            params.put("male_participated", edt6.getText().toString());
            params.put("female_participated", edt7.getText().toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_update)
                .addJSONObjectBody(params)
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {

                    @Override
                    public void onResponse(okhttp3.Response okHttpResponse, String response) {
                        System.out.println(" response_url_update"+  response);
                        // The success message and the move to the list wait for the server's answer.
                        Toast.makeText(getApplicationContext(),"Data updated Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(training_edit.this, training_list.class);
                        // The list screen is opened with project_id so it can show the trainings
                        // for the same project.
                        intent.putExtra("project_id",project_id);
                        startActivity(intent);
                    }
                    @Override
                    public void onError(ANError error) {
                        System.out.println(" response 1"+  error);
                        // On failure the user stays on the form with their edits intact and can
                        // submit again.
                        Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Back first closes an open drawer, and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each menu item opens its screen and finishes this one, so going back from there does not
     * return to the edit form.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                finish();
                finish();
                startActivity(new Intent(training_edit.this, MenuList.class));
                finish();

                break;
            case R.id.nav_user:
                finish();
                finish();
                startActivity(new Intent(training_edit.this, homeActivity.class));
                finish();
                break;
            case R.id.nav_training:

                finish();
                finish();
                startActivity(new Intent(training_edit.this, ffp_menu.class));
                finish();

                break;
            case R.id.nav_practice:
                finish();
                finish();
                startActivity(new Intent(training_edit.this, ffp_farm_practice_menu.class));
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                startActivity(new Intent(training_edit.this, ffp_intervention_menu.class));
                finish();
                break;
            case R.id.nav_innovation:
                finish();
                finish();
                startActivity(new Intent(training_edit.this, ffp_farm_innovation.class));
                finish();
                break;
            case R.id.nav_contact:
                finish();
                startActivity(new Intent(training_edit.this, contactUs.class));
                finish();
                break;
            case R.id.nav_team:
                finish();
                startActivity(new Intent(training_edit.this, contact.class));
                finish();
                break;
            case R.id.nav_logout:
                // commit writes the cleared preferences at once, so the login screen no longer
                // finds the remembered credentials.
                SharedPreferences preferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
                preferences.edit().clear().commit();
                Intent logout_intent = new Intent(training_edit.this, login.class);
                startActivity(logout_intent);
                finish();
        }

        // Closing the drawer and returning true marks the tap as handled, whichever branch ran.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
