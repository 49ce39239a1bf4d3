/*
 * Lists the publications of one organisation. onCreate takes org_id and publication_count from the
 * launching Intent, binds publication_dashboardAdapter to the still empty publishList, then posts
 * org_id to the detail endpoint. The response callback turns each JSON object into a
 * page_dashboardpublication, adds it to publishList and tells the adapter to redraw. The count is
 * not shown here; it is carried back to dashBoard_publication when the user presses back. Menu
 * items leave the screen by starting another activity and finishing this one.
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

public class dashBoard_publication1 extends AppCompatActivity {
    private publication_dashboardAdapter adapter;
    TextView txt1,txt2,name;
    String username,org,URL,org_id,org_name,proj_id,event_name,publication_count;
    String[] dataList;
    ListView simpleList;
    LinearLayout l1;
    ArrayList<training> arrayOfUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // URL is set first, so it is ready when the request further down is built.
        URL= "https://portal.example/Publish/api/ffpapi/publication_detail_dashboard";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_publication1);
        l1 = findViewById(R.id.l1);
        l1.getBackground().setAlpha(120);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // dashBoard_publication reads its total only from its Intent, so publication_count is put
        // back as an extra to keep that label filled.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(dashBoard_publication1.this, dashBoard_publication.class);
                intent.putExtra("publication_count",publication_count);
                startActivity(intent);
                dashBoard_publication1.this.finish();
            }
        });
        // org_id is sent under the body key organisational_id, and the server answers with that
        // organisation's publications.
        org_id= getIntent().getStringExtra("org_id");
        publication_count= getIntent().getStringExtra("publication_count");
        System.out.println("total count is:" + publication_count);
        System.out.println("this is org_id on dashboard practice page::"+ org_id);
        simpleList = findViewById(R.id.ListView1);
        // The adapter gets publishList while it is still empty; rows appear only when the response
        // callback fills that list and calls notifyDataSetChanged.
        adapter = new publication_dashboardAdapter(this, publishList);
        simpleList.setAdapter(adapter);
        // The body is the single-field object with key organisational_id holding org_id.
        JSONObject paramObjecy = new JSONObject();
        try {
            paramObjecy.put("organisational_id",org_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL)
                .addJSONObjectBody(paramObjecy)

                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                     System.out.println(" response is:"+ response);
                        // Each element becomes one row; the object is added only after all five
                        // getString calls succeed, so an element missing a key is logged and
                        // skipped whole.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = (JSONObject) response.get(i);
                                page_dashboardpublication act = new page_dashboardpublication();
                                System.out.println(" array on page publication is:"+ object);
                                String id= object.getString("id");
                                String title= object.getString("title");
                                String type_publication = object.getString("type_publication");
                                String author = object.getString("author");
                                String filePath = object.getString("filePath");
                                act.setid(id);
                                act.setTitle(title);
                                act.settype_publication(type_publication);
                                act.setauthor(author);
                                act.setfilePath(filePath);
                                publishList.add(act);
                                System.out.println(" title is:"+ title);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // One notify after the loop redraws the list once for the whole batch;
                        // with an empty array the list stays empty.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(ANError error) {
                        // On failure the error is printed and a message shown; publishList stays as it was.
                        System.out.println(" error is:"+ error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });




    }
    /**
     * Initialized with the instance, before onCreate runs, so the adapter in onCreate receives a
     * real list even though the field is declared further down.
     */
    private List<page_dashboardpublication> publishList = new ArrayList<page_dashboardpublication>();



    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        // Same restricted call as in the other dashboard pages, so overflow items show their
        // icons.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            //noinspection RestrictedApi
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {

            // Each item starts its screen and finishes this one; unlike the back button, no count
            // is passed on.
            case R.id.menu1:
                intent = new Intent(dashBoard_publication1.this, aboutFFP.class);
                startActivity(intent);
                finish();
                return true;



            case R.id.menu3:
                intent = new Intent(dashBoard_publication1.this, dashBoard.class);
                startActivity(intent);
                finish();
                return true;
            case R.id.menu4:

                intent = new Intent(dashBoard_publication1.this, search.class);
                startActivity(intent);
                finish();
                return true;

            case R.id.menu5:
                intent = new Intent(dashBoard_publication1.this, advance_search.class);
                startActivity(intent);
                finish();
                return true;


        }
        // Unknown items go to the default handler, yet true is returned regardless.
        super.onOptionsItemSelected(item);
        return true;
    }


}
