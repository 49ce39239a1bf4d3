/*
 * An advanced keyword search screen. spinner1 picks a module, spinner4 a category of that module,
 * spinner2 a state and spinner3 a district of that state, and POST requests fill each list as
 * their callbacks arrive. Choosing a state looks up its id, and that lookup then loads the
 * districts; choosing a district looks up the district's own id. The search button snapshots the
 * keyword and choices and calls the module's count method, which picks an endpoint from the
 * filters that are set and writes the total onto the result button. The result button opens the
 * module's result screen with the filters as extras. Every step shares state through fields that
 * spinner listeners and network callbacks write at different times.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every selection, id and total is kept in a field rather than passed between methods, because
 * listeners and asynchronous callbacks fill them at different moments. Each method acts on
 * whatever the fields hold when it runs, so the order in which the user picks values and responses
 * arrive decides what gets sent.
 */
public class advance_search extends AppCompatActivity {
    /**
     * spinner1 holds the module, whose text is compared against Events, Interventions, Farmer
     * Innovations, Farmer Practices and Projects. spinner2 holds states, spinner3 the districts of
     * the chosen state, and spinner4 the categories of the chosen module. Each list filled here
     * begins with the entry Select, which the code treats as "no filter".
     */
    private Spinner spinner1, spinner2, spinner3, spinner4;
    /**
     * Entries for spinner4. category() creates a new list before loadSpinner appends Select and
     * the server's names, so switching module never mixes categories; for Projects the list stays
     * empty and spinner4 gets no adapter.
     */
    ArrayList<String> CategoryName;
    /**
     * Entries for spinner2, recreated on each state_load call so a reload starts from Select
     * alone.
     */
    ArrayList<String> State;
    /**
     * Entries for spinner3, recreated by display_spinner3 every time a state id arrives.
     */
    ArrayList<String> District;
    ArrayList<String> Sub_cat;
    /**
     * value is spinner1's text as last read by category() or loadSpinner. cat and dist are the
     * last names parsed from a response. state_name and district_name hold the text of spinner2
     * and spinner3 at their last selection. state_id and district_id are server ids with each dash
     * turned into %, and both are null until they are looked up.
     */
    String value, cat, dist, cat_inno_name, state_name, district_name, state_id, district_id ;
    /**
     * Snapshot taken when search is pressed; btn2 builds its extras from these fields, so later
     * spinner changes have no effect until search is pressed again. The count methods refresh
     * stateFor and districtFor, and all but count_project refresh CategoryFor.
     */
    String searchFor, CategoryFor, stateFor, districtFor;
    LinearLayout l1;
    /**
     * btn1 starts a search and its count request; btn2 shows the returned total and opens the
     * result screen.
     */
    Button btn1;
    Button btn2;
    EditText edt1;
    /**
     * Keyword is the raw text the user typed. Keyword1 is the same text wrapped in %, and it is
     * only sent to the count endpoints. count is set only inside the count response callbacks and
     * stays null until the first one arrives; the result button then opens nothing.
     */
    String Keyword, Keyword1, count ;
    String keyword;
    int check;
    int check1;

    /**
     * URL is set by category() to the chosen module's category endpoint and read by loadSpinner.
     * URL_count is set by whichever branch of a count method matches, and it keeps its earlier
     * value when none does.
     */
    String URL, URL_count;
    /**
     * Endpoints for the location spinners: the list of states, the districts for a state id, and a
     * name-to-id lookup that both fun_stateId and districtId call.
     */
    String URL_state="https://ffp.dravatec.gov.in/publish/api/ffpapi/state";
    String URL_district="https://ffp.dravatec.gov.in/publish/api/ffpapi/Adv_search_district";
    String URL_stateId="https://ffp.dravatec.gov.in/publish/api/ffpapi/stateId";
    /**
     * First three characters of state_id. It is sent both as the state filter and as the key for
     * the district list. It is null until a state is resolved and is set back to null when
     * spinner2 returns to Select.
     */
    String state_id_trim;


    /**
     * onCreate only wires views and listeners and sends no request itself. The lists are filled
     * later from spinner listeners; state_load is reached only through spinner1's listener when it
     * reports Select.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search);

        Toolbar toolbar2 =  findViewById(R.id.toolbar);
        toolbar2.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar2.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar2);
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow starts the login screen and finishes this one, instead of
                // returning to whatever screen came before.
                Intent i=new Intent(advance_search.this,login.class);
                startActivity(i);
                finish();
            }
        });

        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);
        spinner4 = findViewById(R.id.spinner4);
        edt1 =  findViewById(R.id.edt1);
        btn1 =  findViewById(R.id.btn1);
        btn2 =  findViewById(R.id.btn_result);
        // btn2 stays hidden until a search starts a count request, and spinner1's listener hides
        // it again whenever the module changes.
        btn2.setVisibility(View.GONE);


        // Changing the module hides any earlier result. Select reloads the state list through
        // state_load, and any other text reloads spinner4 through category(). So the state list is
        // rebuilt only when spinner1 shows Select, and rebuilding it drops the old state list and
        // its listener.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                btn2.setVisibility(View.GONE);
                if(spinner1.getSelectedItem().toString().equals("Select")){
                    state_load();
                } else {
                            category();
                       }
                   }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
           });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks below run one after another with no early return. An empty keyword
                // only marks the field, and the later checks test the length again themselves. A
                // keyword of only spaces passes, because only the length is tested.
                if(edt1.getText().toString().length()==0){
                    edt1.requestFocus();
                    edt1.setError("Provide Search keyword");
                }

                // A keyword with module Select marks spinner1. Execution still reaches the next
                // block, but searchFor is then Select, which none of the five module checks match,
                // so no count request is sent and btn2 stays hidden.
                if (spinner1.getSelectedItem().toString().equals("Select") && edt1.getText().toString().length()!=0) {
                    System.out.println("spinner has no select value");
                    // Child 0 is the view showing the current selection. The cast needs that view
                    // to be a TextView for setError to mark it.
                    TextView errorText = (TextView)spinner1.getChildAt(0);
                    errorText.setError("Message");
                    btn2.setVisibility(View.GONE);

                }

             if (edt1.getText().toString().length()!=0){
                 Keyword=edt1.getText().toString();
                 // wrapped in % wildcards for a "contains" match on the server
                 Keyword1 = ("%" + Keyword + "%").toString();
                 // searchFor decides which count method runs here and which result screen btn2
                 // opens, so both places must use the same five module names.
                 searchFor = spinner1.getSelectedItem().toString();
                 // value is spinner1's text from the last category() call. For the four modules
                 // with categories, the count method replaces it with spinner4's text; for
                 // Projects it stays as the module name and is never sent.
                 CategoryFor = value;
                 stateFor = spinner2.getSelectedItem().toString();
                 // district_name is written only by the state listener (on Select) and the
                 // district listener, so it is null until one of them has fired.
                 districtFor = district_name;

                 System.out.println("searchFor::;" + searchFor);
                 System.out.println("CategoryFor::;" + CategoryFor);
                 System.out.println("stateFor::;" + stateFor);
                 System.out.println("state_id::;" + state_id_trim);
                 System.out.println("districtFor::;" + districtFor);
                 System.out.println("district_id::" + district_id);
                 System.out.println("Keyword::;" +Keyword);

                 // The five checks are separate ifs, but searchFor holds a single text, so at most
                 // one matches. btn2 becomes visible before the response returns, and count is not
                 // cleared, so until the callback writes a new total btn2 shows and acts on any
                 // earlier label and count.
                 if (searchFor.equals("Events")){
                     btn2.setVisibility(View.VISIBLE);
                     count_event();

                 }

                 if (searchFor.equals("Interventions")){
                     btn2.setVisibility(View.VISIBLE);
                     count_intervention();


                 }

                 if (searchFor.equals("Farmer Innovations")){
                     btn2.setVisibility(View.VISIBLE);
                     count_innovation();


                 }
                 if (searchFor.equals("Farmer Practices")){
                     btn2.setVisibility(View.VISIBLE);
                     count_practice();

                 }
                 if (searchFor.equals("Projects")){
                     btn2.setVisibility(View.VISIBLE);
                     count_project();

                 }
             }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is only filled by a count response; while none has arrived (or the request
                // failed) it is null and no result screen opens. The server returns count as a
                // string, which is compared against "0".
                if(count == null || count.equals("0")){
                    Toast.makeText(getApplicationContext(), "Search keyword not found", Toast.LENGTH_LONG).show();
                }else {
                    // Each branch puts the same six extras except Projects, which has no Category,
                    // then finishes this screen so that going back does not return to this search
                    // form.
                    if (searchFor.equals("Events")) {
                        System.out.println("Hello to all on advance_search_Events page");
                        Intent i = new Intent(advance_search.this, advance_search_events.class);
                        // The result screen receives the three-character state prefix, the full
                        // district id and the raw keyword, not the %-wrapped keyword used for
                        // counting. Example: typing rice sends keyword rice here, while %rice%
                        // went to the count endpoint.
                        i.putExtra("state_id", state_id_trim);
                        i.putExtra("state_name", stateFor);
                        i.putExtra("district_id", district_id);
                        i.putExtra("keyword", Keyword);
                        i.putExtra("Category", CategoryFor);
                        i.putExtra("district_name", districtFor);
                        startActivity(i);
                        finish();

                    }
                    if (searchFor.equals("Farmer Practices")) {
                        Intent i = new Intent(advance_search.this, advance_search_Practices.class);
                        System.out.println("Hello to all on advance_search_practices page");
                        i.putExtra("state_id", state_id_trim);
                        i.putExtra("state_name", stateFor);
                        i.putExtra("district_id", district_id);
                        i.putExtra("keyword", Keyword);
                        i.putExtra("Category", CategoryFor);
                        i.putExtra("district_name", districtFor);
                        startActivity(i);
                        finish();

                    }

                    if (searchFor.equals("Farmer Innovations")) {
                        Intent i = new Intent(advance_search.this, advance_search_Innovations.class);
                        System.out.println("Hello to all on advance_search_Innovation page");
                        i.putExtra("state_id", state_id_trim);
                        i.putExtra("state_name", stateFor);
                        i.putExtra("district_id", district_id);
                        i.putExtra("keyword", Keyword);
                        i.putExtra("Category", CategoryFor);
                        i.putExtra("district_name", districtFor);
                        startActivity(i);
                        finish();
                    }
                    if (searchFor.equals("Interventions")) {
                        Intent i = new Intent(advance_search.this, advance_search_Interventions.class);
                        System.out.println("Hello to all on advance_search_Interventions page");
                        i.putExtra("state_id", state_id_trim);
                        i.putExtra("state_name", stateFor);
                        i.putExtra("district_id", district_id);
                        i.putExtra("keyword", Keyword);
                        i.putExtra("Category", CategoryFor);
                        i.putExtra("district_name", districtFor);
                        startActivity(i);
                        finish();

                    }
                    // Projects pass no Category extra, matching count_project, which sends no
                    // category filter.
                    if (searchFor.equals("Projects")) {
                        System.out.println("Hello to all on advance_search_project page");
                        Intent i = new Intent(advance_search.this, advance_search_projects.class);
                        i.putExtra("state_id", state_id_trim);
                        i.putExtra("state_name", stateFor);
                        i.putExtra("district_id", district_id);
                        i.putExtra("keyword", Keyword);
                        i.putExtra("district_name", districtFor);
                        startActivity(i);
                        finish();
                    }

                }
            }
        });

    }

    /**
     * Counts practice matches. The six branches depend on whether category, state and district are
     * each Select and do not overlap, so at most one sets URL_count and the body. Example:
     * category chosen, state chosen and district Select sends keyword, module and state_id_trim to
     * the Withcat_State endpoint. With a district also chosen, the same state_district_id key
     * carries district_id instead. The category always travels under the key module.
     */
    private void count_practice(){
        // spinner4 is read at call time, replacing the CategoryFor the search button set; this
        // value is also what btn2 later passes as the Category extra.
        CategoryFor = spinner4.getSelectedItem().toString();
        stateFor = spinner2.getSelectedItem().toString();
        districtFor = district_name;

        System.out.println("CategoryFor::;" + CategoryFor);
        System.out.println("stateFor::;" + stateFor);
        System.out.println("state_id::;" + state_id_trim);
        System.out.println("districtFor::;" + districtFor);
        System.out.println("district_id::" + district_id);
        System.out.println("Keyword::;" +Keyword1);

        // One body object is filled by whichever branch matches. If none matches, for example when
        // the district is still null, the body stays empty and is posted to the URL_count left by
        // an earlier call.
        JSONObject object = new JSONObject();

        // The first two branches also require state_id to be null, which holds while no state is
        // chosen. The later branches test only the spinner text.
        if (CategoryFor.equals("Select") && stateFor.equals("Select") && state_id == null && districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_withoutAny_count";

            try {
                System.out.println("URL is:" + URL_count);
                System.out.println("inside count_function keyword is:" + Keyword1);
                object.put("keyword", Keyword1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Category with no location: only keyword and module are sent, so matches from every state
        // count.
        if (!CategoryFor.equals("Select") && stateFor.equals("Select") && state_id == null && districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_Withcat_count";

            try {
                System.out.println("URL is:" + URL_count);
                System.out.println("inside count_function keyword is:" + Keyword1);
                System.out.println("inside count_function category is:" + CategoryFor);
                object.put("keyword", Keyword1);
                object.put("module", CategoryFor);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A state without a district sends state_id_trim under state_district_id. Example: a state
        // id 12-345 is stored as 12%345 and sent here as 12%, a prefix that the server side can
        // compare against.
        if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_Withcat_State_count";

            try {
                System.out.println("URL is:" + URL_count);
                System.out.println("inside count_function keyword is:" + Keyword1);
                System.out.println("inside count_function category is:" + CategoryFor);
                object.put("keyword", Keyword1);
                object.put("module", CategoryFor);
                object.put("state_district_id", state_id_trim);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // No category but a state: the same state prefix is sent without a module key.
        if (CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_module_WithOutcat_WithState_count";

            try {
                System.out.println("URL is:" + URL_count);
                System.out.println("inside count_function keyword where category and district are null:" + Keyword1);
                System.out.println("inside count_function state_district_id where category and district are null:" + state_id_trim);
                object.put("keyword", Keyword1);
                object.put("state_district_id", state_id_trim);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Once a district is chosen, state_district_id carries the whole converted district_id
        // rather than the state prefix, so the district filter replaces the state filter instead
        // of being added to it.
        if (CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_WithOutcat_WithState_dist_count";

            try {
                System.out.println("URL is:" + URL_count);
                System.out.println("inside count_function keyword where category is null:" + Keyword1);
                System.out.println("inside count_function district_id where category is null:" + district_id);
                object.put("keyword", Keyword1);
                object.put("state_district_id", district_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_practice_Withcat_State_dist_count";

            try {
                System.out.println("URL is:" + URL_count);
                System.out.println("inside count_function keyword is:" + Keyword1);
                System.out.println("inside count_function category is:" + CategoryFor);
                object.put("keyword", Keyword1);
                object.put("module", CategoryFor);
                object.put("state_district_id", district_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        // The request is asynchronous: count_practice returns at once, and count and btn2's label
        // change only when onResponse runs. If the user presses search again before then, two
        // callbacks may arrive and the later arrival wins.
        AndroidNetworking.post(URL_count)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for category is:" + response);

                        // Each row overwrites count and the label, so with several rows the last
                        // one decides. An empty array leaves both as an earlier search left them.
                        // A row without count_practice throws JSONException, which is logged and
                        // the loop moves on.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                count = object.getString("count_practice");

                                // Example: keyword rice, module Farmer Practices and count 4 give
                                // the label "Keyword rice found in Farmer Practices for 4 times",
                                // then a line break, padding spaces and "click for info". The raw
                                // keyword is shown, not the wrapped one.
                                btn2.setText("Keyword "+Keyword+" found in "+searchFor+" for "+count+" times\n                                     click for info");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure count is left as it was, so btn2 still opens results based on
                        // an earlier total; the user only sees a short toast.
                        System.out.println(" error is sub category load:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Counts innovation matches with the same six-branch scheme as count_practice. Here the
     * category travels under the key Category and the total is read from count_innovation.
     */
    private void count_innovation(){
        CategoryFor = spinner4.getSelectedItem().toString();
        stateFor = spinner2.getSelectedItem().toString();
        districtFor = district_name;

        System.out.println("CategoryFor::;" + CategoryFor);
        System.out.println("stateFor::;" + stateFor);
        System.out.println("state_id::;" + state_id_trim);
        System.out.println("districtFor::;" + districtFor);
        System.out.println("district_id::" + district_id);
        System.out.println("Keyword::;" +Keyword1);

       JSONObject object = new JSONObject();

             // No filter at all: only the wrapped keyword is sent. Example: keyword seed posts
             // {"keyword":"%seed%"}.
             if (CategoryFor.equals("Select") && stateFor.equals("Select") && state_id == null && districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_innovation_withoutAny_count";

                 try {
                     System.out.println("URL is:" + URL_count);
                     System.out.println("inside count_function keyword is:" + Keyword1);
                     object.put("keyword", Keyword1);

                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
            }

            if (!CategoryFor.equals("Select") && stateFor.equals("Select") && state_id == null && districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_innovation_Withcat_count";

                try {
                    System.out.println("URL is:" + URL_count);
                    System.out.println("inside count_function keyword is:" + Keyword1);
                    System.out.println("inside count_function category is:" + CategoryFor);
                    object.put("keyword", Keyword1);
                    object.put("Category", CategoryFor);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Category and state without district: keyword, Category and the three-character state
            // prefix.
            if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_innovation_Withcat_State_count";

                try {
                    System.out.println("URL is:" + URL_count);
                    System.out.println("inside count_function keyword is:" + Keyword1);
                    System.out.println("inside count_function category is:" + CategoryFor);
                    object.put("keyword", Keyword1);
                    object.put("Category", CategoryFor);
                    object.put("state_district_id", state_id_trim);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_innovation_WithOutcat_WithState_count";

                try {
                    System.out.println("URL is:" + URL_count);
                    System.out.println("inside count_function keyword where category and district are null:" + Keyword1);
                    System.out.println("inside count_function state_district_id where category and district are null:" + state_id_trim);
                    object.put("keyword", Keyword1);
                    object.put("state_district_id", state_id_trim);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A district without a category: district_id under state_district_id, so the state
            // prefix is not sent.
            if (CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_innovation_WithOutcat_WithState_dist_count";

                try {
                    System.out.println("URL is:" + URL_count);
                    System.out.println("inside count_function keyword where category is null:" + Keyword1);
                    System.out.println("inside count_function district_id where category is null:" + district_id);
                    object.put("keyword", Keyword1);
                    object.put("state_district_id", district_id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_innovation_Withcat_State_dist_count";

                try {
                    System.out.println("URL is:" + URL_count);
                    System.out.println("inside count_function keyword is:" + Keyword1);
                    System.out.println("inside count_function category is:" + CategoryFor);
                    object.put("keyword", Keyword1);
                    object.put("Category", CategoryFor);
                    object.put("state_district_id", district_id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // As in count_practice, the callback writes count and btn2's label later. For this
            // module the total is read from the row field count_innovation.
            AndroidNetworking.post(URL_count)
                    .addJSONObjectBody(object)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                @Override
                public void onResponse(JSONArray response) {
                    System.out.println("response for category is:" + response);

                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = null;
                        try {
                            object = (JSONObject) response.get(i);
                            // This field name must match the key the innovation count endpoint
                            // returns; any other key throws JSONException and leaves count
                            // unchanged.
                            count = object.getString("count_innovation");

                            btn2.setText("Keyword "+Keyword+" found in "+searchFor+" for "+count+" times\n                                     click for info");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
            });

    }


    /**
     * Counts event matches with the training endpoints and the same six branches. The category
     * travels under event_category_name, which is also the field loadSpinner reads event
     * categories from, and the total comes from count_training.
     */
    private void count_event(){
        CategoryFor = spinner4.getSelectedItem().toString();
        stateFor = spinner2.getSelectedItem().toString();
        districtFor = district_name;

        System.out.println("CategoryFor::;" + CategoryFor);
        System.out.println("stateFor::;" + stateFor);
        System.out.println("state_id::;" + state_id_trim);
        System.out.println("districtFor::;" + districtFor);
        System.out.println("district_id::" + district_id);
        System.out.println("Keyword::;" +Keyword1);

        JSONObject object = new JSONObject();

                    // No filter: keyword alone. This branch and the next also test state_id, so
                    // they match only while no state id has been loaded or after the state was
                    // reset.
                    if (CategoryFor.equals("Select") && stateFor.equals("Select") && state_id == null && districtFor.equals("Select")) {
                            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_withoutAny_count";

                            try {
                                System.out.println("URL is:" + URL_count);
                                System.out.println("inside count_function keyword is:" + Keyword1);
                                object.put("keyword", Keyword1);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }

                if (!CategoryFor.equals("Select") && stateFor.equals("Select") && state_id == null && districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_Withcat_count";

                    try {
                        System.out.println("URL is:" + URL_count);
                        System.out.println("inside count_function keyword is:" + Keyword1);
                        System.out.println("inside count_function category is:" + CategoryFor);
                        object.put("keyword", Keyword1);
                        object.put("event_category_name", CategoryFor);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Category and state: event_category_name plus the state prefix.
                if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
                URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_Withcat_State_count";

                try {
                    System.out.println("URL is:" + URL_count);
                    System.out.println("inside count_function keyword is:" + Keyword1);
                    System.out.println("inside count_function category is:" + CategoryFor);
                    object.put("keyword", Keyword1);
                    object.put("event_category_name", CategoryFor);
                    object.put("state_district_id", state_id_trim);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

                if (CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_WithOutcat_WithState_count";

                    try {
                        System.out.println("URL is:" + URL_count);
                        System.out.println("inside count_function keyword where category and district are null:" + Keyword1);
                        System.out.println("inside count_function state_district_id where category and district are null:" + state_id_trim);
                        object.put("keyword", Keyword1);
                        object.put("state_district_id", state_id_trim);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // District without category: district_id takes the place of the state prefix.
                if (CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_WithOutcat_WithState_dist_count";

                    try {
                        System.out.println("URL is:" + URL_count);
                        System.out.println("inside count_function keyword where category is null:" + Keyword1);
                        System.out.println("inside count_function district_id where category is null:" + district_id);
                        object.put("keyword", Keyword1);
                        object.put("state_district_id", district_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_training_Withcat_State_dist_count";

                    try {
                        System.out.println("URL is:" + URL_count);
                        System.out.println("inside count_function keyword is:" + Keyword1);
                        System.out.println("inside count_function category is:" + CategoryFor);
                        object.put("keyword", Keyword1);
                        object.put("event_category_name", CategoryFor);
                        object.put("state_district_id", district_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            // The response fills count from count_training. The label uses searchFor, so it reads
            // Events, not training.
            AndroidNetworking.post(URL_count)
                    .addJSONObjectBody(object)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println("response for category is:" + response);

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = null;
                                try {
                                    object = (JSONObject) response.get(i);
                                    count = object.getString("count_training");

                                    btn2.setText("Keyword "+Keyword+" found in "+searchFor+" for "+count+" times\n                                     click for info");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            System.out.println(" error is sub category load:" + anError);
                            Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });

    }


    /**
     * Counts intervention matches with the same six branches. The category goes under the
     * lowercase key category and the total is read from count_intervention. Unlike the other count
     * methods, this one logs no URL.
     */
    private void count_intervention(){
        CategoryFor = spinner4.getSelectedItem().toString();
        stateFor = spinner2.getSelectedItem().toString();
        districtFor = district_name;

        System.out.println("CategoryFor::;" + CategoryFor);
        System.out.println("stateFor::;" + stateFor);
        System.out.println("state_id::;" + state_id_trim);
        System.out.println("districtFor::;" + districtFor);
        System.out.println("district_id::" + district_id);
        System.out.println("Keyword::;" +Keyword1);

        JSONObject object = new JSONObject();

                // No filter: keyword alone, as long as no state id is set.
                if (CategoryFor.equals("Select") && stateFor.equals("Select") && state_id ==null && districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_withoutAny_count";

                    try {
                        System.out.println("inside count_function keyword is:" + Keyword1);
                         object.put("keyword", Keyword1);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!CategoryFor.equals("Select") && stateFor.equals("Select") && state_id ==null && districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_Withcat_count";

                    try {

                        System.out.println("inside count_function keyword is:" + Keyword1);
                        System.out.println("inside count_function category is:" + CategoryFor);
                        object.put("keyword", Keyword1);
                        object.put("category", CategoryFor);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Category and state: keyword, category and the state prefix.
                if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_Withcat_State_count";

                    try {

                        System.out.println("inside count_function keyword is:" + Keyword1);
                        System.out.println("inside count_function category is:" + CategoryFor);
                        object.put("keyword", Keyword1);
                        object.put("category", CategoryFor);
                        object.put("state_district_id", state_id_trim);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (CategoryFor.equals("Select") && !stateFor.equals("Select") && districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_WithOutcat_WithState_count";

                    try {

                        System.out.println("inside count_function keyword where category and district are null:" + Keyword1);
                        System.out.println("inside count_function state_district_id where category and district are null:" + state_id_trim);

                        object.put("keyword", Keyword1);
                        object.put("state_district_id", state_id_trim);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // District without category: keyword and district_id.
                if (CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_WithOutcat_State_dist_count";

                    try {

                        System.out.println("inside count_function keyword where category is null:" + Keyword1);
                        System.out.println("inside count_function district_id where category is null:" + district_id);

                        object.put("keyword", Keyword1);
                        object.put("state_district_id", district_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!CategoryFor.equals("Select") && !stateFor.equals("Select") && !districtFor.equals("Select")) {
                    URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_intervention_Withcat_State_dist_count";

                    try {
                        System.out.println("inside count_function keyword is:" + Keyword1);
                        System.out.println("inside count_function category is:" + CategoryFor);
                        object.put("keyword", Keyword1);
                        object.put("category", CategoryFor);
                        object.put("state_district_id", district_id);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            // Same callback pattern as the other count methods, with the total read from
            // count_intervention.
            AndroidNetworking.post(URL_count)
                    .addJSONObjectBody(object)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            System.out.println("response for category is:" + response);

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = null;
                                try {
                                    object = (JSONObject) response.get(i);
                                     count = object.getString("count_intervention");

                                btn2.setText("Keyword "+Keyword+" found in "+searchFor+" for "+count+" times\n                                       click for info");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            System.out.println(" error is sub category load:" + anError);
                            Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });

    }
    /**
     * Counts project matches. Projects have no category, so there are only three branches: no
     * location, state only, and state with district. CategoryFor is not touched, so it keeps the
     * module name the search button set.
     */
    private void count_project(){
        stateFor = spinner2.getSelectedItem().toString();
        districtFor = district_name;

        System.out.println("stateFor::;" + stateFor);
        System.out.println("state_id::;" + state_id_trim);
        System.out.println("districtFor::;" + districtFor);
        System.out.println("district_id::" + district_id);
        System.out.println("Keyword::;" +Keyword1);

        JSONObject object = new JSONObject();

        // As in the other count methods, the no-filter case additionally requires that no state id
        // is set.
        if (stateFor.equals("Select") && state_id ==null && districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_project_withoutAny_count";

            try {
                System.out.println("inside count_function keyword is:" + Keyword1);
                object.put("keyword", Keyword1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Unlike the other modules, the state branch ignores state_id. It matches whenever
        // spinner2 shows a state and no district is chosen, and it sends the state prefix.
        if (!stateFor.equals("Select") && districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_project_WithState_count";

            try {

                System.out.println("inside count_function keyword is:" + Keyword1);
                object.put("keyword", Keyword1);
                object.put("state_district_id", state_id_trim);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A state and a district: district_id replaces the prefix in state_district_id. Example:
        // district id 12-34567 is sent as 12%34567.
        if (!stateFor.equals("Select") && !districtFor.equals("Select")) {
            URL_count = "https://ffp.dravatec.gov.in/Publish/api/ffpapi/Adv_search_project_WithState_district_count";

            try {
                System.out.println("inside count_function keyword where category is null:" + Keyword1);
                System.out.println("inside count_function district_id where category is null:" + district_id);

                object.put("keyword", Keyword1);
                object.put("state_district_id", district_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The callback reads count_project and updates btn2 once the response arrives.
        AndroidNetworking.post(URL_count)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for category is:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                count = object.getString("count_project");
                                btn2.setText("Keyword "+Keyword+" found in "+searchFor+" for "+count+" times\n                                       click for info");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);
                        Toast.makeText(getApplicationContext(), "Could not load the data. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Rebuilds spinner4 for the module in spinner1. For the four modules with categories it points
     * URL at that module's category endpoint and calls loadSpinner. For Projects it empties the
     * list and removes the adapter, so no category can be picked. spinner1's listener calls this
     * only for values other than Select, so the toast branch runs only if another caller passes
     * Select.
     */
    public void category(){


        if (spinner1.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(getApplicationContext(), "Select search for option", Toast.LENGTH_LONG).show();

        } else {

             value = spinner1.getSelectedItem().toString();
             // A fresh list for each call, so loadSpinner appends to an empty list rather than to
             // the previous module's categories.
             CategoryName = new ArrayList<String>();

            if(value.equals("Events")){

                URL="https://ffp.dravatec.gov.in/Publish/api/ffpapi/event_category";
                System.out.println("this is farmer Events" + spinner1.getSelectedItem().toString());
                loadSpinner();
            } else if(value.equals("Farmer Innovations")){
                System.out.println("this is farmer Innovation" + spinner1.getSelectedItem().toString());
                URL="https://ffp.dravatec.gov.in/publish/api/ffpapi/innovation_category";
                loadSpinner();


            } else if (value.equals("Farmer Practices")) {
                System.out.println("this is farmer practices::" + spinner1.getSelectedItem().toString());
                URL="https://ffp.dravatec.gov.in/publish/api/ffpapi/practice_category";
                loadSpinner();

            } else if (value.equals("Interventions")){
                System.out.println("this is farmer Interventions" + spinner1.getSelectedItem().toString());
                URL="https://ffp.dravatec.gov.in/publish/api/ffpapi/intervention_category";
                loadSpinner();

            } else if (value.equals("Projects")){

                CategoryName.clear();
                // With no adapter spinner4 has no selected item; count_project never reads
                // spinner4, so Projects searches still work.
                spinner4.setAdapter(null);
                System.out.println("this is farmer projects" + spinner1.getSelectedItem().toString());

            }else {
                System.out.println("Nothing to do...." + value);

            }

        }
        // Registered again on each call, which replaces the previous listener. It only stores the
        // chosen text in cat_inno_name; the count methods read spinner4 directly when search is
        // pressed.
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cat_inno_name = spinner4.getSelectedItem().toString();
                System.out.println("before netwoking function category is:"+cat_inno_name);

                System.out.println("After exceution of networking :"+cat_inno_name);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }





    /**
     * Starts a fresh state list, requests it and installs the spinner2 listener. Choosing a real
     * state starts the chain fun_stateId, then display_spinner3, then loadSpinner_district.
     * Choosing Select clears every location field so the count methods fall back to their
     * no-location branches.
     */
    public void state_load(){
        State = new ArrayList<String>();
        loadSpinner_state();
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                state_name = spinner2.getSelectedItem().toString();
                // Clearing the state also clears the district name and empties the district list,
                // so the count methods take the district-free branches.
                if (state_name.equals("Select")){
                    district_name =  "Select"; spinner3.setAdapter(null);
                    // All three ids are cleared together so no district id from the previous state
                    // can be sent once the state is unset.
                    state_id = null; state_id_trim = null; district_id = null;
                }  else{
                    // The state id arrives asynchronously. Until it does, state_id_trim still
                    // holds the previous state's prefix or null, and a search started in between
                    // uses that value.
                    fun_stateId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Select is shown at once so spinner2 is never empty while the request runs. The callback
     * appends each state_district_name and rebuilds the adapter after every row. The request body
     * is an empty JSON object. On error only a log line is written, leaving just Select in the
     * list.
     */
    private void loadSpinner_state(){
        State.add("Select");
        spinner2.setAdapter(new ArrayAdapter(advance_search.this, android.R.layout.simple_spinner_dropdown_item, State));

        JSONObject object = new JSONObject();

        AndroidNetworking.post(URL_state)

                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for state district:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                String state=object.getString("state_district_name");

                                State.add(state);
                                // A new adapter after every row shows states as they arrive; each
                                // new adapter starts at the first entry, Select.
                                spinner2.setAdapter(new ArrayAdapter(advance_search.this, android.R.layout.simple_spinner_dropdown_item, State));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);
                    }
                });
    }


    /**
     * Resolves the id of the state named in state_name and starts the district load from inside
     * the callback, so districts are requested only after state_id_trim exists. Each row of the
     * response repeats this, so with several rows the last id wins and the district list is
     * requested once per row.
     */
    public void fun_stateId(){
        JSONObject object = new JSONObject();
        try {
            System.out.println("inside fun_stateId state name is :"+state_name);
            object.put("state_district_name",state_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_stateId)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response for state id is:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject  object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                state_id = object.getString("state_district_id");
                                 // Every dash becomes %, then surrounding spaces are trimmed.
                                 // Example: 12-345 becomes 12%345, and the next step keeps 12%.
                                 state_id = state_id.replaceAll("-", "%").trim();
                                // the first three characters identify the state for the district lookup
                                state_id_trim = state_id.substring(0,3);
                                 System.out.println("inside fun_stateId state Id is :"+state_id_trim);
                                System.out.println("inside ++check function :"+state_id_trim);
                                // This must follow the prefix assignment because
                                // loadSpinner_district sends state_id_trim. substring(0,3) needs
                                // at least three characters after conversion; a shorter id throws
                                // StringIndexOutOfBoundsException, which is not a JSONException,
                                // so this catch does not take it.
                                display_spinner3();
                                System.out.println("outside ++check function :"+state_id_trim);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure state_id and state_id_trim keep their previous values and no
                        // district list is requested.
                        System.out.println(" error is dimag kharab:" + anError);
                    }
                });

    }

    /**
     * Starts a new district list for the state just resolved and installs spinner3's listener,
     * replacing any earlier one, so only the latest state's district selection is tracked.
     */
    public void display_spinner3(){

        District = new ArrayList<String>();
        loadSpinner_district();
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection, including Select, stores the shown text and sends it to
                // districtId. district_name Select steers the count methods to their district-free
                // branches, whatever district_id the lookup returns.
                district_name = spinner3.getSelectedItem().toString();
                System.out.println("District value printed"+district_name);
                districtId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Uses the same name-to-id endpoint as fun_stateId, keyed by district name, and stores the
     * whole converted id, not a three-character prefix. Until the response arrives, district_id
     * holds the previous district's id or null, and a search started in between sends that value.
     */
    public void districtId(){
        JSONObject object = new JSONObject();
        try {
            System.out.println("inside districtId state name is :"+district_name);
            object.put("state_district_name",district_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_stateId)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println(" response for district id is:" + response);
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject  object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                district_id = object.getString("state_district_id");
                                // Same conversion as for states: each dash becomes % and the
                                // result is trimmed. Example: 12-34567 becomes 12%34567.
                                district_id = district_id.replaceAll("-", "%").trim();
                                System.out.println("inside district id function :"+district_id);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is bilkul dimag kharab:" + anError);
                    }
                });

    }




    /**
     * Fills spinner4 from URL. Each module's endpoint names the category field differently, so the
     * key is chosen from value for every row: event_category_name, category, cat_name or
     * practice_category. value is a field, so if spinner1 changes before the response arrives,
     * category() has already replaced value and the list, and the late rows are read with the new
     * module's key into the new list.
     */
    private void loadSpinner() {

        value = spinner1.getSelectedItem().toString();
        // Select goes first and the adapter is set at once, so spinner4 offers at least Select
        // even if the request fails.
        CategoryName.add("Select");
        spinner4.setAdapter(new ArrayAdapter(advance_search.this, android.R.layout.simple_spinner_dropdown_item, CategoryName));
        JSONObject object = new JSONObject();
        AndroidNetworking.post(URL)

                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for category is:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                // The four checks are exclusive because value holds one text. If
                                // none matches, cat keeps its previous content and that name is
                                // appended again.
                                if (value.equals("Events")){
                                      cat= object.getString("event_category_name");
                                }
                                if (value.equals("Interventions")){
                                     cat= object.getString("category");
                                }
                                if (value.equals("Farmer Innovations")){
                                    cat= object.getString("cat_name");
                                }
                                if (value.equals("Farmer Practices")){
                                    cat= object.getString("practice_category");
                                }

                                CategoryName.add(cat);
                                // A new adapter after each row shows categories as they arrive;
                                // each new adapter starts at Select, so a pick made while rows are
                                // still loading is replaced.
                                spinner4.setAdapter(new ArrayAdapter(advance_search.this, android.R.layout.simple_spinner_dropdown_item, CategoryName));

                           } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is sub category load:" + anError);
                    }
                });
    }






    /**
     * Requests the districts for state_id_trim under the key state_district_id. Select is added to
     * the list, but the adapter is set only when the first row arrives. An empty or failed
     * response therefore leaves spinner3 with its previous adapter, or none if the state was reset
     * before.
     */
    public void loadSpinner_district() {
        District.add("Select");
        JSONObject object = new JSONObject();
        try {
            System.out.println("state_district_id for selected state:" + state_id_trim);
            object.put("state_district_id", state_id_trim);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post(URL_district)
                .addJSONObjectBody(object)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("response for state_district_id through loadspinner_district is:" + response);

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = null;
                            try {
                                object = (JSONObject) response.get(i);
                                System.out.println(" object is for district:" + object);

                                dist = object.getString("state_district_name");
                                District.add(dist);
                                // As with the other spinners, the adapter is rebuilt after every
                                // row so districts show as they arrive.
                                spinner3.setAdapter(new ArrayAdapter(advance_search.this, android.R.layout.simple_spinner_dropdown_item, District));


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        System.out.println(" error is district load :" + anError);
                    }
                });
    }

    /**
     * Inflates the refresh menu. MenuBuilder's setOptionalIconsVisible shows the icons of overflow
     * items; it is a restricted support-library call, which is what the SuppressLint annotation
     * covers.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_refesh_menu, menu);
        if(menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }


    /**
     * Refresh finishes this screen and starts a new copy, with transitions disabled around both
     * calls so the reload happens in place. All spinners, ids and totals start over. Every item
     * returns true after super is called, including items that super does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.refresh) {
            Intent intent = new Intent(advance_search.this, advance_search.class);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
            overridePendingTransition(0, 0);

        }


        super.onOptionsItemSelected(item);

        return true;
    }

}
