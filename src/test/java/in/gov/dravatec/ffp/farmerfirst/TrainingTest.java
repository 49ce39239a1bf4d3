/*
 * Robolectric tests of the event screens: the ffp_menu home, the display_user add form, the list,
 * the detail view, the edit form and the Excel export. Each test logs in as a seeded user, drives
 * the screens, then checks the trainings table directly through PortalServer.query. Because the
 * screens talk to the portal asynchronously, checks on loaded or written data poll with waitFor or
 * waitForCount. ownTraining inserts a record with fixed field values for organisation 1 and
 * project 11, which the view, edit and delete tests then assert against. Portal failures are
 * simulated with portalDown or submitWithPortalDown, and those tests assert that the screen stays
 * put and the table is unchanged.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends AppTestBase {

    /** ffp_menu as the user opens it, once its own /project call has answered. */
    static ffp_menu trainingsHome(String user) throws Exception {
        loggedInAs(user);
        ffp_menu home = start(ffp_menu.class);
        // proj_id is filled by the home screen's own portal request. Without this wait, btn2 could
        // start the list before a project id is known.
        waitFor(() -> home.proj_id != null);
        return home;
    }

    /**
     * Returns the adapter's items as event-name strings. The loop re-checks for a null adapter on
     * each pass, so a list that has not loaded yet gives an empty list rather than throwing.
     */
    static List<String> rows(training_list list) {
        ListView view = list.findViewById(R.id.ListView1);
        List<String> names = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            names.add((String) view.getAdapter().getItem(i));
        }
        return names;
    }

    static void listShows(Intent intent, String name) {
        training_list list = open(training_list.class, intent);
        // Polls until the name appears, since the list fills from the portal after the screen is
        // built.
        waitFor(() -> rows(list).contains(name));
    }

    static int count(String sql, Object... args) throws Exception {
        // Wraps an SQL fragment with its bound args. For example, count("training_id = ?", id)
        // runs "SELECT COUNT(*) AS n FROM trainings WHERE training_id = ?" and reads n from the
        // single row.
        return PortalServer.query("SELECT COUNT(*) AS n FROM trainings WHERE " + sql, args).getJSONObject(0).getInt("n");
    }

    static void waitForCount(int n, String sql, Object... args) {
        // Writes from the screens land asynchronously, so this re-runs the count until it equals
        // n. Any query exception fails the test as an AssertionError.
        waitFor(() -> {
            try {
                return count(sql, args) == n;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    static String ownTraining(String name) throws Exception {
        // Fixed values: organisation 1, project 11, category 2 (shown as "Field Day"), and the
        // venue, objective, target group, counts and description that
        // viewShowsTenFieldsAndBackReturnsToList expects on the detail screen.
        PortalServer.query("INSERT INTO trainings (organisational_id, project_id, category_id, event_name, start_date, end_date,"
                + " venue, objective, description, target_group, male_participated, female_participated)"
                + " VALUES (1, 11, 2, ?, DATE '2024-04-02', DATE '2024-04-03', 'Village Test', 'Test objective',"
                + " 'Test description', 'Farmers', '12', '8')", name);
        // Takes the highest id for the name, so the newest row is chosen if an earlier test left
        // one with the same name.
        return PortalServer.query("SELECT MAX(training_id) AS id FROM trainings WHERE event_name = ?", name)
                .getJSONObject(0).getString("id");
    }

    static void pickDate(Runnable open, int year, int month, int day) {
        // open calls the screen's own picker method, which shows the DatePickerDialog read on the
        // next line. The month is zero-based as in DatePicker, so 2 means March.
        open.run();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date-set listener update the screen before the caller's
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(Spinner spinner, String item) {
        // A matching item is selected. If the item is absent the selection stays as it was, and
        // the assertion below fails unless that item was already selected.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
            }
        }
        // Runs the item-selected listener, which the form uses to resolve categoryId.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, spinner.getSelectedItem());
    }

    /** Waits for the screen to start the next one, as it does once the portal has answered. */
    static Intent started(android.app.Activity screen) {
        // The one-element array lets the lambda hand out the intent it found. The wait keeps
        // polling until the screen has started something.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(screen)) != null);
        return next[0];
    }

    /**
     * With an empty name, the objective becomes "Objective of ", which
     * addWithoutEventNameShowsErrorAndPostsNothing counts to prove nothing was posted.
     */
    static void fill(android.app.Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.edt2)).setText(name);
        ((EditText) screen.findViewById(R.id.edt3)).setText("Village Addtest");
        ((EditText) screen.findViewById(R.id.edt4)).setText("Objective of " + name);
        ((EditText) screen.findViewById(R.id.edt6)).setText("21");
        ((EditText) screen.findViewById(R.id.edt7)).setText("9");
        ((EditText) screen.findViewById(R.id.edt8)).setText("Description of " + name);
    }

    @Test
    public void trainingsHomeKeepsUsersProject() throws Exception {
        // Goes through a real login, so the drawer header shows the logged-in user name.
        MenuList menu = open(MenuList.class, LoginTest.logIn("user1", "pass1"));
        click(menu, R.id.btn2);
        ffp_menu home = open(ffp_menu.class, nextStarted(menu));
        assertEquals("user1", ((TextView) ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.textView)).getText().toString());
        waitFor(() -> home.proj_id != null);
        click(home, R.id.btn2);
        Intent list = nextStarted(home);
        assertEquals(training_list.class.getName(), list.getComponent().getClassName());
        // user1's organisation answers with project 11, and btn2 hands that project on to the
        // list.
        assertEquals("11", list.getStringExtra("project_id"));
    }

    @Test
    public void trainingsHomeUsesTheProjectHomeHandsOn() throws Exception {
        loggedInAs("adg_ext"); // an organisation without a project: only the extra names one
        ffp_menu home = start(ffp_menu.class, "project_id", "11");
        click(home, R.id.btn2);
        assertEquals("11", nextStarted(home).getStringExtra("project_id"));
    }

    @Test
    public void trainingsHomeKeepsHandedProjectWhenOrganisationsAnswerComes() throws Exception {
        withSharedProject(() -> {
            loggedInAs("user1"); // organisation 1 leads 11 and collaborates in 14
            // The extra names project 14 while the organisation's own answer would give 11. The
            // handed-in project must win.
            ffp_menu home = start(ffp_menu.class, "project_id", "14");
            // twin has no extra, so its proj_id shows when the organisation answer has been
            // delivered.
            ffp_menu twin = start(ffp_menu.class);
            waitFor(() -> "11".equals(twin.proj_id)); // the same answer has come to both
            click(home, R.id.btn2);
            assertEquals("14", nextStarted(home).getStringExtra("project_id"));
        });
    }

    @Test
    public void addTrainingPostsAndListShowsIt() throws Exception {
        ffp_menu home = trainingsHome("user1");
        click(home, R.id.btn1);
        display_user form = open(display_user.class, nextStarted(home));
        Spinner category = form.findViewById(R.id.spinner2);
        // Waits for the first category's id to load before changing the selection.
        waitFor(() -> form.categoryId != null);
        select(category, "Kisan Gosthi");
        // Each category selection is resolved to its id asynchronously; "Kisan Gosthi" resolves to
        // 3.
        waitFor(() -> "3".equals(form.categoryId));
        select(form.findViewById(R.id.spinner1), "Rural Youth");
        fill(form, "TrainingTest add");
        pickDate(() -> form.setDate(null), 2024, 2, 5);
        pickDate(() -> form.setendDate(null), 2024, 2, 7);
        // Start dates are shown as year-month-day, unpadded, with a one-based month.
        assertEquals("2024-3-5", text(form, R.id.textView3));
        click(form, R.id.btn_sub);
        waitFor(() -> "Data Entered Successfully".equals(lastToast()));
        Intent next = nextStarted(form);
        assertEquals("11", next.getStringExtra("project_id"));
        // Checks that every form field reached the stored row: the organisation and project from
        // the login, the resolved category id, the target group and both picked dates.
        waitForCount(1, "event_name = ? AND organisational_id = 1 AND project_id = 11 AND category_id = 3"
                + " AND target_group = 'Rural Youth' AND start_date = DATE '2024-03-05'"
                + " AND end_date = DATE '2024-03-07'", "TrainingTest add");
        listShows(next, "TrainingTest add");
    }

    @Test
    public void addWithoutEventNameShowsErrorAndPostsNothing() throws Exception {
        loggedInAs("user1");
        display_user form = start(display_user.class, "project_id", "11");
        fill(form, "");
        pickDate(() -> form.setDate(null), 2024, 2, 5);
        pickDate(() -> form.setendDate(null), 2024, 2, 7);
        click(form, R.id.btn_sub);
        // The missing name only raises an error on edt2.
        assertEquals("Provide Event Name", ((EditText) form.findViewById(R.id.edt2)).getError().toString());
        assertNull(nextStarted(form));
        // fill wrote "Objective of " for the empty name, so a zero count means no row was
        // inserted.
        assertEquals(0, count("objective = 'Objective of '"));
    }

    @Test
    public void addRefusesBadDatesOrUnknownCategoryAndKeepsFormWhenPortalIsDown() throws Exception {
        loggedInAs("user1");
        display_user form = start(display_user.class, "project_id", "11");
        // Waits for the initial category load so that the later failure comes from the portalDown
        // block alone.
        waitFor(() -> form.categoryId != null);
        fill(form, "TrainingTest refused");
        pickDate(() -> form.setDate(null), 2024, 2, 7);
        // The end date is before the start date, so submission must be refused.
        pickDate(() -> form.setendDate(null), 2024, 2, 5);
        click(form, R.id.btn_sub);
        assertNull(nextStarted(form));
        assertEquals("Start date can not be greater than end date",
                ((TextView) form.findViewById(R.id.textView4)).getError().toString());
        // Moves the end date after the start date, so the remaining refusals come from the
        // category and the portal.
        pickDate(() -> form.setendDate(null), 2024, 2, 9);
        Spinner category = form.findViewById(R.id.spinner2);
        // Selecting while event_categories is down leaves the category unresolved, and submitting
        // then gives the "Category not loaded" toast.
        portalDown("event_categories", () -> {
            select(category, "Kisan Gosthi");
            click(form, R.id.btn_sub);
        });
        assertEquals("Category not loaded. Please select it again.", lastToast());
        assertNull(nextStarted(form));
        select(category, "Field Day");
        // With the portal back, "Field Day" resolves to id 2.
        waitFor(() -> "2".equals(form.categoryId));
        submitWithPortalDown(form, "trainings");
        assertNull(nextStarted(form));
        // The form keeps its entries after a failed post.
        assertEquals("TrainingTest refused", text(form, R.id.edt2));
        assertEquals(0, count("event_name = 'TrainingTest refused'"));
    }

    @Test
    public void listShowsOrganisationsProjectTrainings() throws Exception {
        loggedInAs("user2");
        training_list list = start(training_list.class, "project_id", "12");
        // Only rows of user2's organisation (2) in project 12 are expected, in id order.
        JSONArray own = PortalServer.query("SELECT event_name FROM trainings WHERE organisational_id = 2 AND project_id = 12"
                + " ORDER BY training_id");
        waitFor(() -> rows(list).size() == own.length());
        // Adapter items are plain event names.
        assertEquals(own.getJSONObject(0).getString("event_name"), rows(list).get(0));
        ListView view = list.findViewById(R.id.ListView1);
        // The row view numbers each name from 1.
        assertEquals("1. " + own.getJSONObject(0).getString("event_name"), ((TextView) view.getAdapter()
                .getView(0, null, view).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void listWithNoTrainingsSaysSo() throws Exception {
        loggedInAs("user3");
        training_list list = start(training_list.class, "project_id", "13");
        // Project 13 of user3's organisation is expected to have no trainings.
        waitFor(() -> "No training inserted yet!!!!".equals(text(list, R.id.lable2)));
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void viewShowsTenFieldsAndBackReturnsToList() throws Exception {
        loggedInAs("user1");
        String id = ownTraining("TrainingTest view");
        training_list list = start(training_list.class, "project_id", "11");
        waitFor(() -> rows(list).contains("TrainingTest view"));
        ListView view = list.findViewById(R.id.ListView1);
        // Clicks the built row view of the named record.
        view.getAdapter().getView(rows(list).indexOf("TrainingTest view"), null, view).performClick();
        Intent shown = nextStarted(list);
        assertEquals(id, shown.getStringExtra("training_id"));
        training_detail detail = open(training_detail.class, shown);
        waitFor(() -> text(detail, R.id.event_Name).equals("TrainingTest view"));
        assertEquals("Field Day", text(detail, R.id.prog_type));
        // Stored ISO dates are shown day-month-year, zero-padded.
        assertEquals("02-04-2024", text(detail, R.id.start_date));
        assertEquals("03-04-2024", text(detail, R.id.end_date));
        assertEquals("Village Test", text(detail, R.id.location));
        assertEquals("Test objective", text(detail, R.id.event_obj));
        assertEquals("Farmers", text(detail, R.id.event_target));
        assertEquals("12", text(detail, R.id.male));
        assertEquals("8", text(detail, R.id.female));
        assertEquals("Test description", text(detail, R.id.desc));
        // Back starts the list for the same project rather than just finishing.
        click(detail, R.id.btn_back);
        Intent back = nextStarted(detail);
        assertEquals(training_list.class.getName(), back.getComponent().getClassName());
        assertEquals("11", back.getStringExtra("project_id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editFillsFormAndUpdates() throws Exception {
        loggedInAs("user1");
        String id = ownTraining("TrainingTest edit");
        training_detail detail = start(training_detail.class, "training_id", id, "project_id", "11");
        click(detail, R.id.btn_edit);
        training_edit form = open(training_edit.class, nextStarted(detail));
        // Category 2 is the id of the record inserted by ownTraining.
        waitFor(() -> "2".equals(form.categoryId));
        assertEquals("TrainingTest edit", text(form, R.id.edt2));
        // The category name is first shown in edt1, and tapping edt1 swaps it for the spinner.
        assertEquals("Field Day", text(form, R.id.edt1));
        assertEquals("02-04-2024", text(form, R.id.textView3));
        click(form, R.id.edt1);
        Spinner category = form.findViewById(R.id.spinner1);
        assertEquals(View.GONE, form.findViewById(R.id.edt1).getVisibility());
        assertEquals(View.VISIBLE, category.getVisibility());
        // Waits until the spinner's categories have loaded (five are expected) before selecting
        // one.
        waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() == 5);
        select(category, "Exposure Visit");
        waitFor(() -> "4".equals(form.categoryId));
        // Picking a category also writes its name back into edt1.
        assertEquals("Exposure Visit", text(form, R.id.edt1));
        // edt9 swaps to the target-group spinner in the same way.
        click(form, R.id.edt9);
        assertEquals(View.VISIBLE, form.findViewById(R.id.spinner2).getVisibility());
        select(form.findViewById(R.id.spinner2), "Students");
        assertEquals("Students", text(form, R.id.edt9));
        ((EditText) form.findViewById(R.id.edt2)).setText("TrainingTest edited");
        // Month 3 is April, because the picker month is zero-based.
        pickDate(() -> form.setendDate(null), 2024, 3, 9);
        click(form, R.id.btn_sub);
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        Intent next = nextStarted(form);
        // A single row must carry the new name, category, target group and end date under the same
        // id.
        waitForCount(1, "training_id = ? AND event_name = 'TrainingTest edited' AND category_id = 4"
                + " AND target_group = 'Students' AND end_date = DATE '2024-04-09'", id);
        listShows(next, "TrainingTest edited");
    }

    @Test
    public void editRefusesStartAfterEndAndKeepsFormWhenPortalIsDown() throws Exception {
        loggedInAs("user1");
        String id = ownTraining("TrainingTest edit refused");
        training_edit form = start(training_edit.class, "training_id", id, "project_id", "11");
        waitFor(() -> "2".equals(form.categoryId));
        pickDate(() -> form.setDate(null), 2024, 3, 10); // after the loaded end date, 03-04-2024
        click(form, R.id.btn_sub);
        assertNull(nextStarted(form));
        assertEquals("Start date can not be greater than end date",
                ((TextView) form.findViewById(R.id.textView4)).getError().toString());
        pickDate(() -> form.setDate(null), 2024, 3, 1);
        // A valid start date, but the post fails with trainings down.
        submitWithPortalDown(form, "trainings");
        assertNull(nextStarted(form));
        // The stored start date is still the one ownTraining inserted.
        assertEquals(1, count("training_id = ? AND start_date = DATE '2024-04-02'", id));
    }

    @Test
    public void editDatesPickedWithoutLoadedRecordDoNotCrash() throws Exception {
        loggedInAs("user1");
        String id = ownTraining("TrainingTest edit unloaded");
        // With trainings down the record never loads, so the pickers run with no loaded dates.
        portalDown("trainings", () -> {
            training_edit form = start(training_edit.class, "training_id", id, "project_id", "11");
            pickDate(() -> form.setendDate(null), 2024, 3, 9);
            pickDate(() -> form.setDate(null), 2024, 3, 5);
            // Edit-form dates are shown day-month-year, unpadded, with a one-based month.
            assertEquals("5-4-2024", text(form, R.id.textView3));
            assertEquals("9-4-2024", text(form, R.id.textView4));
        });
    }

    /**
     * Inserts a record, opens its detail, taps delete, answers the "Confirmation!" dialog with
     * button and idles so the button's handler has run before the caller checks.
     */
    static training_detail askDelete(String name, int button) throws Exception {
        loggedInAs("user1");
        String id = ownTraining(name);
        training_detail detail = start(training_detail.class, "training_id", id, "project_id", "11");
        click(detail, R.id.btn_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmation!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void deleteYesRemovesTraining() throws Exception {
        training_detail detail = askDelete("TrainingTest delete", DialogInterface.BUTTON_POSITIVE);
        assertEquals("You've choosen to delete record", lastToast());
        // Deletion is asynchronous. The detail screen starts the list only after the portal
        // answers, then finishes.
        Intent next = started(detail);
        assertTrue(detail.isFinishing());
        waitForCount(0, "event_name = 'TrainingTest delete'");
        training_list list = open(training_list.class, next);
        // Waiting for a non-empty list ensures it has loaded. Otherwise an empty list would pass
        // the absence check trivially.
        waitFor(() -> rows(list).size() > 0);
        assertFalse(rows(list).contains("TrainingTest delete"));
    }

    @Test
    public void deleteWithPortalDownStaysOnDetail() throws Exception {
        loggedInAs("user1");
        String id = ownTraining("TrainingTest delete failed");
        training_detail detail = start(training_detail.class, "training_id", id, "project_id", "11");
        portalDown("trainings", () -> {
            click(detail, R.id.btn_delete);
            // Confirms the delete while the portal is still down.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "Record not deleted. Please try again.".equals(lastToast()));
        });
        assertNull(nextStarted(detail));
        assertFalse(detail.isFinishing());
        // A failed delete leaves the row in place, and the detail screen neither moves on nor
        // finishes.
        assertEquals(1, count("training_id = ?", id));
    }

    @Test
    public void deleteNoKeepsTraining() throws Exception {
        training_detail detail = askDelete("TrainingTest keep", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("You've changed your mind to delete record", lastToast());
        assertNull(nextStarted(detail));
        assertFalse(detail.isFinishing());
        // Answering No leaves the row and the screen as they were.
        assertEquals(1, count("event_name = 'TrainingTest keep'"));
    }

    @Test
    public void exportWritesOneRowPerTraining() throws Exception {
        // Storage permission is needed for the export file.
        grantStorage();
        ffp_menu home = trainingsHome("user2");
        click(home, R.id.btn4);
        waitFor(() -> lastToast() != null && lastToast().startsWith("Excel Sheet location is::"));
        // btn4 writes Training/Training_Data.xls under external storage, and the toast names the
        // folder.
        File file = new File(Environment.getExternalStorageDirectory(), "Training/Training_Data.xls");
        assertEquals("Excel Sheet location is::" + file.getParentFile(), lastToast());
        JSONArray own = PortalServer.query("SELECT event_name FROM trainings WHERE organisational_id = 2 AND project_id = 12"
                + " ORDER BY training_id");
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        // One header row plus one row per training of organisation 2 in project 12.
        assertEquals(own.length() + 1, sheet.getRows());
        assertEquals("Training Name", sheet.getCell(0, 0).getContents());
        // Data rows follow training_id order, with the event name in the first column.
        assertEquals(own.getJSONObject(0).getString("event_name"), sheet.getCell(0, 1).getContents());
    }

    @Test
    public void exportWithNoTrainingsSaysSo() throws Exception {
        grantStorage();
        ffp_menu home = trainingsHome("user3");
        click(home, R.id.btn4);
        // With no trainings, a toast is shown instead of writing the file.
        waitFor(() -> "No training information".equals(lastToast()));
    }
}
