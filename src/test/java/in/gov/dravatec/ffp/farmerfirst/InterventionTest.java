/*
 * Exercises the intervention screens under Robolectric against the portal's interventions table.
 * It covers the menu reached from the home fragment's tile, the add form with category and year
 * spinners, the list, the eight-field detail, the edit screen that swaps text fields for spinners,
 * the delete confirmation and the Excel export. Static helpers seed rows, read them back by major
 * intervention and find list rows by their numbered label. Each test gives its seeded record a
 * distinct tag so those lookups find only its own row.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InterventionTest extends AppTestBase {

    /** A record of user1's project 11, straight in the stand-in's data; returns its id. */
    static String seed(String tag) throws Exception {
        // Seeds category_id 3, which the detail screen shows as Livestock, along with fixed counts
        // 12, 2, 4 and 30 and year 2021. "year" is double-quoted as an identifier.
        PortalServer.query("INSERT INTO interventions (organisational_id, project_id, category_id, techonology,"
                + " major_intervention, no_family_participated, villages_covered, area_covered, animal_count, \"year\")"
                + " VALUES (1, 11, 3, ?, ?, '12', '2', '4', '30', '2021')", "Tech " + tag, "Major " + tag);
        // The record is found by its major text, so tags must not repeat or this returns whichever
        // row comes first.
        return record("Major " + tag).getString("intervention_id");
    }

    static org.json.JSONObject record(String major) throws Exception {
        org.json.JSONArray rows = PortalServer.query("SELECT * FROM interventions WHERE major_intervention = ?", major);
        // Null means no row. Tests use it to prove that a delete removed the record or that a
        // failed add inserted nothing.
        return rows.length() == 0 ? null : rows.getJSONObject(0);
    }

    static int count(String org, String project) throws Exception {
        // The COUNT is aliased n, and both ids are passed as strings.
        return PortalServer.query("SELECT COUNT(*) AS n FROM interventions WHERE organisational_id = ? AND project_id = ?",
                org, project).getJSONObject(0).getInt("n");
    }

    /** The list row showing this major intervention, or null. */
    static View row(intervention_list list, String major) {
        ListView view = list.findViewById(R.id.ListView1);
        // Waits for the adapter, then builds each row and requires the exact "position. major"
        // label. A row matches only when both its text and its 1-based number fit.
        waitFor(() -> view.getAdapter() != null);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            if (((TextView) row.findViewById(R.id.textView)).getText().toString().equals((i + 1) + ". " + major)) {
                return row;
            }
        }
        return null;
    }

    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    static void select(Spinner spinner, String value) {
        // Does not stop at the first match, so with duplicate items the last one wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)) {
                spinner.setSelection(i);
            }
        }
        // Idling delivers the selection callback. The assertion then fails if the value was never
        // in the spinner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, spinner.getSelectedItem().toString());
    }

    @Test
    public void homeOpensInterventionsOfUsersProject() {
        MenuList home = open(MenuList.class, LoginTest.logIn("user1", "pass1"));
        training_menu tiles = (training_menu) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The tile fragment learns the project asynchronously, so the test waits before tapping
        // btn5.
        waitFor(() -> "11".equals(tiles.proj_id));
        assertTrue(tiles.getView().findViewById(R.id.btn5).performClick());
        ffp_intervention_menu menu = open(ffp_intervention_menu.class, nextStarted(home));
        assertEquals("11", menu.project_id);
        click(menu, R.id.btn1);
        Intent add = nextStarted(menu);
        assertEquals(display_intervention.class.getName(), add.getComponent().getClassName());
        assertEquals("11", add.getStringExtra("project_id"));
        click(menu, R.id.btn2);
        assertEquals("11", nextStarted(menu).getStringExtra("project_id"));
    }

    @Test
    public void menuKeepsHandedProjectWhenOrganisationsAnswerComes() throws Exception {
        withSharedProject(() -> {
            loggedInAs("user1"); // organisation 1 leads 11 and collaborates in 14
            ffp_intervention_menu menu = start(ffp_intervention_menu.class, "project_id", "14");
            // A second menu with no project extra shows when the organisations answer has been
            // delivered, since it can only get 11 from that answer.
            ffp_intervention_menu twin = start(ffp_intervention_menu.class);
            waitFor(() -> "11".equals(twin.project_id)); // the same answer has come to both
            assertEquals("14", menu.project_id);
        });
    }

    @Test
    public void addPostsInterventionAndListShowsIt() throws Exception {
        loggedInAs("user1");
        display_intervention form = start(display_intervention.class, "project_id", "11");
        Spinner category = form.findViewById(R.id.spinner1);
        // Once loaded the category spinner holds five entries, and the default selection resolves
        // to id "1".
        waitFor(() -> category.getCount() == 5 && "1".equals(form.category_id));
        select(category, "Livestock");
        waitFor(() -> "3".equals(form.category_id));
        select(form.findViewById(R.id.spinner2), "2024");
        type(form, R.id.edt1, "Tech addTest");
        type(form, R.id.edt3, "Major addTest");
        type(form, R.id.edt4, "15");
        type(form, R.id.edt5, "3");
        type(form, R.id.edt6, "7");
        type(form, R.id.edt7, "40");
        click(form, R.id.btn_sub);
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        intervention_list list = open(intervention_list.class, nextStarted(form));
        waitFor(() -> row(list, "Major addTest") != null);
        org.json.JSONObject saved = record("Major addTest");
        assertEquals("Tech addTest", saved.getString("techonology"));
        assertEquals("3", saved.getString("category_id"));
        assertEquals("2024", saved.getString("year"));
        assertEquals("1", saved.getString("organisational_id"));
        assertEquals("11", saved.getString("project_id"));
        // animal_count is the value typed into edt7.
        assertEquals("40", saved.getString("animal_count"));
    }

    @Test
    public void addWithEmptyFieldShowsErrorAndPostsNothing() throws Exception {
        loggedInAs("user1");
        display_intervention form = start(display_intervention.class, "project_id", "11");
        type(form, R.id.edt1, "Tech emptyTest");
        type(form, R.id.edt4, "15");
        type(form, R.id.edt5, "3");
        type(form, R.id.edt6, "7");
        type(form, R.id.edt7, "40");
        click(form, R.id.btn_sub);
        // edt3 was never filled. The validation error and the absence of any toast show that it
        // stops before anything is posted.
        assertEquals("Provide Major Intervention", ((EditText) form.findViewById(R.id.edt3)).getError().toString());
        assertNull(nextStarted(form));
        assertNull(lastToast());
    }

    @Test
    public void addRefusesUnknownCategoryAndKeepsFormWhenPortalIsDown() throws Exception {
        loggedInAs("user1");
        display_intervention form = start(display_intervention.class, "project_id", "11");
        Spinner category = form.findViewById(R.id.spinner1);
        waitFor(() -> category.getCount() == 5 && "1".equals(form.category_id));
        type(form, R.id.edt1, "Tech failTest");
        type(form, R.id.edt3, "Major failTest");
        type(form, R.id.edt4, "15");
        type(form, R.id.edt5, "3");
        type(form, R.id.edt6, "7");
        type(form, R.id.edt7, "40");
        // With the category lookup down, Livestock cannot resolve an id, and submit is refused
        // with a toast instead of posting.
        portalDown("intervention_categories", () -> {
            select(category, "Livestock");
            click(form, R.id.btn_sub);
        });
        assertEquals("Category not loaded. Please select it again.", lastToast());
        select(category, "NRM");
        // Once the portal is back, NRM resolves to "4", so the next failure comes from saving and
        // not from the category.
        waitFor(() -> "4".equals(form.category_id));
        submitWithPortalDown(form, "interventions");
        assertNull(nextStarted(form));
        assertEquals("Major failTest", text(form, R.id.edt3));
        assertNull(record("Major failTest"));
    }

    @Test
    public void listShowsProjectsInterventions() throws Exception {
        loggedInAs("user2");
        intervention_list list = start(intervention_list.class, "project_id", "12");
        assertNotNull(row(list, "Reduced pesticide residue"));
        // The list shows one row per stored intervention of organisation 2, project 12. lable2
        // stays empty when rows exist.
        assertEquals(count("2", "12"), ((ListView) list.findViewById(R.id.ListView1)).getAdapter().getCount());
        assertEquals("", text(list, R.id.lable2));
    }

    @Test
    public void listWithoutInterventionsSaysSo() throws Exception {
        loggedInAs("user3");
        intervention_list list = start(intervention_list.class, "project_id", "13");
        waitFor(() -> !text(list, R.id.lable2).isEmpty());
        assertEquals("No intervention inserted yet!!!!", text(list, R.id.lable2));
    }

    @Test
    public void rowOpensDetailWithEightFieldsAndBackReturns() throws Exception {
        String id = seed("viewTest");
        loggedInAs("user1");
        intervention_list list = start(intervention_list.class, "project_id", "11");
        waitFor(() -> row(list, "Major viewTest") != null);
        assertTrue(row(list, "Major viewTest").performClick());
        Intent next = nextStarted(list);
        assertEquals(id, next.getStringExtra("intervention_id"));
        intervention_detail detail = open(intervention_detail.class, next);
        // The year field is filled last in the expected order, so a non-empty R.id.male signals
        // that the detail has loaded.
        waitFor(() -> !text(detail, R.id.male).isEmpty());
        // Traced from seed: category 3 is Livestock, then the tech, the major, families 12,
        // villages 2, area 4, animals 30 and year 2021.
        assertEquals("Livestock", text(detail, R.id.innovation));
        assertEquals("Tech viewTest", text(detail, R.id.innovator));
        assertEquals("Major viewTest", text(detail, R.id.sub));
        assertEquals("12", text(detail, R.id.valid));
        assertEquals("2", text(detail, R.id.dist));
        assertEquals("4", text(detail, R.id.state));
        assertEquals("30", text(detail, R.id.event_target));
        assertEquals("2021", text(detail, R.id.male));
        click(detail, R.id.btn_back);
        Intent back = nextStarted(detail);
        assertEquals(intervention_list.class.getName(), back.getComponent().getClassName());
        assertEquals("11", back.getStringExtra("project_id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editSwapsTextsForSpinnersAndUpdates() throws Exception {
        String id = seed("editTest");
        loggedInAs("user1");
        intervention_detail detail = start(intervention_detail.class, "intervention_id", id, "project_id", "11");
        click(detail, R.id.btn_edit);
        intervention_edit edit = open(intervention_edit.class, nextStarted(detail));
        waitFor(() -> "3".equals(edit.category_id));
        assertEquals("Livestock", text(edit, R.id.edt1));
        assertEquals("Tech editTest", text(edit, R.id.edt2));
        assertEquals("2021", text(edit, R.id.edt8));
        Spinner category = edit.findViewById(R.id.spinner1);
        // Tapping the category text hides it and shows its spinner in its place.
        click(edit, R.id.edt1);
        assertEquals(View.VISIBLE, category.getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.edt1).getVisibility());
        waitFor(() -> category.getCount() == 5);
        select(category, "NRM");
        waitFor(() -> "4".equals(edit.category_id));
        click(edit, R.id.edt8);
        Spinner year = edit.findViewById(R.id.spinner2);
        assertEquals(View.VISIBLE, year.getVisibility());
        select(year, "2025");
        assertEquals("2025", text(edit, R.id.edt8));
        type(edit, R.id.edt3, "Major editTest changed");
        click(edit, R.id.btn_sub);
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        intervention_list list = open(intervention_list.class, nextStarted(edit));
        waitFor(() -> row(list, "Major editTest changed") != null);
        org.json.JSONObject saved = record("Major editTest changed");
        // The same intervention_id proves the edit updated the row rather than inserting a new
        // one.
        assertEquals(id, saved.getString("intervention_id"));
        assertEquals("4", saved.getString("category_id"));
        assertEquals("2025", saved.getString("year"));
    }

    @Test
    public void editWithEmptyTechnologyShowsErrorAndPostsNothing() throws Exception {
        String id = seed("editEmptyTest");
        loggedInAs("user1");
        intervention_edit edit = start(intervention_edit.class, "intervention_id", id, "project_id", "11");
        waitFor(() -> "Tech editEmptyTest".equals(text(edit, R.id.edt2)));
        type(edit, R.id.edt2, "");
        click(edit, R.id.btn_sub);
        assertEquals("Provide Technology", ((EditText) edit.findViewById(R.id.edt2)).getError().toString());
        assertNull(nextStarted(edit));
        assertNull(lastToast());
        // The stored technology is unchanged because validation stopped the save.
        assertEquals("Tech editEmptyTest", record("Major editEmptyTest").getString("techonology"));
    }

    @Test
    public void editOrDeleteWithPortalDownStaysOnScreen() throws Exception {
        String id = seed("downTest");
        loggedInAs("user1");
        intervention_edit edit = start(intervention_edit.class, "intervention_id", id, "project_id", "11");
        waitFor(() -> "3".equals(edit.category_id));
        type(edit, R.id.edt3, "Major downTest changed");
        intervention_detail detail = start(intervention_detail.class, "intervention_id", id, "project_id", "11");
        // Both the save and the delete run while the interventions table is unavailable. Each must
        // report its own failure toast.
        portalDown("interventions", () -> {
            click(edit, R.id.btn_sub);
            waitFor(() -> "Data not saved. Please try again.".equals(lastToast()));
            assertNull(nextStarted(edit));
            click(detail, R.id.btn_delete);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "Record not deleted. Please try again.".equals(lastToast()));
        });
        assertNull(nextStarted(detail));
        assertFalse(detail.isFinishing());
        // The row still exists and keeps its original major text, since neither change reached it.
        assertEquals(id, record("Major downTest").getString("intervention_id"));
    }

    @Test
    public void deleteAsksNoKeepsYesRemoves() throws Exception {
        String id = seed("deleteTest");
        loggedInAs("user1");
        intervention_detail detail = start(intervention_detail.class, "intervention_id", id, "project_id", "11");
        click(detail, R.id.btn_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are about to delete this record. Do you really want to proceed ?",
                shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You've changed your mind to delete record", lastToast());
        assertNull(nextStarted(detail));
        assertNotNull(record("Major deleteTest"));
        click(detail, R.id.btn_delete);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You've choosen to delete record", lastToast());
        Intent next = TrainingTest.started(detail);
        assertEquals("11", next.getStringExtra("project_id"));
        assertTrue(detail.isFinishing());
        // The delete may land after the screen has started the list, so the row's absence is
        // polled.
        waitFor(() -> {
            try {
                return record("Major deleteTest") == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        intervention_list list = open(intervention_list.class, next);
        // Waits for another seeded row so the list is known to be loaded. Otherwise the null check
        // below would pass on an empty list.
        waitFor(() -> row(list, "Improved vegetable varieties") != null);
        assertNull(row(list, "Major deleteTest"));
    }

    @Test
    public void exportWritesOneRowPerIntervention() throws Exception {
        grantStorage();
        loggedInAs("user1");
        ffp_intervention_menu menu = start(ffp_intervention_menu.class, "project_id", "11");
        click(menu, R.id.btn4);
        waitFor(() -> lastToast() != null);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Intervention/");
        assertEquals("Excel Sheet location is::" + dir, lastToast());
        Workbook book = Workbook.getWorkbook(new File(dir, "Intervention.xls"));
        Sheet sheet = book.getSheet("Intervention");
        // Row 0 holds the column names, with techonology first and animal_count in column 7. The
        // row total is the project's count plus this header.
        assertEquals("techonology", sheet.getCell(0, 0).getContents());
        assertEquals("animal_count", sheet.getCell(7, 0).getContents());
        assertEquals(1 + count("1", "11"), sheet.getRows());
        assertEquals("Tomato hybrid Kashi Aman", sheet.getCell(0, 1).getContents());
        assertEquals("Improved vegetable varieties", sheet.getCell(1, 1).getContents());
        assertEquals("2", sheet.getCell(3, 1).getContents());
        book.close();
    }

    @Test
    public void exportWithoutInterventionsSaysSo() throws Exception {
        grantStorage();
        loggedInAs("user3");
        ffp_intervention_menu menu = start(ffp_intervention_menu.class);
        // user3's project 13 arrives asynchronously and has no interventions, so export ends with
        // a message instead of a file.
        waitFor(() -> "13".equals(menu.project_id));
        click(menu, R.id.btn4);
        waitFor(() -> lastToast() != null);
        assertEquals("No intervention information", lastToast());
    }
}
