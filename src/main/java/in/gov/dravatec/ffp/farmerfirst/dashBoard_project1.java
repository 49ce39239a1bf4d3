/*
 * Shows the organisation, title and objectives of one project. onCreate reads the int extra
 * "project_id" and binds the first three TextViews. It then calls networking, which posts that id
 * and writes fields from the JSON reply into those views. Up navigation starts the project list
 * again without extras, so that screen reloads its data.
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
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dashBoard_project1 extends AppCompatActivity {
    TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9,textView10;
    /**
     * Endpoint for a single project's details.
     */
    String URL ="https://portal.example/Publish/api/ffpapi/project_dashboard";
    int project_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_project1);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashBoard_project1.this, dashBoard_project.class);

                startActivity(intent);
                finish();
            }
        });
        // Defaults to 0 when the extra is absent, and 0 is then sent as the project id.
        project_id = getIntent().getIntExtra("project_id", 0);

        System.out.println("this is project id on practice list page::"+  project_id);

        textView1 =findViewById(R.id.org);
        textView2 =findViewById(R.id.project);
        textView3=findViewById(R.id.obj);

        // Has to run after the TextViews are bound, because the response callback writes into
        // them.
        networking();



    }

    public void networking(){


        JSONObject jasonObj1 = new JSONObject();
        try {

            // Sent as a JSON number under "proj_id".
            jasonObj1.put("proj_id",project_id);            //add to json object each key value pair

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Asynchronous; the views keep their layout text until the reply arrives.
        AndroidNetworking.post(URL)
                .addJSONObjectBody(jasonObj1) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        System.out.println(" response is:" + response);

                        // Loop through all items within this array and print
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // Every element overwrites the same three views, so with two
                                // objects the second one's values remain; fields are set one at a
                                // time, so a missing key midway leaves the views before it already
                                // updated.
                                JSONObject projectRow = (JSONObject) response.get(i);

                                textView1.setText(projectRow.getString("organisational_name"));

                                        textView2.setText(projectRow.getString("title"));

                                textView3.setText(projectRow.getString("objectives"));


                            } catch(JSONException e)
                            {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // Errors are printed and a message shown; the views stay unchanged.
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();

                    }
                });


    }

    /**
     * Shows item icons in the overflow menu through the support library's internal MenuBuilder,
     * hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each entry opens its screen and finishes this one; unknown ids go to the superclass but
        // true is returned anyway.
        switch (item.getItemId()) {

            case R.id.menu1:
                Intent about = new Intent(this,aboutFFP.class);
                startActivity(about);
                finish();
                return true;



            case R.id.menu3:
                Intent dashboard = new Intent(this,dashBoard.class);
                startActivity(dashboard);
                finish();
                return true;

            case R.id.menu4:
                Intent fsearch = new Intent(this,search.class);
                startActivity(fsearch);
                finish();
                return true;



            case R.id.menu5:
                Intent fadsearch = new Intent(this,advance_search.class);
                startActivity(fadsearch);
                finish();
                return true;



            default:
                super.onOptionsItemSelected(item);
        }

        return true;
    }


}
