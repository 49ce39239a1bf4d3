/*
 * Lets a user enter one farm practice record for a project and post it to the server. onCreate
 * sets up the navigation drawer, fills its header from the saved login or from user_info, and
 * reads project_id from the launching intent. Submit checks six text fields for emptiness; when
 * all are filled, insert_data posts them with spinner1's module, the org id and project_id. On
 * success it opens practice_list with the same project_id. The drawer menu behaves as on the
 * intervention screen: it finishes this activity and starts the chosen section, or clears the
 * saved login and goes to login.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class display_practice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The six fields are edt1 and edt3 to edt7, with no edt2. They carry institute, subject,
     * farmer name, contact number, technology intervention and address, in that order.
     */
    EditText edt1,edt3,edt4,edt5,edt6,edt7;
    String project_id;
    private Spinner spinner1;
    Button submit;

    ArrayList<String> CategoryName;
    /**
     * selectedModule is set by spinner1's listener; org is the organisation id sent in the insert
     * body.
     */
    String selectedModule,org;

    String inno_id;

    /**
     * check1 counts spinner1 callbacks, so the first one, fired for the initial selection, does
     * not set selectedModule.
     */
    int check1;

    String username;
    ActionBar actionbar;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;


    String pre_user_name,pre_org_name;
    SharedPreferences sharedpreferences;
    String savedName,savedPassword,savedOrg,savedOrgName;


    FrameLayout fragmentContainer;


    /**
     * Endpoint that receives the practice record; it is the only request this screen makes.
     */
    String URL_insert="https://portal.example/publish/api/ffpapi/farm_practice_insert";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_practice);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        // The same preferences file that logout clears; its keys decide whether the header uses
        // saved values or user_info.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);


        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        Drawable background = fragmentContainer.getBackground();
        // An alpha of 120 out of 255 leaves the background about 47% opaque.
        background.setAlpha(120);




        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        savedOrg = sharedpreferences.getString("pre_org", "");


        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();


        TextView user_nametv = (TextView)navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org_nametv = (TextView)navigationView.getHeaderView(0).findViewById(R.id.textView1);


        // Saved values are used only when both "Name" and "password" are present; otherwise the
        // static user_info fields are used.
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

        // project_id stays null when the intent has no such extra, and it is forwarded unchanged
        // to the server and to practice_list.
        project_id=getIntent().getStringExtra("project_id");


        edt1=findViewById(R.id.edt1);
        edt3=findViewById(R.id.edt3);
        edt4=findViewById(R.id.edt4);
        edt5=findViewById(R.id.edt5);
        edt6=findViewById(R.id.edt6);
        edt7=findViewById(R.id.edt7);
        System.out.println(" org Id at display page is:"+org);
        spinner1=(Spinner)findViewById(R.id.spinner1);

        submit = (Button) findViewById(R.id.btn_sub);

        // Each empty field shows its own error and takes focus in turn, so the last empty one
        // keeps focus. With edt4 and edt7 empty, both are flagged and edt7 holds the cursor.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!(edt1.getText().toString().length()==0))
                {

                }
                else
                {
                    edt1.requestFocus();
                    edt1.setError("Provide Institute");
                }

                if(!(edt3.getText().toString().length()==0))
                {

                }
                else
                {
                    edt3.requestFocus();
                    edt3.setError("Provide Subject");
                }

                if(!(edt4.getText().toString().length()==0))
                {

                }
                else
                {
                    edt4.requestFocus();
                    edt4.setError("Provide Farmer Name");
                }

                if(!(edt5.getText().toString().length()==0))
                {

                }
                else
                {
                    edt5.requestFocus();
                    edt5.setError("Provide Contact Number");
                }
                if(!(edt6.getText().toString().length()==0))
                {

                }
                else
                {
                    edt6.requestFocus();
                    edt6.setError("Provide Technology Intervention");
                }
                if(!(edt7.getText().toString().length()==0))
                {

                }
                else
                {
                    edt7.requestFocus();
                    edt7.setError("Provide Address");
                }

                // Only the text length is tested, so a field holding only spaces counts as filled.
                // There is no format check on the contact number either.
                if(!(edt1.getText().toString().length()==0)&&!(edt3.getText().toString().length()==0)&&!(edt4.getText().toString().length()==0)&&!(edt5.getText().toString().length()==0)&&!(edt6.getText().toString().length()==0)&&!(edt7.getText().toString().length()==0))
                {
                    insert_data();
                }


            }
        });

        // spinner1's entries come from the layout, since this screen never sets an adapter.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                check1++;


                // From the second callback on, the chosen module is stored; the first callback
                // comes from the initial layout.
                if (check1 > 1) {
                    selectedModule = spinner1.getSelectedItem().toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Posts the practice record and moves on to practice_list once the server has accepted it.
     */
    public void insert_data(){


        // The JSON keys are sent exactly as written. "category" carries the subject field edt3.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nameinstitute",edt1.getText().toString());
            // The module is read from spinner1 at send time, so the default entry is sent even
            // when selectedModule was never set.
            jsonObject.put("module",spinner1.getSelectedItem().toString());
            jsonObject.put("category",edt3.getText().toString());
            jsonObject.put("FarmerName",edt4.getText().toString());
            jsonObject.put("ContactNumber",edt5.getText().toString());
            jsonObject.put("technologyintervention",edt6.getText().toString());
            jsonObject.put("conaddress",edt7.getText().toString());

            jsonObject.put("organisational_id",org);
            jsonObject.put("project_id",project_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(" simple testing object is:"+jsonObject);

        // On success the list opens; on failure the form stays with the user's input.
        AndroidNetworking.post(URL_insert)
                .addJSONObjectBody(jsonObject)
                .build()
                .getAsOkHttpResponseAndString(new OkHttpResponseAndStringRequestListener() {
                    @Override
                    public void onResponse(Response response, String res) {

                        System.out.println(" response_url_update"+res);

                        // This activity stays on the back stack under practice_list, since it is
                        // not finished here.
                        Toast.makeText(getApplicationContext(),"Data updated Successfully",Toast.LENGTH_SHORT).show();
                        Intent s = new Intent(display_practice.this,practice_list.class);
                        s.putExtra("project_id",project_id);
                        startActivity(s);

                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" response 1"+error);
                        // The entered values remain in the form, so another tap on submit resends
                        // them.
                        Toast.makeText(getApplicationContext(), "Data not saved. Please try again.", Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * When the drawer is open, Back closes it; otherwise the activity's normal Back behaviour
     * runs.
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
     * finish() only marks this activity for closing, so the code after it in each case still
     * starts the target screen.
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


            // commit writes the cleared preferences before login starts, so this and the other
            // screens fall back to user_info afterwards.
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


        // Reached for every item, including unknown ids that fall through to default; returning
        // true reports the item as handled.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
