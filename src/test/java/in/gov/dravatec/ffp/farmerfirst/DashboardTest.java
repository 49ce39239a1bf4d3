/*
 * Drives the dashboard screens under Robolectric against the portal stub database and compares
 * what each screen shows with counts and rows queried directly from that same database. The tests
 * follow the dashboard levels in order: home totals, then a grid with one row per organisation and
 * project, then the record list that a grid row opens. Counts and ids travel between levels as
 * Intent extras. Export tests tap a record list's export button and read the written .xls back
 * with jxl. The remaining tests cover the publication viewer, a failing portal, back arrows and
 * options menus, each starting fresh screens through the base class helpers.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {

    /** Records of a table that the *_dashboard rows count: those of an organisation's own projects. */
    private static String total(String table) throws Exception {
        // The count alias is quoted so H2 keeps it lowercase and getString("n") finds it. The
        // count is returned as a string so it compares directly with TextView text and with string
        // extras. Records of a project the organisation only collaborates on fail the lead_org
        // match and are not counted.
        return PortalServer.query("SELECT COUNT(*) AS \"n\" FROM " + table
                + " r JOIN projects p ON p.lead_org = r.organisational_id AND p.proj_id = r.project_id")
                .getJSONObject(0).getString("n");
    }

    private static JSONArray rows(String sql) throws Exception {
        return PortalServer.query(sql);
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /**
     * Asks the adapter to build the row view itself, so any position can be read whether or not
     * the ListView has laid that row out.
     */
    private static String rowText(ListView lv, int i, int id) {
        return text(lv.getAdapter().getView(i, null, lv), id);
    }

    /**
     * Overload for a row View; the base class version looks ids up in an Activity.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTotalsAndOpensEachList() throws Exception {
        login screen = start(login.class);
        // On the login screen, menu3 is the dashboard entry; open() then fails if the started
        // screen is not dashBoard.
        shadowOf(screen).clickMenuItem(R.id.menu3);
        dashBoard home = open(dashBoard.class, nextStarted(screen));
        // The totals arrive from background calls, so the test waits on the last button's label.
        // The pattern accepts any number, so the wait does not depend on the expected value.
        waitFor(() -> text(home, R.id.btn6).matches("Publications: \\d+"));
        // The order here matches btn2..btn6 and the buttons, screens and keys arrays below, so
        // totals[i] lines up with each of them.
        String[] totals = {total("trainings"), total("interventions"), total("innovations"),
                total("practices"), total("publications")};
        assertEquals("Events: " + totals[0], text(home, R.id.btn2));
        assertEquals("Interventions: " + totals[1], text(home, R.id.btn3));
        assertEquals("Farmer's Innovations: " + totals[2], text(home, R.id.btn4));
        assertEquals("Farmer's Practices: " + totals[3], text(home, R.id.btn5));
        assertEquals("Publications: " + totals[4], text(home, R.id.btn6));
        // btn1 is checked only for its target screen; the test reads no count extra from it.
        click(home, R.id.btn1);
        assertEquals(dashBoard_project.class.getName(), nextStarted(home).getComponent().getClassName());
        int[] buttons = {R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};
        Class<?>[] screens = {dashBoard_events.class, dashBoard_intervention.class, dashBoard_innovation.class,
                dashBoard_practice.class, dashBoard_publication.class};
        String[] keys = {"event_count", "intervention_count", "innovation_count", "practice_count", "publication_count"};
        // Each button passes its home total as a string extra under its own key, and the level-2
        // screen shows whatever it is given.
        for (int i = 0; i < 5; i++) {
            click(home, buttons[i]);
            Intent next = nextStarted(home);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(totals[i], next.getStringExtra(keys[i]));
        }
    }

    @Test
    public void projectRowOpensItsOrganisationTitleAndObjectives() throws Exception {
        dashBoard_project projects = start(dashBoard_project.class);
        ListView lv = list(projects, R.id.list);
        // Every project is expected in the list, including projects whose lead organisation the
        // project list does not filter on.
        int count = rows("SELECT proj_id FROM projects").length();
        waitFor(() -> lv.getAdapter().getCount() == count);
        int pos = 0;
        // Finds project 12 by id because the list order is not part of the check.
        while (((page1) lv.getAdapter().getItem(pos)).getProjId() != 12) {
            pos++;
        }
        // The v_projects view supplies the organisation name alongside the title and objectives
        // that the detail screen shows.
        org.json.JSONObject p = rows("SELECT * FROM v_projects WHERE proj_id = 12").getJSONObject(0);
        assertEquals("Project: " + p.getString("title"), rowText(lv, pos, R.id.txt2));
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        Intent next = nextStarted(projects);
        assertEquals(12, next.getIntExtra("project_id", 0));
        dashBoard_project1 detail = open(dashBoard_project1.class, next);
        // The detail screen fills in asynchronously, so the test waits for the organisation name
        // before reading title and objectives.
        waitFor(() -> text(detail, R.id.org).equals(p.optString("organisational_name")));
        assertEquals(p.getString("title"), text(detail, R.id.project));
        assertEquals(p.getString("objectives"), text(detail, R.id.obj));
    }

    /** Level 2 shows the total and a row per organisation and project; org 1's row opens its records. */
    private void drill(Class<? extends Activity> level2, String key, String label, String table,
                       Class<? extends Activity> level3, String recordsSql, String prefix) throws Exception {
        // The level-2 label echoes the passed count "9", not a database total, which proves the
        // extra is shown as given.
        Activity grid = start(level2, key, "9");
        assertEquals(label + "9", text(grid, R.id.lable1));
        ListView lv = list(grid, R.id.listview);
        // The grid is expected to hold one row per project whose lead organisation exists in
        // organisations.
        int projects = rows("SELECT p.proj_id FROM projects p JOIN organisations o ON o.organisational_id = p.lead_org").length();
        // The adapter is only set once the portal answers, so the test waits for it before
        // counting.
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(projects, lv.getAdapter().getCount());
        int pos = 0;
        // Finds the row whose textview2 reads IIVR; the Intent assertions below require that row
        // to carry org 1 and project 11.
        while (!"IIVR".equals(rowText(lv, pos, R.id.textview2))) {
            pos++;
        }
        // The per-row figure is the record count for org 1 on project 11, taken from the caller's
        // table.
        String cat = rows("SELECT COUNT(*) AS \"n\" FROM " + table + " WHERE organisational_id = 1 AND project_id = 11")
                .getJSONObject(0).getString("n");
        assertEquals(cat, rowText(lv, pos, R.id.textview3));
        // The click listener sits on the row view built by the adapter, so the test clicks that
        // view instead of using performItemClick.
        lv.getAdapter().getView(pos, null, lv).performClick();
        Intent next = nextStarted(grid);
        assertEquals("1", next.getStringExtra("org_id"));
        assertEquals("11", next.getStringExtra("proj_id"));
        // The count is passed through to level 3 so that its back arrow can return it to level 2,
        // as backArrowsGoUpOneLevelWithTheCount checks.
        assertEquals("9", next.getStringExtra(key));
        Activity records = open(level3, next);
        // Some callers' queries filter by org 1 alone and others by org 1 and project 11, so the
        // expected list follows what each level-3 screen shows.
        JSONArray expected = rows(recordsSql);
        ListView lv3 = list(records, R.id.ListView1);
        waitFor(() -> lv3.getAdapter().getCount() == expected.length());
        // Only the first row's text is compared; each caller supplies its own prefix, e.g.
        // "Technology:" with no space.
        assertEquals(prefix + expected.getJSONObject(0).getString("t"), rowText(lv3, 0, R.id.txt1));
    }

    @Test
    public void eventsPerOrganisationOpenItsEvents() throws Exception {
        drill(dashBoard_events.class, "event_count", "Total Events:", "trainings", dashBoard_events1.class,
                "SELECT event_name AS \"t\" FROM trainings WHERE organisational_id = 1 ORDER BY training_id", "Event: ");
    }

    @Test
    public void interventionsPerOrganisationOpenItsInterventions() throws Exception {
        drill(dashBoard_intervention.class, "intervention_count", "Total Interventions:", "interventions",
                dashBoard_intervention1.class, "SELECT techonology AS \"t\" FROM interventions"
                        + " WHERE organisational_id = 1 AND project_id = 11 ORDER BY intervention_id", "Technology:");
    }

    @Test
    public void innovationsPerOrganisationOpenItsInnovations() throws Exception {
        drill(dashBoard_innovation.class, "innovation_count", "Total Innovations:", "innovations",
                dashBoard_innovation1.class, "SELECT Tital_Inno AS \"t\" FROM innovations WHERE organisational_id = 1 ORDER BY id",
                "Title: ");
    }

    @Test
    public void practicesPerOrganisationOpenItsPractices() throws Exception {
        drill(dashBoard_practice.class, "practice_count", "Total Practices:", "practices", dashBoard_practice1.class,
                "SELECT module AS \"t\" FROM practices WHERE organisational_id = 1 ORDER BY id", "Module: ");
    }

    @Test
    public void publicationsPerOrganisationOpenItsPublications() throws Exception {
        drill(dashBoard_publication.class, "publication_count", "Total Publication:", "publications",
                dashBoard_publication1.class, "SELECT type_publication AS \"t\" FROM publications"
                        + " WHERE organisational_id = 1 ORDER BY id", "Publication Type: ");
    }

    /** Exports org 1 / project 11 from a level-3 screen; the .xls has a header and a row per record. */
    private void export(Class<? extends Activity> level3, String folder, String name, String recordsSql)
            throws Exception {
        // Without both storage permissions the export asks for them and writes nothing, as the
        // last test shows.
        grantStorage();
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // Removes any earlier file so that reading it back proves this run wrote it.
        file.delete();
        Activity screen = start(level3, "org_id", "1", "proj_id", "11");
        click(screen, R.id.btn4);
        waitFor(() -> lastToast() != null);
        // The toast names the folder, i.e. the parent of the file, not the file itself.
        assertEquals("Excel Sheet location is::" + file.getParentFile(), lastToast());
        JSONArray expected = rows(recordsSql);
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        // The sheet holds a header row plus one row per record, e.g. 3 records give 4 rows.
        assertEquals(expected.length() + 1, sheet.getRows());
        // getCell(column 0, row 1) is the first data row under the header.
        assertEquals(expected.getJSONObject(0).getString("t"), sheet.getCell(0, 1).getContents());
    }

    @Test
    public void eventsExportWritesARowPerTraining() throws Exception {
        export(dashBoard_events1.class, "Training", "DashBoard_Events.xls",
                "SELECT event_name AS \"t\" FROM trainings WHERE organisational_id = 1 AND project_id = 11 ORDER BY training_id");
    }

    @Test
    public void interventionsExportWritesARowPerIntervention() throws Exception {
        export(dashBoard_intervention1.class, "Intervention", "DashBoard_Intervention.xls",
                "SELECT techonology AS \"t\" FROM interventions WHERE organisational_id = 1 AND project_id = 11 ORDER BY intervention_id");
    }

    @Test
    public void innovationsExportWritesARowPerInnovation() throws Exception {
        // The first exported column for innovations is Category, while the list screen shows
        // Tital_Inno.
        export(dashBoard_innovation1.class, "Farmer Innovation", "DashBoard_Farmer_Innovation.xls",
                "SELECT Category AS \"t\" FROM innovations WHERE organisational_id = 1 AND project_id = 11 ORDER BY id");
    }

    @Test
    public void practicesExportWritesARowPerPractice() throws Exception {
        export(dashBoard_practice1.class, "Farmer Practice", "DashBoard_Farmer_Practice.xls",
                "SELECT nameinstitute AS \"t\" FROM practices WHERE organisational_id = 1 AND project_id = 11 ORDER BY id");
    }

    @Test
    public void publicationRowOpensViewerWithItsFile() throws Exception {
        // Org 2 on project 12; the count extra is supplied only as the screen expects it.
        dashBoard_publication1 list = start(dashBoard_publication1.class, "org_id", "2", "proj_id", "12",
                "publication_count", "9");
        // The expected rows cover every publication of org 2, not only those of project 12.
        JSONArray expected = rows("SELECT id AS \"id\", filePath AS \"f\" FROM publications WHERE organisational_id = 2 ORDER BY id");
        ListView lv = list(list, R.id.ListView1);
        waitFor(() -> lv.getAdapter().getCount() == expected.length());
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = nextStarted(list);
        assertEquals(expected.getJSONObject(0).getString("id"), next.getStringExtra("id"));
        dashBoard_publication_pdf pdf = open(dashBoard_publication_pdf.class, next);
        WebView web = pdf.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Whitespace in filePath becomes %20 before the link is built. Uri.encode then escapes the
        // whole link, including '%' and '/', to fit it into the url parameter. For example, "a
        // b.pdf" becomes "a%20b.pdf", and that is encoded as "a%2520b.pdf".
        String link = "https://portal.example/" + expected.getJSONObject(0).getString("f").replaceAll("\\s", "%20");
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void publicationViewerWhosePortalFailsSaysSoAndStopsTheBar() throws Exception {
        // The id is read before the table goes down, since portalDown makes every statement on
        // publications fail.
        String id = rows("SELECT id AS \"id\" FROM publications ORDER BY id").getJSONObject(0).getString("id");
        portalDown("publications", () -> {
            dashBoard_publication_pdf pdf = start(dashBoard_publication_pdf.class, "id", id);
            waitFor(() -> lastToast() != null);
            assertEquals("Could not load the data. Please try again.", lastToast());
            // On failure the progress bar is hidden as well as the message being shown.
            assertEquals(View.GONE, pdf.findViewById(R.id.progressbar).getVisibility());
        });
    }

    @Test
    public void backArrowsGoUpOneLevelWithTheCount() {
        // Each row lists a screen, the screen its back arrow starts, and the extra key that
        // carries the count upward. Level-3 rows also need org_id and proj_id to start.
        Object[][] ups = {
                {dashBoard.class, login.class, null},
                {dashBoard_project.class, dashBoard.class, null},
                {dashBoard_project1.class, dashBoard_project.class, null},
                {dashBoard_events.class, dashBoard.class, null},
                {dashBoard_intervention.class, dashBoard.class, null},
                {dashBoard_innovation.class, dashBoard.class, null},
                {dashBoard_practice.class, dashBoard.class, null},
                {dashBoard_publication.class, dashBoard.class, null},
                {dashBoard_events1.class, dashBoard_events.class, "event_count"},
                {dashBoard_intervention1.class, dashBoard_intervention.class, "intervention_count"},
                {dashBoard_innovation1.class, dashBoard_innovation.class, "innovation_count"},
                {dashBoard_practice1.class, dashBoard_practice.class, "practice_count"},
                {dashBoard_publication1.class, dashBoard_publication.class, "publication_count"}};
        for (Object[] up : ups) {
            String key = (String) up[2];
            @SuppressWarnings("unchecked")
            Activity screen = key == null ? start((Class<Activity>) up[0])
                    : start((Class<Activity>) up[0], key, "5", "org_id", "1", "proj_id", "11");
            backArrow(screen);
            Intent next = nextStarted(screen);
            assertEquals(((Class<?>) up[1]).getName(), next.getComponent().getClassName());
            if (key != null) {
                assertEquals("5", next.getStringExtra(key));
            }
            // Each screen finishes itself after starting its parent.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void optionsMenusLeadToAboutDashboardSearchAndAdvancedSearch() {
        Class<?>[] screens = {dashBoard.class, dashBoard_project.class, dashBoard_project1.class, dashBoard_events.class,
                dashBoard_events1.class, dashBoard_innovation.class, dashBoard_innovation1.class, dashBoard_practice.class,
                dashBoard_practice1.class, dashBoard_publication.class, dashBoard_publication1.class};
        // Menu items cycle with i % 4, so each screen gets one item. For example, i = 5
        // (dashBoard_innovation) taps menu3 and expects dashBoard.
        int[] items = {R.id.menu1, R.id.menu3, R.id.menu4, R.id.menu5};
        Class<?>[] targets = {aboutFFP.class, dashBoard.class, search.class, advance_search.class};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) screens[i]);
            shadowOf(screen).clickMenuItem(items[i % 4]);
            assertEquals(targets[i % 4].getName(), nextStarted(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void interventionExportOfNoneSaysNoInterventionInformation() throws Exception {
        grantStorage();
        // Precondition: org 3 has no interventions, so the export shows its empty message instead
        // of writing a file.
        assertEquals(0, rows("SELECT intervention_id FROM interventions WHERE organisational_id = 3").length());
        dashBoard_intervention1 screen = start(dashBoard_intervention1.class, "org_id", "3", "proj_id", "13");
        click(screen, R.id.btn4);
        waitFor(() -> lastToast() != null);
        assertEquals("No intervention information", lastToast());
    }

    @Test
    public void exportWithoutStoragePermissionAsksForItAndWritesNothing() {
        dashBoard_practice1 screen = start(dashBoard_practice1.class, "org_id", "1", "proj_id", "11");
        click(screen, R.id.btn4);
        // No permission was granted in this test, so the screen's request is recorded, with READ
        // first among the requested permissions.
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // A null toast shows that no export message, of success or failure, was shown.
        assertNull(lastToast());
    }
}
