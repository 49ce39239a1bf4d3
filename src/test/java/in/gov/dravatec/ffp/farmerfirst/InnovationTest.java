/*
 * Exercises the farmer-innovation screens under Robolectric against the portal's innovations
 * table. It covers the drawer entry and home buttons, the add form with its four chained spinners,
 * the list, the detail view, the edit screen, the delete confirmation and the Excel export. Each
 * test drives the activities through AppTestBase helpers, then checks the result both on screen
 * and by reading rows back with PortalServer.query. Every record a test creates has a title
 * beginning "InnovationTest" followed by System.nanoTime(), so rows stay distinct between tests
 * and removeOwnRecords can sweep them all. The tests expect seeded data in which user1 has
 * organisation 1 with project 11, user2 has project 12 and user3 has the empty project 13.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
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

public class InnovationTest extends AppTestBase {

    /**
     * Looks a row up by its exact title. count, insertOwn and the field assertions all rely on it,
     * so titles must be unique for getJSONObject(0) to return the test's own row.
     */
    private static final String ROW = "SELECT * FROM innovations WHERE Tital_Inno = ?";

    @After
    public void removeOwnRecords() throws Exception {
        // The prefix match also removes renamed rows, such as "InnovationTest edited …", because
        // every title a test writes keeps the same prefix.
        PortalServer.query("DELETE FROM innovations WHERE Tital_Inno LIKE 'InnovationTest%'");
    }

    @Test
    public void drawerOpensInnovationsHomeWithUsersProject() {
        MenuList home = Robolectric.buildActivity(MenuList.class, LoginTest.logIn("user1", "pass1")).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Fires the drawer's innovation item as a tap would, so the home screen starts the
        // innovations home intent that nextStarted reads.
        drawer.getMenu().performIdentifierAction(R.id.nav_innovation, 0);
        ffp_farm_innovation screen = open(ffp_farm_innovation.class, nextStarted(home));
        NavigationView nav = screen.findViewById(R.id.nav_view);
        assertEquals("user1", ((TextView) nav.getHeaderView(0).findViewById(R.id.textView)).getText().toString());
        // project_id is filled only after the portal answers. The click must wait for it, because
        // the add intent's extras are asserted to carry "11".
        waitFor(() -> "11".equals(screen.project_id));
        click(screen, R.id.btn1);
        Intent add = nextStarted(screen);
        assertEquals(display_farm_innovation.class.getName(), add.getComponent().getClassName());
        assertEquals("11", add.getStringExtra("project_id"));
        assertEquals("1", add.getStringExtra("organisational_id"));
        click(screen, R.id.btn2);
        assertEquals("11", nextStarted(screen).getStringExtra("project_id"));
    }

    @Test
    public void addPostsInsertAndListShowsIt() throws Exception {
        // Returns the add form with Crop Production, Plant protection, Uttar Pradesh and Varanasi
        // already chosen. The expected stored row is built from these picks.
        display_farm_innovation form = pickedAddForm();
        // radio_yes is what later appears as "yes" in the Validation column.
        click(form, R.id.radio_yes);
        String title = "InnovationTest add " + System.nanoTime();
        fill(form, title);
        click(form, R.id.btn_sub);
        // Submission completes asynchronously. The success toast marks the moment the reply has
        // been handled and the next screen has been started.
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        Intent next = nextStarted(form);
        assertEquals("11", next.getStringExtra("project_id"));
        waitFor(() -> count(title) == 1);
        JSONObject row = PortalServer.query(ROW, title).getJSONObject(0);
        // Category and sub-category come from the spinners, "1" and "11" come from the intent
        // extras, and 221005 is the last value that fill enters.
        assertEquals("Crop Production|Plant protection|Uttar Pradesh|Varanasi|yes|1|11|221005",
                String.join("|", row.getString("Category"), row.getString("User_Category"), row.getString("State"),
                        row.getString("District_Name"), row.getString("Validation"),
                        row.getString("organisational_id"), row.getString("project_id"), row.getString("Pin_Code")));
        innovation_list list = open(innovation_list.class, next);
        // List rows read "n. title", so matching on the suffix does not depend on where the new
        // row lands.
        waitFor(() -> rows(list).stream().anyMatch(r -> r.endsWith(". " + title)));
    }

    @Test
    public void addWithEmptyFieldShowsErrorAndPostsNothing() throws Exception {
        display_farm_innovation form = pickedAddForm();
        String title = "InnovationTest empty " + System.nanoTime();
        fill(form, title);
        ((EditText) form.findViewById(R.id.edt13)).setText("");
        click(form, R.id.btn_sub);
        // The error is set synchronously by the click, so no waiting is needed before reading it.
        assertEquals("Provide Pincode", ((EditText) form.findViewById(R.id.edt13)).getError().toString());
        assertNull(nextStarted(form));
        // Gives any stray post half a second of looper time to land, so the zero count below is
        // meaningful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, count(title));
    }

    @Test
    public void addAndEditWithPortalDownStayOnTheForm() throws Exception {
        display_farm_innovation form = pickedAddForm();
        String title = "InnovationTest unsaved " + System.nanoTime();
        fill(form, title);
        submitWithPortalDown(form, "innovations");
        assertNull(nextStarted(form));
        // Before the row count is checked, the typed title must survive the failed save.
        assertEquals(title, text(form, R.id.edt1));
        assertEquals(0, count(title));

        // Clears the toasts left by the add half before the edit half reports its own outcome.
        ShadowToast.reset();
        // The seeded row carries a " kept" suffix, and the edit tries to rename it to title. After
        // the failed save the old title must still count exactly one.
        innovation_edit edit = start(innovation_edit.class, "inno_id", insertOwn(title + " kept"), "project_id", "11");
        waitFor(() -> text(edit, R.id.edt1).endsWith(" kept"));
        ((EditText) edit.findViewById(R.id.edt1)).setText(title);
        submitWithPortalDown(edit, "innovations");
        assertNull(nextStarted(edit));
        assertEquals(title, text(edit, R.id.edt1));
        assertEquals(1, count(title + " kept"));
    }

    @Test
    public void addWithoutListsOrSubCategoryPostsNothing() throws Exception {
        loggedInAs("user1");
        String title = "InnovationTest unlisted " + System.nanoTime();
        // While innovation_categories is unavailable the form gets no lists, and submitting must
        // not move on.
        portalDown("innovation_categories", () -> {
            display_farm_innovation form = start(display_farm_innovation.class, "project_id", "11", "organisational_id", "1");
            settle();
            fill(form, title);
            click(form, R.id.btn_sub);
            assertNull(nextStarted(form));
        });
        // Adds a category row directly to innovation_categories and nowhere else, then picks it so
        // the sub-category spinner has nothing of its own to offer.
        PortalServer.query("INSERT INTO innovation_categories (cat_id, cat_name) VALUES (9, 'InnovationTest category')");
        try {
            display_farm_innovation form = pickedAddForm();
            pick(form, R.id.spinner1, "InnovationTest category");
            settle();
            fill(form, title);
            click(form, R.id.btn_sub);
            settle();
            assertNull(nextStarted(form));
            assertEquals(0, count(title));
        } finally {
            // Removed in finally so that later tests see only the usual category list.
            PortalServer.query("DELETE FROM innovation_categories WHERE cat_id = 9");
        }
    }

    @Test
    public void quickCategoryPicksListOneCategorysSubCategories() throws Exception {
        loggedInAs("user1");
        display_farm_innovation form = start(display_farm_innovation.class, "project_id", "11", "organisational_id", "1");
        Spinner category = form.findViewById(R.id.spinner1);
        waitFor(() -> indexOf(category, "Post Harvest") >= 0);
        settle();
        // Two picks made back to back, so the replies for both category lookups are in flight
        // together.
        category.setSelection(indexOf(category, "Crop Production"));
        shadowOf(Looper.getMainLooper()).idle();
        category.setSelection(indexOf(category, "Post Harvest"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // both category-id replies arrive before either is handled
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        Spinner sub = form.findViewById(R.id.spinner2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < sub.getAdapter().getCount(); i++) {
            shown.add((String) sub.getAdapter().getItem(i));
        }
        // Whichever reply is handled last, the sub-category list must belong wholly to one
        // category. It is accepted as either Crop Production's pair or Post Harvest's pair, never
        // a mix.
        assertTrue(shown.toString(), shown.equals(java.util.Arrays.asList("Seed and nursery", "Plant protection"))
                || shown.equals(java.util.Arrays.asList("Storage", "Value addition")));
    }

    @Test
    public void innovationsHomeKeepsTheProjectItIsHanded() throws Exception {
        withSharedProject(() -> {
            loggedInAs("user1");
            ffp_farm_innovation screen = start(ffp_farm_innovation.class, "project_id", "14");
            // Two settles leave room for the organisation lookup to answer. The screen must still
            // pass on the project 14 it was handed rather than the organisation's own project 11.
            settle();
            settle();
            click(screen, R.id.btn2);
            assertEquals("14", nextStarted(screen).getStringExtra("project_id"));
        });
    }

    @Test
    public void listShowsProjectInnovations() throws Exception {
        loggedInAs("user2");
        innovation_list list = start(innovation_list.class, "project_id", "12");
        List<String> expected = new ArrayList<>();
        org.json.JSONArray db = PortalServer.query(
                "SELECT Tital_Inno FROM innovations WHERE organisational_id = 2 AND project_id = 12 ORDER BY id");
        for (int i = 0; i < db.length(); i++) {
            // Labels are numbered from 1 in id order, so the row at index 1 becomes "2. <title>".
            expected.add((i + 1) + ". " + db.getJSONObject(i).getString("Tital_Inno"));
        }
        waitFor(() -> !rows(list).isEmpty());
        assertEquals(expected, rows(list));
    }

    @Test
    public void listSaysNoneWhenProjectHasNoInnovations() throws Exception {
        loggedInAs("user3");
        innovation_list list = start(innovation_list.class, "project_id", "13");
        waitFor(() -> "No innovation inserted yet!!!!".equals(text(list, R.id.lable2)));
        // With no innovations the list gets no adapter at all, only the message in lable2.
        assertNull(((ListView) list.findViewById(R.id.ListView1)).getAdapter());
    }

    @Test
    public void rowOpensDetailAndBackReturnsToList() throws Exception {
        loggedInAs("user1");
        String title = "InnovationTest view " + System.nanoTime();
        String id = insertOwn(title);
        innovation_list list = start(innovation_list.class, "project_id", "11");
        waitFor(() -> !rows(list).isEmpty());
        ListView lv = list.findViewById(R.id.ListView1);
        // Counts the rows before the first one ending in title and adds 1 to rebuild its label.
        // For example, two earlier rows give "3. title", which indexOf finds at position 2.
        int at = rows(list).indexOf(((int) rows(list).stream().takeWhile(r -> !r.endsWith(title)).count() + 1) + ". " + title);
        lv.getAdapter().getView(at, null, lv).performClick();
        Intent next = nextStarted(list);
        assertEquals(id, next.getStringExtra("inno_id"));
        innovation_detail detail = open(innovation_detail.class, next);
        waitFor(() -> title.equals(text(detail, R.id.innovation)));
        // These values come from insertOwn: Innovator_Group, then Category (shown in R.id.sub),
        // Validation, District_Name and State.
        assertEquals("InnovationTest group|Farm Machinery|yes|Varanasi|Uttar Pradesh", String.join("|",
                text(detail, R.id.innovator), text(detail, R.id.sub), text(detail, R.id.valid),
                text(detail, R.id.dist), text(detail, R.id.state)));
        click(detail, R.id.btn_back);
        Intent back = nextStarted(detail);
        assertEquals(innovation_list.class.getName(), back.getComponent().getClassName());
        assertEquals("11", back.getStringExtra("project_id"));
        // Back both starts the list for project 11 and finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editChangesFieldsThroughSpinnersAndSavesPickedCategory() throws Exception {
        loggedInAs("user1");
        String id = insertOwn("InnovationTest edit " + System.nanoTime());
        innovation_detail detail = start(innovation_detail.class, "inno_id", id, "project_id", "11");
        click(detail, R.id.btn_edit);
        innovation_edit edit = open(innovation_edit.class, nextStarted(detail));
        // Opening the edit screen finishes the detail screen, so returning never lands on stale
        // data.
        assertTrue(detail.isFinishing());
        waitFor(() -> text(edit, R.id.edt1).startsWith("InnovationTest edit"));
        assertEquals("Farm Machinery", text(edit, R.id.edt2));
        // Tapping a text field reveals its spinner. The value picked is then copied back into the
        // text field.
        click(edit, R.id.edt2);
        pick(edit, R.id.spinner1, "Post Harvest");
        assertEquals("Post Harvest", text(edit, R.id.edt2));
        // The category id is fetched after the pick; Post Harvest resolves to "3".
        waitFor(() -> "3".equals(edit.category_id));
        click(edit, R.id.edt3);
        pick(edit, R.id.spinner2, "Value addition");
        assertEquals("Value addition", text(edit, R.id.edt3));
        click(edit, R.id.edt12);
        pick(edit, R.id.spinner3, "Maharashtra");
        // state_id_trim holds an id prefix ending in "%" that is used as a LIKE pattern for the
        // district query, for example "27%" for Maharashtra.
        waitFor(() -> "27%".equals(edit.state_id_trim));
        click(edit, R.id.edt11);
        pick(edit, R.id.spinner4, "Pune");
        assertEquals("Maharashtra|Pune", text(edit, R.id.edt12) + "|" + text(edit, R.id.edt11));
        // radio_no is stored as "No", unlike the lower-case "yes" that radio_yes produces.
        click(edit, R.id.radio_no);
        String title = "InnovationTest edited " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.edt1)).setText(title);
        click(edit, R.id.btn_sub);
        waitFor(() -> "Data updated Successfully".equals(lastToast()));
        Intent next = nextStarted(edit);
        waitFor(() -> count(title) == 1);
        JSONObject row = PortalServer.query(ROW, title).getJSONObject(0);
        assertEquals("Post Harvest|Value addition|Maharashtra|Pune|No", String.join("|", row.getString("Category"),
                row.getString("User_Category"), row.getString("State"), row.getString("District_Name"),
                row.getString("Validation")));
        innovation_list list = open(innovation_list.class, next);
        waitFor(() -> rows(list).stream().anyMatch(r -> r.endsWith(". " + title)));
        innovation_detail again = start(innovation_detail.class, "inno_id", id, "project_id", "11");
        waitFor(() -> title.equals(text(again, R.id.innovation)));
        // A fresh detail screen reads the updated row; R.id.sub shows its Category.
        assertEquals("Post Harvest", text(again, R.id.sub));
    }

    @Test
    public void editListsSubCategoriesAndDistrictsOfTheLoadedRecord() throws Exception {
        loggedInAs("user1");
        String id = insertOwn("InnovationTest lookups " + System.nanoTime());
        innovation_edit edit = start(innovation_edit.class, "inno_id", id, "project_id", "11");
        // The loaded record's Farm Machinery category and Uttar Pradesh state resolve to "1" and
        // "09%", and these drive the two lookups checked below.
        waitFor(() -> "1".equals(edit.category_id) && "09%".equals(edit.state_id_trim));
        click(edit, R.id.edt3);
        JSONArray subs = PortalServer.query("SELECT sub_cat_name FROM innovation_sub_categories WHERE inno_cat_id = 1");
        Spinner sub = edit.findViewById(R.id.spinner2);
        // The spinner must offer exactly as many sub-categories as the table holds for category 1.
        waitFor(() -> sub.getAdapter() != null && sub.getAdapter().getCount() == subs.length());
        click(edit, R.id.edt11);
        JSONArray districts = PortalServer.query(
                "SELECT state_district_name FROM state_districts WHERE sd_type = 'D' AND state_district_id LIKE '09%'");
        Spinner district = edit.findViewById(R.id.spinner4);
        waitFor(() -> district.getAdapter() != null && district.getAdapter().getCount() == districts.length());
        assertTrue(indexOf(district, "Varanasi") >= 0);
    }

    @Test
    public void editWithEmptyPincodeShowsErrorAndPostsNothing() throws Exception {
        loggedInAs("user1");
        String title = "InnovationTest pin " + System.nanoTime();
        innovation_edit edit = start(innovation_edit.class, "inno_id", insertOwn(title), "project_id", "11");
        waitFor(() -> title.equals(text(edit, R.id.edt1)));
        ((EditText) edit.findViewById(R.id.edt13)).setText("");
        click(edit, R.id.btn_sub);
        assertEquals("Provide Pincode", ((EditText) edit.findViewById(R.id.edt13)).getError().toString());
        settle();
        assertNull(nextStarted(edit));
        // 221403 is the pin code that insertOwn stored, showing the rejected edit left the row
        // alone.
        assertEquals("221403", PortalServer.query(ROW, title).getJSONObject(0).getString("Pin_Code"));
    }

    @Test
    public void deleteYesRemovesInnovation() throws Exception {
        loggedInAs("user1");
        String title = "InnovationTest delete " + System.nanoTime();
        innovation_detail detail = start(innovation_detail.class, "inno_id", insertOwn(title), "project_id", "11");
        click(detail, R.id.btn_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmation!", shadowOf(dialog).getTitle().toString());
        // Confirming starts the delete. The detail screen finishes only after that, so isFinishing
        // is polled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You've choosen to delete record", lastToast());
        waitFor(detail::isFinishing);
        assertEquals(0, count(title));
        assertEquals("11", nextStarted(detail).getStringExtra("project_id"));
    }

    @Test
    public void deleteNoKeepsInnovation() throws Exception {
        loggedInAs("user1");
        String title = "InnovationTest keep " + System.nanoTime();
        innovation_detail detail = start(innovation_detail.class, "inno_id", insertOwn(title), "project_id", "11");
        click(detail, R.id.btn_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Half a second of looper time lets any wrongly started delete show up before the row
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("You've changed your mind to delete record", lastToast());
        assertNull(nextStarted(detail));
        assertFalse(detail.isFinishing());
        assertEquals(1, count(title));
    }

    @Test
    public void exportWritesOneRowPerInnovation() throws Exception {
        grantStorage();
        loggedInAs("user1");
        ffp_farm_innovation screen = start(ffp_farm_innovation.class);
        waitFor(() -> "11".equals(screen.project_id));
        click(screen, R.id.btn4);
        waitFor(() -> lastToast() != null && lastToast().startsWith("Excel Sheet location is::"));
        File dir = new File(Environment.getExternalStorageDirectory(), "Farmer Innovation");
        assertEquals("Excel Sheet location is::" + dir, lastToast());
        org.json.JSONArray db = PortalServer.query(
                "SELECT * FROM innovations WHERE organisational_id = 1 AND project_id = 11 ORDER BY id");
        Workbook book = Workbook.getWorkbook(new File(dir, "Farmer_Innovation.xls"));
        Sheet sheet = book.getSheet("Farmer_Innovation");
        // The sheet has 14 columns. Row 0 holds the headers, so the data rows number the project's
        // innovations plus one.
        assertEquals(14, sheet.getColumns());
        assertEquals(db.length() + 1, sheet.getRows());
        assertEquals("No.of Farmer Practicing", sheet.getCell(13, 0).getContents());
        JSONObject first = db.getJSONObject(0);
        // The first data row follows the first row by id. jxl's getCell takes the column first, so
        // columns 0, 2 and 13 hold Category, Tital_Inno and No_Farmer.
        assertEquals(first.getString("Category") + "|" + first.getString("Tital_Inno") + "|" + first.getString("No_Farmer"),
                sheet.getCell(0, 1).getContents() + "|" + sheet.getCell(2, 1).getContents() + "|"
                        + sheet.getCell(13, 1).getContents());
        book.close();
    }

    @Test
    public void exportSaysNothingInsertedForEmptyProject() throws Exception {
        grantStorage();
        loggedInAs("user3");
        ffp_farm_innovation screen = start(ffp_farm_innovation.class);
        // user3's project 13 has no innovations, so export stops with a message and writes no
        // sheet.
        waitFor(() -> "13".equals(screen.project_id));
        click(screen, R.id.btn4);
        waitFor(() -> "Innovation information not inserted yet".equals(lastToast()));
    }

    /** Chooses an entry of a spinner as the user would, once the server's list holds it. */
    private static void pick(Activity screen, int id, String value) {
        Spinner spinner = screen.findViewById(id);
        // Waits until the server's list holds the value, then settles so that lookups started by
        // an earlier spinner finish before this selection.
        waitFor(() -> indexOf(spinner, value) >= 0);
        settle();
        spinner.setSelection(indexOf(spinner, value));
        settle();
    }

    /** Lets the spinners report their selection and the lookups they start answer. */
    private static void settle() {
        // Runs 100 ms of looper time, then keeps waitFor polling for half a second of real time so
        // replies from other threads can arrive and be handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Returns -1 when the adapter is still null or holds no equal item. Items are compared with
     * equals against the String, so only an identical string matches.
     */
    private static int indexOf(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (value.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private display_farm_innovation pickedAddForm() throws Exception {
        loggedInAs("user1");
        display_farm_innovation form = start(display_farm_innovation.class, "project_id", "11", "organisational_id", "1");
        // Waits for the ids from the default selections and at least one dependent list, so those
        // first answers are in before the test makes its own picks.
        waitFor(() -> form.category_id != null && form.state_id_trim != null);
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner2)).getAdapter() != null
                || ((Spinner) form.findViewById(R.id.spinner4)).getAdapter() != null);
        pick(form, R.id.spinner1, "Crop Production");
        pick(form, R.id.spinner2, "Plant protection");
        pick(form, R.id.spinner3, "Uttar Pradesh");
        pick(form, R.id.spinner4, "Varanasi");
        return form;
    }

    /**
     * ids and values pair up by position, nine of each. The last pair is the pin code, which the
     * validation tests clear.
     */
    private static void fill(Activity form, String title) {
        int[] ids = {R.id.edt1, R.id.edt4, R.id.edt5, R.id.edt6, R.id.edt7, R.id.edt8, R.id.edt9, R.id.edt10, R.id.edt13};
        String[] values = {title, "Solar dryer", "Cuts drying losses", "InnovationTest group", "7", "9000000001",
                "it@example.com", "Sevapuri", "221005"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static List<String> rows(Activity list) {
        ListView view = list.findViewById(R.id.ListView1);
        List<String> texts = new ArrayList<>();
        // Builds each row's view through the adapter and reads its R.id.textView. Returns an empty
        // list while no adapter is set.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.textView)).getText().toString());
        }
        return texts;
    }

    /**
     * Turns the checked exception into an AssertionError so count can be called inside the lambdas
     * passed to waitFor.
     */
    private static int count(String title) {
        try {
            return PortalServer.query(ROW, title).length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Inserts a complete row for organisation 1 and project 11 so that user1's screens show it,
     * then returns the new row's id found by its title.
     */
    private static String insertOwn(String title) throws Exception {
        PortalServer.query("INSERT INTO innovations (organisational_id, project_id, Category, User_Category, Tital_Inno,"
                + " Description_Inno, Vali_Ration, Validation, Innovator_Group, Contact_Vill, Email, Village,"
                + " District_Name, State, Pin_Code, No_Farmer) VALUES (1, 11, 'Farm Machinery', 'Tools and implements',"
                + " ?, 'Seed drill', 'Saves seed', 'yes', 'InnovationTest group', '9000000002', 'it@example.com',"
                + " 'Sevapuri', 'Varanasi', 'Uttar Pradesh', '221403', '5')", title);
        return PortalServer.query(ROW, title).getJSONObject(0).getString("id");
    }
}
