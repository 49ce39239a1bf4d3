/*
 * Shows the publication dashboard: a label with the total count handed over by the launching
 * screen, and a list of organisations loaded from a web service. onCreate sets up the toolbar and
 * views, creates five empty lists, then calls getData, which posts to DATA_URL while a progress
 * dialog blocks input. On success showGrid fills the lists from the JSON array and gives them,
 * with the count, to publication_GridViewAdapter. The toolbar and options menu leave this screen
 * by starting another activity and finishing this one.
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

public class dashBoard_publication extends AppCompatActivity {
    private ListView listView;
    String publication_count;
    TextView lbl1;
    LinearLayout l1;
    /**
     * Five lists filled side by side by showGrid and read by the adapter by position; they must
     * exist before the response arrives, so onCreate creates them before calling getData.
     */
    private ArrayList<String> organisational_name;
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> cat;
    private ArrayList<String> org_id;
    private ArrayList<String> proj_id;


    /**
     * Posted to with no body; it answers with a JSON array whose objects carry the five keys
     * below.
     */
    public static final String DATA_URL = "https://portal.example/publish/api/ffpapi/publication_dashboard";
    public static final String TAG_org = "organisational_name";
    public static final String TAG_inst_abbrev = "inst_abbrev";
    public static final String TAG_cat = "cat";
    public static final String TAG_orgId = "organisational_id";
    public static final String TAG_projId = "project_id";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_publication);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Back starts dashBoard as a new activity and finishes this one, so this screen does not
        // stay on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(dashBoard_publication.this, dashBoard.class);
                startActivity(intent);
                dashBoard_publication.this.finish();

            }
        });
        l1 = findViewById(R.id.l1);
        // Alpha runs from 0 to 255, so 120 leaves the background of l1 a little under half opaque.
        l1.getBackground().setAlpha(120);
        // The count comes only from the launching Intent; it is shown in the label and also handed
        // to the adapter in showGrid.
        publication_count= getIntent().getStringExtra("publication_count");
        System.out.println("total count is:" + publication_count);
        lbl1 = findViewById(R.id.lable1);
        lbl1.setText("Total Publication:"+publication_count);
        listView = findViewById(R.id.listview);
        organisational_name = new ArrayList<>();
        inst_abbrev = new ArrayList<>();
        cat = new ArrayList<>();
        org_id = new ArrayList<>();
        proj_id = new ArrayList<>();
        getData();
    }
    private void getData(){

        // The last two arguments make the dialog not indeterminate and not cancelable, so both
        // callbacks below must dismiss it or it stays on screen.
        final ProgressDialog loading = ProgressDialog.show(this,"Please wait...","Fetching data...",false,false);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST,
                DATA_URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        loading.dismiss();
                        showGrid(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
        // The request goes to the app's one queue; Volley delivers both callbacks on the main
        // thread, so showGrid may touch the views.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
    private void showGrid(JSONArray response){
        // Each object's values are all read before any is added, so one index names one row across
        // all five lists; a missing key throws, the error is logged, and the loop goes on with the
        // next object.
        for(int i = 0; i<response.length(); i++){
            try {
                JSONObject jsonObject = response.getJSONObject(i);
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
        // The adapter is built once, after every element is read, so the list appears in one step;
        // an empty array gives an empty list.
        publication_GridViewAdapter gridViewAdapter = new publication_GridViewAdapter(this,
                organisational_name,inst_abbrev,cat,org_id,proj_id,publication_count);
        listView.setAdapter(gridViewAdapter);


    }
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        // setOptionalIconsVisible is restricted support-library API, hence the suppression; it
        // makes menu icons show in the overflow menu.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            //noinspection RestrictedApi
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {

            // Each known item opens its screen and finishes this one, the same way as the toolbar
            // back button.
            case R.id.menu1:
                intent = new Intent(dashBoard_publication.this, aboutFFP.class);
                startActivity(intent);
                finish();
                return true;



            case R.id.menu3:
                intent = new Intent(dashBoard_publication.this, dashBoard.class);
                startActivity(intent);
                finish();
                return true;
            case R.id.menu4:

                intent = new Intent(dashBoard_publication.this, search.class);
                startActivity(intent);
                finish();
                return true;

            case R.id.menu5:
                intent = new Intent(dashBoard_publication.this, advance_search.class);
                startActivity(intent);
                finish();
                return true;


        }

        // Other items go to the default handling, but true is returned anyway, so every selection
        // counts as consumed.
        super.onOptionsItemSelected(item);
        return true;
    }
}
