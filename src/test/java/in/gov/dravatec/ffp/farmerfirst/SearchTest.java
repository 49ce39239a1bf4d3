/*
 * Robolectric tests of the keyword search: the entry screen, the counts screen and the five
 * category result screens. Each expected count and first row comes from querying PortalServer
 * directly with the same matching condition, so the tests follow whatever the seed data holds. The
 * per-category arrays are all indexed by button position 0 to 4 and must stay aligned. Screens
 * answer the portal asynchronously, so assertions on loaded data are wrapped in waitFor, and
 * failure cases run inside portalDown.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {

    /** Matches seed records of all five kinds (project 12, its events, interventions, innovation, practice). */
    static final String KW = "grape";

    /**
     * Index i in BUTTONS, SCREENS, LABELS, SCREEN_LABELS and MATCH describes the same category (0
     * projects, 1 events, 2 interventions, 3 innovations, 4 practices). Reordering one array
     * without the others pairs a button with the wrong screen, label or query.
     */
    static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};
    static final Class<?>[] SCREENS = {search1_project.class, search1_training.class, search1_intervention.class,
            search1_innovation.class, search1_practice.class};
    /**
     * Wording used on the counts screen's buttons ("Result found in ...").
     */
    static final String[] LABELS = {"Projects", "Events", "Interventions", "Farmer's Innovations", "Farmer's Practices"};
    /**
     * Shorter wording used in each result screen's heading, which differs from LABELS for the last
     * two categories.
     */
    static final String[] SCREEN_LABELS = {"Projects", "Events", "Interventions", "Innovations", "Practices"};
    /** Per button: the view, the fields its result screen shows, the first row's txt1 prefix and field. */
    static final String[][] MATCH = {
            {"v_projects", "title,organisational_name,objectives", "proj_id", "1.  ", "organisational_name"},
            {"v_trainings", "event_name,title,organisational_name,venue,objective,description,event_category_name",
                    "training_id", "1. Event: ", "event_name"},
            {"v_interventions", "techonology,major_intervention,title,organisational_name,category",
                    "intervention_id", "1. Intervention: ", "major_intervention"},
            {"v_innovations", "Tital_Inno,title,organisational_name,Category,User_Category,Description_Inno,"
                    + "Vali_Ration,Innovator_Group", "id", "1. Innovation: ", "Tital_Inno"},
            {"v_practices", "module,title,organisational_name,category,technologyintervention", "id",
                    "1. Technology Intervention: ", "technologyintervention"}};

    /** Rows of button i's category matching the keyword, in the order the result screen lists them. */
    static org.json.JSONArray matches(int i, String kw) throws Exception {
        // The columns of m are: 0 the view, 1 the comma-separated fields, 2 the ORDER BY key, 3
        // the row prefix and 4 the row field. The javadoc above leaves out index 2.
        String[] m = MATCH[i];
        // For button 0, "title,organisational_name,objectives" becomes "title ILIKE ? OR
        // organisational_name ILIKE ? OR objectives ILIKE ?". fill then binds three copies of
        // "%grape%", giving a case-insensitive substring match on any field.
        return PortalServer.query("SELECT * FROM " + m[0] + " WHERE "
                + m[1].replace(",", " ILIKE ? OR ") + " ILIKE ? ORDER BY " + m[2], fill("%" + kw + "%", m[1]));
    }

    /**
     * Returns one bound value per comma-separated field, so the count of values equals the count
     * of ? placeholders that matches builds. Five fields give five identical strings.
     */
    static Object[] fill(String value, String fields) {
        Object[] args = new Object[fields.split(",").length];
        java.util.Arrays.fill(args, value);
        return args;
    }

    /**
     * Starts the counts screen for kw and returns once txt2 holds text, which the tests treat as
     * the sign that the counts have arrived.
     */
    static search1 counts(String kw) {
        search1 screen = start(search1.class, "keyword", kw);
        waitFor(() -> text(screen, R.id.txt2).length() > 0);
        return screen;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        // The intent is passed to the built activity so its extras (such as "keyword") reach it.
        // setup() drives it through create, start and resume. The cast is unchecked because the
        // class is only known by name.
        return Robolectric.buildActivity((Class<T>) classOf(intent), intent).setup().get();
    }

    static Class<?> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so callers fail the test without
            // declaring a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchFromLoginMenuOpensCountsForKeyword() {
        login screen = start(login.class);
        // menu4 on the login screen is the search entry.
        shadowOf(screen).clickMenuItem(R.id.menu4);
        Intent next = nextStarted(screen);
        assertEquals(search.class, classOf(next));
        search entry = open(next);
        ((EditText) entry.findViewById(R.id.edt1)).setText(KW);
        click(entry, R.id.btn1);
        Intent counts = nextStarted(entry);
        assertEquals(search1.class, classOf(counts));
        assertEquals(KW, counts.getStringExtra("keyword"));
        // The entry screen closes itself once it hands the keyword on.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void emptyKeywordShowsErrorAndOpensNothing() {
        search entry = start(search.class);
        click(entry, R.id.btn1);
        // With edt1 left blank, the tap only sets an error on the field.
        assertEquals("Provide Search keyword", ((EditText) entry.findViewById(R.id.edt1)).getError().toString());
        assertNull(nextStarted(entry));
        assertFalse(entry.isFinishing());
    }

    @Test
    public void countsShowKeywordFiveCountsAndTotal() throws Exception {
        search1 screen = counts(KW);
        assertEquals("Search Results for: " + KW, text(screen, R.id.txt1));
        int total = 0;
        for (int i = 0; i < 5; i++) {
            // Each count must be positive because KW is seeded to match all five kinds. The total
            // sums the per-category counts, so counts of 1, 2, 1, 1 and 1 would need "Number of
            // results found: 6".
            int n = matches(i, KW).length();
            assertTrue(n > 0);
            total += n;
            assertEquals("Result found in " + LABELS[i] + ": " + n, text(screen, BUTTONS[i]));
        }
        assertEquals("Number of results found: " + total, text(screen, R.id.txt2));
    }

    @Test
    public void eachCategoryListsItsMatchingRecords() throws Exception {
        search1 screen = counts(KW);
        for (int i = 0; i < 5; i++) {
            // All five buttons are tapped on one counts screen. Each tap is checked through
            // nextStarted before the next tap.
            click(screen, BUTTONS[i]);
            Intent next = nextStarted(screen);
            assertEquals(SCREENS[i], classOf(next));
            assertEquals(KW, next.getStringExtra("keyword"));
            Activity results = open(next);
            assertEquals("Search result for '" + KW + "' in " + SCREEN_LABELS[i], text(results, R.id.lable1));
            ListView list = results.findViewById(R.id.ListView1);
            org.json.JSONArray expected = matches(i, KW);
            // Waits for the list to fill asynchronously until it holds exactly as many rows as the
            // query returned.
            waitFor(() -> list.getAdapter().getCount() == expected.length());
            JSONObject first = expected.getJSONObject(0);
            // Row 0 is compared with the first record in the ORDER BY m[2] order, so the screen
            // must list in that order. For events, the expected text is "1. Event: " followed by
            // that record's event_name.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(MATCH[i][3] + first.getString(MATCH[i][4]),
                    ((TextView) row.findViewById(R.id.txt1)).getText().toString());
        }
    }

    @Test
    public void zeroCountSaysNotFoundAndOpensNothing() throws Exception {
        // A word assumed to match no seed record, so every count is 0.
        String kw = "SearchTestNoSuchWord";
        search1 screen = counts(kw);
        assertEquals("Number of results found: 0", text(screen, R.id.txt2));
        for (int i = 0; i < 5; i++) {
            assertEquals("Result found in " + LABELS[i] + ": 0", text(screen, BUTTONS[i]));
            // Reset per button so lastToast reflects only this tap.
            org.robolectric.shadows.ShadowToast.reset();
            click(screen, BUTTONS[i]);
            assertEquals("Search keyword not found", lastToast());
            assertNull(nextStarted(screen));
        }
    }

    /** While the counts are unknown (the portal is down), a tap opens nothing; the failure is shown. */
    @Test
    public void unknownCountsOpenNothingAndTheFailureIsShown() throws Exception {
        // With the "projects" portal down the counts never arrive. The taps run before any
        // waiting, so they exercise the unknown-count state, and only afterwards does the test
        // wait for the load-failure toast.
        portalDown("projects", () -> {
            org.robolectric.shadows.ShadowToast.reset();
            search1 screen = start(search1.class, "keyword", KW);
            for (int b : BUTTONS) {
                click(screen, b);
                assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Search keyword not found"));
                assertNull(nextStarted(screen));
            }
            waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("Could not load the data. Please try again."));
        });
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedSearchSaysSoOnTheResultScreen() throws Exception {
        // Pairs each result screen with the portal name taken down while that screen loads.
        Object[][] down = {{search1_training.class, "trainings"}, {search1_innovation.class, "innovations"}};
        for (Object[] d : down) {
            portalDown((String) d[1], () -> {
                org.robolectric.shadows.ShadowToast.reset();
                start((Class<? extends Activity>) d[0], "keyword", KW);
                waitFor(() -> "Could not load the data. Please try again.".equals(lastToast()));
            });
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backArrowsReturnAndMenusLeadToPublicScreens() {
        // Each result screen's back arrow returns to the counts screen with the same keyword and
        // finishes itself.
        for (Class<?> type : SCREENS) {
            Activity results = start((Class<? extends Activity>) type, "keyword", KW);
            backArrow(results);
            Intent next = nextStarted(results);
            assertEquals(search1.class, classOf(next));
            assertEquals(KW, next.getStringExtra("keyword"));
            assertTrue(results.isFinishing());
        }
        search1 screen = counts(KW);
        // The counts screen's back arrow goes one step further back, to the entry screen.
        backArrow(screen);
        assertEquals(search.class, classOf(nextStarted(screen)));
        assertTrue(screen.isFinishing());
        // items and targets are paired by index: menu1 opens aboutFFP, menu3 dashBoard, menu4
        // search and menu5 advance_search. menu2 is not exercised here.
        int[] items = {R.id.menu1, R.id.menu3, R.id.menu4, R.id.menu5};
        Class<?>[] targets = {aboutFFP.class, dashBoard.class, search.class, advance_search.class};
        for (Class<?> type : new Class<?>[]{search1.class, search1_project.class, search1_training.class,
                search1_intervention.class, search1_innovation.class, search1_practice.class}) {
            Activity menuScreen = start((Class<? extends Activity>) type, "keyword", KW);
            for (int i = 0; i < items.length; i++) {
                // All four items are clicked on the same screen instance, each checked against the
                // intent it starts.
                shadowOf(menuScreen).clickMenuItem(items[i]);
                assertEquals(targets[i], classOf(nextStarted(menuScreen)));
                assertTrue(menuScreen.isFinishing());
            }
        }
    }
}
