/*
 * Runs an innovation search whose filters arrive as Intent extras: a keyword, a Category, state
 * name and id, and district name and id. onCreate picks one of six endpoints according to which of
 * category, state and district are left at "Select". It builds a JSON body with the keyword plus
 * the chosen category and region id, posts it, and appends one page_search1_innovation per element
 * of the array reply. innovationList is shared by reference with search1_innovation_Adapter, so the
 * callback only adds to it and notifies. The toolbar back arrow and the overflow menu each start
 * another screen and finish this one.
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
import android.view.MenuInflater;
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

public class advance_search_Innovations extends AppCompatActivity {
    /**
     * URL is assigned only by whichever filter branch in onCreate matches, and it is then used for
     * the single POST.
     */
    String proj_id,URL,state_id,state_name,district_name,district_id;
    /**
     * Shared by reference with the adapter; only the response callback adds to it.
     */
    private List<page_search1_innovation> innovationList = new ArrayList<page_search1_innovation>();
    LinearLayout rootLayout;
    String[] dataList;
    String event_count;
    String org;
    String keyword,keyword1,username;
    private search1_innovation_Adapter adapter;
    ArrayList<training> arrayOfUsers;
    TextView txt1, txt2,lable1,name;
    ListView simpleList;
    String org_id,Category,Keyword,Keyword1 ;
    String org_name,event_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search__innovations);

        rootLayout=(LinearLayout)findViewById(R.id.l1);
        rootLayout.getBackground().setAlpha(120);

        state_id = getIntent().getStringExtra("state_id");
        System.out.println("state_id:" + state_id);

        state_name = getIntent().getStringExtra("state_name");
        System.out.println("state_name:" + state_name);

        district_name= getIntent().getStringExtra("district_name");
        System.out.println("district_name:" + district_name);

        district_id = getIntent().getStringExtra("district_id");
        System.out.println("district_id:" + district_id);

        Keyword1 = getIntent().getStringExtra("keyword");
        // The keyword is wrapped in percent signs before sending, so "rice" is sent as "%rice%".
        // The label below shows the unwrapped text.
        Keyword=("%"+Keyword1+"%").toString();
        System.out.println("Keyword:" + Keyword);

        Category= getIntent().getStringExtra("Category");
        System.out.println("Category:" + Category);

        lable1 = (TextView)findViewById(R.id.lable1);
        lable1.setText("Search result for '"+Keyword1+"' in Innovations");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The back arrow opens advance_search with a new Intent carrying no extras, then finishes
        // this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(advance_search_Innovations.this, advance_search.class);
                startActivity(intent);
                finish();
            }
        });

        simpleList = (ListView)findViewById(R.id.ListView1);
        adapter = new search1_innovation_Adapter(this, innovationList);
        simpleList.setAdapter(adapter);


        JSONObject object = new JSONObject();

        // Category, state_name and district_name must all be present, because equals is called on
        // each. Each of the six branches fixes a different combination of category selected, state
        // selected and district selected, so at most one of them sets URL and the body. For
        // example, Category, state and district all "Select" with a null state_id sends only
        // {"keyword":"%rice%"}.
        if(Category.equals("Select") && state_name.equals("Select")&& state_id==null&& district_name.equals("Select"))
        {
            URL="https://portal.example/Publish/api/ffpapi/Adv_search_innovation_withoutAny";
            try {
                System.out.println("inside count_function keyword is:" + Keyword);
                object.put("keyword", Keyword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only a category is chosen. For example, Category "Crop" sends
        // {"keyword":"%rice%","category":"Crop"}. Like the branch above, this one also requires
        // state_id to be null.
        if(!Category.equals("Select") && state_name.equals("Select")&& state_id==null&& district_name.equals("Select"))
        {
            URL="https://portal.example/Publish/api/ffpapi/Adv_search_innovation_Withcat";
            try {
                System.out.println("inside count_function keyword is:" + Keyword);
                System.out.println("inside count_function category is:" + Category);
                object.put("keyword", Keyword);
                object.put("category", Category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A category and a state are chosen but no district. The state's id is sent under the key
        // state_district_id.
        if(!Category.equals("Select") && !state_name.equals("Select") && district_name.equals("Select"))
        {
            URL="https://portal.example/Publish/api/ffpapi/Adv_search_innovation_Withcat_State";
            try {
                System.out.println("inside count_function keyword is:" + Keyword);
                System.out.println("inside count_function category is:" + Category);
                System.out.println("inside count_function state_id is:" + state_id);
                object.put("keyword", Keyword);
                object.put("category", Category);
                object.put("state_district_id", state_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When a district is chosen, its id goes under the same state_district_id key, so the
        // district replaces the state in the body rather than being sent beside it.
        if(!Category.equals("Select") && !state_name.equals("Select") && !district_name.equals("Select"))
        {
            URL="https://portal.example/Publish/api/ffpapi/Adv_search_innovation_Withcat_State_dist";
            try {
                System.out.println("inside count_function keyword is:" + Keyword);
                System.out.println("inside count_function category is:" + Category);
                System.out.println("inside count_function district_id is:" + district_id);
                object.put("keyword", Keyword);
                object.put("category", Category);
                object.put("state_district_id", district_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // No category and no district are chosen, but a state is. The body holds the keyword and
        // the state id under state_district_id.
        if(Category.equals("Select") && !state_name.equals("Select") && district_name.equals("Select"))
        {
            URL="https://portal.example/Publish/api/ffpapi/Adv_search_innovation_WithOutcat_WithState";
            try {
                System.out.println("inside count_function keyword is:" + Keyword);
                System.out.println("inside count_function district_id is:" + state_id);
                object.put("keyword", Keyword);
                object.put("state_district_id", state_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // No category is chosen, but both state and district are. Only the district id is sent
        // under state_district_id.
        if(Category.equals("Select") &&  !state_name.equals("Select") &&  !district_name.equals("Select"))
        {
            URL="https://portal.example/Publish/api/ffpapi/Adv_search_innovation_WithOutcat_State_dist";
            try {
                System.out.println("inside count_function keyword is:" + Keyword);
                System.out.println("inside count_function district_id is:" + district_id);
                object.put("keyword", Keyword);
                object.put("state_district_id", district_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        // The body is posted to whichever endpoint the branches above selected. The reply arrives
        // after onCreate has returned.
        AndroidNetworking.post(URL)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);
                        // Each element must carry all eight string keys. If any is missing,
                        // getString throws and that element is skipped while the others are still
                        // added.
                        for (int i = 0; i < response.length(); i++) {

                            try {
                                JSONObject array = (JSONObject) response.get(i);
                                page_search1_innovation innovation = new page_search1_innovation();
                                System.out.println(" array on page search1_innovation is:" + array);

                                String Tital_Inno = array.getString("Tital_Inno") ;
                                String title = array.getString("title");
                                String organisational_name =array.getString("organisational_name");
                                // This local Category shadows the field of the same name inside
                                // the loop body, so the filter value kept in the field is not
                                // changed.
                                String Category = array.getString("Category");
                                String User_Category =array.getString("User_Category");
                                String Description_Inno= array.getString("Description_Inno");
                                String Vali_Ration= array.getString("Vali_Ration");
                                String Innovator_Group= array.getString("Innovator_Group");

                                innovation.setTital_Inno(Tital_Inno);
                                innovation.settitle(title);
                                innovation.setorganisational_name(organisational_name);
                                innovation.setCategory(Category);
                                innovation.setUser_Category(User_Category);
                                innovation.setDescription_Inno(Description_Inno);
                                innovation.setVali_Ration(Vali_Ration);
                                innovation.setInnovator_Group(Innovator_Group);
                                innovationList.add(innovation);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is redrawn once, after every element has been parsed.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request leaves the list empty and says so.
                        System.out.println(" error is:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                });




    }


    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.toolbar_main_menu, menu);
        // The cast to MenuBuilder, a restricted support-library class and the reason for
        // SuppressLint, makes icons show beside the overflow menu items.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each listed item opens its screen and finishes this one. The default case lets the
        // superclass handle the item but returns true whatever the superclass returns.
        switch (item.getItemId()) {
            case R.id.menu1:
                Intent intent1 = new Intent(this, aboutFFP.class);
                startActivity(intent1);
                finish();
                return true;
            case R.id.menu3:
                Intent intent3 = new Intent(this, dashBoard.class);
                startActivity(intent3);
                finish();
                return true;
            case R.id.menu4:
                Intent intent4 = new Intent(this, search.class);
                startActivity(intent4);
                finish();
                return true;

            case R.id.menu5:
                Intent intent5 = new Intent(this, advance_search.class);
                startActivity(intent5);
                finish();
                return true;

            default:
                super.onOptionsItemSelected(item);
                return true;
        }
    }
}
