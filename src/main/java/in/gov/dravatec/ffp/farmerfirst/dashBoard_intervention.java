/*
 * Fetches the intervention dashboard with a Volley POST and shows one row per returned record in a
 * ListView. onCreate shows the total passed in the intent, creates five empty lists, then calls
 * getData. getData's response callback hands the array to showGrid, which appends each record's
 * fields to the five lists and builds an intervention_GridViewAdapter over them, together with the
 * count. A progress dialog covers the screen until a response or an error arrives.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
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

public class dashBoard_intervention extends AppCompatActivity {

    private GridView gridView;
    String intervention_count;
    private ListView listview;
    /**
     * These five lists are given to the adapter together. Each loop step in showGrid appends one
     * response object's fields to them, in the order listed.
     */
    private ArrayList<String>organisational_name;
    private ArrayList<String>inst_abbrev;
    private ArrayList<String>cat;
    private ArrayList<String>org_id;

    private ArrayList<String>proj_id;
    public static final String DATA_URL = "https://ffp.example/publish/api/ffpapi/intervention_dashboard";
    public static final String TAG_org="organisational_name";
    public static final String TAG_inst_abbrev="inst_abbrev";
    public static final String TAG_cat="cat";
    /**
     * The organisation id is read from the "lead_org" key and stored in the org_id list.
     */
    public static final String TAG_orgId="lead_org";

    public static final String TAG_projId="proj_id";
    TextView lbl1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_intervention);
        /*Adding toolbar to activity*/
        Toolbar toolbar=(Toolbar) findViewById (R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
         /***************Back Button on Toolbar ***************************/
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Back always returns to dashBoard, whichever screen opened this one.
              Intent intent=new Intent(dashBoard_intervention.this,dashBoard.class);
              startActivity(intent);
              finish();
          }
      });



        intervention_count =getIntent().getStringExtra("intervention_count");
        System.out.println("total count is:"+intervention_count);


        lbl1=(TextView)findViewById(R.id.lable1);
        // If the extra is absent, the string concatenation shows "Total Interventions:null".
        lbl1.setText("Total Interventions:"+ intervention_count);


        listview=(ListView)findViewById(R.id.listview);
        organisational_name=new ArrayList<String>();
        inst_abbrev=new ArrayList<String>();
        cat=new ArrayList<String>();
        org_id=new ArrayList<String>();
        proj_id=new ArrayList<String>();




        // getData is called only after the lists exist, because showGrid appends to them.
        getData();

    }
    private void getData(){
        /*
        * Creating a JsonArrayRequest
        * The request type is POST defined by first parameter
        * The URL is defined in the second parameter
        * Then we have a Response Listener and a Error Listener
        * In response listener we will get the JSON response as a JSONArray
        * */
        final ProgressDialog loading = ProgressDialog.show(this,"Please wait...","Fetching data...",false,false);
        // The null body sends a POST with no JSON payload.
        JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.POST, DATA_URL,null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The dialog was created non-cancelable, so it is dismissed on both the
                        // success and the error path.
                        loading.dismiss();
                        showGrid(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the dialog is removed and a message shown; no adapter is ever set.
                        loading.dismiss();
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

        //Adding request to the queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void showGrid(JSONArray jsonArray){
        JSONObject jsonObject = null;
        // A JSONException on one element is caught inside the loop, before any of its values is
        // added, so the lists stay aligned and the remaining elements are still read.
        for(int i = 0; i<jsonArray.length(); i++){
            try {
                jsonObject = jsonArray.getJSONObject(i);
                String org = jsonObject.getString(TAG_org);
                String abbrev = jsonObject.getString(TAG_inst_abbrev);
                String count = jsonObject.getString(TAG_cat);
                String orgId = jsonObject.getString(TAG_orgId);
                String projId = jsonObject.getString(TAG_projId);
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
        intervention_GridViewAdapter adapter=new intervention_GridViewAdapter(this,organisational_name,inst_abbrev,cat,org_id,proj_id,intervention_count);
        //Adding adapter to listview
        listview.setAdapter(adapter);
    }



}
