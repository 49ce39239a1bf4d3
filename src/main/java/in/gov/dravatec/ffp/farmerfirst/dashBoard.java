/*
 * Dashboard home. It shows six entries (projects, events, interventions, farmers' innovations,
 * farmers' practices and publications) and opens the chosen dashboard list. On create it fetches
 * five totals strictly one after another, as search1 fetches its counts: each total is the sum of
 * cat over the rows of the endpoint that the matching list screen shows, and each success handler
 * labels its button and starts the next request. A failed request ends the chain. Every entry but
 * projects passes its total on as a String extra, which the list screen shows as its total.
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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dashBoard extends AppCompatActivity {

    LinearLayout l1;
    /**
     * Totals are kept as strings because the list screens read them with getStringExtra. Each
     * stays null until its response is handled.
     */
    String event_count, intervention_count, innovation_count, practice_count, publication_count;
    /**
     * btn1 projects, btn2 events, btn3 interventions, btn4 innovations, btn5 practices and btn6
     * publications.
     */
    Button btn1, btn2, btn3, btn4, btn5, btn6;
    /**
     * The endpoints the list screens read, so each total matches the rows its screen shows.
     */
    String URL_events = dashBoard_events.DATA_URL;
    String URL_intervention = dashBoard_intervention.DATA_URL;
    String URL_innovation = dashBoard_innovation.DATA_URL;
    String URL_practice = dashBoard_practice.DATA_URL;
    String URL_publication = dashBoard_publication.DATA_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        l1 = (LinearLayout) findViewById(R.id.l1);
        // Alpha runs from 0 to 255, so 120 draws the background at a little under half opacity.
        l1.getBackground().setAlpha(120);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);
        btn6 = (Button) findViewById(R.id.btn6);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The back arrow opens the login screen and finishes this one, as advance_search does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent login = new Intent(dashBoard.this, login.class);
                startActivity(login);
                finish();
            }
        });

        // count functions, one after another

        count_events();


        // set button functionality to open the dashboard list of each entry; the list screens
        // come back by starting a new dashBoard, so this one is finished

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(dashBoard.this, dashBoard_project.class);
                startActivity(intent);
                finish();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(dashBoard.this, dashBoard_events.class);
                intent.putExtra("event_count", event_count);
                startActivity(intent);
                finish();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(dashBoard.this, dashBoard_intervention.class);
                intent.putExtra("intervention_count", intervention_count);
                startActivity(intent);
                finish();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(dashBoard.this, dashBoard_innovation.class);
                intent.putExtra("innovation_count", innovation_count);
                startActivity(intent);
                finish();
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(dashBoard.this, dashBoard_practice.class);
                intent.putExtra("practice_count", practice_count);
                startActivity(intent);
                finish();
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(dashBoard.this, dashBoard_publication.class);
                intent.putExtra("publication_count", publication_count);
                startActivity(intent);
                finish();
            }
        });

    }

    // sum of cat over the rows of the events dashboard list, set as text of its button

    public void count_events() {

        // The dashboard endpoints take no parameters, so the body is an empty object.
        JSONObject jsonBody = new JSONObject();

        AndroidNetworking.post(URL_events)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for events count:" + response);

                        int sum = 0;
                        // One row per organisation; its cat value is that organisation's count.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                sum = sum + Integer.parseInt(obj.getString("cat"));


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        event_count = String.valueOf(sum);
                        System.out.println("count for events is: " + event_count);

                        btn2.setText("Events: " + event_count);

                        // Each handler starts the next request, so the counts arrive one after
                        // another in a fixed order.

                        count_intervention();

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                    }
                });

    }

    // sum of cat over the rows of the intervention dashboard list, set as text of its button

    public void count_intervention() {

        // The dashboard endpoints take no parameters, so the body is an empty object.
        JSONObject jsonBody = new JSONObject();

        AndroidNetworking.post(URL_intervention)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for intervention count:" + response);

                        int sum = 0;
                        // One row per organisation; its cat value is that organisation's count.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                sum = sum + Integer.parseInt(obj.getString("cat"));


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        intervention_count = String.valueOf(sum);
                        System.out.println("count for intervention is: " + intervention_count);

                        btn3.setText("Interventions: " + intervention_count);

                        count_innovation();

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                    }
                });

    }

    // sum of cat over the rows of the innovation dashboard list, set as text of its button

    public void count_innovation() {

        // The dashboard endpoints take no parameters, so the body is an empty object.
        JSONObject jsonBody = new JSONObject();

        AndroidNetworking.post(URL_innovation)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for innovation count:" + response);

                        int sum = 0;
                        // One row per organisation; its cat value is that organisation's count.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                sum = sum + Integer.parseInt(obj.getString("cat"));


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        innovation_count = String.valueOf(sum);
                        System.out.println("count for innovation is: " + innovation_count);

                        btn4.setText("Farmer's Innovations: " + innovation_count);

                        count_practice();

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                    }
                });

    }

    // sum of cat over the rows of the practice dashboard list, set as text of its button

    public void count_practice() {

        // The dashboard endpoints take no parameters, so the body is an empty object.
        JSONObject jsonBody = new JSONObject();

        AndroidNetworking.post(URL_practice)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for practice count:" + response);

                        int sum = 0;
                        // One row per organisation; its cat value is that organisation's count.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                sum = sum + Integer.parseInt(obj.getString("cat"));


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        practice_count = String.valueOf(sum);
                        System.out.println("count for practice is: " + practice_count);

                        btn5.setText("Farmer's Practices: " + practice_count);

                        count_publication();

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                    }
                });

    }

    // sum of cat over the rows of the publication dashboard list, set as text of its button

    public void count_publication() {

        // The dashboard endpoints take no parameters, so the body is an empty object.
        JSONObject jsonBody = new JSONObject();

        AndroidNetworking.post(URL_publication)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for publication count:" + response);

                        int sum = 0;
                        // One row per organisation; its cat value is that organisation's count.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                sum = sum + Integer.parseInt(obj.getString("cat"));


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        publication_count = String.valueOf(sum);
                        System.out.println("count for publication is: " + publication_count);

                        btn6.setText("Publications: " + publication_count);

                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        System.out.println(" error is:" + error);
                    }
                });

    }

    // toolbar main options menu

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_main_menu, menu);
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
