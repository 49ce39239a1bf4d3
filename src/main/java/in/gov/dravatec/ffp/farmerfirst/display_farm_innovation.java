/*
 * Shows a form for entering a farm innovation under a project, fills its four spinners from server
 * lookups, and posts the completed form as JSON. Two request chains feed the spinners: category
 * names lead to a category-id lookup and then the sub-category list, and state names lead to a
 * state-id lookup and then the district list. Instance fields carry values between the
 * asynchronous callbacks, such as cat_inno_name to category_id and state_name to state_id_trim,
 * and the counter check gates both chains. Submit validates the text fields and spinners before
 * insert_data sends the record and, on success, opens innovation_list with the same project id.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class display_farm_innovation extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Form inputs bound in onCreate; going by their error messages and JSON keys, edt1 is the
     * title, edt4 the description, edt5 the rationality, edt6 the innovator, edt7 the farmer
     * count, edt8 the contact, edt9 the email, edt10 the village and edt13 the pincode.
     */
    EditText edt1,edt4,edt5,edt6,edt7,edt8,edt9,edt10,edt13;
    private DrawerLayout mDrawerLayout;
    private static final String TAG = "login";
    private ActionBarDrawerToggle mToggle;
    /**
     * state_name is written only by the spinner3 listener; state_id is the reply's
     * state_district_id with each '-' turned into '%', and state_id_trim is its first three
     * characters, which is what the district request sends.
     */
    String state_name,state_id,state_id_trim;
    String cat_id,savedOrg;
    String inno_id,project_id;
    String district_name;
    FrameLayout fragmentContainer;
    String category_id;
    String cmpts,org;
    ArrayList<String> CategoryName,Sub_cat;
    ArrayList<String> District,State;
    private Spinner spinner2,spinner3,spinner4;
    String cat_inno_name,dist,subCategory;
    String savedName, savedPassword, savedOrgName;
    String pre_user_name, pre_org_name, username;
    private RadioButton rd_yes,rd_no;
    String validation;
    /**
     * Counter shared by both lookup chains: it rises once for every row of a category-id reply,
     * every row of a state-id reply and every district selection, and nothing shown resets it, so
     * a later reply in either chain can open the gate for the other.
     */
    int check,check1;
    TextView textView3,textView4;
    String str1,str3,str4,str5,str6,str7,str8,str9,str10,string1,string2,startDate,dateStrReformatted;
    private DatePicker datePicker;
    private TextView dateView,dateView1,edt2,edt3,edt11,edt12;
    Button submit;
    private Calendar calendar,calendar1;
    private int year, month, day,year1, month1, day1;
    String endDate;
    private Spinner spinner1;
    ActionBar actionbar;
    /**
     * Every endpoint below is called with POST and a JSON object body; the lookup endpoints answer
     * with a JSON array of row objects.
     */
    String URL1 = "https://ffp.dravatec.gov.in/publish/api/ffpapi/innovation_category";
    String URL2="https://ffp.dravatec.gov.in/publish/api/ffpapi/innovation_sub_category";
    String URL3="https://ffp.dravatec.gov.in/publish/api/ffpapi/state";
    String URL4="https://ffp.dravatec.gov.in/publish/api/ffpapi/district";
    String URL_insert="https://ffp.dravatec.gov.in/publish/api/ffpapi/innovation_insert";
    String URL_display="https://ffp.dravatec.gov.in/publish/api/ffpapi/innovation_display";
    String URL_catId="https://ffp.dravatec.gov.in/publish/api/ffpapi/innovation_categoryId";
    String URL_stateId="https://ffp.dravatec.gov.in/publish/api/ffpapi/stateId";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_farm_innovation);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The same preferences file is cleared on logout in onNavigationItemSelected, so the
        // header values below then come from user_info.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE); // 0 - for private mode

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Alpha runs from 0 to 255, so 120 leaves the container background a little under half
        // opaque.
        fragmentContainer.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        TextView name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        // Stored values are used only when both Name and password are present; org, taken from
        // pre_org here, is later sent as organisational_id with the insert.
        if(sharedpreferences.contains("Name") && sharedpreferences.contains("password")){

            {
                pre_user_name = savedName;
                pre_org_name = savedOrgName;
                org =savedOrg;

            }
        }
        else{

            pre_user_name = user_info.username;
            pre_org_name =user_info.org_name;
            org = user_info.org;
        }

        name.setText(pre_user_name);
        org_name.setText(pre_org_name);

        Intent i =getIntent();
        inno_id=i.getStringExtra("inno_id");
        // project_id goes into the insert body and is handed back to innovation_list after a
        // successful save.
        project_id=i.getStringExtra("project_id");


        edt1=(EditText) findViewById(R.id.edt1) ;
        edt4=(EditText) findViewById(R.id.edt4) ;
        edt5=(EditText) findViewById(R.id.edt5) ;
        edt6=(EditText) findViewById(R.id.edt6) ;
        edt7=(EditText) findViewById(R.id.edt7) ;
        edt8=(EditText) findViewById(R.id.edt8) ;
        edt9=(EditText) findViewById(R.id.edt9) ;
        edt10=(EditText) findViewById(R.id.edt10) ;
        edt13=(EditText) findViewById(R.id.edt13) ;

        System.out.println(" org Id at display page is:"+org);

        spinner2=(Spinner)findViewById(R.id.spinner2);
        spinner3=(Spinner)findViewById(R.id.spinner3);
        spinner4=(Spinner)findViewById(R.id.spinner4);
        rd_yes=(RadioButton)findViewById(R.id.radio_yes);
        rd_no=(RadioButton)findViewById(R.id.radio_no);
        submit=(Button) findViewById(R.id.btn_sub);

        // spinner1 is looked up further down in onCreate, but a click can only arrive after
        // onCreate returns, so the listener sees it set.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks do not stop at the first empty field: each empty one gets an error,
                // and focus ends on the last empty one in this order (edt1, edt4, edt5, edt6,
                // edt8, edt10, edt9, edt13, edt7); for example, with title and pincode both blank,
                // both show errors and focus ends on the pincode.
                if(edt1.getText().toString().length()==0) {
                    edt1.requestFocus();
                    edt1.setError("Provide Title");
                }

                if(edt4.getText().toString().length()==0) {
                    edt4.requestFocus();
                    edt4.setError("Provide Desciption");
                }

                if(edt5.getText().toString().length()==0) {
                    edt5.requestFocus();
                    edt5.setError("Provide Rationality");
                }

                if(edt6.getText().toString().length()==0) {
                    edt6.requestFocus();
                    edt6.setError("Provide Innovator");
                }

                if(edt8.getText().toString().length()==0) {
                    edt8.requestFocus();
                    edt8.setError("Provide Contact");
                }

                if(edt10.getText().toString().length()==0) {
                    edt10.requestFocus();
                    edt10.setError("Provide Village");
                }
                if(edt9.getText().toString().length()==0) {
                    edt9.requestFocus();
                    edt9.setError("Provide Email");
                }
                if(edt13.getText().toString().length()==0) {
                    edt13.requestFocus();
                    edt13.setError("Provide Pincode");
                }

                if(edt7.getText().toString().length()==0) {
                    edt7.requestFocus();
                    edt7.setError("Provide Farmer");
                }

                // The insert runs only when all nine fields checked above are non-empty and all four
                // spinners hold a selection.
                if (edt1.getText().toString().length() !=0 && edt4.getText().toString().length() !=0 && edt5.getText().toString().length() !=0 && edt6.getText().toString().length() !=0
                        && edt7.getText().toString().length() !=0  && edt8.getText().toString().length() !=0 && edt9.getText().toString().length() !=0  && edt10.getText().toString().length() !=0
                        && edt13.getText().toString().length() !=0
                        && spinner1.getSelectedItem() != null && spinner2.getSelectedItem() != null && spinner3.getSelectedItem() != null && spinner4.getSelectedItem() != null)
                {
                    insert_data();
                }

            }
        });

        // initialize an array list
        CategoryName= new ArrayList<String>();
        spinner1=(Spinner)findViewById(R.id.spinner1);
        // The request is asynchronous, so spinner1 stays empty until the reply arrives and sets
        // its adapter.
        loadSpinnerData();

        // A Spinner reports a selection for its first item once an adapter is set, so each
        // rebinding in loadSpinnerData can start another category-id lookup through here as well.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // networking reads cat_inno_name when it builds its body, so the field must be set
                // before the call.
                cat_inno_name = spinner1.getSelectedItem().toString();
                System.out.println("before netwoking function category is:"+cat_inno_name);
                networking();
                System.out.println("After exceution of networking :"+cat_inno_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

        State = new ArrayList<String>();
        // Fills State and spinner3 asynchronously; the listener below then drives the state-id and
        // district chain.
        loadSpinner_state();

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // fun_stateId sends this field, so it has to be assigned before the call.
                state_name=spinner3.getSelectedItem().toString();
                fun_stateId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Expects a RadioButton; only the button that ends up checked changes validation, which keeps
     * the last checked value and stays null if neither is ever picked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radio_yes:
                if (checked)
                {
                    // The exact strings "yes" and "No", with their differing case, are what
                    // insert_data sends as Validation.
                    validation="yes";
                }
                break;
            case R.id.radio_no:
                if (checked)
                {
                    validation="No";
                }

                break;
        }

        System.out.println("radio button selected value is::"+validation);
    }

    /**
     * Looks up the id of the category named by cat_inno_name; each reply row overwrites
     * category_id, so with several rows the last one wins. The sub-category load starts only once
     * check exceeds 1: a first reply of one row with check at 0 lifts it to 1 and loads nothing,
     * while the next counted row, from either chain, lifts it to 2 and loads.
     */
    public void networking() {
        JSONObject jsonob =new JSONObject();
        try {
            jsonob.put("cat_name", cat_inno_name);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_catId)
                .addJSONObjectBody(jsonob)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response for sub category id inside netwoking function:"+response);
                        for (int i = 0; i < response.length(); i++) {
                            // Get current json object
                            JSONObject categoryRow = null;
                            try
                            {
                                categoryRow = (JSONObject) response.get(i);
                                category_id= categoryRow.getString("cat_id");
                                System.out.println("inside networking Innovation_Category Id is :"+category_id);
                                check=check+1;
                                // check condition
                                if(check >1) {

                                    // means sub category id is coming properly and now i can proceed to display the sub category in spinner
                                    display_spinner2();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is in networking function:" + anError);

                    }
                });
    }

    /**
     * Each call swaps in a new Sub_cat list, starts a fresh sub-category request for the current
     * category_id and replaces the selection listener, so repeated calls do not stack listeners.
     */
    public void display_spinner2()
    {
        Sub_cat= new ArrayList<String>();
        System.out.println(" display spinner2 before selecting sub category id is::"+category_id);
        loadSpinner_subCat1();
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // insert_data reads spinner2 directly, so this field only mirrors the latest
                // choice.
                subCategory = spinner2.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Sends category_id as it stands when called, so it must follow networking's update of that
     * field; the reply's sub_cat_name values fill spinner2.
     */
    public void loadSpinner_subCat1() {
        JSONObject jsonob =new JSONObject();
        try {
            System.out.println("load spinner function innovation id for sub category:"+category_id);
            jsonob.put("inno_cat_id", category_id);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL2)
                .addJSONObjectBody(jsonob)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for sub category id through android networking inside is:"+response);
                        // Each reply replaces the list, so several replies do not pile up, and a
                        // category without sub-categories leaves the spinner empty.
                        Sub_cat.clear();
                        spinner2.setAdapter(new ArrayAdapter<String>(display_farm_innovation.this, android.R.layout.simple_spinner_dropdown_item, Sub_cat));
                        for (int i = 0; i < response.length(); i++) {
                            // Get current json object
                            JSONObject subCategoryRow = null;
                            try
                            {
                                subCategoryRow = (JSONObject) response.get(i);

                                String Sub_Category_name = subCategoryRow.getString("sub_cat_name");
                                Sub_cat.add(Sub_Category_name);
                                // A new adapter is built for every row, so the spinner shows the
                                // list as it grows and its selection goes back to the first entry
                                // each time.
                                spinner2.setAdapter(new ArrayAdapter<String>(display_farm_innovation.this, android.R.layout.simple_spinner_dropdown_item, Sub_cat));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);

                    }
                });
    }


    /**
     * Like display_spinner2, each call makes a new District list, requests districts for the
     * current state_id_trim and replaces the listener.
     */
    public void display_spinner4()
    {
        District= new ArrayList<String>();
        loadSpinner_district();
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This method is reached only after check has passed 1, and check only grows, so
                // by the time this listener runs the test below always holds and district_name
                // follows every selection.
                check= check+ 1;
                if(check >1) {
                    district_name = spinner4.getSelectedItem().toString();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }






    /**
     * Builds the insert body from what the views show at submit time: category, sub-category,
     * district and state go as the spinners' display names rather than ids, and the key names,
     * Tital_Inno among them, are sent exactly as spelled here.
     */
    public void insert_data()
    {
        JSONObject jsonob = new JSONObject();
        try {
            // The submit check has made sure that every spinner holds a selection.
            jsonob.put("Category", spinner1.getSelectedItem().toString());
            jsonob.put("User_Category", spinner2.getSelectedItem().toString());
            jsonob.put("Tital_Inno", edt1.getText().toString());
            jsonob.put("Description_Inno", edt4.getText().toString());
            jsonob.put("Vali_Ration", edt5.getText().toString());
            jsonob.put("Innovator_Group", edt6.getText().toString());
            jsonob.put("Contact_Vill", edt8.getText().toString());
            jsonob.put("Village", edt10.getText().toString());
            jsonob.put("Email", edt9.getText().toString());
            jsonob.put("Pin_Code", edt13.getText().toString());
            jsonob.put("District_Name", spinner4.getSelectedItem().toString());
            jsonob.put("State", spinner3.getSelectedItem().toString());
            jsonob.put("No_Farmer", edt7.getText().toString());
            jsonob.put("organisational_id",org);
            jsonob.put("project_id", project_id);
            // Android's org.json removes a key when it is put with a null value, so if no radio
            // button was picked the body carries no Validation entry.
            jsonob.put("Validation", validation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println(" simple testing object is:" + jsonob);

        // The switch to innovation_list waits for the server to accept the insert; on failure the
        // form stays with the user's input.
        AndroidNetworking.post(URL_insert)
                .addJSONObjectBody(jsonob)
                .build().getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
            @Override
            public void onResponse(Response okHttpResponse, String response) {

                // The reply body is only logged; any call of onResponse is treated as a successful
                // save.
                System.out.println(" response_url_update" + response);

                Toast.makeText(getApplicationContext(), "Data updated Successfully", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(display_farm_innovation.this, innovation_list.class);
                i.putExtra("project_id",project_id);
                // This activity is not finished here, so Back from innovation_list returns to the
                // filled form.
                startActivity(i);
            }

            @Override
            public void onError(ANError error) {

                // Network and server failures land here; nothing is retried and the request is
                // sent again only by another submit.
                System.out.println(" response 1" + error);
                Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Load List items in Spinner

    private void loadSpinnerData () {
        JSONObject jsonob =new JSONObject();
        AndroidNetworking.post(URL1)
                .addJSONObjectBody(jsonob)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for category is:"+response);
                        for (int i = 0; i < response.length(); i++) {
                            // Get current json object
                            JSONObject categoryRow = null;
                            try
                            {
                                categoryRow = (JSONObject) response.get(i);

                                String Category_name = categoryRow.getString("cat_name");
                                CategoryName.add(Category_name);
                                spinner1.setAdapter(new ArrayAdapter<String>(display_farm_innovation.this, android.R.layout.simple_spinner_dropdown_item, CategoryName));
                                // call  category and sub-category method.
                                networking();
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);

                    }
                });
    }
    /**
     * Requests the state list with an empty body; each row appends a name, rebinds spinner3 and
     * starts a state-id lookup.
     */
    private void loadSpinner_state() {
        JSONObject jsonob =new JSONObject();
        AndroidNetworking.post(URL3)
                .addJSONObjectBody(jsonob)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for state district:"+response);
                        for (int i = 0; i < response.length(); i++) {
                            // Get current json object
                            JSONObject stateRow = null;
                            try
                            {
                                stateRow = (JSONObject) response.get(i);

                                // This local name hides the state_name field, so fun_stateId,
                                // called just below, still sends the field set by the spinner3
                                // listener, not the row read here.
                                String state_name = stateRow.getString("state_district_name");
                                State.add(state_name);
                                spinner3.setAdapter(new ArrayAdapter<String>(display_farm_innovation.this, android.R.layout.simple_spinner_dropdown_item, State));
                                fun_stateId();
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);

                    }
                });
    }


    // fetches the state id for the selected state name
    public void fun_stateId() {
        JSONObject jsonob =new JSONObject();
        try {
            System.out.println("inside fun_stateId state name is :"+state_name);
            jsonob.put("state_district_name", state_name);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_stateId)
                .addJSONObjectBody(jsonob)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response for state id is:"+response);
                        for (int i = 0; i < response.length(); i++) {
                            // Get current json object
                            JSONObject stateRow = null;
                            try
                            {
                                stateRow = (JSONObject) response.get(i);
                                // replaceAll takes a regular expression, but '-' has no special
                                // meaning there, so every hyphen is replaced literally; for
                                // example an id of "12-34" becomes "12%34".
                                state_id= stateRow.getString("state_district_id").replaceAll("-","%").trim();
                                // Keeps the first three characters, so the "12%34" example gives
                                // "12%", the value loadSpinner_district sends.
                                state_id_trim=state_id.substring(0,3);
                                System.out.println("inside fun_stateId state Id is :"+state_id_trim);
                                check=check+1;
                                // check condition
                                if(check >1) {
                                    // state id is available, so the districts can be loaded
                                    display_spinner4();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is dimag kharab:" + anError);

                    }
                });
    }


    /**
     * Sends state_id_trim as it stands when called, so it relies on fun_stateId having set it
     * first; each reply row's state_district_name is added to District and spinner4 is rebound.
     */
    public void loadSpinner_district() {
        JSONObject jsonob =new JSONObject();
        try {
            System.out.println("state_district_id for selected state:"+state_id_trim);
            jsonob.put("state_district_id", state_id_trim);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL4)
                .addJSONObjectBody(jsonob)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for state_district_id through loadspinner_district is:"+response);
                        // Each reply replaces the list, so several replies do not pile up.
                        District.clear();
                        for (int i = 0; i < response.length(); i++) {
                            // Get current json object
                            JSONObject districtRow = null;
                            try
                            {
                                districtRow = (JSONObject) response.get(i);
                                System.out.println(" object is for district:"+districtRow);
                                // dist is overwritten for each row, so after the loop it holds the
                                // last district name in the reply.
                                dist= districtRow.getString("state_district_name");

                                District.add(dist);
                                spinner4.setAdapter(new ArrayAdapter<String>(display_farm_innovation.this, android.R.layout.simple_spinner_dropdown_item, District));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is district load :" + anError);

                    }
                });
    }

    /**
     * While the drawer is open, Back only closes it; otherwise the default handling finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each destination starts its activity and finishes this one, so the form and any unsaved
        // input are dropped.
        switch (item.getItemId()) {
            case R.id.nav_home:{
                finish();
                finish();
                startActivity(new Intent(display_farm_innovation.this,MenuList.class));
                finish();
                break;
            }
            case R.id.nav_practice: {
                finish();
                finish();
                startActivity(new Intent(display_farm_innovation.this,ffp_farm_practice_menu.class));
                finish();
                break;
            }

            case R.id.nav_team:
            {
                finish();
                startActivity(new Intent(display_farm_innovation.this,contact.class ));
                finish();
                break;
            }

            case R.id.nav_user:
            {
                finish();
                finish();
                startActivity(new Intent(display_farm_innovation.this,homeActivity.class));
                finish();
                break;
            }
            case R.id.nav_intervention:
            {
                finish();
                finish();
                startActivity(new Intent(display_farm_innovation.this,ffp_intervention_menu.class ));
                finish();
                break;
            }
            case R.id.nav_contact:
            {
                finish();
                startActivity(new Intent(display_farm_innovation.this,contactUs.class ));
                finish();
                break;
            }

            case R.id.nav_innovation:
            {
                finish();
                finish();
                startActivity(new Intent(display_farm_innovation.this,ffp_farm_innovation.class));
                finish();
                break;
            }
            case R.id.nav_training: {
                finish();
                finish();
                startActivity(new Intent(display_farm_innovation.this,ffp_menu.class));
                finish();
                break;
            }

            case R.id.nav_logout:{
                // Clearing the whole file removes every stored key, including Name and password,
                // and commit writes it synchronously before the login screen starts.
                SharedPreferences preferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();

                editor.commit();
                startActivity(new Intent(this, login.class));
                finish();
                break;
            }

        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }
}
