/*
 * Shows an existing innovation record for editing, lets the user change its fields, and posts the
 * edited record back to the server. onCreate reads the login values from shared preferences, wires
 * the form, and calls display_data, which fills the form from the server. display_data then starts
 * networking and fun_stateId, which store category_id and state_id_trim in fields. The
 * sub-category and district loaders later read those fields, so they depend on those two replies
 * having arrived. Tapping a category, sub-category, state or district text hides it and shows a
 * spinner loaded from its endpoint. A submit with all nine required fields filled posts the record
 * and opens innovation_list.
 */
package in.gov.dravatec.ffp.farmerfirst;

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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class innovation_edit extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    /**
     * Used as the log tag by the spinner1 and spinner3 loaders.
     */
    private static final String TAG = "login";
    Button submit;
    TextView textView3,textView4;
    FrameLayout fragmentContainer;
    /**
     * spinner1 lists categories, spinner2 sub-categories, spinner3 states and spinner4 districts.
     * Each stays hidden until its matching text view is tapped.
     */
    private Spinner spinner1,spinner2,spinner3,spinner4;
    /**
     * edt2, edt3, edt11 and edt12 are plain TextViews that open spinners when tapped, so the
     * submit check never tests them for emptiness.
     */
    private TextView edt2,edt3,edt11,edt12;
    EditText edt1,edt4,edt5,edt6,edt7,edt8,edt9,edt10,edt13;
    private RadioButton rd_yes,rd_no;
    SharedPreferences sharedpreferences;
    String savedName;
    String savedPassword;
    String username;
    private Calendar calendar;
    private Calendar calendar1;
    private DatePicker datePicker;
    private TextView dateView1;
    private TextView dateView;
    private int year, month, day;
    private int year1, month1, day1;

    String savedOrgName,savedOrg,org;
    String pre_org_name,pre_user_name;


    /**
     * Each list is created fresh when its spinner is first opened and then filled by that
     * spinner's loader. The adapters wrap these same list objects.
     */
    ArrayList<String> CategoryName,State,Sub_cat,District;
    ActionBar actionbar;
    String cat_inno_name;
    /**
     * One counter shared by all four spinner listeners. Only the first callback across all of them
     * is skipped, which is the selection Android reports when the first adapter is attached.
     */
    int check=0,check1=0;
    /**
     * The category, state and lookup endpoints are all called with POST.
     */
    String URL1="https://portal.example/publish/api/ffpapi/innovation_category";
    String  URL2 = "https://portal.example/publish/api/ffpapi/innovation_sub_category";
    String URL3="https://portal.example/publish/api/ffpapi/state";
    String URL4="https://portal.example/publish/api/ffpapi/district";
    String URL_update = "https://portal.example/publish/api/ffpapi/innovation_update";
    String URL_display = "https://portal.example/publish/api/ffpapi/innovation_display";
    String URL_catId ="https://portal.example/publish/api/ffpapi/innovation_categoryId";
    String URL_stateId ="https://portal.example/publish/api/ffpapi/stateId";
    /**
     * Written by networking and read by loadSpinner_subCat1 as "inno_cat_id". It stays null until
     * a category-id reply arrives.
     */
    String category_id;
    String innovationTitle,subCategoryName,district_name;
    /**
     * Holds "yes" or "No" from the radio buttons, or the server's value after display_data. It is
     * sent as "Validation" on update.
     */
    String validation;
    String inno_id,project_id;
    String cmpts;
    String state_name,state_id;
    /**
     * The first three characters of the state id after '-' is replaced by '%'.
     * loadSpinner_district sends it as "state_district_id".
     */
    String state_id_trim;
    String endDate,startDate;
    String dist;
    String dateStrReformatted;
    String cat_name;
    String cat_id;
    String unusedText10;
    String unusedText9;
    String unusedText8;
    String unusedText7;
    String unusedText6;
    String unusedText5;
    String unusedText4;
    String unusedText3;
    String unusedString1;
    String unusedString2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard closed when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_innovation_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The same preferences file is cleared on logout in onNavigationItemSelected.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");
        fragmentContainer =  findViewById(R.id.fragment_container);
        // Drawable alpha runs from 0 to 255, so 120 leaves the container background about 47%
        // opaque.
        fragmentContainer.getBackground().setAlpha(120);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        mToggle.syncState();

        // Both labels come from the first navigation header view.
        TextView name = ( TextView ) navigationView.getHeaderView( 0 ).findViewById( R.id.textView );
        TextView org = ( TextView ) navigationView.getHeaderView( 0 ).findViewById( R.id.textView1 );



        // Saved values are used only when both "Name" and "password" are stored. Otherwise the
        // static fields of user_info are used.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")){

            pre_user_name=savedName;
            pre_org_name=savedOrgName;
            this.org=savedOrg;

        }

        else {

            pre_user_name=user_info.username;
            pre_org_name=user_info.org_name;
            this.org=user_info.org;
        }


        name.setText(pre_user_name);
        org.setText(pre_org_name);


        // Both ids come from the launching intent. inno_id selects the record to load, and
        // project_id is sent on update and passed on to innovation_list.
        inno_id=getIntent().getStringExtra("inno_id");
        project_id=getIntent().getStringExtra("project_id");



        edt1=findViewById(R.id.edt1);
        edt2=findViewById(R.id.edt2);
        edt3=findViewById(R.id.edt3);
        edt4=findViewById(R.id.edt4);
        edt5=findViewById(R.id.edt5);
        edt6=findViewById(R.id.edt6);
        edt7=findViewById(R.id.edt7);
        edt8=findViewById(R.id.edt8);
        edt9=findViewById(R.id.edt9);
        edt10=findViewById(R.id.edt10);
        edt11=findViewById(R.id.edt11);
        edt12=findViewById(R.id.edt12);
        edt13=findViewById(R.id.edt13);
        rd_yes=findViewById(R.id.radio_yes);
        rd_no=findViewById(R.id.radio_no);

        System.out.println(" org Id at display page is:"+this.org);
        System.out.println(" project id at display page is:"+project_id);



        spinner1=findViewById(R.id.spinner1);
        spinner2=findViewById(R.id.spinner2);
        spinner3=findViewById(R.id.spinner3);
        spinner4=findViewById(R.id.spinner4);


        // All four pickers start hidden. Each edit field's click listener reveals its spinner and
        // starts that spinner's load.
        spinner2.setVisibility(View.GONE);
        spinner1.setVisibility(View.GONE);
        spinner3.setVisibility(View.GONE);
        spinner4.setVisibility(View.GONE);

        submit=findViewById(R.id.btn_sub);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each empty field gets an error and takes focus in turn, so the last empty one
                // checked keeps the focus. For example, if edt1 and edt9 are empty, both show
                // errors and edt9 ends up focused. edt7 is checked last.
                if (edt1.getText().toString().length() == 0) {
                    edt1.requestFocus();
                    edt1.setError("Provide Title");
                }
                if (edt4.getText().toString().length() == 0) {
                    edt4.requestFocus();
                    edt4.setError("Provide Desciption");
                }
                if (edt5.getText().toString().length() == 0) {
                    edt5.requestFocus();
                    edt5.setError("Provide Rationality");
                }
                if (edt6.getText().toString().length() == 0) {
                    edt6.requestFocus();
                    edt6.setError("Provide Innovator");
                }
                if (edt8.getText().toString().length() == 0) {
                    edt8.requestFocus();
                    edt8.setError("Provide Contact");
                }
                if (edt10.getText().toString().length() == 0) {
                    edt10.requestFocus();
                    edt10.setError("Provide Village");
                }
                if (edt9.getText().toString().length() == 0) {
                    edt9.requestFocus();
                    edt9.setError("Provide Email");
                }
                if (edt13.getText().toString().length() == 0) {
                    edt13.requestFocus();
                    edt13.setError("Provide Pincode");
                }
                if (edt7.getText().toString().length() == 0) {
                    edt7.requestFocus();
                    edt7.setError("Provide Farmer");
                }
                // Repeats the nine checks so that update_data runs only when no required field is
                // empty.
                if (edt1.getText().toString().length() != 0
                        && edt4.getText().toString().length() != 0
                        && edt5.getText().toString().length() != 0
                        && edt6.getText().toString().length() != 0
                        && edt7.getText().toString().length() != 0
                        && edt8.getText().toString().length() != 0
                        && edt9.getText().toString().length() != 0
                        && edt10.getText().toString().length() != 0
                        && edt13.getText().toString().length() != 0) {

                    update_data();
                }

            }
        });


        // Tapping the category text hides it for good (GONE), so this listener and
        // display_spinner1 run at most once per screen.
        edt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner1.setVisibility(View.VISIBLE);
                display_spinner1 ();
            }

        });


        // The sub-category list is requested with whatever category_id holds at tap time. That is
        // the loaded record's category, or the one last picked in spinner1, once its id reply has
        // come back.
        edt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {





                spinner2.setVisibility(View.VISIBLE);
                display_spinner2 ();


            }

        });


        // The district list is requested with state_id_trim as it stands at tap time. It is set by
        // fun_stateId from the loaded or picked state.
        edt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                spinner4.setVisibility(View.VISIBLE);
                display_spinner4 ();

            }

        });


        edt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                spinner3.setVisibility(View.VISIBLE);
                display_spinner3 ();

            }

        });

        // Called after all listeners are set. Its reply fills the form asynchronously, and its
        // follow-up calls set category_id and state_id_trim.
        display_data();
    }

    /**
     * Swaps the category text for spinner1, loads category names from URL1, and on a user choice
     * copies the name back and refreshes category_id.
     */
    public void display_spinner1 () {

        // GONE removes the text from layout, so the spinner takes its place.
        edt2.setVisibility(View.GONE);

        CategoryName = new ArrayList<>();
        loadSpinnerData(URL1);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check++;
                if (check > 1) {
                    // A picked category is copied into edt2, which update_data sends as
                    // "Category". networking then looks up its id for the sub-category list.
                    cat_inno_name = spinner1.getSelectedItem().toString();
                    edt2.setText(cat_inno_name);
                    networking();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Swaps the sub-category text for spinner2 and loads names for the current category_id. A
     * later choice is written back into edt3.
     */
    public  void display_spinner2 () {

        edt3.setVisibility(View.GONE);

        Sub_cat = new ArrayList<>();
        System.out.println("before selecting sub category id is::"+category_id);
        loadSpinner_subCat1();
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check++;
                if (check > 1 ) {


                    // Only the text is kept. No sub-category id is looked up or stored.
                    subCategoryName = spinner2.getSelectedItem().toString();


                    edt3.setText(subCategoryName);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Swaps the state text for spinner3 and loads states from URL3. A choice is written into edt12
     * and refreshes state_id_trim through fun_stateId.
     */
    public void display_spinner3 () {

        edt12.setVisibility(View.GONE);

        State = new ArrayList<>();
        loadSpinner_state(URL3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check++;
                if (check > 1 ) {

                    state_name= spinner3.getSelectedItem().toString();

                    edt12.setText(state_name);
                    fun_stateId ();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Swaps the district text for spinner4 and loads districts for the current state_id_trim. A
     * choice is written into edt11.
     */
    public void display_spinner4 () {

        edt11.setVisibility(View.GONE);

        District = new ArrayList<>();
        loadSpinner_district();


        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check++;
                if (check > 1 ) {

                    district_name= spinner4.getSelectedItem().toString();

                    edt11.setText(district_name);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Expects the clicked view to be a RadioButton. A click on an unchecked button leaves
     * validation as it was.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radio_yes:
                if (checked) {
                    // The exact strings sent are "yes" and "No", with different capitalisation.
                    validation="yes";
                }
                break;


            case R.id.radio_no:
                if (checked) {
                    validation="No";
                }
                break;
        }

        System.out.println("radio button selected value is::"+validation);
    }

    //to display respective innovation details for update
    public void display_data( ) {



        // With a null inno_id, JSONObject.put removes the key, so the body is sent as an empty
        // object.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("id",inno_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_display)
                .addJSONObjectBody(requestBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response is:" + response);
                        // Every row overwrites the same fields, so the last row's values stay on
                        // screen.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject col = (JSONObject) response.get(i);


                                // getString throws when a key is missing or null. The rest of that
                                // row is then skipped, and fields already set from it keep their
                                // values.
                                innovationTitle = col.getString("Tital_Inno");
                                System.out.println(" event_category_name  is:" + innovationTitle);
                                edt1.setText(col.getString("Tital_Inno"));
                                edt2.setText(col.getString("Category"));
                                edt3.setText(col.getString("User_Category"));
                                edt4.setText(col.getString("Description_Inno"));
                                edt5.setText(col.getString("Vali_Ration"));
                                // Only the field is set from the record. It is sent back unchanged
                                // unless a radio button is clicked later.
                                validation=col.getString("Validation");
                                edt6.setText(col.getString("Innovator_Group"));
                                edt7.setText(col.getString("No_Farmer"));
                                edt8.setText(col.getString("Contact_Vill"));
                                edt9.setText(col.getString("Email"));

                                edt10.setText(col.getString("Village"));
                                edt11.setText(col.getString("District_Name"));
                                edt12.setText(col.getString("State"));

                                edt13.setText(col.getString("Pin_Code"));



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // These run only after the display response is parsed. networking() posts
                        // the loaded category as cat_inno_name and stores category_id, which
                        // loadSpinner_subCat1 reads. fun_stateId() posts the loaded state as
                        // state_name and stores state_id_trim, which loadSpinner_district reads.
                        cat_inno_name = edt2.getText().toString();
                        state_name = edt12.getText().toString();
                        networking();
                        fun_stateId ();


                    }


                    @Override
                    public void onError(ANError anError) {

                        System.out.println(" error is:" + anError);
                    }
                });

    }


    //to update data based on innvation edit
    public void update_data () {


        // Uses the same key names display_data reads, plus project_id and organisational_id. The
        // server receives the form exactly as shown.
        JSONObject Json = new JSONObject();

        try {

            Json.put("id",inno_id);
            Json.put("Category",edt2.getText().toString());
            Json.put("User_Category",edt3.getText().toString());
            Json.put("Tital_Inno",edt1.getText().toString());
            Json.put("Description_Inno",edt4.getText().toString());
            Json.put("Vali_Ration",edt5.getText().toString());
            // If validation is null, put removes the key, so "Validation" is left out of the body.
            Json.put("Validation",validation);
            Json.put("Innovator_Group",edt6.getText().toString());

            Json.put("Contact_Vill",edt8.getText().toString());

            Json.put("Village",edt10.getText().toString());
            Json.put("Email",edt9.getText().toString());

            Json.put("Pin_Code",edt13.getText().toString());
            Json.put("District_Name",edt11.getText().toString());
            Json.put("State",edt12.getText().toString());
            Json.put("No_Farmer",edt7.getText().toString());

            Json.put("project_id",project_id);
            // org is the saved "pre_org" preference, or user_info.org when no login is saved.
            Json.put("organisational_id",org);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        AndroidNetworking.post(URL_update)
                .addJSONObjectBody(Json) // posting json
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                    @Override
                    public void onResponse(Response okHttpResponse, String response) {


                        System.out.println(" response_url_update" + response);

                        // The toast and the move to innovation_list wait for the server's answer.
                        Toast.makeText(getApplicationContext(), "Data updated Successfully", Toast.LENGTH_SHORT).show();
                        // This activity is not finished, so it stays on the back stack under
                        // innovation_list.
                        Intent in=new Intent(innovation_edit.this, innovation_list.class);

                        // Passes the same project id on so the list opens for that project.
                        in.putExtra("project_id",project_id);

                        startActivity(in);
                    }


                    @Override
                    public void onError(ANError anError) {

                        System.out.println(" response 1" + anError);
                        // On failure the form keeps what was typed, so the user can submit again.
                        Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //dynamically loads data to spinner1 based on the user selection
    private void loadSpinnerData(String url) {

        // Builds a new Volley queue on every call instead of sharing one.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // A POST with no parameters. The reply is expected to be a JSON array of objects, each
        // with a "cat_name".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "spinner1 Response: " + response.toString());


                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String code = jsonObject.getString ("cat_name");
                                CategoryName.add (code);

                                // The adapter is rebuilt on each pass over the same list. The last
                                // one holds every name, and earlier ones are replaced.
                                spinner1.setAdapter(new ArrayAdapter<String>(innovation_edit.this, android.R.layout.simple_spinner_dropdown_item, CategoryName));

                            }

                            // The catch below takes any Exception. An empty array leaves no
                            // adapter and no selection, so this line ends there with only a
                            // warning log.
                            cat_name = spinner1.getSelectedItem().toString();


                        } catch (Exception x) {
                            Log.w("asdf", x.toString());
                        }

                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "spinner1 Error: " + error.getMessage());
                        Toast.makeText(innovation_edit.this.getApplicationContext(),
                                "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }) ;

        // A 30-second initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        queue.add(stringRequest);



    }

    //sending selected category to get id
    public void networking() {

        // The lookup is by name. A null cat_inno_name removes the key, leaving an empty body.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("cat_name",cat_inno_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_catId)
                .addJSONObjectBody(requestBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response for category id is:" + response);

                        // The last row's "cat_id" wins. An empty array leaves category_id as it
                        // was.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                category_id=jsonObject.getString("cat_id");
                                System.out.println("inside networking Innovation_Category Id is :"+category_id);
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

    //loads subcategory
    public void loadSpinner_subCat1() {

        // Sends the current category_id. A null id removes the key, so the server gets an empty
        // object.
        JSONObject param_subCat = new JSONObject();
        try {
            System.out.println("innovation id for sub category:"+category_id);
            param_subCat.put("inno_cat_id", category_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL2)
                .addJSONObjectBody(param_subCat) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override

                    public void onResponse(JSONArray response) {

                        System.out.println("response for sub category id through android networking is:" + response);

                        // Names are appended to Sub_cat, and the adapter is reset each pass so
                        // spinner2 shows the names added so far.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String code = jsonObject.getString ("sub_cat_name");
                                Sub_cat.add (code);
                                spinner2.setAdapter(new ArrayAdapter<String>(innovation_edit.this, android.R.layout.simple_spinner_dropdown_item, Sub_cat));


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

    //dynamically loads data to state spnner
    private void loadSpinner_state(String url) {

        // Same pattern as loadSpinnerData: a fresh queue, a 30-second timeout, and a warning log
        // for any parse problem.
        RequestQueue queue1 = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "spinner3 Response: " + response.toString());


                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // State and district replies both carry their names under
                                // "state_district_name".
                                String code = jsonObject.getString ("state_district_name");
                                State.add (code);

                                spinner3.setAdapter(new ArrayAdapter<String>(innovation_edit.this, android.R.layout.simple_spinner_dropdown_item, State));

                            }


                        } catch (Exception x) {
                            Log.w("asdf", x.toString());
                        }

                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "spinner3 Error: " + error.getMessage());
                        Toast.makeText(innovation_edit.this.getApplicationContext(),
                                "Could not load the data. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }) ;

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        queue1.add(stringRequest);



    }

    //to display respective id for state
    public void fun_stateId () {


        // The lookup is by name. The loaded value comes from display_data, and a picked one from
        // spinner3.
        JSONObject json = new JSONObject();
        try {
            System.out.println("inside fun_stateId state name is :"+state_name);
            json.put("state_district_name", state_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        AndroidNetworking.post(URL_stateId)
                .addJSONObjectBody(json) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {


                    @Override
                    public void onResponse(JSONArray response) {


                        System.out.println(" response for state id is:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) response.get(i);

                                // The id has every '-' replaced by '%' and surrounding spaces
                                // trimmed. For example, "AB-CD" becomes "AB%CD".
                                state_id = jsonObject.getString("state_district_id").replaceAll("-","%").trim();

                                // Keeps the first three characters, so "AB%CD" becomes "AB%". An
                                // id shorter than three characters makes substring throw
                                // StringIndexOutOfBoundsException, which this JSONException catch
                                // does not catch.
                                state_id_trim=state_id.substring(0,3);

                                System.out.println("inside fun_stateId state Id is :" + state_id_trim);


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

    //loads district based on state id
    public void loadSpinner_district() {

        // Sends the trimmed state id. A null state_id_trim removes the key, leaving an empty body.
        JSONObject param2 = new JSONObject();
        try {

            System.out.println("state_district_id for selected state:"+state_id_trim);
            param2.put("state_district_id", state_id_trim);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL4)
                .addJSONObjectBody(param2) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println("response for state_district_id through loadspinner_district is:" + response);





                        // Each district name is appended to District, and spinner4's adapter is
                        // replaced every pass so it lists all names added so far.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);
                                System.out.println(" object is for district:" + obj);

                                dist = obj.getString("state_district_name");

                                District.add(dist);
                                spinner4.setAdapter(new ArrayAdapter<String>(innovation_edit.this, android.R.layout.simple_spinner_dropdown_item, District));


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


    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Back leaves the screen only when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each navigation case finishes this screen and opens the chosen one. finish only marks
        // the activity to close, so startActivity still runs, and repeated finish calls add
        // nothing.
        switch (menuItem.getItemId()) {
            case R.id.nav_training: {
                finish();
                Intent intent=new Intent(innovation_edit.this,ffp_menu.class);
                finish();
                startActivity(intent);
                finish();
                break;
            }

            case R.id.nav_home: {
                finish();
                Intent intent=new Intent(innovation_edit.this,MenuList.class);
                finish();
                startActivity(intent);
                finish();

                break;
            }
            case R.id.nav_logout: {
                // Clears every value in the login preferences file. commit writes it synchronously
                // before the login screen starts.
                SharedPreferences sharedPreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
                Intent intent=new Intent(innovation_edit.this,login.class);
                startActivity(intent);
                finish();

                break;
            }
            case R.id.nav_contact: {
                finish();
                Intent intent=new Intent(innovation_edit.this,contactUs.class);
                startActivity(intent);
                finish();

                break;
            }
            case R.id.nav_team: {
                finish();

                Intent intent=new Intent(innovation_edit.this,contact.class);
                startActivity(intent);
                finish();

                break;
            }

            case R.id.nav_innovation: {
                finish();
                Intent intent=new Intent(innovation_edit.this,ffp_farm_innovation.class);
                finish();
                startActivity(intent);
                finish();
                break;
            }
            case R.id.nav_intervention: {
                finish();
                Intent intent=new Intent(innovation_edit.this,ffp_intervention_menu.class);
                finish();
                startActivity(intent);
                finish();
                break;
            }
            case R.id.nav_practice: {
                finish();
                Intent intent=new Intent(innovation_edit.this,ffp_farm_practice_menu.class);
                finish();
                startActivity(intent);
                finish();
                break;
            }
            case R.id.nav_user: {
                finish();
                Intent intent=new Intent(innovation_edit.this,homeActivity.class);
                finish();

                startActivity(intent);
                finish();

                break;
            }

        }

        // Runs for every item, including ones no case matches. Returning true marks the item as
        // selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);

        return true;

    }

}
