/*
 * Lists the innovation records that match a keyword passed from search1. The adapter is bound to
 * the empty innovationList at creation. One POST with the percent-wrapped keyword returns a JSON
 * array; each element is copied into a page_search1_innovation and appended, and
 * notifyDataSetChanged then redraws the list. Back navigation returns to search1 with the keyword,
 * which makes that screen request its counts again.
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

public class search1_innovation extends AppCompatActivity {

    private search1_innovation_Adapter adapter;
    String event_name, proj_id, event_count, org_name, username, keyword, keyword1, org, org_id;
    String[] dataList;

    TextView lable1, name;
    TextView txt1;
    TextView txt2;

    ArrayList<training> arrayOfUsers;
    ListView simpleList;
    /**
     * The adapter is given this list and told to refresh after the response fills it, so rows
     * appear only once the request succeeds.
     */
    private List<page_search1_innovation> innovationList = new ArrayList<page_search1_innovation>();
    String URL = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_innovation";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1_innovation);

        keyword = getIntent().getStringExtra("keyword");
        // Same form as in search1, for example "rice" becomes "%rice%". This is the only value
        // sent to the server.
        keyword1 = "%" + keyword + "%";

        lable1 = (TextView) findViewById(R.id.lable1);

        lable1.setText("Search result for '" + keyword + "'" + " in Innovations");


        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyword must be passed back because search1 reads it from its intent to
                // rebuild its label and counts.
                Intent search = new Intent(search1_innovation.this, search1.class);
                search.putExtra("keyword", keyword);
                startActivity(search);
                finish();
            }
        });

        simpleList = (ListView) findViewById(R.id.ListView1);
        // The adapter is attached before the request, so the ListView is shown empty while the
        // response is pending.
        adapter = new search1_innovation_Adapter(this, innovationList);
        simpleList.setAdapter(adapter);

        JSONObject jsonBody = new JSONObject();
        try {

            // The body is the one-field object {"keyword": keyword1}.
            jsonBody.put("keyword", keyword1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response is:" + response);

                        // Each element is handled in its own try block, so one malformed record is
                        // skipped and the rest are still listed.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);
                                page_search1_innovation m = new page_search1_innovation();

                                System.out.println(" array on page search1_innovation is:" + obj);

                                // getString throws for a missing key. Because m is added only
                                // after all eight fields are read, a partly read record is never
                                // added. Keys must match the response names exactly as written.
                                String innovation_title = obj.getString("Tital_Inno");

                                String project_title = obj.getString("title");
                                String organisation_name = obj.getString("organisational_name");
                                String category = obj.getString("Category");
                                String user_category = obj.getString("User_Category");
                                String Description_Inno = obj.getString("Description_Inno");
                                String Vali_Ration = obj.getString("Vali_Ration");
                                String Innovator_Group = obj.getString("Innovator_Group");

                                m.setTital_Inno(innovation_title);
                                m.settitle(project_title);
                                m.setorganisational_name(organisation_name);
                                m.setCategory(category);
                                m.setUser_Category(user_category);
                                m.setDescription_Inno(Description_Inno);
                                m.setVali_Ration(Vali_Ration);
                                m.setInnovator_Group(Innovator_Group);

                                // Records are appended in the order the server returns them, and
                                // that order is the order the list shows.
                                innovationList.add(m);


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        // Called once after the loop, so the list redraws once per response; an
                        // empty array leaves the list empty.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_main_menu, menu);
        // The cast is guarded so that only the support library's MenuBuilder has its overflow
        // icons enabled.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent menu;
        // Same routing as in search1: each listed item opens its screen and finishes this one, and
        // unlisted ids fall to default, which still returns true.
        switch (item.getItemId()) {

            case R.id.menu1:
                menu = new Intent(this, aboutFFP.class);
                startActivity(menu);
                finish();
                return true;

            case R.id.menu3:
                menu = new Intent(this, dashBoard.class);
                startActivity(menu);
                finish();
                return true;

            case R.id.menu4:
                menu = new Intent(this, search.class);
                startActivity(menu);
                finish();
                return true;

            case R.id.menu5:
                menu = new Intent(this, advance_search.class);
                startActivity(menu);
                finish();
                return true;

            default:
                super.onOptionsItemSelected(item);
                return true;
        }
    }
}
