/*
 * Shows the results of an intervention search. The launching screen passes a keyword, category,
 * state and district names and ids as extras, and these pick one of six server endpoints and the
 * JSON body to send. onCreate posts that body once. Each element of the JSON array that comes back
 * becomes a page_search1_intervention item, appended to interventionList, which is the same list
 * the search1_intervention_Adapter was built on; the adapter is then told to refresh the ListView.
 * The toolbar back arrow and the options menu both leave by starting another screen and finishing
 * this one.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.annotation.SuppressLint;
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

public class  advance_search_Interventions extends AppCompatActivity {
    String keyword,keyword1;
    String Category;
    String org_id,username,org,event_name,org_name,proj_id;
    ArrayList<training> arrayOfUsers;
    TextView txt1;
    TextView txt2;
    TextView name;
    String state_id;
    String state_name;
    String district_name;
    String district_id;
    String Keyword1;
    String Keyword;
    ListView simpleList;
    String intervention_count;
    String[] dataList;
    String URL;

    /**
     * Filled only by the response callback. The adapter holds this same list object, so rows
     * appear after notifyDataSetChanged rather than by swapping in a new list.
     */
    private List<page_search1_intervention> interventionList = new ArrayList<>();
    private search1_intervention_Adapter adapter;
    TextView lable1;
    LinearLayout l1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search__interventions);
        l1=(LinearLayout)findViewById(R.id.l1);
        // setAlpha takes 0 to 255, so 120 leaves the layout background a little under half opaque.
        l1.getBackground().setAlpha(120);
        // All filters arrive as string extras. In the conditions below, the literal "Select" in
        // category, state name or district name means no choice was made for that filter.
        state_id=getIntent().getStringExtra("state_id");
        System.out.println("state_id:"+state_id);
        state_name=getIntent().getStringExtra("state_name");
        System.out.println("state_name:"+state_name);
        district_name=getIntent().getStringExtra("district_name");
        System.out.println("district_name:"+district_name);
        district_id=getIntent().getStringExtra("district_id");
        System.out.println("district_id:"+district_id);
        Keyword1=getIntent().getStringExtra("keyword");
        // The typed keyword is wrapped in percent signs before it is sent, e.g. rice becomes
        // %rice%; the label below shows the unwrapped Keyword1.
        Keyword=("%"+Keyword1+"%").toString();
        System.out.println("Keyword:"+Keyword);
        Category=getIntent().getStringExtra("Category");
        System.out.println("Category:"+Category);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        lable1=findViewById(R.id.lable1);
        lable1.setText("Search result for '"+Keyword1+"' in Inteventions");

        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the advanced search screen anew and finishes this one, instead of
                // relying on the back stack.
                Intent intent = new Intent(advance_search_Interventions.this, advance_search.class);
                startActivity(intent);
                finish();
            }
        });

        simpleList = (ListView) findViewById(R.id.ListView1);
        // The adapter is attached while the list is still empty, so the screen shows no rows until
        // the response arrives.
        adapter = new search1_intervention_Adapter(advance_search_Interventions.this, interventionList);
        simpleList.setAdapter(adapter);
        // One request body serves all cases; each branch below puts only the fields its endpoint
        // needs.
        JSONObject object = new JSONObject();

        // choose the search endpoint and request body from the selected filters
        if(  Category.equals("Select") && state_name.equals("Select") && state_id==null && district_name.equals("Select")){
            // Nothing chosen: only the keyword is sent. Each pair of conditions differs in whether
            // at least one of category, state or district is "Select", so at most one branch sets
            // URL and fills the body.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_withoutAny";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                object.put("keyword", Keyword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( !Category.equals("Select") && state_name.equals("Select") && state_id==null && district_name.equals("Select") ){
            // Only a category chosen: it goes under the key category next to the keyword.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_Withcat";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function category is:"+Category);
                object.put("keyword", Keyword);
                object.put("category", Category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if( !Category.equals("Select") && !state_name.equals("Select") && district_name.equals("Select") ){
            // Category and state but no district: the state's id goes under state_district_id,
            // e.g. state_id 9 gives keyword, category and state_district_id 9.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_Withcat_State";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function category is:"+Category);
                System.out.println("inside count_function state_id is:"+state_id);
                object.put("keyword", Keyword);
                object.put("category", Category);
                object.put("state_district_id", state_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( !Category.equals("Select") && !state_name.equals("Select") && !district_name.equals("Select") ){
            // Once a district is chosen, the same state_district_id key carries district_id
            // instead of state_id, so the endpoint name tells the server which level the id
            // belongs to.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_Withcat_State_dist";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function category is:"+Category);
                System.out.println("inside count_function district_id is:"+district_id);
                object.put("keyword", Keyword);
                object.put("category", Category);
                object.put("state_district_id", district_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( Category.equals("Select") && ! state_name.equals("Select") && district_name.equals("Select") ){
            // State without category: the keyword plus state_id under state_district_id.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_WithOutcat_WithState";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function district_id is:"+state_id);
                object.put("keyword", Keyword);
                object.put("state_district_id", state_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( Category.equals("Select") && ! state_name.equals("Select") && ! district_name.equals("Select") ){
            // State and district without category: the keyword plus district_id under
            // state_district_id.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_WithOutcat_State_dist";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function district_id is:"+district_id);
                object.put("keyword", Keyword);
                object.put("state_district_id", district_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A single POST of the built body; the reply is read as a JSON array with one matching
        // intervention per element.
        AndroidNetworking.post(URL).addJSONObjectBody(object) // posting json
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                System.out.println(" response is:"+response);

                for (int i = 0; i < response.length(); i++) {

                    try {
                        // getString throws JSONException when a key is absent, and the catch below
                        // drops just that element while the loop goes on to the next.
                        JSONObject obj = (JSONObject) response.get(i);
                        page_search1_intervention intervention = new page_search1_intervention();

                        System.out.println(" array on page dashboard_intervention1 is:" + obj);

                        String techonology = obj.getString("techonology");
                        String major_intervention = obj.getString("major_intervention");
                        String title = obj.getString("title");
                        // This local org_name shadows the field of the same name, so the
                        // activity's field is not set here.
                        String org_name = obj.getString("organisational_name");
                        String category = obj.getString("category");

                        intervention.setTechonology(techonology);
                        intervention.setmajor(major_intervention);
                        intervention.setorganisational_name(org_name);
                        intervention.settitle(title);
                        intervention.setcategory(category);

                        // Items are only appended, never cleared, so rows keep the order of the
                        // response array.
                        interventionList.add(intervention);
                        System.out.println(" major_intervention is:"+ major_intervention);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Notified once after the loop, so the list redraws a single time with every row
                // that parsed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ANError anError) {
                // Failures leave the list empty and tell the user.
                System.out.println(" error is:"+anError);
                Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * setOptionalIconsVisible is on the support library's restricted MenuBuilder, hence the lint
     * suppression and the instanceof check before the cast; it makes the menu items show their
     * icons.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu,menu);
        if(menu instanceof MenuBuilder){
            ((MenuBuilder)menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts its screen and finishes this one, so this result page is not
        // kept beneath it.
        switch(item.getItemId()){
            case R.id.menu1:
                Intent intent1 = new Intent(advance_search_Interventions.this,aboutFFP.class);
                startActivity(intent1);
                finish();
                return true;

            case R.id.menu3:
                Intent intent3= new Intent(advance_search_Interventions.this,dashBoard.class);
                startActivity(intent3);
                finish();
                return true;

            case R.id.menu4:
                Intent intent4= new Intent(advance_search_Interventions.this,search.class);
                startActivity(intent4);
                finish();
                return true;

            case R.id.menu5:
                Intent intent5= new Intent(advance_search_Interventions.this,advance_search.class);
                startActivity(intent5);
                finish();
                return true;
            // The default case still calls super but returns true whatever super reports, so every
            // selection counts as handled.
            default:
                super.onOptionsItemSelected(item);
                return true;

        }
    }
}
