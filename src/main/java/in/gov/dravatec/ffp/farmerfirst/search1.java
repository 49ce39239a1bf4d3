/*
 * Shows how many records match a search keyword in five categories and lets the user open the
 * matching list for each. On create it reads the keyword and starts five count requests strictly
 * one after another: each success handler stores its count, labels its button and starts the next
 * request. Only the final handler adds the five counts into the displayed total. A failed request
 * says so and ends the chain, so later counts stay unset and the total is not shown. Each button
 * opens its category's result page with the plain keyword, unless that category's count is "0" or
 * not known yet.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class search1 extends AppCompatActivity {

    TextView txt1, txt2;
    LinearLayout l1;
    /**
     * Sum of the five counts. It stays 0 until the practice response is handled.
     */
    int count = 0;
    /**
     * Counts are kept as the strings the server sends. keyword is the raw text; keyword1 is the
     * percent-wrapped form that goes into the request bodies.
     */
    String count_project, count_intervention, count_training, count_innovation, count_practice, keyword, keyword1;
    /**
     * The buttons map as btn1 project, btn2 training (shown as Events), btn3 intervention, btn4
     * innovation and btn5 practice. This order differs from the order of the requests.
     */
    Button btn1, btn2, btn3, btn4, btn5;
    String URL_project = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_project_count";
    String URL_intervention = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_intervention_count";
    String URL_training = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_training_count";
    String URL_innovation = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_innovation_count";
    String URL_practice = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/search_practice_count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);

        l1 = (LinearLayout) findViewById(R.id.l1);
        // Alpha runs from 0 to 255, so 120 draws the background at a little under half opacity.
        l1.getBackground().setAlpha(120);

        // get value of keyword through intent and append % to them

        keyword = getIntent().getStringExtra("keyword");
        // For example, "rice" becomes "%rice%". If the extra is absent, keyword is null and the
        // concatenation gives "%null%". Only the count requests use this form; the result pages
        // are passed the raw keyword.
        keyword1 = "%" + keyword + "%";
        System.out.println("this the search keyword::" + keyword1);


        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);

        txt1.setText("Search Results for: " + keyword);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The back arrow starts search anew and finishes this screen, so it is not left on the
        // back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent search = new Intent(search1.this, search.class);
                startActivity(search);
                finish();
            }
        });

        // count result function

        count_project();


        // set button functionality to go to next page for results of search keyword

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is an exact string comparison. The text "0", or no count yet, shows the
                // toast; any other value, such as "5", opens the project list.
                if (count_project == null || count_project.equals("0")) {

                    System.out.println("value is::" + count_project);
                    Toast.makeText(getApplicationContext(), "Search keyword not found", Toast.LENGTH_LONG).show();

                } else {
                    System.out.println("this is else condition::" + count_project);

                    project();
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // btn2 is tied to the training count and opens the training list, even though its
                // label says Events.
                if (count_training == null || count_training.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Search keyword not found", Toast.LENGTH_LONG).show();
                } else {

                    training();
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (count_intervention == null || count_intervention.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Search keyword not found", Toast.LENGTH_LONG).show();
                } else {

                    intervention();
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (count_innovation == null || count_innovation.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Search keyword not found", Toast.LENGTH_LONG).show();
                } else {

                    innovation();
                }
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (count_practice == null || count_practice.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Search keyword not found", Toast.LENGTH_LONG).show();
                } else {

                    practice();
                }
            }
        });

    }

    // onclick project button to go to next page search/Project list
    void project() {
        // Each of the five navigation helpers passes the raw keyword, not keyword1, to its result
        // activity.
        Intent project = new Intent(this, search1_project.class);
        project.putExtra("keyword", keyword);
        startActivity(project);
    }

    // onclick training button to go to next page search/Training list
    void training() {
        Intent training = new Intent(this, search1_training.class);
        training.putExtra("keyword", keyword);
        startActivity(training);
    }

    // onclick intervention button to go to next page search/Intervention list
    void intervention() {
        Intent intervention = new Intent(this, search1_intervention.class);
        intervention.putExtra("keyword", keyword);
        startActivity(intervention);
    }

    // onclick innovation button to go to next page search/Innovation list
    void innovation() {
        Intent innovation = new Intent(this, search1_innovation.class);
        innovation.putExtra("keyword", keyword);
        startActivity(innovation);
    }

    // onclick practice button to go to next page search/Practice list
    void practice() {
        Intent practice = new Intent(this, search1_practice.class);
        practice.putExtra("keyword", keyword);
        startActivity(practice);
    }

    // for count results in project table and set text to button

    public void count_project() {

        // The body is the one-field object {"keyword": keyword1}. All five count methods build it
        // the same way.
        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("keyword", keyword1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The call returns at once and the count arrives later in onResponse. That is why the next
        // count request is started from inside the handler rather than after this call.
        AndroidNetworking.post(URL_project)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for project count:" + response);

                        // If the array holds several objects, the last object's value wins. An
                        // empty array leaves count_project as it was, which is null on first load.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                // getString throws when the key is missing; that element is then
                                // skipped by the catch below.
                                count_project = obj.getString("count_project");


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        System.out.println("count for project is: " + count_project);

                        btn1.setText("Result found in Projects: " + count_project);


                        // Starting the next request here keeps the order fixed and guarantees
                        // earlier counts are set before count_practice adds them up.
                        count_intervention();


                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // for count results in intervention table and set text to button

    public void count_intervention() {

        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("keyword", keyword1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_intervention)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for intervention count:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                // The key name matches this method's category; each of the five
                                // handlers reads its own key.
                                count_intervention = obj.getString("count_intervention");


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        System.out.println("count for intervention is: " + count_intervention);

                        // btn3 holds interventions, although this is the second request in the
                        // chain.
                        btn3.setText("Result found in Interventions: " + count_intervention);

                        // Training comes third in the chain but labels btn2.
                        count_training();

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // for count results in training table and set text to button

    public void count_training() {

        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("keyword", keyword1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_training)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for training count:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                count_training = obj.getString("count_training");


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        System.out.println("count for training is: " + count_training);

                        btn2.setText("Result found in Events: " + count_training);

                        count_innovation();


                        // count is still 0 at this point; it is only assigned in the practice
                        // handler.
                        System.out.println("this is count" + count);
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // for count results in innovation table and set text to button

    public void count_innovation() {

        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("keyword", keyword1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_innovation)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for innovation count:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                count_innovation = obj.getString("count_innovation");


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        System.out.println("count for Innovations is: " + count_innovation);

                        btn4.setText("Result found in Farmer's Innovations: " + count_innovation);

                        // Practice is the last request; its handler is the only one that computes
                        // the total.
                        count_practice();


                        System.out.println("this is count" + count);
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // for count reults in practice table and set text to button
    public void count_practice() {

        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("keyword", keyword1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post(URL_practice)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for practice count:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                count_practice = obj.getString("count_practice");


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        System.out.println("count for practices is: " + count_practice);

                        btn5.setText("Result found in Farmer's Practices: " + count_practice);

                        // Worked example: counts "3", "0", "2", "1" and "4" give 10. Each string
                        // must parse as a decimal int, otherwise parseInt throws
                        // NumberFormatException.
                        count = (Integer.parseInt(count_project) + Integer.parseInt(count_intervention) + Integer.parseInt(count_training) + Integer.parseInt(count_innovation) + Integer.parseInt(count_practice));

                        txt2.setText("Number of results found: " + count);

                        System.out.println("this is count" + count);
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // toolbar main options menu

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_main_menu, menu);
        // setOptionalIconsVisible makes icons show on overflow items. It lives on the support
        // library's MenuBuilder, a restricted API, hence the suppression; the instanceof check
        // avoids casting other Menu types.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent menu;
        // Each listed item opens its screen and finishes this one. Ids not listed go to the
        // default branch, which calls super but still reports the event as handled.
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
