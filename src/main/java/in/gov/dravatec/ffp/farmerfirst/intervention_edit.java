/*
 * Lets the user edit one intervention record and post the changes back to the server. onCreate
 * wires the drawer, header and views, then display_data fetches the record by the intervention_id
 * extra and fills the fields. After that, networking turns the shown category name into
 * category_id. Tapping the category or year text swaps it for a spinner, and a new category pick
 * clears category_id and asks networking again. Submit checks the fields and, once category_id is
 * known, update_data posts everything and opens intervention_list for the same project_id. All
 * requests are asynchronous, so their callbacks fill the fields and category_id later.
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

public class intervention_edit extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "login";
    String intervention_id;
    String project_id;
    EditText edt0,edt2,edt3,edt4,edt5,edt6,edt7;
    private Spinner spinner1,spinner2;
    Button submit;
    private Calendar calendar;
    private DatePicker datePicker;

    private int year,  month, day;
    private Calendar calendar1;

    private int year1,  month1, day1;
    /**
     * These count onItemSelected calls of spinner1 and spinner2. A selection is used only from the
     * second call on, so the spinner's own first report of its initial position is ignored.
     * Neither counter is ever reset.
     */
    int check=0,check1=0;
    String endDate,startDate;
    String dateStrReformatted;
    TextView textView3,textView4;
    private TextView   edt1;
    private TextView edt12,edt8;
    /**
     * Every endpoint here takes a JSON body by POST. The display, category and category-id
     * endpoints answer with a JSON array that the callbacks walk element by element.
     */
    String URL_update = "https://ffp.dravatec.gov.in/publish/api/ffpapi/intervention_update";
    String URL_display = "https://ffp.dravatec.gov.in/publish/api/ffpapi/intervention_display";


    ArrayList<String> CategoryName,State,District,Sub_cat;
    String cat_inno_name,state_name,district_name,cat_id,cat,cat_name;
    String URL_category = "https://ffp.dravatec.gov.in/publish/api/ffpapi/intervention_category";
    String URL_categoryId = "https://ffp.dravatec.gov.in/publish/api/ffpapi/intervention_categoryId";

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private TextView dateView,dateView1;
    String text1;
    SharedPreferences sharedpreferences;
    FrameLayout fragmentContainer;

    ActionBar actionbar;
    /**
     * category_id is the server id of the category shown in edt1. It is null until networking
     * answers, and it is set back to null on each new spinner pick.
     */
    String savedName,pre_user_name,state_id,savedOrgName,pre_org_name,username,org,savedPassword,category_id;

    String text2,text3,text4,text5,text6,text7,text8,text9,text10,cmpts,dist,state_id_trim,text11,text12;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intervention_edit);
        // Keeps the soft keyboard closed when the screen opens, even though it has edit fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // This is the same preference file the logout item clears. Only the header values are read
        // from it here.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // An alpha of 120 out of 255 makes the container background partly see-through.
        fragmentContainer.getBackground().setAlpha(120);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();


        TextView uname = (TextView)navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_name = (TextView)navigationView.getHeaderView(0).findViewById(R.id.textView1);

        // Stored values are used only when both the Name and password keys exist; otherwise the
        // header falls back to the static user_info fields. For example, after logout has cleared
        // the file, the header shows the user_info values.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password") ){
            pre_user_name = savedName;
            pre_org_name = savedOrgName;

        } else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;

        }

        uname.setText(pre_user_name);
        org_name.setText(pre_org_name);

        // intervention_id selects the record to load and is sent back in the update. project_id is
        // only passed on to intervention_list after a save.
        intervention_id = getIntent().getStringExtra("intervention_id");
        project_id = getIntent().getStringExtra("project_id");

        edt1 = (TextView) findViewById(R.id.edt1);
        edt2=(EditText) findViewById(R.id.edt2);
        edt3=(EditText) findViewById(R.id.edt3);
        edt4 = (EditText)findViewById(R.id.edt4);
        edt5=(EditText) findViewById(R.id.edt5);
        edt6=(EditText) findViewById(R.id.edt6);
        edt7=(EditText) findViewById(R.id.edt7);
        edt8=(TextView)  findViewById(R.id.edt8);

        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);

        // Both spinners start hidden. Tapping edt1 or edt8 shows the matching spinner and hides
        // that text view.
        spinner1.setVisibility(View.GONE);
        spinner2.setVisibility(View.GONE);

        submit = (Button) findViewById(R.id.btn_sub);

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each empty field gets an error and takes focus in turn, so when several are
                // empty the last one checked keeps the focus. For example, with edt2 and edt6
                // empty, both show errors and edt6 ends up focused.
                if(edt2.getText().toString().length() == 0 ){
                    edt2.requestFocus();
                    edt2.setError("Provide Technology");
                }
                if(edt3.getText().toString().length() == 0 ){
                    edt3.requestFocus();
                    edt3.setError("Provide Major Intervention");
                }

                if(edt4.getText().toString().length() == 0 ){
                    edt4.requestFocus();
                    edt4.setError("Provide No. of farm families participated");
                }

                if(edt5.getText().toString().length() == 0 ){
                    edt5.requestFocus();
                    edt5.setError("Provide Villages Covered");
                }
                if(edt6.getText().toString().length() == 0 ){
                    edt6.requestFocus();
                    edt6.setError("Provide Area Covered");
                }
                // The else-if chain is attached only to the edt7 check; its test covers every
                // field, so update_data runs only when none is empty (and the category id is known).
                if(edt7.getText().toString().length() == 0 ){
                    edt7.requestFocus();
                    edt7.setError("Provide Animal Count");
                }

                else if (edt2.getText().toString().length() == 0 || edt3.getText().toString().length() == 0 || edt4.getText().toString().length() == 0
                        || edt5.getText().toString().length() == 0 || edt6.getText().toString().length() == 0
                        || edt7.getText().toString().length() == 0  ) {

                }
                else if (category_id == null) {
                    Toast.makeText(getApplicationContext(), "Category not loaded. Please select it again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    update_data();
                }
            }
        });

        // edt1 hides itself on the first tap and is never shown again, so display_spinner1 and its
        // category load run at most once per screen.
        edt1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                spinner1.setVisibility(View.VISIBLE);
                display_spinner1();

            }
        });
        edt8.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                spinner2.setVisibility(View.VISIBLE);
                display_spinner2();

            }
        });
        // Loading starts only after every view is bound, because the callback writes into them. A
        // submit before the answer arrives finds empty fields or a null category_id.
        display_data();

    }

    public  void display_spinner1(){
        edt1.setVisibility(View.GONE);
        // A fresh list is created for loadSpinnerData to append to.
        CategoryName = new ArrayList<String>();
        loadSpinnerData();
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ++check;
                // The first callback is skipped. Later picks copy the chosen name into edt1, which
                // stays hidden but is the value networking sends.
                if(check > 1){
                    cat_inno_name = spinner1.getSelectedItem().toString();
                    edt1.setText(cat_inno_name);
                    // networking() reads edt1, so edt1 must be set before this call. Until it
                    // answers, category_id is null and submit refuses.
                    category_id = null;
                    networking();


                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }
    /**
     * Posts an empty JSON object and fills spinner1 with each element's category string, in server
     * order. The adapter is set again after every element, so the spinner shows the names read so
     * far, and an element without a category key is skipped. On error only a log line is written
     * and the spinner stays empty.
     */
    private void loadSpinnerData() {
        JSONObject obj = new JSONObject();
        AndroidNetworking.post(URL_category)
                .addJSONObjectBody(obj)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for category is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject catego = new JSONObject();
                                catego = (JSONObject) response.get(i);
                                cat = catego.getString("category");
                                CategoryName.add(cat);
                                spinner1.setAdapter(new ArrayAdapter(intervention_edit.this, android.R.layout.simple_spinner_dropdown_item, CategoryName));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:"+anError);

                    }
                });
    }
    /**
     * Looks up the id for the category name currently in edt1 and stores it in category_id. If the
     * response has several objects, the last one wins. If the response is empty or fails,
     * category_id keeps its value (null after a new pick).
     */
    public void networking(){
        JSONObject object = new JSONObject();
        try {
            object.put("category",edt1.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_categoryId)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response for category id inside netwoking function:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject catID = new JSONObject();

                                catID = (JSONObject) response.get(i);
                                category_id = catID.getString("id");
                                System.out.println("inside networking intervention Id is :" + category_id);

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
     * Shows spinner2 in place of edt8 and copies the chosen item's text into edt8, which
     * update_data sends as the year. As with spinner1, the first callback is ignored.
     */
    public  void display_spinner2(){
        edt8.setVisibility(View.GONE);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ++check1;
                if(check1 > 1){

                    edt8.setText(spinner2.getSelectedItem().toString());

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }
    /**
     * Fetches the record for intervention_id and fills edt1 to edt8 from each returned object, so
     * with several objects the last one wins. If an object lacks a key, the fields set before that
     * key keep their values and the rest of that object is skipped.
     */
    public void display_data(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("intervention_id",intervention_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_display)
                .addJSONObjectBody(obj)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject intervention = new JSONObject();
                                intervention = (JSONObject) response.get(i);

                                cat =intervention.getString("category");
                                System.out.println(" category for interevtion before selection:"+cat);
                                edt1.setText(intervention.getString("category"));
                                // The key is spelled techonology here and in update_data alike, so
                                // reading and writing use the same field.
                                edt2.setText(intervention.getString("techonology"));
                                edt3.setText(intervention.getString("major_intervention"));
                                edt4.setText(intervention.getString("no_family_participated"));
                                edt5.setText(intervention.getString("villages_covered"));
                                edt6.setText(intervention.getString("area_covered"));
                                edt7.setText(intervention.getString("animal_count"));
                                edt8.setText(intervention.getString("year"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // This call sits after the loop and inside the callback, because
                        // networking reads edt1, which is only filled here. If this request fails,
                        // networking never runs and category_id stays null, so submit shows the
                        // category toast instead of saving.
                        networking();
                    }
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:"+anError);

                    }
                });

    }
    /**
     * Posts the edited fields and, once the server accepts them, returns to the list. Submit
     * calls it only with a known category_id.
     */
    public void update_data(){

        JSONObject obj = new JSONObject();
        try {
            obj.put("intervention_id",intervention_id);
            // The id, not the category name in edt1, is sent. Submit only calls this method after
            // category_id is non-null.
            obj.put("category_id",category_id);
            obj.put("techonology", edt2.getText().toString());
            obj.put("major_intervention", edt3.getText().toString());
            obj.put("no_family_participated", edt4.getText().toString());
            obj.put("villages_covered", edt5.getText().toString());
            obj.put("area_covered", edt6.getText().toString());
            obj.put("animal_count", edt7.getText().toString());
            // Every value is sent as a string, including the counts and the year, exactly as typed
            // or picked.
            obj.put("year", edt8.getText().toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_update)

                .addJSONObjectBody(obj)
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                    @Override
                    public void onResponse(Response okHttpResponse, String response) {
                        System.out.println(" response_url_update"+response);
                        Toast.makeText(getApplicationContext(),"Data updated Successfully",Toast.LENGTH_SHORT).show();

                        // The list is reopened with the same project_id so that it reloads that
                        // project's interventions. This screen is not finished, so it stays
                        // beneath the list on the back stack.
                        Intent g = new Intent(intervention_edit.this,intervention_list.class);
                        g.putExtra("project_id",project_id);
                        startActivity(g);
                    }
                    @Override
                    public void onError(ANError error) {
                        System.out.println(" response 1"+error);
                        // On failure the screen stays open with the user's edits intact, so submit
                        // can be pressed again.
                        Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each matched item marks this screen to finish and starts another one. finish does not
        // end the method, so the startActivity that follows still runs.
        if (id == R.id.nav_user) {
            finish();
            finish();
            Intent intent = new Intent(this,homeActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.nav_home) {
            finish();
            finish();
            Intent intent = new Intent(this, MenuList.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.nav_logout) {
            // Logout empties the whole preference file with a blocking commit before opening
            // login, so later screens fall back to user_info for the header.
            SharedPreferences settings = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(this,login.class);
            startActivity(intent);
            finish();
        }

        else if (id == R.id.nav_team) {

            finish();
            Intent c1 = new Intent(this, contact.class);
            startActivity(c1);
            finish();



        }
        else if (id == R.id.nav_contact) {


            finish();
            Intent c1 = new Intent(this, contactUs.class);
            startActivity(c1);
            finish();


        }
        else if (id == R.id.nav_training) {

            finish();

            finish();
            Intent c = new Intent(this, ffp_menu.class);
            startActivity(c);
            finish();



        }

        else if (id == R.id.nav_innovation) {
            finish();

            finish();
            Intent c = new Intent(this, ffp_farm_innovation.class);
            startActivity(c);
            finish();
        }
        else if (id == R.id.nav_practice) {
            finish();

            finish();
            Intent c = new Intent(this, ffp_farm_practice_menu.class);
            startActivity(c);
            finish();
        }
        else if (id == R.id.nav_intervention) {
            finish();

            finish();
            Intent c = new Intent(this, ffp_intervention_menu.class);
            startActivity(c);
            finish();
        }

        // The drawer is closed for any item, including ids not matched above. Returning true marks
        // the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
