/*
 * Fetches event counts grouped by organisation and shows them in a list. onCreate displays
 * the total passed in the intent, creates five empty lists and calls getData. getData sends a POST
 * with no body through Volley while a blocking progress dialog is shown. On success, showGrid
 * appends each object's fields to the five lists and hands them, with the total, to a new adapter.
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

public class dashBoard_events extends AppCompatActivity {
    LinearLayout l1;
    /**
     * The TAG constants are the JSON keys that showGrid reads from each response object.
     */
    public static final String DATA_URL = "https://portal.example/publish/api/ffpapi/events_dashboard";
    public static final String TAG_org = "organisational_name";
    public static final String TAG_inst_abbrev = "inst_abbrev";
    public static final String TAG_cat = "cat";
    public static final String TAG_orgId = "organisational_id";
    public static final String TAG_projId = "project_id";
    private ListView listView;

    /**
     * Filled side by side in response order by showGrid, one value per list for each object
     * parsed.
     */
    private ArrayList<String> organisational_name;
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> cat;
    private ArrayList<String> org_id;
    private ArrayList<String> proj_id;
    TextView lbl1;

    String event_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_events);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        //this is for back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent activityChangeIntent = new Intent(dashBoard_events.this, dashBoard.class);
                dashBoard_events.this.startActivity(activityChangeIntent);
                dashBoard_events.this.finish();
            }
        });
        // If the extra is missing this is null, and the concatenation below shows the text "null".
        event_count = getIntent().getStringExtra("event_count");
        l1 = (LinearLayout) findViewById(R.id.l1);
        l1.getBackground().setAlpha(120);
        System.out.println("total count is:"+event_count);
        lbl1=(TextView)findViewById(R.id.lable1);
        lbl1.setText("Total Events:"+event_count);

        listView = (ListView) findViewById(R.id.listview);
        organisational_name = new ArrayList<String>();
        inst_abbrev = new ArrayList<String>();
        cat = new ArrayList<String>();
        org_id = new ArrayList<String>();
        proj_id = new ArrayList<String>();
        getData();
    }

    /**
     * The dialog cannot be cancelled by the user, so both the success and the error listener
     * dismiss it; otherwise it would stay on screen. The request goes to the app's one queue.
     */
    private void getData() {
        //Creating a progress dialog to display while the json array is loading
        final ProgressDialog loading = ProgressDialog.show(this, "Please wait...", "Fetching data...", false, false);
        //creating a json array request to send to the url
        JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.POST, DATA_URL, null,

                //hiding the progressdialog after the volley finished the request and got the response

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        //Dismissing the progressdialog
                        loading.dismiss();
                        //Displaying our list
                        showGrid(response);
                    }
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        //Adding our request to the app's queue
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Appends to the lists made in onCreate, so running it twice would list every organisation
     * twice. Each object's values are all read before any is added, so an object lacking a key
     * is skipped whole and the lists stay aligned.
     */
    private void showGrid(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            //Creating a json object of the current index
            JSONObject obj = null;
            try {
                //getting json object from current index
                obj = response.getJSONObject(i);
                String org = obj.getString(TAG_org);
                String abbrev = obj.getString(TAG_inst_abbrev);
                String count = obj.getString(TAG_cat);
                String orgId = obj.getString(TAG_orgId);
                String projId = obj.getString(TAG_projId);
                organisational_name.add(org);
                inst_abbrev.add(abbrev);
                cat.add(count);
                org_id.add(orgId);
                proj_id.add(projId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The adapter is built only after the loop, so the list view gets the complete data in one
        // step; event_count is passed along with the lists.
        events_GridViewAdapter adapter = new events_GridViewAdapter(this, organisational_name,inst_abbrev,cat,org_id,proj_id,event_count);
        //finally set the adapter to the list view
        listView.setAdapter(adapter);

    }

    /**
     * Same menu as the other dashboard screens; the restricted MenuBuilder call makes the overflow
     * icons visible.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    /**
     * Every matched item starts the chosen screen and finishes this one; unmatched ids go to super
     * and are still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu1:
                Intent intent=new Intent(this,aboutFFP.class);
                startActivity(intent);
                this.finish();
                return true;
            case R.id.menu3:
                Intent intent1=new Intent(this,dashBoard.class);
                startActivity(intent1);
                this.finish();
                return true;
            case R.id.menu4:
                Intent intent3=new Intent(this,search.class);
                startActivity(intent3);
                this.finish();
                return true;
            case R.id.menu5:
                Intent intent4=new Intent(this,advance_search.class);
                startActivity(intent4);
                this.finish();
                return true;
        }


        super.onOptionsItemSelected(item);
        return true;
    }
}
