/*
 * Shows one innovation, chosen by the id in the launching Intent, on a screen with a navigation
 * drawer. onCreate fills the drawer header from the saved login preferences or from user_info,
 * reads inno_id and project_id, binds six TextViews and three buttons, and then calls
 * networking(), which posts the id and writes the returned fields into the views. Back reopens
 * innovation_list, edit opens innovation_edit, and delete asks for confirmation before delete()
 * posts the same id to a second endpoint and reopens the list. Every exit through these buttons or
 * the drawer finishes this activity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class innovation_detail extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ActionBar actionbar;
    TextView txt1;
    String inno_id,username,project_id;
    TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9,textView10;
    /**
     * Both endpoints take a JSON body of {"id": inno_id} and answer with a JSON array.
     */
    String URL = "https://api.farmportal.example/Publish/api/portalapi/innovation_display";
    String URL1 = "https://api.farmportal.example/Publish/api/portalapi/innovation_delete";
    Button btn1,btn2,btn3;
    /**
     * The saved* fields are read from the "keep me logged in" preferences; the pre_* fields hold
     * what the drawer header actually shows.
     */
    String pre_user_name,pre_org_name,savedName,savedPassword,savedOrgName;
    SharedPreferences sharedpreferences;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innovation_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // This is the same preferences file that the logout item clears, so after a logout the
        // check below falls back to user_info.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");

        setSupportActionBar(toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        TextView txt1 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView txt2 = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        // Saved values are used only when both the Name and password keys exist. For example, if
        // only Name is stored, the user_info branch runs.
        if (sharedpreferences.contains("Name") && sharedpreferences.contains("password"))
        {
            pre_user_name = savedName;
            pre_org_name = savedOrgName;
        }else {
            pre_user_name= user_info.username;
            pre_org_name = user_info.org_name;
        }
        txt1.setText(pre_user_name);
        txt2.setText(pre_org_name);

        // Both extras come from the launching Intent and are null if the caller did not put them.
        inno_id = getIntent().getStringExtra("inno_id");
        project_id =getIntent().getStringExtra("project_id");

        // username always comes from user_info, whichever branch above filled the header.
        username = user_info.username;
        textView1 = (TextView) findViewById(R.id.innovation);
        textView2 = (TextView) findViewById(R.id.innovator);
        textView3 = (TextView) findViewById(R.id.sub);
        textView4 = (TextView) findViewById(R.id.valid);
        textView5 = (TextView) findViewById(R.id.dist);
        textView6 = (TextView) findViewById(R.id.state);

        btn1 = (Button) findViewById(R.id.btn_back);
        btn2 = (Button) findViewById(R.id.btn_edit);
        btn3 = (Button) findViewById(R.id.btn_delete);

        System.out.println(" inno_id is:"+ inno_id);


        // The six TextViews must be bound before this call, because the response handler writes
        // into them.
        networking();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh list with the project_id this screen received instead of going
                // back through the stack, and finishes so this screen does not stay behind it.
                Intent i = new Intent(innovation_detail.this,innovation_list.class);
                i.putExtra("project_id",getIntent().getStringExtra("project_id"));
                startActivity(i);
                finish();

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets both ids straight from the original Intent; because this
                // activity finishes, leaving the edit screen does not return here.
                Intent j = new Intent(innovation_detail.this,innovation_edit.class);
                j.putExtra("inno_id",getIntent().getStringExtra("inno_id"));
                j.putExtra("project_id",getIntent().getStringExtra("project_id"));
                startActivity(j);
                finish();

            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent yet; the request waits for the dialog's Yes.
                confirmDialogDemo();
            }
        });
    }

    @Override
    public void onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();
        }

    }

    private void confirmDialogDemo()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation!");
        builder.setMessage("You are about to delete this record. Do you really want to proceed ?");

        // Because the dialog cannot be cancelled, it closes only through Yes or No, not through
        // the back key or a tap outside it.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(),
                                "You've choosen to delete record", Toast.LENGTH_SHORT)
                                .show();
                        // delete() opens the list screen once the server has removed the record.
                        delete();
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    // No only shows a toast and sends nothing.
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(),
                                "You've changed your mind to delete record",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        builder.show();
    }

    public void networking(){

        // A JSONException here is only printed, and the request is still posted with the body as
        // built.
        JSONObject json = new JSONObject();
        try {
            json.put("id", inno_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(json)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+response);
                        // Every element writes into the same six TextViews, so when several
                        // records come back the last one's values remain; an empty array leaves
                        // the layout text in place.
                        for (int i = 0 ; i < response.length(); i++)
                        {
                            JSONObject array = null;
                            try {
                                array = (JSONObject) response.get(i);
                                // title is read only for the log line; the same key is read again
                                // for textView1.
                                String title = array.getString("Tital_Inno");
                                System.out.println(" Title of innovation  is:"+title);
                                textView1.setText(array.getString("Tital_Inno"));
                                textView2.setText(array.getString("Innovator_Group"));
                                textView3.setText(array.getString("Category"));
                                // A missing key throws JSONException and skips the rest of that
                                // element, while the fields already set stay. For example, with no
                                // "Validation", title, innovator and category are set, and the
                                // valid, district and state fields keep their old text.
                                textView4.setText(array.getString("Validation"));
                                textView5.setText(array.getString("District_Name"));
                                textView6.setText(array.getString("State"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // Errors are only logged; the screen keeps whatever text it already shows.
                        System.out.println(" error is:"+error);
                    }
                });
    }
    /**
     * Posts {"id": inno_id} to the delete endpoint; on success the list opens, on error a toast
     * says the record was not deleted.
     */
    public void delete(){

        JSONObject json = new JSONObject();
        try {
            json.put("id", inno_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL1)
                .addJSONObjectBody(json)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+response);
                        // The response content is not used for anything beyond reading each
                        // element.
                        for (int i = 0 ; i < response.length(); i++)
                        {
                            JSONObject array = null;
                            try {
                                array = (JSONObject) response.get(i);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after any successful response, even an empty array, and reopens the
                        // list with the original project_id.
                        Intent k = new Intent(innovation_detail.this,innovation_list.class);
                        k.putExtra("project_id",getIntent().getStringExtra("project_id"));
                        startActivity(k);
                        finish();
                    }
                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:"+error);
                        // On failure the user stays on this screen and can tap delete again.
                        Toast.makeText(getApplicationContext(), "Record not deleted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_logout:
                // commit() writes the cleared preferences synchronously before login starts, so
                // the login screen finds no saved name or password.
                SharedPreferences.Editor editor = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                startActivity(new Intent(innovation_detail.this, login.class));
                finish();

                break;
            case R.id.nav_home:
                finish();
                startActivity(new Intent(innovation_detail.this, MenuList.class));
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                startActivity(new Intent(innovation_detail.this, ffp_farm_innovation.class));
                finish();
                break;

            case R.id.nav_intervention:

                finish();
                startActivity(new Intent(innovation_detail.this, ffp_intervention_menu.class));
                finish();
                break;

            case R.id.nav_training:
                finish();
                startActivity(new Intent(innovation_detail.this, ffp_menu.class));
                finish();

                break;
            case R.id.nav_contact:
                finish();
                startActivity(new Intent(innovation_detail.this, contactUs.class));
                finish();

                break;
            case R.id.nav_user:
                finish();
                startActivity(new Intent(innovation_detail.this, homeActivity.class));
                finish();

                break;

            case R.id.nav_practice:
                finish();
                startActivity(new Intent(innovation_detail.this, ffp_farm_practice_menu.class));
                finish();

                break;
            case R.id.nav_team:
                finish();
                startActivity(new Intent(innovation_detail.this, contact.class));
                finish();

                break;

        }
        // The drawer closes after every selection, including ids that match no case, and returning
        // true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }
}
