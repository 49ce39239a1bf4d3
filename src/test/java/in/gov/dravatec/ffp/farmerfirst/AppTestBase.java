package in.gov.dravatec.ffp.farmerfirst;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the portal API replacement and the host's part of Firebase; helpers to drive the real screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startHost() throws Exception {
        PortalServer.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "in.gov.dravatec.ffp.farmerfirst.firebaseinitprovider");
        user_info.username = user_info.org = user_info.org_name = user_info.Password = user_info.category = null;
    }

    /** Runs the main looper until the condition holds, letting background calls answer. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier screens started
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the screen that an earlier screen started, checking that it is the expected one. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps the toolbar's navigation (back) arrow. */
    static void backArrow(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                assertTrue(toolbar.getChildAt(i).performClick());
                return;
            }
        }
        fail("no back arrow");
    }

    /** The user as login leaves them, without "remember me". */
    static void loggedInAs(String name) throws Exception {
        org.json.JSONObject row = PortalServer.query(
                "SELECT * FROM users WHERE user_name = ?", name).getJSONObject(0);
        user_info.username = name;
        user_info.org = row.optString("organisational_id");
        user_info.category = row.optString("user_category_id");
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void grantStorage() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step while every statement on the table fails, so the portal answers an error, as when it is down. */
    static void portalDown(String table, Step step) throws Exception {
        PortalServer.query("CREATE TRIGGER down BEFORE SELECT, INSERT, UPDATE, DELETE ON " + table
                + " CALL '" + Refuse.class.getName() + "'");
        try {
            step.run();
        } finally {
            PortalServer.query("DROP TRIGGER down");
        }
    }

    /** Submits the form while the table is down and waits for the message that nothing was saved. */
    static void submitWithPortalDown(Activity form, String table) throws Exception {
        portalDown(table, () -> {
            click(form, R.id.btn_sub);
            waitFor(() -> "Data not saved. Please try again.".equals(lastToast()));
        });
    }

    /** Runs the step while user1's organisation also collaborates in a project 14, which its project list names
     *  before its own project 11. */
    static void withSharedProject(Step step) throws Exception {
        PortalServer.query("INSERT INTO projects (proj_id, title, objectives, lead_org, colla_org)"
                + " VALUES (?, 'Shared project', 'Shared objective', 2, 1)", 14);
        try {
            step.run();
        } finally {
            PortalServer.query("DELETE FROM projects WHERE proj_id = ?", 14);
        }
    }

    public static class Refuse implements org.h2.api.Trigger {
        @Override
        public void fire(java.sql.Connection connection, Object[] oldRow, Object[] newRow) throws java.sql.SQLException {
            throw new java.sql.SQLException("portal down");
        }
    }
}
