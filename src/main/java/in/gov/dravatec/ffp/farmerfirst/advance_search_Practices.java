/*
 * Shows the results of a practice search. Keyword, category, state and district extras from the
 * launching screen choose one of six endpoints and the JSON body that onCreate posts once. Every
 * element of the returned JSON array becomes a page_search1_practice item, appended to practiceList,
 * which the search1_practice_Adapter shares, and the adapter is then notified so the ListView
 * redraws. The request, response and menu handling follow the same steps as the intervention
 * results screen. The chosen category is sent under the key module rather than category.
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

public class advance_search_Practices extends AppCompatActivity {
    String keyword, keyword1;
    String Category;
    String org_id, username, org, event_name, org_name, proj_id;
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
    String event_count;
    String[] dataList;
    String URL;

    /**
     * Shared with the adapter and grown only by the response callback; the ListView shows whatever
     * this list holds after each notifyDataSetChanged.
     */
    private List<page_search1_practice> practiceList = new ArrayList<>();
    private search1_practice_Adapter adapter;
    TextView lable1;
    LinearLayout l1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search__practices);

        l1=(LinearLayout)findViewById(R.id.l1);
        // Alpha 120 out of a 0 to 255 range makes the background a little under half opaque.
        l1.getBackground().setAlpha(120);

        // Each filter comes in as a string extra; "Select" in category, state name or district
        // name stands for no choice, and the branches below test exactly that.
        state_id=getIntent().getStringExtra("state_id");
        System.out.println("state_id:"+state_id);
        state_name=getIntent().getStringExtra("state_name");
        System.out.println("state_name:"+state_name);
        district_name=getIntent().getStringExtra("district_name");
        System.out.println("district_name:"+district_name);
        district_id=getIntent().getStringExtra("district_id");
        System.out.println("district_id:"+district_id);
        Keyword1=getIntent().getStringExtra("keyword");
        // The keyword is sent wrapped in percent signs, e.g. wheat becomes %wheat%, while the
        // label below uses the bare Keyword1.
        Keyword=("%"+Keyword1+"%").toString();
        System.out.println("Keyword:"+Keyword);
        Category=getIntent().getStringExtra("Category");
        System.out.println("Category:"+Category);



        lable1=findViewById(R.id.lable1);
        lable1.setText("Search result for '"+Keyword1+"' in Practices");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reopens the advanced search screen and finishes this one, rather
                // than just popping the back stack.
                Intent intent = new Intent(advance_search_Practices.this, advance_search.class);
                startActivity(intent);
                finish();

            }
        });
        simpleList = (ListView) findViewById(R.id.ListView1);
        // Bound to the empty list before the request goes out, so the screen starts blank and
        // fills when the response lands.
        adapter = new search1_practice_Adapter(advance_search_Practices.this, practiceList);
        simpleList.setAdapter(adapter);
        // Built up by whichever branch below matches; each branch adds only the keys its endpoint
        // expects.
        JSONObject object = new JSONObject();
        // choose the search endpoint and request body from the selected filters
        if(  Category.equals("Select") && state_name.equals("Select") && state_id==null && district_name.equals("Select")){
            // No filter chosen: the body carries only the keyword. The conditions disagree
            // pairwise on at least one of category, state or district being "Select", so no more
            // than one branch runs.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_withoutAny";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                object.put("keyword", Keyword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( !Category.equals("Select") && state_name.equals("Select") && state_id==null && district_name.equals("Select") ){
            // Category only: note the category value travels under the key module, not category,
            // for every practice endpoint.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_Withcat";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function category is:"+Category);
                object.put("keyword", Keyword);
                object.put("module", Category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if( !Category.equals("Select") && !state_name.equals("Select") && district_name.equals("Select") ){
            // Category and state chosen: state_id goes under state_district_id, e.g. state_id 9
            // gives keyword, module and state_district_id 9.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_Withcat_State";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function category is:"+Category);
                System.out.println("inside count_function state_id is:"+state_id);
                object.put("keyword", Keyword);
                object.put("module", Category);
                object.put("state_district_id", state_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( !Category.equals("Select") && !state_name.equals("Select") && !district_name.equals("Select") ){
            // With a district chosen, state_district_id holds district_id instead, and the
            // endpoint name tells the server it is a district.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_Withcat_State_dist";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function category is:"+Category);
                System.out.println("inside count_function district_id is:"+district_id);
                object.put("keyword", Keyword);
                object.put("module", Category);
                object.put("state_district_id", district_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if( Category.equals("Select") && ! state_name.equals("Select") && district_name.equals("Select") ){
            // State without category: keyword plus state_id under state_district_id.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_WithOutcat_WithState";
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
            // State and district without category: keyword plus district_id under
            // state_district_id.
            URL ="https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_WithOutcat_State_dist";
            try {
                System.out.println("inside count_function keyword is:"+Keyword);
                System.out.println("inside count_function district_id is:"+district_id);
                object.put("keyword", Keyword);
                object.put("state_district_id", district_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Posts the body once and expects a JSON array back, one practice per element.
        AndroidNetworking.post(URL).addJSONObjectBody(object) // posting json
            .build().getAsJSONArray(new JSONArrayRequestListener() {
        @Override
        public void onResponse(JSONArray response) {
            System.out.println(" response is:"+response);

            for (int i = 0; i < response.length(); i++) {

                try {
                    // A missing key makes getString throw JSONException; the catch drops only that
                    // element and the loop carries on.
                    JSONObject obj = (JSONObject) response.get(i);
                    page_search1_practice practice = new page_search1_practice();

                    System.out.println(" array on page search1_practice is:" + obj);

                    String module = obj.getString("module");

                    String title = obj.getString("title");
                    // This local org_name hides the activity field of the same name, which stays
                    // unset.
                    String org_name = obj.getString("organisational_name");
                    String category = obj.getString("category");
                    String technologyintervention = obj.getString("technologyintervention");

                    practice.setmodule(module);
                    practice.settitle(title);
                    practice.setorganisational_name(org_name);
                    practice.setcategory(category);
                    practice.settechnologyintervention(technologyintervention);

                    // Appended in response order; nothing clears the list, so it only grows.
                    practiceList.add(practice);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A single notification after the loop redraws the list once with every parsed row.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ANError anError) {
// A failed request leaves the list empty and tells the user.
System.out.println(" error is:"+anError);
Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
        }
    });
}

        /**
         * MenuBuilder is restricted support-library API, hence the suppression and the type check
         * before the cast that turns on icons for the menu items.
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
        // Every handled item opens its target screen and then finishes this one.
        switch(item.getItemId()){
            case R.id.menu1:
                Intent intent1 = new Intent(advance_search_Practices.this,aboutFFP.class);
                startActivity(intent1);
                finish();
                return true;

            case R.id.menu3:
                Intent intent3= new Intent(advance_search_Practices.this,dashBoard.class);
                startActivity(intent3);
                finish();
                return true;

            case R.id.menu4:
                Intent intent4= new Intent(advance_search_Practices.this,search.class);
                startActivity(intent4);
                finish();
                return true;

            case R.id.menu5:
                Intent intent5= new Intent(advance_search_Practices.this,advance_search.class);
                startActivity(intent5);
                finish();
                return true;
            default:
                // The default case passes the item to super but returns true regardless, so any
                // selection is treated as consumed.
                super.onOptionsItemSelected(item);
                return true;

        }
    }
    }
