/*
 * Robolectric tests for the advanced search screen. They check that the screen loads its spinners,
 * reports counts, handles errors and opens result lists. Each TYPES row describes one search type.
 * expectedRows rewrites the search as SQL against the stub database, giving both the number of
 * matches and the row texts the app should show for a keyword and its filters. The helpers must be
 * called in order: type, then state (its districts load), then district (the screen's district_id
 * is set), then count. Each helper waits for the screen to catch up before the next step.
 * portalDown runs a block with one table unavailable, to check the screen's behaviour before lists
 * or counts arrive.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class AdvancedSearchTest extends AppTestBase {

    /** Per type: spinner text, view, order column, row column, row prefix, keyword fields, category column,
     *  location id of a record, result screen, list id. */
    private static final Object[][] TYPES = {
        {"Events", "v_trainings", "training_id", "event_name", ". Event: ",
            "event_name,title,organisational_name,venue,objective,description,event_category_name",
            "event_category_name", "state_district_id", advance_search_events.class, R.id.ListView1},
        {"Interventions", "v_interventions", "intervention_id", "major_intervention", ". Intervention: ",
            "techonology,major_intervention,title,organisational_name,category",
            "category", "state_district_id", advance_search_Interventions.class, R.id.ListView1},
        {"Farmer Innovations", "v_innovations", "id", "Tital_Inno", ". Innovation: ",
            "Tital_Inno,title,organisational_name,Category,User_Category,Description_Inno,Vali_Ration,Innovator_Group",
            "Category", "(SELECT MAX(sd.state_district_id) FROM state_districts sd"
            + " WHERE sd.state_district_name IN (v.District_Name, v.State))",
            advance_search_Innovations.class, R.id.ListView1},
        {"Farmer Practices", "v_practices", "id", "technologyintervention", ". Technology Intervention: ",
            "module,title,organisational_name,category,technologyintervention",
            "module", "state_district_id", advance_search_Practices.class, R.id.ListView1},
        {"Projects", "v_projects", "proj_id", "organisational_name", ".  ",
            "title,organisational_name,objectives", null, "state_district_id",
            advance_search_projects.class, R.id.list},
    };

    /**
     * Looks up a TYPES row by its spinner text; an unknown name fails the test with that name as
     * the message.
     */
    private static Object[] type(String name) {
        for (Object[] t : TYPES) {
            if (t[0].equals(name)) {
                return t;
            }
        }
        throw new AssertionError(name);
    }

    /** The rows the database holds for a search, as the result list shows them (null filter = none). */
    private static List<String> expectedRows(String typeName, String kw, String cat, String state, String district)
            throws Exception {
        Object[] t = type(typeName);
        // For Projects this becomes SELECT organisational_name AS r FROM v_projects v WHERE
        // CONCAT_WS(' ', title,organisational_name,objectives) ILIKE ?. The keyword can therefore
        // match, ignoring case, anywhere in the listed fields joined by spaces.
        StringBuilder sql = new StringBuilder("SELECT " + t[3] + " AS r FROM " + t[1] + " v WHERE CONCAT_WS(' ', "
                + t[5] + ") ILIKE ?");
        // The keyword is wrapped the way the app wraps it: "farm" becomes "%farm%".
        List<Object> args = new ArrayList<>(Arrays.asList("%" + kw + "%"));
        if (cat != null) {
            // Projects has a null category column, so callers never pass a category for that type.
            sql.append(" AND ").append(t[6]).append(" = ?");
            args.add(cat);
        }
        String id = "(SELECT state_district_id FROM state_districts WHERE state_district_name = ?)";
        // The state filter keeps records whose location id starts with the same two characters as
        // the state's id, which takes in every district of that state.
        if (state != null) {
            sql.append(" AND LEFT(").append(t[7]).append(", 2) = LEFT(").append(id).append(", 2)");
            args.add(state);
        }
        if (district != null) {
            // The district filter needs an exact match with the district's id.
            sql.append(" AND ").append(t[7]).append(" = ").append(id);
            args.add(district);
        }
        // Sorting by the type's order column makes result i match list row i.
        JSONArray rows = PortalServer.query(sql + " ORDER BY " + t[2], args.toArray());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // For Events, i = 0 gives "1. Event: " followed by the event name.
            out.add((i + 1) + (String) t[4] + rows.getJSONObject(i).getString("r"));
        }
        return out;
    }

    private static List<String> column(String sql) throws Exception {
        JSONArray rows = PortalServer.query(sql);
        // "Select" is put first to match the spinners' placeholder entry. Each query must name its
        // column n.
        List<String> out = new ArrayList<>(Arrays.asList("Select"));
        for (int i = 0; i < rows.length(); i++) {
            out.add(rows.getJSONObject(i).getString("n"));
        }
        return out;
    }

    private static List<String> items(Spinner s) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) {
            out.add(s.getItemAtPosition(i).toString());
        }
        return out;
    }

    /** Opens the advanced search from the login screen's options menu, as the app does; waits for the states. */
    private static advance_search open() throws Exception {
        // The search is opened through the login screen's menu item, which is expected to finish
        // the login screen. The search screen is then built from that exact intent.
        login first = start(login.class);
        shadowOf(first).clickMenuItem(R.id.menu5);
        Intent intent = nextStarted(first);
        assertEquals(advance_search.class.getName(), intent.getComponent().getClassName());
        assertTrue(first.isFinishing());
        advance_search screen = Robolectric.buildActivity(advance_search.class, intent).setup().get();
        List<String> states = column("SELECT state_district_name AS n FROM state_districts WHERE sd_type = 'S'"
                + " ORDER BY state_district_name");
        // Returns only once the state spinner holds "Select" followed by every state in name
        // order.
        waitFor(() -> items(screen.findViewById(R.id.spinner2)).equals(states));
        return screen;
    }

    private static void pick(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        int i = items(s).indexOf(item);
        // The item is used as the failure message, so a missing entry is named.
        assertTrue(item, i >= 0);
        s.setSelection(i, false); // the plain form also calls the listener itself under Robolectric
        waitFor(() -> true);
    }

    private static void pickType(advance_search a, String typeName) {
        pick(a, R.id.spinner1, typeName);
        // Projects leaves the category spinner without an adapter. Other types are ready once
        // there is more than the placeholder.
        waitFor(() -> typeName.equals("Projects") ? ((Spinner) a.findViewById(R.id.spinner4)).getAdapter() == null
                : ((Spinner) a.findViewById(R.id.spinner4)).getCount() > 1);
    }

    /** Picks a state and waits for its districts to load (so its id is known). */
    private static void pickState(advance_search a, String state, String aDistrict) {
        pick(a, R.id.spinner2, state);
        // A null district means the caller does not wait for the district list.
        if (aDistrict != null) {
            waitFor(() -> items(a.findViewById(R.id.spinner3)).contains(aDistrict));
        }
    }

    private static void pickDistrict(advance_search a, String district) throws Exception {
        // The id is expected with each '-' replaced by '%'; for example, "a-b" becomes "a%b".
        String id = PortalServer.query("SELECT REPLACE(state_district_id, '-', '%') AS i FROM state_districts"
                + " WHERE state_district_name = ?", district).getJSONObject(0).getString("i");
        pick(a, R.id.spinner3, district);
        // Waiting for the screen's district_id to match ensures a later count uses this district.
        waitFor(() -> id.equals(a.district_id));
    }

    /** Types the keyword, presses the search button and returns the count text it comes to show. */
    private static String count(advance_search a, String kw) {
        ((EditText) a.findViewById(R.id.edt1)).setText(kw);
        Button result = a.findViewById(R.id.btn_result);
        // The old text is cleared so the wait below sees the new count, not the previous one.
        result.setText("");
        click(a, R.id.btn1);
        // The result button is expected to show as soon as the button is pressed, before the count
        // arrives.
        assertEquals(View.VISIBLE, result.getVisibility());
        waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    private static void assertCount(advance_search a, String typeName, String kw, String cat, String state,
                                    String district) throws Exception {
        // With n = 3 and keyword farm, the text must start with "Keyword farm found in Events for
        // 3 times" and a newline.
        int n = expectedRows(typeName, kw, cat, state, district).size();
        String shown = count(a, kw);
        assertTrue(cat + "/" + state + "/" + district + ": " + shown,
                shown.startsWith("Keyword " + kw + " found in " + typeName + " for " + n + " times\n"));
        assertTrue(shown.trim().endsWith("click for info"));
    }

    @Test
    public void typeLoadsItsCategories() throws Exception {
        advance_search a = open();
        String[][] lists = {
            {"Events", "SELECT event_category_name AS n FROM event_categories ORDER BY event_category_id"},
            {"Interventions", "SELECT category AS n FROM intervention_categories ORDER BY id"},
            {"Farmer Innovations", "SELECT cat_name AS n FROM innovation_categories ORDER BY cat_id"},
            {"Farmer Practices", "SELECT practice_category AS n FROM practice_categories ORDER BY id"}};
        Spinner categories = a.findViewById(R.id.spinner4);
        for (String[] l : lists) {
            List<String> expected = column(l[1]);
            pick(a, R.id.spinner1, l[0]);
            waitFor(() -> items(categories).equals(expected));
        }
        // Projects has no categories; the helper's wait checks that the category spinner is left
        // without an adapter.
        pickType(a, "Projects");
    }

    @Test
    public void stateLoadsItsDistricts() throws Exception {
        advance_search a = open();
        Spinner districts = a.findViewById(R.id.spinner3);
        for (String state : new String[] {"Uttar Pradesh", "Maharashtra"}) {
            // A state's districts are the 'D' rows whose ids share their first two characters with
            // that state's 'S' row.
            List<String> expected = column("SELECT d.state_district_name AS n FROM state_districts d"
                    + " JOIN state_districts s ON s.state_district_name = '" + state + "' AND s.sd_type = 'S'"
                    + " WHERE d.sd_type = 'D' AND LEFT(d.state_district_id, 2) = LEFT(s.state_district_id, 2)"
                    + " ORDER BY d.state_district_name");
            pick(a, R.id.spinner2, state);
            waitFor(() -> items(districts).equals(expected));
        }
        // Nashik is picked from Maharashtra, the state selected last.
        pickDistrict(a, "Nashik");
        assertEquals("Nashik", districts.getSelectedItem().toString());
    }

    /** Every combination of category, state and district reaches its own endpoint and honours the filters;
     *  setting the state back to "Select" searches without a location again. */
    @Test
    public void countHonoursEveryFilterCombination() throws Exception {
        advance_search a = open();
        pickType(a, "Events");
        // Each assertCount is given exactly the filters currently set, and anything left at
        // "Select" is passed as null.
        assertCount(a, "Events", "farm", null, null, null);
        pick(a, R.id.spinner4, "Training");
        assertCount(a, "Events", "farm", "Training", null, null);
        pickState(a, "Uttar Pradesh", "Varanasi");
        assertCount(a, "Events", "farm", "Training", "Uttar Pradesh", null);
        pickDistrict(a, "Varanasi");
        assertCount(a, "Events", "farm", "Training", "Uttar Pradesh", "Varanasi");
        // Setting the category back to "Select" drops that filter, so the next count passes null.
        pick(a, R.id.spinner4, "Select");
        pickDistrict(a, "Lucknow");
        assertCount(a, "Events", "farm", null, "Uttar Pradesh", "Lucknow");
        pick(a, R.id.spinner3, "Select");
        assertCount(a, "Events", "farm", null, "Uttar Pradesh", null);
        pick(a, R.id.spinner2, "Select");
        // Clearing the state also removes the district list, so the count after it has no location
        // at all.
        assertNull(((Spinner) a.findViewById(R.id.spinner3)).getAdapter()); // no district to pick without its state
        assertCount(a, "Events", "farm", null, null, null);
        pick(a, R.id.spinner4, "Training");
        assertCount(a, "Events", "farm", "Training", null, null);
    }

    @Test
    public void noKeywordOrNoTypeShowsTheFieldError() throws Exception {
        advance_search a = open();
        pickType(a, "Events");
        // No keyword has been typed yet, so the field error appears and the result button stays
        // hidden.
        click(a, R.id.btn1);
        assertEquals("Provide Search keyword", ((EditText) a.findViewById(R.id.edt1)).getError().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn_result).getVisibility());

        pick(a, R.id.spinner1, "Select");
        ((EditText) a.findViewById(R.id.edt1)).setText("farm");
        click(a, R.id.btn1);
        Spinner types = a.findViewById(R.id.spinner1);
        // The error is set on the TextView that shows the spinner's current item.
        assertTrue(((TextView) types.getChildAt(0)).getError() != null);
        assertEquals(View.GONE, a.findViewById(R.id.btn_result).getVisibility());
    }

    /** The result button opens each type's screen with the filters; it lists exactly the records counted,
     *  and its back arrow returns to the advanced search. */
    @Test
    public void resultsListExactlyTheCountedRecords() throws Exception {
        // Each row holds a type, category, state and district; null means the spinner is left at
        // "Select".
        String[][] searches = {
            {"Events", "Training", "Uttar Pradesh", "Varanasi"},
            {"Interventions", null, "Maharashtra", "Pune"},
            {"Farmer Innovations", "Post Harvest", null, null},
            {"Farmer Practices", null, "Uttar Pradesh", null},
            {"Projects", null, "Maharashtra", null}};
        for (String[] s : searches) {
            advance_search a = open();
            pickType(a, s[0]);
            if (s[1] != null) {
                pick(a, R.id.spinner4, s[1]);
            }
            if (s[2] != null) {
                // With no district to wait for, the wait is for "Select" to appear in the district
                // list, which shows that it has loaded.
                pickState(a, s[2], s[3] != null ? s[3] : "Select");
            }
            if (s[3] != null) {
                pickDistrict(a, s[3]);
            }
            // For Projects the state is reset to "Select", and the expected rows are built without
            // it.
            if (s[0].equals("Projects")) {
                pick(a, R.id.spinner2, "Select");
                s[2] = null;
            }
            List<String> rows = expectedRows(s[0], "farm", s[1], s[2], s[3]);
            // Requiring at least one row stops an empty list from passing the comparison without
            // testing anything.
            assertTrue(s[0], rows.size() > 0);
            assertCount(a, s[0], "farm", s[1], s[2], s[3]);
            click(a, R.id.btn_result);
            Intent intent = nextStarted(a);
            Object[] t = type(s[0]);
            assertEquals(((Class<?>) t[8]).getName(), intent.getComponent().getClassName());
            assertEquals("farm", intent.getStringExtra("keyword"));
            assertTrue(a.isFinishing());

            @SuppressWarnings("unchecked")
            Activity list = Robolectric.buildActivity((Class<Activity>) t[8], intent).setup().get();
            ListView view = list.findViewById((Integer) t[9]);
            waitFor(() -> view.getAdapter().getCount() == rows.size());
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                // Each row is rebuilt at its position and its first line read, which must equal
                // the expected text, including its number.
                shown.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.txt1))
                        .getText().toString());
            }
            assertEquals(s[0], rows, shown);
            assertTrue(text(list, R.id.lable1).startsWith("Search result for 'farm' in "));

            backArrow(list);
            assertEquals(advance_search.class.getName(), nextStarted(list).getComponent().getClassName());
            assertTrue(list.isFinishing());
        }
    }

    /** Before the states, categories or count are known (the portal is down), the search neither crashes
     *  nor opens results: it searches without those filters, and the result button waits for a count. */
    @Test
    public void searchWorksBeforeListsOrCountAreKnown() throws Exception {
        // With the state list unavailable, a screen started directly must still count Projects,
        // with no location filter.
        portalDown("state_districts", () -> {
            advance_search b = start(advance_search.class);
            pickType(b, "Projects");
            assertCount(b, "Projects", "farm", null, null, null);
        });
        advance_search a = open();
        pickType(a, "Projects");
        ((EditText) a.findViewById(R.id.edt1)).setText("farm");
        portalDown("projects", () -> {
            ShadowToast.reset();
            click(a, R.id.btn1);
            // Pressing the result button before any count has arrived gives the not-found toast.
            // After the failure toast, a second press must still open nothing.
            click(a, R.id.btn_result);
            assertTrue(ShadowToast.showedToast("Search keyword not found"));
            waitFor(() -> ShadowToast.showedToast("Could not load the data. Please try again."));
            click(a, R.id.btn_result);
        });
        assertNull(nextStarted(a));
        assertFalse(a.isFinishing());
        portalDown("practice_categories", () -> {
            pick(a, R.id.spinner1, "Farmer Practices");
            assertCount(a, "Farmer Practices", "farm", null, null, null);
        });
    }

    @Test
    public void zeroCountSaysKeywordNotFound() throws Exception {
        advance_search a = open();
        pickType(a, "Farmer Practices");
        // This confirms the keyword matches no record, so the zero-count path is what gets tested.
        assertEquals(0, expectedRows("Farmer Practices", "AdvancedSearchTest-none", null, null, null).size());
        assertCount(a, "Farmer Practices", "AdvancedSearchTest-none", null, null, null);
        click(a, R.id.btn_result);
        assertEquals("Search keyword not found", lastToast());
        assertNull(nextStarted(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void refreshClearsTheFormAndBackArrowReturnsToLogin() throws Exception {
        advance_search a = open();
        pickType(a, "Events");
        ((EditText) a.findViewById(R.id.edt1)).setText("farm");
        // Refresh starts a new search screen and finishes this one; the new instance must show an
        // empty form.
        shadowOf(a).clickMenuItem(R.id.refresh);
        Intent again = nextStarted(a);
        assertEquals(advance_search.class.getName(), again.getComponent().getClassName());
        assertTrue(a.isFinishing());
        advance_search fresh = Robolectric.buildActivity(advance_search.class, again).setup().get();
        assertEquals("", text(fresh, R.id.edt1));
        assertEquals("Select", ((Spinner) fresh.findViewById(R.id.spinner1)).getSelectedItem().toString());
        assertEquals(View.GONE, fresh.findViewById(R.id.btn_result).getVisibility());

        backArrow(fresh);
        assertEquals(login.class.getName(), nextStarted(fresh).getComponent().getClassName());
        assertTrue(fresh.isFinishing());
    }
}
