/*
 * Lets a user enter one intervention record for a project and post it to the server. onCreate sets
 * up the navigation drawer and fills its header from the saved login, or from user_info when no
 * saved login exists. It reads project_id from the launching intent and starts loading the
 * category list. Choosing a category sends a second request that fills category_id when its reply
 * arrives. Submit checks six text fields and requires category_id; insert_data then posts the
 * record and opens intervention_list with the same project_id. The drawer menu finishes this
 * screen and starts the chosen section, or clears the saved login and goes to login.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class display_intervention extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The six form fields are edt1 and edt3 to edt7; there is no edt2. Submit checks each of them
     * for emptiness, and insert_data sends each one under its own key.
     */
    EditText edt1,edt3,edt4,edt5,edt6,edt7;
    String project_id;
    private Spinner spinner1,spinner2;
    Button submit;

    /**
     * Category names in the order the server listed them; this list backs spinner1's adapter, so a
     * spinner position maps to the same index here.
     */
    ArrayList<String> CategoryName;
    /**
     * cat_name holds the current spinner1 text that networking() sends. category_id holds the id
     * from that request's reply and is reset to null on each new selection. org is the
     * organisation id sent with the insert.
     */
    String cat_name,category_id,org;

    String inno_id;

    /**
     * check1 counts spinner2 selection callbacks. selectedYear is set only from the second
     * callback on, so the callback fired for the initial selection is skipped.
     */
    int check1;
    String selectedYear;

    String username;
    ActionBar actionbar;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;


    String pre_user_name,pre_org_name;
    SharedPreferences sharedpreferences;
    String savedName,savedPassword,savedOrg,savedOrgName;


    FrameLayout fragmentContainer;


    /**
     * Endpoints: one takes the finished record, one lists categories, and one maps a category name
     * to its id.
     */
    String URL_insert="https://portal.example/publish/api/ffpapi/intervention_insert";

    String URL_category="https://portal.example/publish/api/ffpapi/intervention_category";
    String URL_categoryId="https://portal.example/publish/api/ffpapi/intervention_categoryId";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_intervention);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        // The same preferences file is read here and cleared on logout, so after a logout the
        // header falls back to user_info.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);


        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        Drawable background = fragmentContainer.getBackground();
        // Alpha runs from 0 to 255, so 120 leaves the container background about 47% opaque (120 /
        // 255 ≈ 0.47).
        background.setAlpha(120);




        // Each missing key reads as an empty string rather than null.
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");


        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        mDrawerLayout.addDrawerListener(mToggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        mToggle.syncState();


        TextView user_nametv = (TextView)navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_nametv = (TextView)navigationView.getHeaderView(0).findViewById(R.id.textView1);


        // The saved values are used only when both "Name" and "password" are stored; otherwise the
        // static fields in user_info supply the user, organisation name and org id.
        if(sharedpreferences.contains("Name")&&sharedpreferences.contains("password"))
        {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;
            org = savedOrg;

        }
        else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
            org = user_info.org;

        }

        user_nametv.setText(pre_user_name);
        org_nametv.setText(pre_org_name);

        // project_id is null when the intent carries no such extra; it is passed unchanged into
        // the insert body and on to intervention_list.
        project_id=getIntent().getStringExtra("project_id");


        edt1=findViewById(R.id.edt1);
         edt3=findViewById(R.id.edt3);
         edt4=findViewById(R.id.edt4);
         edt5=findViewById(R.id.edt5);
         edt6=findViewById(R.id.edt6);
         edt7=findViewById(R.id.edt7);
        System.out.println(" org Id at display page is:"+org);
        spinner1=(Spinner)findViewById(R.id.spinner1);
        spinner2=(Spinner)findViewById(R.id.spinner2);

        submit = (Button) findViewById(R.id.btn_sub);

        // Every empty field gets an error and takes focus in turn, so the last empty one keeps
        // focus. For example, with edt3 and edt6 empty, both show errors and edt6 holds the
        // cursor.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!(edt1.getText().toString().length()==0))
                {

                }
                else
                {
                    edt1.requestFocus();
                    edt1.setError("Provide Technology");
                }

                if(!(edt3.getText().toString().length()==0))
                {

                }
                else
                {
                    edt3.requestFocus();
                    edt3.setError("Provide Major Intervention");
                }

                if(!(edt4.getText().toString().length()==0))
                {

                }
                else
                {
                    edt4.requestFocus();
                    edt4.setError("Provide No. of farm families participated");
                }

                if(!(edt5.getText().toString().length()==0))
                {

                }
                else
                {
                    edt5.requestFocus();
                    edt5.setError("Provide Villages Covered");
                }
                if(!(edt6.getText().toString().length()==0))
                {

                }
                else
                {
                    edt6.requestFocus();
                    edt6.setError("Provide Area Covered");
                }
                if(!(edt7.getText().toString().length()==0))
                {

                }
                else
                {
                    edt7.requestFocus();
                    edt7.setError("Provide Animal Count");
                }

                // Submits only when all six fields are non-empty and the category's id has come
                // back. Length is checked, not content, so a field holding only spaces passes.
                if(!(edt1.getText().toString().length()==0)&&!(edt3.getText().toString().length()==0)&&!(edt4.getText().toString().length()==0)&&!(edt5.getText().toString().length()==0)&&!(edt6.getText().toString().length()==0)&&!(edt7.getText().toString().length()==0))
                {
                    if (category_id == null) {
                        Toast.makeText(getApplicationContext(), "Category not loaded. Please select it again.", Toast.LENGTH_SHORT).show();
                    } else {
                        insert_data();
                    }
                }


            }
        });


        // This list must exist before loadSpinnerData, because the response handler appends to it.
        CategoryName = new ArrayList<String>();

        // The request is asynchronous, so spinner1 stays empty until the reply has been parsed.
        loadSpinnerData();


            // Unlike spinner2, no callback is skipped here. The first selection the spinner
            // reports after getting an adapter already sets cat_name and asks for its id.
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    cat_name= spinner1.getSelectedItem().toString();
                    System.out.println("before netwoking function category is:"+cat_name);
                    // category_id is filled in later by the async reply; until then it is null,
                    // and submit refuses.
                    category_id = null;
                    networking();

                    System.out.println("After exceution of networking :"+cat_name);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The first call comes from the spinner's initial layout, not from the user; the
                // counter lets it pass without setting selectedYear.
                check1++;


                if (check1 > 1) {
                    selectedYear = spinner2.getSelectedItem().toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Posts an empty JSON object and expects an array of objects, each with a "category" string.
     * Each name is appended to CategoryName in server order, and spinner1 is refreshed after each
     * one.
     */
    private void loadSpinnerData() {

        JSONObject jsonObject = new JSONObject();

        AndroidNetworking.post(URL_category)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println("response for category is:"+response);

                        for(int i=0;i<response.length();i++)
                        {
                            // Get current json object
                            JSONObject category_obj = null;
                            try {
                                // If "category" is missing, getString throws JSONException; that
                                // element is skipped and the loop continues with the next one.
                                category_obj = (JSONObject) response.get(i);


                                String category = category_obj.getString("category");


                                CategoryName.add(category);


                                // A new adapter over the same list is set after every element.
                                // With three categories it is set three times, and the last one
                                // shows all three. networking() runs with whatever cat_name holds
                                // at that moment, which is null until spinner1 reports a
                                // selection.
                                spinner1.setAdapter(new ArrayAdapter<String>(display_intervention.this, android.R.layout.simple_spinner_dropdown_item, CategoryName));
                                networking();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    @Override
                    public void onError(ANError error) {


                        // On failure the message is only printed; spinner1 stays empty, so no
                        // category can be chosen and submit keeps refusing.
                        System.out.println(" error is sub category load:"+error);
                    }
                });


    }

    /**
     * Posts {"category": cat_name} and reads "id" from each object in the reply array. Each one
     * overwrites category_id, so the last wins: [{"id":"4"},{"id":"7"}] leaves "7". An empty array
     * leaves category_id as it was, which is null after a new selection.
     */
    public void networking() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category",cat_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        AndroidNetworking.post(URL_categoryId)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response for category id inside netwoking function:"+response);

                        for(int i=0;i<response.length();i++)
                        {
                            // Get current json object
                            JSONObject id_obj = null;
                            try {
                                id_obj = (JSONObject) response.get(i);


                                category_id=id_obj.getString("id");
                                System.out.println("inside networking intervention Id is :"+category_id);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    @Override
                    public void onError(ANError error) {


                        // category_id is not touched on error, so after a fresh selection it stays
                        // null and submit shows the "Category not loaded" toast.
                        System.out.println(" error is in networking function:"+error);
                    }
                });

    }


    /**
     * Builds the insert body from the form and posts it; the reply decides what the user sees.
     */
    public void insert_data(){


        // The JSON keys are sent exactly as written here. The year is read directly from spinner2,
        // so the default year is sent even when selectedYear was never set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("techonology",edt1.getText().toString());
            jsonObject.put("category_id",category_id);//categoryid
            jsonObject.put("major_intervention",edt3.getText().toString());
            jsonObject.put("no_family_participated",edt4.getText().toString());
            jsonObject.put("villages_covered",edt5.getText().toString());
            jsonObject.put("area_covered",edt6.getText().toString());
            jsonObject.put("animal_count",edt7.getText().toString());
            jsonObject.put("year",spinner2.getSelectedItem().toString());
            jsonObject.put("organisational_id",org);
            jsonObject.put("project_id",project_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(" simple testing object is:"+jsonObject);

        AndroidNetworking.post(URL_insert)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                    @Override
                    public void onResponse(Response response, String res) {

                        System.out.println(" response_url_update"+res);
                        // Shown and navigation started once the server has answered. This activity
                        // is not finished here.
                        Toast.makeText(getApplicationContext(),"Data updated Successfully",Toast.LENGTH_SHORT).show();
                        Intent s = new Intent(display_intervention.this,intervention_list.class);
                        s.putExtra("project_id",project_id);
                        startActivity(s);
                    }

                    @Override
                    public void onError(ANError error) {
                        // The form keeps its contents, so the user can tap submit again to resend
                        // the same record.
                        System.out.println(" response 1"+error);
                        Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * When the drawer is open, Back only closes it; a second Back then leaves the screen.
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
     * finish() only marks this activity for closing and then returns, so the startActivity call
     * after it in the same case still launches the target screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()) {

            case R.id.nav_home:
                finish();
                finish();
                Intent home = new Intent(this, MenuList.class);
                startActivity(home);
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                Intent in = new Intent(this, ffp_intervention_menu.class);
                startActivity(in);
                finish();
                break;
            case R.id.nav_innovation:
                finish();
                finish();
                Intent inovation = new Intent(this, ffp_farm_innovation.class);
                startActivity(inovation);
                finish();
                break;
            case R.id.nav_practice:
                finish();
                finish();
                Intent practice = new Intent(this, ffp_farm_practice_menu.class);
                startActivity(practice);
                finish();
                break;
            case R.id.nav_training:
                finish();
                finish();
                Intent training = new Intent(this, ffp_menu.class);
                startActivity(training);
                finish();
                break;

            case R.id.nav_team:
                finish();

                Intent team = new Intent(this,contact.class);
                startActivity(team);
                finish();
                break;
            case R.id.nav_user:
                finish();
                finish();

                Intent user = new Intent(this,homeActivity.class);
                startActivity(user);
                finish();

                break;

            case R.id.nav_contact:
                finish();
               Intent i = new Intent(this,contactUs.class);
                startActivity(i);
                finish();

                break;


            // Logout commits the cleared preferences synchronously before starting login, so the
            // next screen that reads the file finds no saved name or password.
            case R.id.nav_logout:

                Intent logout=new Intent(this,login.class);
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                startActivity(logout);
                finish();

                break;
                default:

        }


        // This runs for every item, including unknown ones that fall through to default. Returning
        // true marks the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
