/*
 * Lets a user edit one farm practice record. onCreate reads practice_id and project_id from the
 * starting Intent, fills the navigation header from the login preferences, and calls display_data,
 * which posts the id to the display endpoint and copies the returned fields into the form. The
 * submit button checks that six text fields are non-empty and then calls update_data, which posts
 * the same keys back to the update endpoint and, after a reply, opens practice_list for the same
 * project_id. Tapping the module label swaps it for spinner1, whose later selections are copied
 * back into that label so update_data sends them.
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

public class practice_edit extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG="login";
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    FrameLayout fragmentContainer;
    String dist,state_id,cmpts;
    SharedPreferences sharedpreferences;
    ActionBar actionbar;String cat_id;
    private Spinner spinner1;
    String username,org,str1,str2,str3,str4,str5,str6,practice_id,project_id,str7,str8,str9,str10,string1,string2,state_id_trim;
    private  Spinner spinner2;String cat_inno_name;
    private Spinner spinner3;
    private  Spinner spinner4;
    ArrayList<String> CategoryName,District,State,Sub_cat;String cat_name,district_name,state_name,category_id,pre_org_name,pre_user_name,savedName,savedOrgName,savedPassword;
    EditText edt1,edt3,edt4,edt5,edt6,edt7,edt10,edt13,edt8,edt9;
    private TextView  edt2,edt11,edt12,dateView1,dateView;
    TextView textView3,textView4;
    /**
     * check1 counts spinner1 selection callbacks; display_spinner1 ignores the first one.
     */
    Button submit;int check,check1;
    private int day,month,year,day1,month1,year1;
    String startDate, endDate, dateStrReformatted;
    // Date picker calendar variable declaration
    private DatePicker datePicker;
    private Calendar calendar,calendar1;
    // Date picker calendar variable declaration end
    String URL_update="https://ffp.dravatec.gov.in/publish/api/ffpapi/practice_update", URL_display="https://ffp.dravatec.gov.in/publish/api/ffpapi/farm_practice_display";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_edit);
        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        sharedpreferences=getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        //manage frame layout
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        fragmentContainer.getBackground().setAlpha(120);  // here we will change transparency of frame layout with alpha value, range will be 0-255, 0 means full transparency, 255 means fully visible


        // call shared prefrences to show organisation name and user name
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        // Tool bar and sublime drawer
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        View headerview = navigationView.getHeaderView(0);
        TextView textView = (TextView) headerview.findViewById(R.id.textView);
        TextView textView1 = (TextView) headerview.findViewById(R.id.textView1);


        // Saved values are used only when both Name and password are stored; otherwise the header
        // falls back to the static fields on user_info. In the first case pre_org_name is still
        // read with an empty default, so a missing organisation key gives an empty label.
        if(sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            pre_user_name=savedName;
            pre_org_name=savedOrgName;

        }else{
            pre_user_name=user_info.username;
            pre_org_name=user_info.org_name;

        }
        textView.setText(pre_user_name);
        textView1.setText(pre_org_name);


        // calling value form previous activity
        Intent i = getIntent();
        // Both extras are null if the caller did not set them; practice_id is the record id in
        // both requests and project_id is only passed on to practice_list after a save.
        practice_id=i.getStringExtra("practice_id");
        project_id=i.getStringExtra("project_id");


        //fill data of your edit text fields
        edt1=(EditText) findViewById(R.id.edt1);
        edt2=(TextView) findViewById(R.id.edt2);
        edt3=(EditText) findViewById(R.id.edt3);
        edt4=(EditText) findViewById(R.id.edt4);
        edt5=(EditText) findViewById(R.id.edt5);
        edt6=(EditText) findViewById(R.id.edt6);
        edt7=(EditText) findViewById(R.id.edt7);
        spinner1=(Spinner)findViewById(R.id.spinner1);
        // The spinner stays hidden until the module label is tapped.
        spinner1.setVisibility(View.GONE);
        submit=(Button)findViewById(R.id.btn_sub);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each empty field gets focus and an error in turn, so when several are empty,
                // focus ends on the last one checked.
                if(edt1.getText().toString().length() ==0)
                {
                    edt1.requestFocus();
                    edt1.setError("Provide Institute");
                }
                if(edt3.getText().toString().length() ==0)
                {
                    edt3.requestFocus();
                    edt3.setError("Provide Subject");
                }
                if(edt4.getText().toString().length() ==0)
                {
                    edt4.requestFocus();
                    edt4.setError("Provide Farmer Name");
                }

                if(edt5.getText().toString().length() ==0)
                {
                    edt5.requestFocus();
                    edt5.setError("Provide Contact Number");
                }
                if(edt6.getText().toString().length() ==0)
                {
                    edt6.requestFocus();
                    edt6.setError("Provide Technology Intervention");
                }
                if(edt7.getText().toString().length() ==0)
                {
                    edt7.requestFocus();
                    edt7.setError("Provide Address");
                }

                else{
                    // The else pairs only with the edt7 check, so this test re-checks all six
                    // fields and update_data runs only when none is empty; edt2 is not checked, so
                    // an empty module is sent as an empty string.
                    if(edt1.getText().toString().length() !=0 && edt3.getText().toString().length() !=0 && edt4.getText().toString().length() !=0
                            && edt5.getText().toString().length() !=0 && edt6.getText().toString().length() !=0 && edt7.getText().toString().length() !=0){
                        update_data();
                    }

                }

            }


        });
        // Tapping the module label reveals spinner1, and display_spinner1 hides the label; nothing
        // here shows the label again.
        edt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                spinner1.setVisibility(View.VISIBLE);
                display_spinner1();
            }
        });
        display_data();
    }
    /**
     * Hides the module label and listens on spinner1; from the second selection callback on, the
     * chosen item's text is written into edt2, which update_data sends as module. Example: the
     * first callback makes check1 1 and is ignored, the second makes it 2 and copies the item.
     * check1 is never reset, so calling this again keeps counting from where it stopped.
     */
    public void display_spinner1(){
        edt2.setVisibility(View.GONE);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check1++;
                if(check1>1) {
                    edt2.setText(spinner1.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Posts {"id": practice_id} and fills the form from each object in the returned array, so with
     * several objects the last one wins and an empty array leaves the form unchanged. A missing
     * key throws JSONException for that object: fields set before the missing key keep their new
     * text, later ones keep their old text. Because technologyintervention is read first, an
     * object lacking it changes no field.
     */
    public void display_data()
    {
        JSONObject jo= new JSONObject();
        try {
            jo.put("id", practice_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_display)
                .addJSONObjectBody(jo)
                .build()

                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {

                            try {

                                JSONObject jo = (JSONObject) response.get(i);
                                String technologyintervention = jo.getString("technologyintervention");
                                System.out.println(" Title of technologyintervention  is:" + technologyintervention);
                                edt1.setText(jo.getString("nameinstitute"));
                                // module goes into the edt2 label and category into edt3;
                                // update_data sends them back under the same keys.
                                edt2.setText(jo.getString("module"));
                                edt3.setText(jo.getString("category"));
                                edt4.setText(jo.getString("FarmerName"));
                                edt5.setText(jo.getString("ContactNumber"));
                                edt6.setText(jo.getString("technologyintervention"));
                                edt7.setText(jo.getString("conaddress"));

                            } catch (JSONException e1) {
                                e1.printStackTrace();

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
     * Sends every form value under the keys display_data reads, plus the record id, so a key
     * renamed on one side must be renamed on the other. Any reply the library does not report as
     * an error counts as success: the body is only printed, a toast is shown and practice_list is
     * started with project_id so it loads that project's list, while this screen stays on the back
     * stack. On error the form keeps its contents for another try.
     */
    public void update_data()
    {

        JSONObject jo= new JSONObject();
        try {
            jo.put("id", practice_id);
            jo.put("nameinstitute",edt1.getText().toString());
            jo.put("module", edt2.getText().toString());
            jo.put("category",edt3.getText().toString());
            jo.put("FarmerName",edt4.getText().toString());
            jo.put("ContactNumber", edt5.getText().toString());
            jo.put("technologyintervention",edt6.getText().toString());
            jo.put("conaddress",edt7.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_update)
                .addJSONObjectBody(jo).build().getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
            @Override
            public void onResponse(Response response, String response_url_update) {
                System.out.println(" response_url_update"+ response_url_update);
                Toast.makeText(getApplicationContext(),"Data updated Successfully",Toast.LENGTH_SHORT).show();
                Intent b1 = new Intent(practice_edit.this,practice_list.class);
                b1.putExtra("project_id",project_id);
                practice_edit.this.startActivity(b1);
            }
            @Override
            public void onError(ANError anError) {
                System.out.println(" response 1"+ anError);
                Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Every destination except logout finishes this screen and starts its target. Logout clears
     * every key in the keep me logged in preferences, including the Name and password that
     * onCreate checks, and then opens login. The drawer is closed and true returned for all items,
     * including ids no case matches.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_user:
                finish();
                finish();
                Intent i = new Intent(practice_edit.this, homeActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.nav_home:
                finish();
                finish();
                Intent i1 = new Intent(practice_edit.this, MenuList.class);
                startActivity(i1);
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                Intent i2 = new Intent(practice_edit.this, ffp_menu.class);
                startActivity(i2);
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                Intent i3= new Intent(practice_edit.this, ffp_intervention_menu.class);
                startActivity(i3);
                finish();
                break;

            case R.id.nav_practice:
                finish();
                finish();
                Intent i4= new Intent(practice_edit.this,ffp_farm_practice_menu.class);
                startActivity(i4);
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                finish();
                Intent i5= new Intent(practice_edit.this, ffp_farm_innovation.class);
                startActivity(i5);
                finish();
                break;

            case R.id.nav_contact:
                finish();
                Intent i6= new Intent(practice_edit.this, contactUs.class);
                startActivity(i6);
                finish();
                break;

            case R.id.nav_team:
                finish();
                Intent intent = new Intent(this, contact.class);
                startActivity(intent);
                finish();
                break;


            case R.id.nav_logout:
                // commit writes synchronously, so the cleared preferences are stored before login
                // starts.
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                Intent i8 = new Intent(this, login.class);
                startActivity(i8);
                finish();
                break;         }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
