/*
 * Shows one farm practice record, with buttons to go back to the list, edit the record or delete
 * it, plus a navigation drawer to other screens. onCreate reads practice_id and project_id from
 * the launching Intent and fills the drawer header from the saved login preferences or from
 * user_info. It then calls networking, which posts the id to the display endpoint and writes the
 * reply into seven TextViews. The delete button asks for confirmation first. delete then posts the
 * same id to the delete endpoint and returns to practice_list for the same project. Both requests
 * read the URL fields, which are set at the start of onCreate.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.AlertDialog;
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

public class practice_detail extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * URL is used by networking and URL1 by delete. Both are assigned in onCreate before either
     * request can run.
     */
    String URL, URL1;
    TextView txt1,textView1, textView2, textView3, textView4, textView5, textView6, textView7,textView8,textView9,textView10;
    ActionBar actionbar;
    String practice_id, project_id, username;
    Button btn1, btn2, btn3;
    FrameLayout fragmentContainer;
    SharedPreferences sharedpreferences;
    /**
     * These are read from the "keep me logged in" preferences. A missing key gives an empty
     * string.
     */
    String savedUserName,savedOrgName,savedPassword;
    String pre_user_name,pre_org_name;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        URL = "https://portal.example/Publish/api/ffpapi/farm_practice_display";
        URL1 = "https://portal.example/Publish/api/ffpapi/practice_delete";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        sharedpreferences = getSharedPreferences("keep me logged in", MODE_PRIVATE);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // An alpha of 120 on the 0 to 255 scale makes the background about 47% opaque (120/255).
        // This line needs the layout to give the container a background, because getBackground
        // returns null otherwise.
        fragmentContainer.getBackground().setAlpha(120);
        savedUserName = sharedpreferences.getString("Name","");
        savedPassword = sharedpreferences.getString("password","");
        // The organisation name is stored under its own key, "pre_org_name", separate from "Name".
        savedOrgName = sharedpreferences.getString("pre_org_name","");
        setSupportActionBar(toolbar);

        //drawer
        NavigationView nav_view = (NavigationView) findViewById(R.id.nav_view);
        nav_view.setNavigationItemSelectedListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer. It is added as a listener so
        // the icon follows the drawer as it opens and closes, and syncState sets the icon to the
        // drawer's current state.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        TextView tvName=(TextView) nav_view.getHeaderView(0).findViewById(R.id.textView);
        TextView org_name=(TextView) nav_view.getHeaderView(0).findViewById(R.id.textView1);
        // Saved values are used only when both "Name" and "password" are present. For example, if
        // "Name" is saved but "password" is not, the header shows the user_info values even though
        // savedUserName is not empty.
        if ((sharedpreferences.contains("Name") && sharedpreferences.contains("password")))
        {
            pre_user_name = savedUserName;
            pre_org_name = savedOrgName;
        }
        else
        {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
        }
        tvName.setText(pre_user_name);
        org_name.setText(pre_org_name);
        // getStringExtra returns null when the extra is absent. A null practice_id then changes
        // the body that networking and delete send.
        practice_id = getIntent().getStringExtra("practice_id");
        project_id = getIntent().getStringExtra("project_id");
        // username always comes from user_info, even when the header shows saved preference
        // values.
        username = user_info.username;
        textView1 = (TextView) findViewById(R.id.innovation);

        textView2 = (TextView) findViewById(R.id.innovator);

        textView3 = (TextView) findViewById(R.id.sub);
        textView4 = (TextView) findViewById(R.id.valid);
        textView5 = (TextView) findViewById(R.id.dist);
        textView6 = (TextView) findViewById(R.id.state);
        textView7 = (TextView) findViewById(R.id.event_target);

        btn1 = (Button) findViewById(R.id.btn_back);
        btn2 = (Button) findViewById(R.id.btn_edit);
        btn3 = (Button) findViewById(R.id.btn_delete);

        System.out.println(" practice_id is:" + practice_id);
        // The request is asynchronous, so the text views keep their layout defaults until a reply
        // arrives.
        networking();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(practice_detail.this, practice_list.class);
                // project_id is read again from this screen's Intent so the list reopens for the
                // same project. finish removes this screen, so Back from the list does not return
                // here.
                i.putExtra("project_id", getIntent().getStringExtra("project_id"));
                startActivity(i);
                finish();

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(practice_detail.this, practice_edit.class);
                // Both ids are forwarded to the edit screen. Because finish is called, leaving the
                // edit screen does not come back to this one.
                i.putExtra("practice_id", getIntent().getStringExtra("practice_id"));
                i.putExtra("project_id", getIntent().getStringExtra("project_id"));
                startActivity(i);
                finish();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialogDemo();

            }
        });
    }
    @Override
    public void onBackPressed() {
        // When the drawer is open, the first Back only closes it. The next Back leaves the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    private void confirmDialogDemo() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation!");
        builder.setMessage("You are about to delete this record. Do you really want to proceed ?");
        // The dialog cannot be cancelled, so Back or a tap outside does not close it. The user
        // must choose Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "You've choosen to delete record", Toast.LENGTH_SHORT).show();
                        // This toast appears before the request is sent, so it does not mean the
                        // record was deleted.
                        delete();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "You've changed your mind to delete record", Toast.LENGTH_SHORT).show();
                    }
                });

        builder.show();

    }


    /**
     * Posts {"id": practice_id} and expects a JSON array of objects. Every element is written into
     * the same seven views.
     */
    public void networking() {

        JSONObject json = new JSONObject();
        try {

            // JSONObject.put with a null value removes the key, so a missing practice_id sends an
            // empty object.
            json.put("id", practice_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(json)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        // Each element overwrites the same views, so with several elements the
                        // last one is shown. An empty array leaves the views unchanged.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = null;
                            try {
                                // An element that is not a JSONObject throws ClassCastException,
                                // which the JSONException handler below does not catch.
                                jsonObject = (JSONObject) response.get(i);
                                // getString throws JSONException when a key is missing. The catch
                                // then skips the rest of that element, so views set before the
                                // missing key keep their new text and the later ones do not.
                                String Title = jsonObject.getString("technologyintervention");
                                System.out.println(" Title of technologyintervention  is:" + Title);

                               textView1.setText(jsonObject.getString("nameinstitute"));
                                textView2.setText(jsonObject.getString("module"));
                                textView3.setText(jsonObject.getString("category"));
                                textView4.setText(jsonObject.getString("FarmerName"));
                                textView5.setText(jsonObject.getString("ContactNumber"));
                                textView6.setText(jsonObject.getString("technologyintervention"));
                                textView7.setText(jsonObject.getString("conaddress"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Failures are only logged, and the screen keeps its default text.
                        System.out.println(" error is:" + error);
                    }
                });
    }

    /**
     * Sends the same body as networking to the delete endpoint.
     */
    public void delete() {

        JSONObject json = new JSONObject();
        try {

            json.put("id", practice_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL1)
                .addJSONObjectBody(json)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = (JSONObject) response.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Any array reply counts as success, including an empty one. The reply's
                        // contents are not checked before returning to the list.
                        Intent i = new Intent(practice_detail.this, practice_list.class);
                        i.putExtra("project_id", getIntent().getStringExtra("project_id"));
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        System.out.println(" error is:" + error);
                        // On error the user stays on this screen and can try again.
                        Toast.makeText(getApplicationContext(), "Record not deleted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }



    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Most cases call finish before and after startActivity. finish only marks the activity to
        // close once the current call returns, so the extra calls change nothing and the new
        // activity still starts.
        switch (item.getItemId())
        {
            case R.id.nav_home:
                finish();
                finish();
                startActivity(new Intent(practice_detail.this, MenuList.class));
                finish();
                break;

            case R.id.nav_user:

                finish();
                finish();
                startActivity(new Intent(practice_detail.this, homeActivity.class));
                finish();
                break;

            case R.id.nav_contact:
                finish();
                startActivity(new Intent(practice_detail.this, contactUs.class));
                finish();
                break;

            case R.id.nav_team:
                finish();
                startActivity(new Intent(practice_detail.this, contact.class));
                finish();
                break;

            case R.id.nav_logout:
                // clear removes every key in the login preferences, so later screens find no saved
                // "Name" or "password" and fall back to user_info. commit writes the change before
                // login opens.
                SharedPreferences pref = getSharedPreferences("keep me logged in", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.clear();
                editor.commit();
                startActivity(new Intent(practice_detail.this, login.class));
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                finish();
                startActivity(new Intent(practice_detail.this, ffp_farm_innovation.class));
                finish();

                break;

            case R.id.nav_training:
                finish();
                finish();
                startActivity(new Intent(practice_detail.this, ffp_menu.class));
                finish();
                break;

            case R.id.nav_practice:
                finish();
                finish();
                startActivity(new Intent(practice_detail.this, ffp_farm_practice_menu.class));
                finish();
                break;
            case R.id.nav_intervention:
                finish();
                finish();
                startActivity(new Intent(practice_detail.this, ffp_intervention_menu.class));
                finish();
                break;

        }
        // The drawer is closed after any item, including ids that match no case. Returning true
        // marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
