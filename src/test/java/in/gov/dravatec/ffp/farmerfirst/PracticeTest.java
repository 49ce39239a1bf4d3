/*
 * Robolectric tests cover the farm-practice screens against a stub portal database. The screens
 * are the practice menu, the add form, the list, the detail view with edit and delete, and the
 * spreadsheet export. Each test seeds or reads the practices table through PortalServer.query and
 * drives the activities. It then checks both the stored rows and the intents each screen starts,
 * building the next activity from that intent when needed. Rows are looked up by their
 * technologyintervention text, so every test uses its own technology string and its checks are not
 * confused by rows that other tests insert.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PracticeTest extends AppTestBase {

    /**
     * Column names in the order of the detail screen's seven views and the export sheet's seven
     * columns. Both checks index this array by position, so reordering it breaks them.
     */
    private static final String[] FIELDS = {"nameinstitute", "module", "category", "FarmerName", "ContactNumber",
            "technologyintervention", "conaddress"};

    /** A practice of user1's project 11, whose technology names the test; returns its id. */
    private static String ownPractice(String tech) throws Exception {
        // The row belongs to organisation 1 and project 11, the project user1's tests open. The
        // technology text is bound as a parameter so the row can be found again by it.
        PortalServer.query("INSERT INTO practices (organisational_id, project_id, nameinstitute, module, category, "
                + "FarmerName, ContactNumber, technologyintervention, conaddress) VALUES (1, 11, 'IIVR', "
                + "'Crop based', 'Paddy', 'Ram Das', '9415000099', ?, 'Village Test')", tech);
        // Reading the row back by technology assumes the text is unique. If it is not, the id of
        // the first returned row is used.
        return byTech(tech).getJSONObject(0).getString("id");
    }

    private static JSONArray byTech(String tech) throws Exception {
        return PortalServer.query("SELECT * FROM practices WHERE technologyintervention = ?", tech);
    }

    private static void waitForRows(String tech, int n) {
        // Polling allows for the portal write finishing on another thread. Query failures become
        // assertion errors because the lambda cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return byTech(tech).length() == n;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static JSONArray project11() throws Exception {
        // Ordered by id so that index i here can be compared with row i of the list screen.
        return PortalServer.query("SELECT * FROM practices WHERE organisational_id = 1 AND project_id = 11 ORDER BY id");
    }

    private static void assertOpens(Class<?> type, Intent intent, String projectId) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(projectId, intent.getStringExtra("project_id"));
    }

    private static practice_list list(Intent intent) {
        practice_list list = Robolectric.buildActivity(practice_list.class, intent).setup().get();
        ListView view = list.findViewById(R.id.ListView1);
        // The list counts as loaded once it has either an adapter or a message in lable2, the two
        // outcomes the list tests check.
        waitFor(() -> view.getAdapter() != null || text(list, R.id.lable2).length() > 0);
        return list;
    }

    /** The rows' texts without their numbers. */
    private static java.util.List<String> shown(practice_list list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.simpleList.getAdapter().getCount(); i++) {
            // Rows read as number, period, space, then the text. For example, row 0 "1. Paddy
            // tech" becomes "Paddy tech". The pattern is built from the position, so only that
            // leading number is stripped.
            texts.add(row(list, i).replaceFirst("^" + (i + 1) + "\\. ", ""));
        }
        return texts;
    }

    private static String row(practice_list list, int i) {
        ListView view = list.findViewById(R.id.ListView1);
        // Asking the adapter for the row view reads its text without needing a laid-out ListView.
        View row = view.getAdapter().getView(i, null, view);
        return ((TextView) row.findViewById(R.id.textView)).getText().toString();
    }

    private static void fill(android.app.Activity screen, String... values) {
        // The fields in the order the values are passed: institute, category, farmer name, contact
        // number, technology and address. edt2 is skipped because the module comes from the
        // spinner. Passing fewer than six values throws an index error.
        int[] ids = {R.id.edt1, R.id.edt3, R.id.edt4, R.id.edt5, R.id.edt6, R.id.edt7};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling the main looper lets the spinner's selection listener run before the test reads
        // what it changed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeOpensPracticesWithUsersProject() {
        Intent home = LoginTest.logIn("user1", "pass1");
        MenuList menu = Robolectric.buildActivity(MenuList.class, home).setup().get();
        training_menu fragment = (training_menu) menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment gets the project id asynchronously. Clicking btn4 before "11" arrives would
        // hand the next screen a different id.
        waitFor(() -> "11".equals(fragment.proj_id));
        assertTrue(fragment.getView().findViewById(R.id.btn4).performClick());
        Intent next = nextStarted(menu);
        assertOpens(ffp_farm_practice_menu.class, next, "11");

        ffp_farm_practice_menu practices = Robolectric.buildActivity(ffp_farm_practice_menu.class, next).setup().get();
        waitFor(() -> "11".equals(practices.project_id));
        click(practices, R.id.btn1);
        Intent add = nextStarted(practices);
        assertOpens(display_practice.class, add, "11");
        // The add screen must also receive the organisation, which the saved row later carries.
        assertEquals("1", add.getStringExtra("organisational_id"));
        click(practices, R.id.btn2);
        assertOpens(practice_list.class, nextStarted(practices), "11");
    }

    @Test
    public void addPostsPracticeAndListShowsIt() throws Exception {
        loggedInAs("user1");
        display_practice add = start(display_practice.class, "project_id", "11", "organisational_id", "1");
        fill(add, "PracticeTest institute", "Fodder", "PracticeTest farmer", "9000000001",
                "PracticeTest add tech", "PracticeTest village");
        // Spinner position 2 must end up stored as module "Livestock based", as the checks below
        // assert.
        select(add.findViewById(R.id.spinner1), 2);
        click(add, R.id.btn_sub);
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        Intent next = nextStarted(add);
        assertOpens(practice_list.class, next, "11");

        // The practice list may open before the post lands, so the test waits for exactly one
        // matching row.
        waitForRows("PracticeTest add tech", 1);
        org.json.JSONObject saved = byTech("PracticeTest add tech").getJSONObject(0);
        assertEquals("Livestock based", saved.getString("module"));
        assertEquals("Fodder", saved.getString("category"));
        assertEquals("1", saved.getString("organisational_id"));
        assertEquals("11", saved.getString("project_id"));

        practice_list list = list(next);
        assertTrue(shown(list).contains("PracticeTest add tech"));
    }

    @Test
    public void addWithEmptyFieldShowsErrorAndPostsNothing() throws Exception {
        loggedInAs("user1");
        display_practice add = start(display_practice.class, "project_id", "11");
        fill(add, "PracticeTest institute", "Fodder", "", "9000000002", "PracticeTest empty tech", "Village");
        click(add, R.id.btn_sub);
        // Only the empty farmer-name field gets an error, and the filled institute field stays
        // clear.
        assertEquals("Provide Farmer Name", ((EditText) add.findViewById(R.id.edt4)).getError().toString());
        assertNull(((EditText) add.findViewById(R.id.edt1)).getError());
        assertNull(nextStarted(add));
        // The short sleep gives any stray post time to land before the test checks that nothing
        // was written.
        Thread.sleep(300);
        assertEquals(0, byTech("PracticeTest empty tech").length());
    }

    @Test
    public void listShowsProjectPracticesAndOpensOne() throws Exception {
        loggedInAs("user1");
        ownPractice("PracticeTest list tech");
        JSONArray rows = project11();
        practice_list list = list(new Intent(context(), practice_list.class).putExtra("project_id", "11"));
        java.util.List<String> expected = new java.util.ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            expected.add(rows.getJSONObject(i).getString("technologyintervention"));
        }
        // The list must show every project 11 practice in id order, including rows other tests
        // inserted earlier.
        assertEquals(expected, shown(list));
        assertTrue(expected.contains("PracticeTest list tech"));
        assertEquals("", text(list, R.id.lable2));

        ListView view = list.simpleList;
        // Clicking the first row must open the detail screen for that row's id, as checked below.
        view.getAdapter().getView(0, null, view).performClick();
        Intent next = nextStarted(list);
        assertOpens(practice_detail.class, next, "11");
        assertEquals(rows.getJSONObject(0).getString("id"), next.getStringExtra("practice_id"));
    }

    @Test
    public void listWithoutPracticesSaysSo() throws Exception {
        // user3's project 13 is expected to have no practices.
        loggedInAs("user3");
        practice_list list = list(new Intent(context(), practice_list.class).putExtra("project_id", "13"));
        assertEquals("No practice inserted yet!!!!", text(list, R.id.lable2));
        // With no practices the list gets no adapter at all, only the message.
        assertNull(list.simpleList.getAdapter());
    }

    @Test
    public void detailShowsSevenFieldsAndBackReturnsToList() throws Exception {
        loggedInAs("user1");
        String id = ownPractice("PracticeTest detail tech");
        practice_detail detail = start(practice_detail.class, "practice_id", id, "project_id", "11");
        // Waiting for the state view to be filled shows that the asynchronous load has landed
        // before the fields are compared.
        waitFor(() -> text(detail, R.id.state).length() > 0);
        int[] ids = {R.id.innovation, R.id.innovator, R.id.sub, R.id.valid, R.id.dist, R.id.state, R.id.event_target};
        org.json.JSONObject saved = byTech("PracticeTest detail tech").getJSONObject(0);
        for (int i = 0; i < ids.length; i++) {
            // Each view must show the column at the same index in FIELDS. For example,
            // R.id.innovation shows nameinstitute.
            assertEquals(saved.getString(FIELDS[i]), text(detail, ids[i]));
        }
        click(detail, R.id.btn_back);
        assertOpens(practice_list.class, nextStarted(detail), "11");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editFillsFormSwitchesModuleToSpinnerAndUpdates() throws Exception {
        loggedInAs("user1");
        String id = ownPractice("PracticeTest edit tech");
        practice_detail detail = start(practice_detail.class, "practice_id", id, "project_id", "11");
        click(detail, R.id.btn_edit);
        Intent toEdit = nextStarted(detail);
        assertEquals(id, toEdit.getStringExtra("practice_id"));
        practice_edit edit = Robolectric.buildActivity(practice_edit.class, toEdit).setup().get();
        waitFor(() -> text(edit, R.id.edt6).length() > 0);
        assertEquals("IIVR", text(edit, R.id.edt1));
        assertEquals("Crop based", text(edit, R.id.edt2));
        assertEquals("Village Test", text(edit, R.id.edt7));

        Spinner spinner = edit.findViewById(R.id.spinner1);
        // The module spinner stays hidden until the module text is clicked. The click then swaps
        // the spinner in and hides the text field.
        assertEquals(View.GONE, spinner.getVisibility());
        click(edit, R.id.edt2);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.edt2).getVisibility());
        // Selecting position 4 must write "Enterprise based" into edt2, and that value is later
        // saved as the module.
        select(spinner, 4);
        assertEquals("Enterprise based", text(edit, R.id.edt2));

        ((EditText) edit.findViewById(R.id.edt6)).setText("PracticeTest edited tech");
        click(edit, R.id.btn_sub);
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        Intent next = nextStarted(edit);
        assertOpens(practice_list.class, next, "11");
        waitForRows("PracticeTest edited tech", 1);
        org.json.JSONObject saved = byTech("PracticeTest edited tech").getJSONObject(0);
        // The edit updates the same row rather than adding one, and fields the test did not touch,
        // such as FarmerName, keep their values.
        assertEquals(id, saved.getString("id"));
        assertEquals("Enterprise based", saved.getString("module"));
        assertEquals("Ram Das", saved.getString("FarmerName"));
        practice_list list = list(next);
        assertTrue(shown(list).contains("PracticeTest edited tech"));
        assertFalse(shown(list).contains("PracticeTest edit tech"));
    }

    @Test
    public void deleteAsksAndNoKeepsYesRemoves() throws Exception {
        loggedInAs("user1");
        String id = ownPractice("PracticeTest delete tech");
        practice_detail detail = start(practice_detail.class, "practice_id", id, "project_id", "11");
        click(detail, R.id.btn_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing no must only show a toast: nothing starts and the row is still there after the
        // sleep.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You've changed your mind to delete record", lastToast());
        assertNull(nextStarted(detail));
        Thread.sleep(300);
        assertEquals(1, byTech("PracticeTest delete tech").length());

        click(detail, R.id.btn_delete);
        // Choosing yes deletes the row, finishes the detail screen and opens the list for the same
        // project.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals(0, byTech("PracticeTest delete tech").length());
        assertOpens(practice_list.class, nextStarted(detail), "11");
    }

    @Test
    public void addAndEditWithPortalDownStayOnTheForm() throws Exception {
        loggedInAs("user1");
        display_practice add = start(display_practice.class, "project_id", "11", "organisational_id", "1");
        fill(add, "PracticeTest institute", "Fodder", "PracticeTest farmer", "9000000001",
                "PracticeTest unsaved tech", "PracticeTest village");
        // Submitting while the practices table is unreachable must leave the form open with the
        // typed text and write no row.
        submitWithPortalDown(add, "practices");
        assertNull(nextStarted(add));
        assertEquals("PracticeTest unsaved tech", text(add, R.id.edt6));
        assertEquals(0, byTech("PracticeTest unsaved tech").length());

        // Clearing the toasts keeps the failed add's message from being read as the edit's.
        ShadowToast.reset();
        String id = ownPractice("PracticeTest kept tech");
        practice_edit edit = start(practice_edit.class, "practice_id", id, "project_id", "11");
        waitFor(() -> text(edit, R.id.edt6).length() > 0);
        ((EditText) edit.findViewById(R.id.edt6)).setText("PracticeTest unsaved edit tech");
        submitWithPortalDown(edit, "practices");
        assertNull(nextStarted(edit));
        assertEquals("PracticeTest unsaved edit tech", text(edit, R.id.edt6));
        // The original row keeps its old technology because the edit was never saved.
        assertEquals(1, byTech("PracticeTest kept tech").length());
    }

    @Test
    public void deleteWithPortalDownStaysAndSaysSo() throws Exception {
        loggedInAs("user1");
        String id = ownPractice("PracticeTest undeleted tech");
        practice_detail detail = start(practice_detail.class, "practice_id", id, "project_id", "11");
        waitFor(() -> text(detail, R.id.state).length() > 0);
        portalDown("practices", () -> {
            click(detail, R.id.btn_delete);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "Record not deleted. Please try again.".equals(lastToast()));
        });
        assertNull(nextStarted(detail));
        assertFalse(detail.isFinishing());
        assertEquals(1, byTech("PracticeTest undeleted tech").length());
    }

    @Test
    public void practicesHomeKeepsTheProjectItIsHanded() throws Exception {
        // The menu is handed project 14 inside the shared-project setup. It must pass 14 on to the
        // list even after a full second in which any asynchronous project lookup can finish.
        withSharedProject(() -> {
            loggedInAs("user1");
            ffp_farm_practice_menu practices = start(ffp_farm_practice_menu.class, "project_id", "14");
            // The deadline is taken once, so the waitFor condition becomes true only after one
            // second of real time.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            click(practices, R.id.btn2);
            assertOpens(practice_list.class, nextStarted(practices), "14");
        });
    }

    @Test
    public void exportWritesOneRowPerPractice() throws Exception {
        loggedInAs("user1");
        ownPractice("PracticeTest export tech");
        grantStorage();
        ffp_farm_practice_menu menu = start(ffp_farm_practice_menu.class, "project_id", "11");
        JSONArray rows = project11();
        click(menu, R.id.btn4);
        // The export is expected in a "Farmer Practice" folder under external storage, and the
        // success toast must name that folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "Farmer Practice");
        waitFor(() -> ("Excel Sheet location is::" + dir).equals(lastToast()));
        Workbook book = Workbook.getWorkbook(new File(dir, "Farmer_Practice.xls"));
        Sheet sheet = book.getSheet("Farmer_Practice");
        // One header row plus one row per project 11 practice.
        assertEquals(rows.length() + 1, sheet.getRows());
        assertEquals("Institute", sheet.getCell(0, 0).getContents());
        // Cell (c, r + 1) must hold column FIELDS[c] of row r. The offset of one skips the header
        // row.
        for (int r = 0; r < rows.length(); r++) {
            for (int c = 0; c < FIELDS.length; c++) {
                assertEquals(rows.getJSONObject(r).getString(FIELDS[c]), sheet.getCell(c, r + 1).getContents());
            }
        }
        book.close();
    }

    @Test
    public void exportWithoutPracticesSaysSo() throws Exception {
        loggedInAs("user3");
        grantStorage();
        // No project extra is passed, so the test waits for the menu to resolve user3's project 13
        // itself.
        ffp_farm_practice_menu menu = start(ffp_farm_practice_menu.class);
        waitFor(() -> "13".equals(menu.project_id));
        click(menu, R.id.btn4);
        waitFor(() -> "No Farmer Practice information".equals(lastToast()));
        // An empty project must produce only the toast, with no spreadsheet file written.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Farmer Practice/Farmer_Practice.xls").exists());
    }

    @Test
    public void exportWithoutPermissionAsksForIt() throws Exception {
        loggedInAs("user1");
        ffp_farm_practice_menu menu = start(ffp_farm_practice_menu.class, "project_id", "11");
        click(menu, R.id.btn4);
        // Without storage permission, the click must request it with request code 1 and show no
        // toast.
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertNull(lastToast());
    }
}
