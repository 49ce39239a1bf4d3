/*
 * Lists projects fetched from the server and opens a detail screen for the tapped one. onCreate
 * binds CustomListAdapter to projectList, shows a progress dialog and queues a Volley POST through
 * AppController's request queue. The response fills projectList with page1 items, hides the dialog
 * and refreshes the list. onItemClick reads the stored id of the tapped row and passes it as the
 * int extra "project_id" to dashBoard_project1.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dashBoard_project extends AppCompatActivity  implements AdapterView.OnItemClickListener {

    // Log tag
    private static final String TAG = dashBoard_project.class.getSimpleName();
    /**
     * Overwritten for every parsed item, so after loading it holds the last item's id; each row
     * keeps its own id inside its page1 object.
     */
    int proj_id;
    LinearLayout l1;

    // Projects json url
    private static final String url = "https://portal.example/publish/api/ffpapi/Project_Atari";
    /**
     * Set to null once dismissed, so hidePDialog can run from the response, error and onDestroy
     * paths without dismissing twice.
     */
    private ProgressDialog pDialog;
    /**
     * The adapter's backing list, appended to only in the response callback.
     */
    private List<page1> projectList = new ArrayList<page1>();
    ListView list;
    private CustomListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_project);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation restarts the main dashboard and finishes this screen.
                Intent intent = new Intent(dashBoard_project.this, dashBoard.class);

                startActivity(intent);
                finish();
            }
        });

        l1= findViewById(R.id.l1);
        l1.getBackground().setAlpha(120);

        list = (ListView) findViewById(R.id.list);


        adapter = new CustomListAdapter(this, projectList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // Shown before the request and hidden on either the response or the error path.
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        // making fresh volley request and getting json
        JsonArrayRequest projectReq = new JsonArrayRequest(Request.Method.POST, url,
                null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                // Dismissed before parsing, so the dialog goes away even when some items fail to
                // parse.
                hidePDialog();
                // Parsing each json object in an json array
                for (int i = 0; i < response.length(); i++) {
                    try {
                        // A JSONException from a missing key or wrong type skips only that
                        // element; an item lacking "inst_abbrev", for example, is left out while
                        // the rest still appear.
                        JSONObject obj = response.getJSONObject(i);


                        page1
                                project = new page1();
                        String title = obj.getString("title");
                        String organisational_name=    obj.getString("organisational_name");
                        String inst_abbrev=  obj.getString("inst_abbrev");
                        proj_id =obj.getInt("proj_id");
                        project.setTitle(title);
                        project.setabbrev(inst_abbrev);
                        project.setOrgName(organisational_name);

                        project.setProjId(proj_id);

                        projectList.add(project);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged and a message shown; the list stays empty.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(projectReq);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes projectList directly, which matches the rows because the adapter was
        // built on this same list.
        int data = projectList.get(position).getProjId();


        Intent intent = new Intent(dashBoard_project.this, dashBoard_project1.class);

        // Sent as an int; the receiving screen reads it with getIntExtra under the same key.
        intent.putExtra("project_id", data);
        startActivity(intent);
        finish();


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Safe to call repeatedly, since the field is cleared after the first dismiss.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Same menu setup as the other dashboards: the support library's internal MenuBuilder is used
     * to show icons in the overflow menu.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each entry starts its screen and finishes this one; unknown ids reach the superclass,
        // yet true is still returned.
        switch (item.getItemId()) {

            case R.id.menu1:
                Intent about = new Intent(this,aboutFFP.class);
                startActivity(about);
                finish();
                return true;



            case R.id.menu3:
                Intent dashboard = new Intent(this,dashBoard.class);
                startActivity(dashboard);
                finish();
                return true;

            case R.id.menu4:
                Intent fsearch = new Intent(this,search.class);
                startActivity(fsearch);
                finish();
                return true;



            case R.id.menu5:
                Intent fadsearch = new Intent(this,advance_search.class);
                startActivity(fadsearch);
                finish();
                return true;



            default:
                super.onOptionsItemSelected(item);
        }

        return true;
    }
}
