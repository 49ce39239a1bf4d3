/*
 * Robolectric tests for the admin monitoring flow: login, a drawer menu, a list of report years,
 * the organisations that reported in a year, and one project's details with an Excel export.
 * Expected values are read from the stub portal's database with PortalServer.query and compared
 * with what each screen shows, so the assertions follow the data rather than fixed text. The
 * export tests delete the workbook first, so the file existing afterwards shows it was written
 * during that test. Other tests check the drawer on each screen, logout clearing the saved login,
 * and the two cases where no export happens.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import portalstub.PortalServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AdgTest extends AppTestBase {

    /**
     * FIELDS and COLUMNS run in parallel: index i pairs a view id with the database column that
     * should fill it. The same order is also the spreadsheet's column order, so any change must be
     * made in both arrays.
     */
    private static final int[] FIELDS = {R.id.project, R.id.organisation, R.id.PI, R.id.design_PI, R.id.add_PI, R.id.contact_PI};

    private static final String[] COLUMNS = {"title", "organisational_name", "pi_name", "pi_designation",
            "pi_address", "pi_contact"};

    /**
     * Passing null as the reused view makes the adapter build a fresh row for that position alone.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text view from the first header view of the navigation drawer.
     */
    private static String header(Activity screen, int id) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    /**
     * The export is expected at this exact folder and file name under the external storage root.
     */
    private static File exported() {
        return new File(Environment.getExternalStorageDirectory(), "Progress Report/Progress_Report.xls");
    }

    @Test
    public void adminHomeShowsDrawerAndOpensAnnualReport() {
        // The menu screen is started with the intent that logging in produces, so its header is
        // expected to show the user who logged in.
        Intent next = LoginTest.logIn("adg_ext", "adg123");
        adg_monitoring_Menu home = Robolectric.buildActivity(adg_monitoring_Menu.class, next).setup().get();
        assertEquals("adg_ext", header(home, R.id.textView));
        assertEquals("ICAR Headquarters, Agricultural Extension Division", header(home, R.id.textView1));
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals(2, drawer.size());
        assertEquals(R.id.nav_annual, drawer.getItem(0).getItemId());
        assertEquals(R.id.nav_logout, drawer.getItem(1).getItemId());
        click(home, R.id.btn1);
        assertEquals(adg_monitoring_report1.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void annualReportListsYearsAndOpensOne() throws Exception {
        // Years are sorted newest first, each paired with its report count. Row i must show both
        // values of result i.
        JSONArray years = PortalServer.query(
                "SELECT \"year\" AS y, COUNT(*) AS c FROM progress_reports GROUP BY \"year\" ORDER BY \"year\" DESC");
        adg_monitoring_report1 report = start(adg_monitoring_report1.class);
        ListView list = report.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == years.length());
        for (int i = 0; i < years.length(); i++) {
            assertEquals(years.getJSONObject(i).getString("y"), rowText(list, i, R.id.textview1));
            assertEquals(years.getJSONObject(i).getString("c"), rowText(list, i, R.id.textview2));
        }
        // Clicking row 1, not row 0, shows that the year passed on comes from the clicked
        // position.
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(report);
        assertEquals(adg_monitoring_report2.class.getName(), next.getComponent().getClassName());
        assertEquals(years.getJSONObject(1).getString("y"), next.getStringExtra("year"));
    }

    @Test
    public void organisationsOfAYearOpenTheirProject() throws Exception {
        // The year is passed as a query parameter, and organisations are sorted by id to match the
        // list's order.
        JSONArray orgs = PortalServer.query("SELECT r.proj_id, o.organisational_name, o.inst_abbrev FROM progress_reports r"
                + " JOIN organisations o ON o.organisational_id = r.organisational_id WHERE r.\"year\" = ?"
                + " ORDER BY o.organisational_id", "2023");
        adg_monitoring_report2 report = start(adg_monitoring_report2.class, "year", "2023");
        assertEquals("List of Organisations Submitted Progress (Annual) Report for the Year:2023", text(report, R.id.lable1));
        ListView list = report.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == orgs.length());
        for (int i = 0; i < orgs.length(); i++) {
            // Names are numbered from one: i = 0 expects "1. " followed by the name.
            assertEquals((i + 1) + ". " + orgs.getJSONObject(i).getString("organisational_name"), rowText(list, i, R.id.textview1));
            assertEquals(orgs.getJSONObject(i).getString("inst_abbrev"), rowText(list, i, R.id.textview3));
        }
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(report);
        assertEquals(adg_monitoring_report3.class.getName(), next.getComponent().getClassName());
        assertEquals(orgs.getJSONObject(1).getString("proj_id"), next.getStringExtra("proj_id"));
        assertEquals("2023", next.getStringExtra("year"));
    }

    @Test
    public void projectDetailsShowAndExportToExcel() throws Exception {
        // getJSONObject(0) requires that project 12 has a 2023 report in the stub data.
        JSONObject report = PortalServer.query("SELECT p.title, o.organisational_name, r.pi_name, r.pi_designation,"
                + " r.pi_address, r.pi_contact FROM progress_reports r JOIN projects p ON p.proj_id = r.proj_id"
                + " JOIN organisations o ON o.organisational_id = r.organisational_id"
                + " WHERE r.proj_id = 12 AND r.\"year\" = '2023'").getJSONObject(0);
        String[] expected = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            expected[i] = report.getString(COLUMNS[i]);
        }
        grantStorage();
        exported().delete();
        adg_monitoring_report3 screen = start(adg_monitoring_report3.class, "year", "2023", "proj_id", "12");
        // contact_PI is the last entry in FIELDS; its text appearing is the sign that the details
        // have arrived.
        waitFor(() -> text(screen, R.id.contact_PI).length() > 0);
        String[] shown = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            shown[i] = text(screen, FIELDS[i]);
        }
        assertArrayEquals(expected, shown);
        click(screen, R.id.btn4);
        waitFor(() -> lastToast() != null);
        assertEquals("Excel Sheet location is::" + exported().getParentFile(), lastToast());
        Sheet sheet = Workbook.getWorkbook(exported()).getSheet(0);
        // Two rows means one header row plus one data row. Cell (2, 0) is the header above the
        // third column, which holds pi_name.
        assertEquals(2, sheet.getRows());
        assertEquals("Principal Investigator", sheet.getCell(2, 0).getContents());
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(expected[i], sheet.getCell(i, 1).getContents());
        }
    }

    @Test
    public void drawersOpenAnnualReportAndLogOut() {
        SharedPreferences saved = context().getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        Activity[] screens = {start(adg_monitoring_Menu.class), start(adg_monitoring_report1.class),
                start(adg_monitoring_report2.class, "year", "2023"),
                start(adg_monitoring_report3.class, "year", "2023", "proj_id", "11")};
        for (Activity screen : screens) {
            // The credentials are written again before each screen because logout is expected to
            // remove them, so every pass starts logged in.
            saved.edit().putString("Name", "adg_ext").putString("password", "adg123").commit();
            Menu drawer = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
            // performIdentifierAction triggers the drawer item as if it were tapped.
            drawer.performIdentifierAction(R.id.nav_annual, 0);
            assertEquals(adg_monitoring_report1.class.getName(), nextStarted(screen).getComponent().getClassName());
            drawer.performIdentifierAction(R.id.nav_logout, 0);
            assertEquals(login.class.getName(), nextStarted(screen).getComponent().getClassName());
            assertFalse(saved.contains("Name"));
        }
    }

    @Test
    public void exportWithoutStoragePermissionAsksForIt() {
        exported().delete();
        adg_monitoring_report3 screen = start(adg_monitoring_report3.class, "year", "2023", "proj_id", "12");
        // grantStorage is not called here, so the click should ask for the permission and produce
        // neither a file nor a toast.
        click(screen, R.id.btn4);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(exported().exists());
        assertNull(lastToast());
    }

    @Test
    public void projectWithoutReportThatYearExportsNothing() {
        grantStorage();
        exported().delete();
        // Project 13 is expected to have no 2023 report, so the fields stay empty and the export
        // writes nothing.
        adg_monitoring_report3 screen = start(adg_monitoring_report3.class, "year", "2023", "proj_id", "13");
        click(screen, R.id.btn4);
        waitFor(() -> lastToast() != null);
        assertEquals("No progress report information", lastToast());
        assertEquals("", text(screen, R.id.project));
        assertFalse(exported().exists());
    }
}
