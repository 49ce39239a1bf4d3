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

    // Each total is the sum of cat over the rows of its dashboard list (one row per organisation
    // and project) and is set as the text of its button. Each handler starts the next request, so
    // the totals arrive one after another in a fixed order; a failed request ends the chain.

    public void count_events() {
        count(URL_events, total -> {
            event_count = total;
            btn2.setText("Events: " + total);
            count_intervention();
        });
    }

    public void count_intervention() {
        count(URL_intervention, total -> {
            intervention_count = total;
            btn3.setText("Interventions: " + total);
            count_innovation();
        });
    }

    public void count_innovation() {
        count(URL_innovation, total -> {
            innovation_count = total;
            btn4.setText("Farmer's Innovations: " + total);
            count_practice();
        });
    }

    public void count_practice() {
        count(URL_practice, total -> {
            practice_count = total;
            btn5.setText("Farmer's Practices: " + total);
            count_publication();
        });
    }

    public void count_publication() {
        count(URL_publication, total -> {
            publication_count = total;
            btn6.setText("Publications: " + total);
        });
    }

    interface Total {
        void counted(String total);
    }

    void count(String url, final Total handler) {

        // The dashboard endpoints take no parameters, so the body is an empty object.
        JSONObject jsonBody = new JSONObject();

        AndroidNetworking.post(url)
                .addJSONObjectBody(jsonBody) // posting json
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for count:" + response);

                        int sum = 0;
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = (JSONObject) response.get(i);

                                sum = sum + Integer.parseInt(obj.getString("cat"));


                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                        handler.counted(String.valueOf(sum));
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
