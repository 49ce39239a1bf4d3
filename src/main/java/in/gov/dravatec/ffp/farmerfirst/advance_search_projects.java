/*
 * Shows the results of an advanced project search. onCreate reads the keyword, state and district
 * from the Intent and chooses one of three endpoints by which location filters were set. It then
 * posts the wrapped keyword plus at most one location id as JSON. Each object in the returned
 * array becomes a page_search1_project in projectList, which CustomListAdapter_search1_project
 * already holds, and a single notify redraws the list. The back arrow and the menu items start
 * other screens and finish this one, and onDestroy dismisses the progress dialog if one is held.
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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class advance_search_projects extends AppCompatActivity {
    private static final String TAG = search1_project.class.getSimpleName();

    private ProgressDialog pDialog;
    /**
     * Backing list shared with the adapter. It is created with the object, so it exists when
     * onCreate hands it over.
     */
    private List<page_search1_project> projectList=new ArrayList<>();
    ListView list;
    /**
     * URL has no starting value and is set only by the filter branch that matches.
     */
    String Keyword,keyword,Keyword1,keyword1,URL,state_name,district_name,district_id,state_id;
    int proj_id;
    TextView lable1;
    LinearLayout fragmentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search_projects);

        fragmentLayout = findViewById(R.id.l1);
        fragmentLayout.getBackground().setAlpha(120);


        state_id = getIntent().getStringExtra("state_id");
        System.out.println("state_id:" + state_id);

        state_name = getIntent().getStringExtra("state_name");
        System.out.println("state_name:" + state_name);


        district_name = getIntent().getStringExtra("district_name");
        System.out.println("district_name:" + district_name);


        district_id = getIntent().getStringExtra("district_id");
        System.out.println("district_id:" + district_id);


        Keyword1 = getIntent().getStringExtra("keyword");
        // Keyword is the percent-wrapped pattern that is posted; for example, "maize" becomes
        // "%maize%".
        Keyword = ("%" + Keyword1 + "%").toString();
        System.out.println("Keyword:" + Keyword);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // for back button on toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back opens a fresh advance_search screen and closes this one.
                Intent intent=new Intent(advance_search_projects.this,advance_search.class);
                startActivity(intent);
                finish();
            }
        });





        // The keyword extra is read a second time. keyword1 gets the same wrapping as Keyword, and
        // the label below uses the raw keyword.
        keyword=getIntent().getStringExtra("keyword");
        keyword1 = ("%" + keyword + "%").toString();



        list=findViewById(R.id.list);
        lable1=(TextView)findViewById(R.id.lable1);
        lable1.setText("Search result for '"+keyword+"' in Projects");



        // The adapter is attached before the request, so rows added to projectList later appear
        // after a notify.
        adapter = new CustomListAdapter_search1_project( advance_search_projects.this, projectList);
        list.setAdapter(adapter);





        JSONObject obj = new JSONObject();

        // The three conditions cannot overlap: everything at "Select" with no state_id, a state
        // alone, or a state with a district. In this first case only the keyword is sent.
        if(state_name.equals("Select") && state_id==null && district_name.equals("Select")){

             URL="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_project_withoutAny";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);

                    obj.put("keyword", Keyword);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
        // State picked and district still "Select": state_id goes under state_district_id.
        if(!state_name.equals("Select") && district_name.equals("Select")){
             URL="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_project_WithState";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);
                    System.out.println("inside count_function state_id is:" + state_id);

                    obj.put("keyword", Keyword);
                    obj.put("state_district_id", state_id);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
        // With a district picked, its id fills the same state_district_id key in place of the
        // state id.
        if(!state_name.equals("Select") && !district_name.equals("Select")){
            URL="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_project_WithState_district";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);
                    System.out.println("inside count_function district_id is:" + district_id);

                    obj.put("keyword", Keyword);
                    obj.put("state_district_id", district_id);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(obj)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // getJSONObject and getString throw JSONException on a non-object
                                // element or a missing field. The catch is per element, so only
                                // that row is dropped.
                                JSONObject obj = response.getJSONObject(i);
                                page_search1_project project=new page_search1_project();
                                String title = obj.getString("title");
                                String organisational_name = obj.getString("organisational_name");
                                String objectives = obj.getString("objectives");
                                project.setTitle(title);
                                project.setObjectives(objectives);
                                project.setOrgName(organisational_name);

                                // Rows are only appended; nothing clears projectList between
                                // responses.
                                projectList.add(project);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A single notify covers the whole batch; an empty array leaves the list
                        // blank.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(ANError error) {
                        // Errors leave the list empty and tell the user.
                        System.out.println(" error is:"+error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                })
        ;


    }
    private CustomListAdapter_search1_project adapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog from outliving the screen; hidePDialog does nothing when
        // no dialog is held.
        hidePDialog();
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes a second call a no-op.
            pDialog = null;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Overflow icons are turned on through the support-library internal MenuBuilder, which is
        // the reason for the RestrictedApi suppression.
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;

    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items replace this screen with their target. Anything else falls through to the
        // superclass and still returns true.
        switch (item.getItemId()){

            case R.id.menu1:
                Intent i1 = new Intent(this, aboutFFP.class);
                startActivity(i1);
                finish();
                return true;

            case R.id.menu3:
                Intent iii = new Intent(this, dashBoard.class);
                startActivity(iii);
                finish();
                return true;

            case R.id.menu4:
                Intent i4 = new Intent(this, search.class);
                startActivity(i4);
                finish();
                return true;


            case R.id.menu5:
                Intent i6 = new Intent(this, advance_search.class);
                startActivity(i6);
                finish();
                return true;


        }
        super.onOptionsItemSelected(item);
        return true;
    }
}
