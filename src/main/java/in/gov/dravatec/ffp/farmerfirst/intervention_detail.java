/*
 * Shows the details of one intervention and lets the user go back, edit or delete it. onCreate
 * reads intervention_id and project_id from the launching intent and fills the drawer header from
 * saved login preferences or from user_info. It then calls networking(), which posts the id and
 * fills eight TextViews from the JSON array that comes back. The delete button asks for
 * confirmation first; delete() then posts the same id and, if the request succeeds, reopens
 * intervention_list with project_id. Each screen opened from the buttons gets project_id, and edit
 * also gets intervention_id, so the next screen can load the same project or record.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class intervention_detail extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    SharedPreferences sharedpreferences;
    ActionBar actionbar;
    /**
     * Set from the launching intent in onCreate and sent as the only body field by both
     * networking() and delete(). If the extra is absent it is null, and JSONObject.put with a null
     * value leaves the key out of the body.
     */
    String intervention_id;
    TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10;
    TextView txt1;
    FrameLayout fragmentContainer;
    Button btn1, btn2, btn3;



    String savedName, savedPassword, savedOrgName, pre_user_name, pre_org_name;
    /**
     * URL is the endpoint that fetches the details and URL1 the endpoint that deletes the record;
     * both are set in onCreate.
     */
    String URL;
    String URL1, project_id;
    String username;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The endpoints are assigned first, so they are ready before networking() runs further
        // down.
        URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/intervention_display";
        URL1 = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/intervention_delete";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intervention_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // get stored data
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // An alpha of 120 out of 255 makes the container background roughly 47% opaque.
        fragmentContainer.getBackground().setAlpha(120);

        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        TextView navUsername = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView navOrgname = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);



        // Saved preferences take priority only when both Name and password are stored; otherwise
        // the header falls back to the static values held in user_info.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password")) {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;
            navUsername.setText(pre_user_name);
            navOrgname.setText(pre_org_name);

        } else {
            pre_user_name = user_info.username;
            pre_org_name =user_info.org_name;
            navUsername.setText(pre_user_name);
            navOrgname.setText(pre_org_name);

        }

        intervention_id = getIntent().getStringExtra("intervention_id");
        project_id = getIntent().getStringExtra("project_id");
        // username always comes from user_info, even when the drawer header was filled from saved
        // preferences.
        username = user_info.username;
        textView1 = (TextView) findViewById(R.id.innovation);
        textView2 = (TextView) findViewById(R.id.innovator);
        textView3 = (TextView) findViewById(R.id.sub);
        textView4 = (TextView) findViewById(R.id.valid);
        textView5 = (TextView) findViewById(R.id.dist);
        textView6 = (TextView) findViewById(R.id.state);
        textView7 = (TextView) findViewById(R.id.event_target);
        textView8 = (TextView) findViewById(R.id.male);
        btn1 = (Button) findViewById(R.id.btn_back);
        btn2 = (Button) findViewById(R.id.btn_edit);
        btn3 = (Button) findViewById(R.id.btn_delete);

        System.out.println(" intervention_id is:" + intervention_id);
        // The TextViews are bound above, before this call, so the asynchronous response callback
        // can fill them.
        networking();

btn1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent i = new Intent(intervention_detail.this, intervention_list.class);
        // Back builds a new intervention_list with project_id, so the list reloads for the same
        // project, and finish() removes this screen from the stack.
        i.putExtra("project_id",getIntent().getStringExtra("project_id"));
        startActivity(i);
        finish();
    }
});

        btn2.setOnClickListener(new View.OnClickListener() {




            @Override
            public void onClick(View view) {
                Intent i = new Intent(intervention_detail.this, intervention_edit.class);
                // Both ids are read again from the launching intent, so edit opens the same record
                // this screen was started with.
                i.putExtra("intervention_id",getIntent().getStringExtra("intervention_id"));
                i.putExtra("project_id",getIntent().getStringExtra("project_id"));
                startActivity(i);
                finish();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {




            @Override
            public void onClick(View view) {
                confirmDialogDemo();
            }
        });




    }


    @Override
    public void onBackPressed() {
        // The back key first closes an open drawer; only a second press leaves the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void confirmDialogDemo() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle("Confirmation!");
        dialogBuilder.setMessage("You are about to delete this record. Do you really want to proceed ?");

        // Not cancelable, so the dialog closes only through Yes or No, not through the back key or
        // a tap outside it.
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"You've choosen to delete record", Toast.LENGTH_SHORT).show();
                // delete() opens the list once the server has removed the record.
                delete();

            }
        });

        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing No only shows a toast; no request is sent and the record stays.
                Toast.makeText(getApplicationContext(),"You've changed your mind to delete record", Toast.LENGTH_SHORT).show();

            }
        });

        AlertDialog b = dialogBuilder.create();

        b.show();
    }

    /**
     * Posts {"intervention_id": id} to URL and expects a JSON array. Each element overwrites the
     * same eight TextViews, so when the array holds several elements the last one wins, and an
     * empty array leaves the layout's own text in place.
     */
    public void networking() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intervention_id", intervention_id);

                                } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL).addJSONObjectBody(jsonObject).build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                System.out.println(" response is:" + response);
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) response.get(i);

                        // getString throws JSONException for a missing key, which skips the rest
                        // of the setText calls for that element; fields set earlier in the same
                        // element keep their new values.
                        String major_interve = jsonObject.getString("major_intervention");

                        System.out.println(" Title of major_intervention  is:" + major_interve);

                        textView1.setText(jsonObject.getString("category"));
                        textView2.setText(jsonObject.getString("techonology"));
                        textView3.setText(jsonObject.getString("major_intervention"));
                        textView4.setText(jsonObject.getString("no_family_participated"));
                        textView5.setText(jsonObject.getString("villages_covered"));
                        textView6.setText(jsonObject.getString("area_covered"));
                        textView7.setText(jsonObject.getString("animal_count"));
                        textView8.setText(jsonObject.getString("year"));






                    } catch (JSONException e) {

                        e.printStackTrace();

                    }
                }

             }

            @Override
            public void onError(ANError anError) {
                // On failure the error is only printed, and the fields keep the text the layout
                // gave them.
                System.out.println(" error is:" + anError);
            }
        });
    }

    /**
     * Posts the same single-field body to URL1. Any array reply counts as success, even an empty
     * one: its elements are read but not used, and the list is then reopened with project_id. Only
     * onError shows a failure toast, which keeps the user on this screen with the record still
     * displayed.
     */
    public void delete()
    {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intervention_id", intervention_id);

                    } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL1).addJSONObjectBody(jsonObject).build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                System.out.println(" response is:" + response);
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) response.get(i);


                    } catch (JSONException e) {

                        e.printStackTrace();

                    }
                }
                Intent i = new Intent(intervention_detail.this, intervention_list.class);
                i.putExtra("project_id",getIntent().getStringExtra("project_id"));
                startActivity(i);
                finish();

            }

            @Override
            public void onError(ANError anError) {
                System.out.println(" error is:" + anError);
                Toast.makeText(getApplicationContext(), "Record not deleted. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Most drawer items start their screen and finish this one. Logout also clears every saved
        // preference, so the header fallback and the login screen see no stored credentials.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_home:
                finish();
                Intent in = new Intent(this, MenuList.class);
                startActivity(in);
                finish();

                break;

            case R.id.nav_contact:
                finish();
                Intent in2 = new Intent(this, contactUs.class);
                startActivity(in2);
                finish();

                break;
            case R.id.nav_practice:

                finish();
                Intent in6 = new Intent(this, ffp_farm_practice_menu.class);
                startActivity(in6);
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                Intent in7 = new Intent(this, ffp_farm_innovation.class);
                startActivity(in7);
                finish();

                break;
            case R.id.nav_intervention:

                finish();
                Intent in11 = new Intent(this, ffp_intervention_menu.class);
                startActivity(in11);
                finish();
                break;

            case R.id.nav_logout:

                // commit writes synchronously, so the preferences are already empty when the login
                // screen starts.
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                Intent in17 = new Intent(this, login.class);
                startActivity(in17);
                finish();
                break;
            case R.id.nav_team:
                finish();

                Intent in18 = new Intent(this, contact.class);
                startActivity(in18);
                finish();
                break;

            case R.id.nav_training:
                Intent in101 = new Intent(this, ffp_menu.class);
                startActivity(in101);
                finish();
                finish();

                break;

            case R.id.nav_user:

                finish();
                Intent in16 = new Intent(this, homeActivity.class);
                startActivity(in16);
                finish();

                break;



        }

        // Closes the drawer for every item, including ids the switch does not handle. Returning
        // true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
