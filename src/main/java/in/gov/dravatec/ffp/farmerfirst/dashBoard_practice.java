/*
 * Lists all practices reported by the practice dashboard endpoint, one row per returned object.
 * onCreate sets up the toolbar, shows the total count passed in the intent and creates five empty
 * lists. getData then posts a bodyless request through Volley while a non-cancelable progress
 * dialog covers the screen. On success, showGrid copies each object's fields into the lists and
 * hands them, together with the count, to practice_GridViewAdapter. The options menu and the back
 * arrow both leave this screen by starting another activity and finishing this one.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dashBoard_practice extends AppCompatActivity {
    private ListView listview;
    public static final String DATA_URL = "https://ffp.dravatec.gov.in/publish/api/ffpapi/practice_dashboard";
    LinearLayout l1;
    TextView lbl1;

    String practice_count;

    //Tags to hold json Array data
    public static final String TAG_org = "organisational_name";
    /**
     * These keys must match the field names in each JSON object of the reply; a missing key makes
     * showGrid stop reading that object.
     */
    public static final String TAG_inst_abbrev = "inst_abbrev";
    public static final String TAG_cat = "cat";
    public static final String TAG_orgId = "organisational_id";
    public static final String TAG_projId = "project_id";

    //Lists to Store all the practices
    private ArrayList<String> organisational_name;
    /**
     * The five lists are parallel: when every key is present, index i in each list holds one field
     * of the i-th reply object. They are passed together to the adapter.
     */
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> cat;
    private ArrayList<String> org_id;
    private ArrayList<String> proj_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_practice);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(dashBoard_practice.this,dashBoard.class);
                startActivity(i);
                finish();

            }
        });


        l1 = findViewById(R.id.l1);
        l1.getBackground().setAlpha(120);

        // practice_count is only displayed and forwarded to the adapter; it is never compared with
        // the number of rows received.
        practice_count = getIntent().getStringExtra("practice_count");
        System.out.println("total count is:"+practice_count);


        lbl1 = findViewById(R.id.lable1);
        lbl1.setText("Total Practices:"+practice_count);
        listview = (ListView) findViewById(R.id.listview);
        organisational_name = new ArrayList<String>();
        inst_abbrev = new ArrayList<String>();
        cat = new ArrayList<String>();
        org_id = new ArrayList<String>();
        // The lists must exist before getData runs, because showGrid appends to them from the
        // response callback.
        proj_id = new ArrayList<String>();


        //Calling the getData method
        getData();
    }


    //This method will get data from the web api
    private void getData(){
        //Showing a progress dialog while our app fetches the data from url
        final ProgressDialog loading = ProgressDialog.show(this, "Please wait...", "Fetching data...", false,false);

        //Creating a json array request to get the json from our api
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, DATA_URL, null,
                new Response.Listener<JSONArray>() {
                    // Volley delivers this on the main thread, which lets the callback dismiss the
                    // dialog and set the adapter directly.
                    @Override
                    public void onResponse(JSONArray response) {
                        //Dismissing progress dialog
                        loading.dismiss();

                        //calling method to parse the json data
                        showGrid(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissing on error as well keeps the non-cancelable dialog from staying
                        // up; the list then stays empty, no adapter is set and a message is shown.
                        loading.dismiss();
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

        //Adding request to the app's queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    //This method will parse json data
    private void showGrid(JSONArray j){
        //Traversing through all the items in the json array
        for(int i=0;i<j.length();i++){
            // All five values are read before any is added, so the five lists grow together and
            // an object lacking a key is skipped whole.
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);
                //Adding the values to the array lists
                String org = json.getString(TAG_org);
                String abbrev = json.getString(TAG_inst_abbrev);
                String count = json.getString(TAG_cat);
                String orgId = json.getString(TAG_orgId);
                String projId = json.getString(TAG_projId);
                organisational_name.add(org);
                inst_abbrev.add(abbrev);
                cat.add(count);
                org_id.add(orgId);
                proj_id.add(projId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Creating GridViewAdapter Object
        practice_GridViewAdapter adapter = new practice_GridViewAdapter(this,organisational_name,inst_abbrev,cat,org_id,proj_id,practice_count);

        //Adding adapter to listview
        listview.setAdapter(adapter);
        listview.setAdapter(adapter);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        // MenuBuilder is the support library's internal menu class, hence the RestrictedApi
        // suppression; the instanceof check means other Menu implementations are left untouched.
        if (menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            // This makes icons show for items in the overflow menu as well.
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Each handled item opens its screen and finishes this one, so Back will not return here.
        switch(item.getItemId())
        {
            case R.id.menu1:
                startActivity(new Intent(this, aboutFFP.class));
                finish();
                return true;

            case R.id.menu3:
                startActivity(new Intent(this, dashBoard.class));
                finish();
                return true;
            case R.id.menu4:
                startActivity(new Intent(this, search.class));
                finish();
                return true;
            case R.id.menu5:
                startActivity(new Intent(this, advance_search.class));
                finish();
                return true;

        }
        // Unhandled ids go to the default handling, but true is returned regardless, so every
        // selection counts as consumed.
        super.onOptionsItemSelected(item);
        return true;
    }
}
