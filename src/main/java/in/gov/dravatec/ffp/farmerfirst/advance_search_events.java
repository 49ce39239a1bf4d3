/*
 * Shows the results of an advanced event search. onCreate reads the keyword, category, state and
 * district chosen on the previous screen from the launching Intent. It picks a server endpoint by
 * which of those filters were left at "Select" and posts the keyword and filters as a JSON body.
 * Each object in the returned JSON array becomes a page_search1_training appended to eventsList,
 * the same list the search1_training_Adapter was given, so one notifyDataSetChanged refreshes the
 * ListView. The toolbar's back arrow and the options menu both leave by starting another screen
 * and finishing this one.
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

public class advance_search_events extends AppCompatActivity {

    ListView simpleList;
    String[] dataList;
    LinearLayout fragmentLayout;

    /**
     * Filter values taken from the Intent; Keyword holds the wrapped search pattern that is
     * posted, and Keyword1 holds the raw text shown in the label.
     */
    String state_id,state_name,district_name,district_id,keyword,keyword1,Category,Keyword,Keyword1;

    /**
     * Starting endpoint. onCreate replaces it when a filter combination matches; otherwise it is
     * posted as it stands with an empty body.
     */
    String URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_training";

    String event_name,org_name,event_count;
    String org,org_id,proj_id,username;
    TextView lable1,name,txt1,txt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search_events);
        fragmentLayout = findViewById(R.id.l1);
        // Drawable alpha runs from 0 to 255, so 120 leaves the layout's background a little under
        // half opaque.
        fragmentLayout.getBackground().setAlpha(120);




        // getStringExtra returns null for a missing key. state_id is tested against null below,
        // but the name extras and Category are compared with equals, so those extras must be
        // present.
        state_id = getIntent().getStringExtra("state_id");
        System.out.println("state_id:" + state_id);

        state_name = getIntent().getStringExtra("state_name");
        System.out.println("state_name:" + state_name);


        district_name = getIntent().getStringExtra("district_name");
        System.out.println("district_name:" + district_name);


        district_id = getIntent().getStringExtra("district_id");
        System.out.println("district_id:" + district_id);


        Keyword1 = getIntent().getStringExtra("keyword");
        // The keyword is wrapped in percent signs before sending, so "rice" becomes "%rice%". A
        // missing extra gives "%null%" through string concatenation.
        Keyword = ("%" + Keyword1 + "%").toString();
        System.out.println("Keyword:" + Keyword);


        Category = getIntent().getStringExtra("Category");
        System.out.println("Category:" + Category);



        lable1=(TextView)findViewById(R.id.lable1);
        // The label quotes the raw keyword, not the wrapped pattern.
        lable1.setText("Search result for '"+Keyword1+"' in Events");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // for back button on toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back opens advance_search as a new screen and finishes this one, instead of
                // returning through the back stack.
                Intent intent=new Intent(advance_search_events.this,advance_search.class);
                startActivity(intent);
                finish();
            }
        });



        simpleList = (ListView)findViewById(R.id.ListView1);





        // eventsList is a field initialised when the object is built, so it already exists here
        // even though it is declared further down. The adapter keeps this list and later shows the
        // rows added to it.
        adapter = new search1_training_Adapter(advance_search_events.this, eventsList);
        simpleList.setAdapter(adapter);

        // A single body object is filled by whichever filter branch matches and is then sent
        // unchanged.
        JSONObject obj = new JSONObject();

        // The six branches are separate ifs, but each needs a different Select/not-Select pattern
        // for category, state and district, so at most one runs. A state left at "Select" together
        // with a chosen district or a non-null state_id matches none, and the starting endpoint is
        // used.
        if(Category.equals("Select") && state_name.equals("Select") && state_id==null && district_name.equals("Select")){

            URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_withoutAny";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);

                    obj.put("keyword", Keyword);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }

        // Category chosen and no location: the category name travels as event_category_name
        // alongside the keyword.
        if(!Category.equals("Select") && state_name.equals("Select") && state_id==null && district_name.equals("Select")){

            URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_Withcat";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);
                    System.out.println("inside count_function category is:" + Category);

                    obj.put("keyword", Keyword);
                    obj.put("event_category_name", Category);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
         // State chosen but district left at "Select": the state's id is sent under
         // state_district_id.
         if(!Category.equals("Select") && !state_name.equals("Select") && district_name.equals("Select")){

            URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_Withcat_State";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);
                    System.out.println("inside count_function category is:" + Category);
                    System.out.println("inside count_function state_id is:" + state_id);

                    obj.put("keyword", Keyword);
                    obj.put("event_category_name", Category);
                    obj.put("state_district_id", state_id);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
        // When a district is chosen, its id fills the same state_district_id key in place of the
        // state id, so only one location value is ever sent.
        if(!Category.equals("Select") && !state_name.equals("Select") && !district_name.equals("Select")){

            URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_Withcat_State_dist";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);
                    System.out.println("inside count_function category is:" + Category);
                    System.out.println("inside count_function district_id is:" + district_id);

                    obj.put("keyword", Keyword);
                    obj.put("event_category_name", Category);
                    obj.put("state_district_id", district_id);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
         // No category but a state: the same body as the state case above, without
         // event_category_name.
         if(Category.equals("Select") && !state_name.equals("Select") && district_name.equals("Select")){

            URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_WithOutcat_WithState";
            {
                try {
                    System.out.println("inside count_function keyword is:" + Keyword);
                    System.out.println("inside count_function district_id is:" + state_id);

                    obj.put("keyword", Keyword);
                    obj.put("state_district_id", state_id);



                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

        }
         // No category, with both a state and a district: only the keyword and the district id are
         // sent.
         if(Category.equals("Select") && !state_name.equals("Select") && !district_name.equals("Select")){

            URL= "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_WithOutcat_WithState_dist";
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
        // The request is asynchronous. onCreate returns before any rows arrive, and the listener
        // fills the list later.
        AndroidNetworking.post(URL)
                .addJSONObjectBody(obj)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:"+response);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // Each element is cast to JSONObject. A missing field makes
                                // getString throw JSONException, which is caught for that element
                                // only, so that entry is skipped and the loop carries on.
                                JSONObject obj = (JSONObject) response.get(i);
                                page_search1_training event=new page_search1_training();
                                System.out.println(" array on page search1_training is:"+obj);
                                String event_name= obj.getString("event_name");
                                String title= obj.getString("title");
                                String organisational_name= obj.getString("organisational_name");
                                String venue= obj.getString("venue");
                                String objective= obj.getString("objective");
                                String description= obj.getString("description");
                                String event_category_name= obj.getString("event_category_name");



                                event.setEvent_name(event_name);
                                event.settitle(title);
                                event.setorganisational_name(organisational_name);
                                event.setvenue(venue);
                                event.setobjective(objective);
                                event.setdescription(description);
                                event.setevent_category_name(event_category_name);



                                // Rows are only appended and never cleared, so each response adds
                                // to whatever the list already holds.
                                eventsList.add(event);
                                System.out.println(" event venue is:"+venue);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // One notify after the loop redraws the list once for the whole batch; an
                        // empty array leaves it empty.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(ANError error) {
                        // Failures leave the list as it was and tell the user.
                        System.out.println(" error is:"+error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                })
        ;





    }

    private search1_training_Adapter adapter;
    private List<page_search1_training> eventsList=new ArrayList<>();
    ArrayList<training> arrayOfUsers;








    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared toolbar menu. MenuBuilder is a support-library internal class, which
        // is why the RestrictedApi lint check is suppressed, and setOptionalIconsVisible makes the
        // item icons show in the overflow list.
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;

    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item opens its screen and finishes this one, so these results do not stay
        // on the back stack.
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
        // Items not matched above go to the superclass, but true is returned whatever it answers.
        super.onOptionsItemSelected(item);
        return true;
    }

}
