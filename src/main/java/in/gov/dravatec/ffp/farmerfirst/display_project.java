/*
 * Loads project details from the server and shows them in a vertical list. onCreate gives the
 * RecyclerView a linear layout and then calls get_data. get_data sends a POST through Volley and
 * parses the reply with Gson as an array of User. That array is handed to ProjectAdapter; a
 * network error or a reply that is not valid JSON shows a toast instead.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class display_project extends AppCompatActivity {

    /**
     * The POST carries no parameters, so the same list is requested every time.
     */
    private static final String url = "https://portal.example/Publish/api/ffpapi/Project_Details";


    RecyclerView projectList;
    /**
     * These strings and TextViews are never filled in this class; the list adapter shows the data.
     */
    String obj,lead_org,project_id,coll,title;

    TextView txt_obj,txt_lead_org,txt_coll,txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_project);
        projectList=(RecyclerView) this.findViewById(R.id.projectList);
        // The layout manager is set before get_data, so the adapter can lay out rows as soon as it
        // arrives.
        projectList.setLayoutManager(new LinearLayoutManager(this));
        get_data();

    }

    public void get_data(){

        // Volley delivers both listeners on the main thread, which lets them set the adapter and
        // show toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {


                    @Override

                    public void onResponse(String response) {

                        Log.d("Code checking",response);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        // A response that is not a JSON array of User shows a message instead of the
                        // list. A literal "null" response yields a null array.
                        try {
                            User[] users = gson.fromJson(response, User[].class);
                            projectList.setAdapter(new ProjectAdapter(display_project.this, users));
                        } catch (JsonSyntaxException e) {
                            Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                        }

                    }


                },

                new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }


                });

        // A new request queue is created on each call and handles just this one request.
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);

        requestQueue1.add(stringRequest);

    }

}
