/*
 * Shows one training record and lets the user go back to the list, edit it or delete it. onCreate
 * fills the drawer header from the saved login preferences or user_info and reads training_id and
 * project_id from the intent. It finds the ten detail views and only then calls networking(),
 * whose callback writes into those views. Delete goes through a confirmation dialog to delete(),
 * which posts the same id to a second endpoint and returns to the list on any array reply. The
 * back and edit buttons and each drawer item start the next activity and finish this one.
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

public class training_detail extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both endpoints are assigned at the top of onCreate and read by networking() and delete().
     * They must be set before networking() runs.
     */
    String URL;
    String URL1;
    String pre_user_name;
    String pre_org_name;
    String project_id;
    SharedPreferences sharedpreferences;
    String savedName;
    String savedPassword;
    String savedOrgName;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    Button btn1;
    Button btn2;
    Button btn3;
    String username;
    ActionBar actionbar;
    FrameLayout fragmentContainer;

    TextView txt1;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;
    TextView textView8;
    TextView textView9;
    TextView textView10;
    /**
     * Key for both the display and the delete request, taken from the launching intent.
     */
    String training_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/training_display";
        URL1 = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/training_delete";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Alpha runs from 0 to 255, so 120 leaves the container background at about 47 percent
        // opacity.
        fragmentContainer.getBackground().setAlpha(120);

        // The same file name is cleared on logout in onNavigationItemSelected. Missing keys
        // default to empty strings here.
        sharedpreferences = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");

        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer. syncState sets its icon
        // to match whether the drawer is open or closed.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        // The user and organisation labels live in the navigation view's first header, not in the
        // activity layout.
        TextView user = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView);
        TextView org = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView1);

        // Saved values are used only when both Name and password are stored. Even then
        // pre_org_name may be absent, giving an empty organisation. Otherwise the static user_info
        // values fill the header.
        if(sharedpreferences.contains("Name") && sharedpreferences.contains("password")){
            pre_user_name = savedName;
            pre_org_name= savedOrgName;
        }
        else {
            pre_user_name = user_info.username;
            pre_org_name = user_info.org_name;
        }
        user.setText(pre_user_name);
        org.setText(pre_org_name);

        // Either extra may be absent, leaving the field null. Both are read again from the intent
        // when navigating away.
        training_id=getIntent().getStringExtra("training_id");
        project_id = getIntent().getStringExtra("project_id");

        txt1 = (TextView)findViewById(R.id.txt1);
        // username always comes from user_info, whichever source filled the header.
        username = user_info.username;

        textView1 = (TextView)findViewById(R.id.prog_type);
        textView2 = (TextView)findViewById(R.id.event_Name);
        textView3 = (TextView)findViewById(R.id.start_date);
        textView4 = (TextView)findViewById(R.id.end_date);
        textView5 = (TextView)findViewById(R.id.location);
        textView6 = (TextView)findViewById(R.id.event_obj);
        textView7 = (TextView)findViewById(R.id.event_target);
        textView8 = (TextView)findViewById(R.id.male);
        textView9 = (TextView)findViewById(R.id.female);
        textView10 = (TextView)findViewById(R.id.desc);

        btn1 = (Button)findViewById(R.id.btn_back);
        btn2 = (Button)findViewById(R.id.btn_edit);
        btn3 = (Button)findViewById(R.id.btn_delete);

        System.out.println(" training_id is:"+training_id);

        // Called only after all ten views are found, because the response callback writes straight
        // into them.
        networking();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(training_detail.this, training_list.class);
                // The list screen gets the same project_id this screen was opened with.
                intent.putExtra("project_id",getIntent().getStringExtra("project_id"));
                startActivity(intent);
                finish();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit receives both ids, and this screen finishes rather than staying beneath the
                // editor.
                Intent intent = new Intent(training_detail.this, training_edit.class);
                intent.putExtra("training_id",getIntent().getStringExtra("training_id"));
                intent.putExtra("project_id",getIntent().getStringExtra("project_id"));
                startActivity(intent);
                finish();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion never starts straight from the button. It waits for the dialog's Yes.
                confirmDialogDemo();
            }
        });

    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds and shows the confirmation, then returns at once. The choice arrives later through
     * the button listeners.
     */
    private void confirmDialogDemo(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation!");
        builder.setMessage("You are about to delete this record. Do you really want to proceed ?");
        // Not cancelable, so back or an outside touch cannot dismiss it and the user must pick Yes
        // or No.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(),
                                "You've choosen to delete record",Toast.LENGTH_SHORT).show();

                        // The toast shows before the request is even sent. The outcome is reported
                        // only by delete()'s callbacks.
                        delete();

                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No only shows a toast. The dialog closes and the record is left
                        // unchanged.
                        Toast.makeText(getApplicationContext(),
                                "You've changed your mind to delete record", Toast.LENGTH_SHORT).show();
                    }
                });

        builder.show();
    }


    /**
     * Posts the training_id as a JSON body and fills the detail views from the reply. A null id
     * removes the key from the body, since org.json's put drops a mapping whose value is null.
     */
    public void networking(){

        JSONObject jsonBody = new JSONObject();

        try {

            jsonBody.put("training_id",training_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(jsonBody)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray array) {

                        System.out.println(" response is:" + array);

                        // Each element writes the same ten views, so the last parseable element
                        // wins. A missing key stops that element partway, leaving the earlier
                        // views set from it and the rest from the previous one.
                        for (int count = 0; count < array.length(); count++) {
                            try {

                                JSONObject object = (JSONObject) array.get(count);
                                String event_category_name = object.getString("event_category_name");
                                System.out.println(" event_category_name  is:" + event_category_name);

                                textView1.setText(object.getString("event_category_name"));
                                textView2.setText(object.getString("event_name"));
                                // replaceAll strips an all-zero time of day and trim drops the
                                // space left before it, so 'X 00:00:00' becomes 'X'. Any other
                                // time is shown as sent.
                                textView3.setText(object.getString("start_date").replaceAll("00:00:00","").trim());
                                textView4.setText(object.getString("end_date").replaceAll("00:00:00","").trim());
                                textView5.setText(object.getString("venue"));
                                textView6.setText(object.getString("objective"));
                                textView7.setText(object.getString("target_group"));
                                textView8.setText(object.getString("male_participated"));
                                textView9.setText(object.getString("female_participated"));
                                textView10.setText(object.getString("description"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failures are only logged, and the views keep whatever the layout shows.
                        System.out.println(" error is:" + anError);
                    }
                });
    }

    /**
     * Posts the same body as networking() to the delete endpoint. Success is judged only by
     * getting an array back, since its elements are parsed but never read.
     */
    public void delete(){

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("training_id",training_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL1)
                .addJSONObjectBody(jsonBody)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray array) {

                        System.out.println(" response is:" + array);

                        for (int count = 0; count < array.length(); count++) {
                            try {
                                JSONObject object = (JSONObject) array.get(count);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list opens once the record is gone.
                        Intent intent = new Intent(training_detail.this, training_list.class);
                        intent.putExtra("project_id",getIntent().getStringExtra("project_id"));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);
                        // On failure the user stays on this screen and can try the delete again
                        // from the button.
                        Toast.makeText(getApplicationContext(), "Record not deleted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item starts its activity and finishes this one. finish does not return early, so
        // the rest of each case still runs.
        int id = item.getItemId();

        switch (id){

            case R.id.nav_user:
                finish();
                Intent intent=new Intent(training_detail.this,homeActivity.class);
                finish();
                startActivity(intent);
                finish();
                break;

            case R.id.nav_innovation:
                finish();
                Intent intent1=new Intent(training_detail.this,ffp_farm_innovation.class);
                finish();
                startActivity(intent1);
                finish();
                break;

            case R.id.nav_practice:
                finish();
                Intent intent2=new Intent(training_detail.this,ffp_farm_practice_menu.class);
                finish();
                startActivity(intent2);
                finish();
                break;

            case R.id.nav_intervention:
                finish();
                Intent intent3=new Intent(training_detail.this,ffp_intervention_menu.class);
                finish();
                startActivity(intent3);
                finish();
                break;

            case R.id.nav_training:
                finish();
                Intent intent4=new Intent(training_detail.this,ffp_menu.class);
                finish();
                startActivity(intent4);
                finish();
                break;

            case R.id.nav_home:
                finish();
                Intent intent5=new Intent(training_detail.this,MenuList.class);
                finish();
                startActivity(intent5);
                finish();
                break;

            case R.id.nav_contact:
                finish();
                Intent intent8 =new Intent(training_detail.this,contactUs.class);
                startActivity(intent8);
                finish();
                break;

            case R.id.nav_team:
                finish();
                Intent intent9 =new Intent(training_detail.this,contact.class);
                startActivity(intent9);
                finish();
                break;

            case R.id.nav_logout:

                // Clearing every key makes the contains check in onCreate fail the next time this
                // screen opens, so its header falls back to user_info. commit writes synchronously
                // before login opens.
                SharedPreferences prefs = getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.commit();
                Intent intent6=new Intent(training_detail.this,login.class);
                startActivity(intent6);
                finish();
                break;
        }
        // The drawer is closed for every item, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
