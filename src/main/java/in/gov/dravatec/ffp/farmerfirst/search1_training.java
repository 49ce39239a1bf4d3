/*
 * Shows the events that match a search keyword passed in the intent. onCreate binds the list view
 * to an adapter over eventsList, then posts the keyword to the search service. The response
 * callback turns each JSON row into a page_search1_training, appends it to that same list and
 * tells the adapter to redraw. Because the adapter holds the list by reference, rows appear only
 * after notifyDataSetChanged runs. The back arrow and the handled overflow menu items each start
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
import android.view.MenuItem;
import android.view.View;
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

public class search1_training extends AppCompatActivity {

    String URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_training";
    private  search1_training_Adapter adapter;
    /**
     * The adapter is given this same list object. Only the response callback fills it, so it stays
     * empty until the request returns.
     */
    private List<page_search1_training> eventsList = new ArrayList<page_search1_training>();
    String[] dataList;
    String proj_id;
    String org_name;
    String org;
    String username;
    String event_name;
    String event_count;
    ListView simpleList;
    TextView lable1;
    TextView txt1;
    TextView txt2;
    TextView name;
    String keyword;
    String keyword1;
    String org_id;
    ArrayList<training> arrayOfUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1_training);

        keyword=getIntent().getStringExtra("keyword");
        // The request gets the keyword wrapped in percent signs, so 'rice' is sent as '%rice%'. A
        // missing extra leaves keyword null, and then both this value and the label read 'null'.
        keyword1="%"+keyword+"%";

        lable1 = (TextView)findViewById(R.id.lable1);
        lable1.setText("Search result for '"+keyword+"' in Events");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Handle navigation icon press
                Intent intent = new Intent(search1_training.this, search1.class);
                // Hands the same keyword back to search1, and finish removes this screen from the
                // back stack.
                intent.putExtra("keyword",keyword);
                startActivity(intent);
                finish();
            }
        });

        simpleList = (ListView) findViewById(R.id.ListView1);
        // The adapter is built over the still-empty list, so the list view starts blank. Later
        // additions show through the shared reference.
        adapter = new search1_training_Adapter(this, eventsList);
        simpleList.setAdapter(adapter);

        JSONObject jsonBody = new JSONObject();

        try {
            // put throws only for a null name or a non-finite number, so with this string pair the
            // catch does not fire.
            jsonBody.put("keyword",keyword1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(jsonBody)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray array) {

                        System.out.println(" response is:"+array);

                        // Each row reads all seven fields before anything is added. If any key is
                        // missing, getString throws and the catch skips the add, so that row alone
                        // is dropped and the loop goes on.
                        for (int count = 0; count < array.length(); count++) {
                            try {
                                JSONObject object = (JSONObject) array.get(count);
                                page_search1_training item = new page_search1_training();
                                System.out.println(" array on page search1_training is:" + object);
                                String event_name = object.getString("event_name");
                                String title = object.getString("title");
                                String organisational_name = object.getString("organisational_name");
                                String venue = object.getString("venue");
                                String objective = object.getString("objective");
                                String description = object.getString("description");
                                String event_category_name = object.getString("event_category_name");

                                item.setEvent_name(event_name);
                                item.settitle(title);
                                item.setorganisational_name(organisational_name);
                                item.setvenue(venue);
                                item.setobjective(objective);
                                item.setdescription(description);
                                item.setevent_category_name(event_category_name);

                                // adding event to events list
                                eventsList.add(item);
                                System.out.println(" event venue is:" + venue);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is:" + anError);
                        // On failure the list stays as it was, which is empty on first load, and
                        // this toast is the only sign to the user.
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * MenuBuilder is the support library's internal menu class, hence the RestrictedApi
     * suppression. Turning on optional icons makes overflow items show their icons.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item opens its screen and finishes this one. Other items go to the
        // superclass, and true is returned either way.
        switch (item.getItemId()) {

            case R.id.menu3:
                startActivity(new Intent(this,dashBoard.class));
                finish();
                return true;

            case R.id.menu1:
                startActivity(new Intent(this,aboutFFP.class));
                finish();
                return true;

            case R.id.menu4:
                startActivity(new Intent(this,search.class));
                finish();
                return true;
            case R.id.menu5:
                startActivity(new Intent(this,advance_search.class));
                finish();
                return true;
        }
        super.onOptionsItemSelected(item);
        return true;
    }
}
