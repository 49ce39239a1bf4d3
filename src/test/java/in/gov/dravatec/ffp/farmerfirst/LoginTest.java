/*
 * Robolectric tests drive the login screen by typing credentials and clicking the button. They
 * then follow the chain of started intents from the login screen to the welcome screen and on to
 * the home activity. typeLogin fills and submits the form for every test here. logIn builds on
 * typeLogin and lets the welcome screen's delay pass, so other test classes can get the home
 * intent in one call. The tests cover a normal user, an admin who lands on a monitoring menu,
 * wrong credentials, an unreachable portal, the remember-me preference and the show-password
 * checkbox.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh login activity, fills both fields, sets the remember-me box and clicks login.
     * It does not wait for the outcome, so each caller waits on finishing or on a toast itself.
     */
    static login typeLogin(String name, String password, boolean remember) {
        login screen = start(login.class);
        ((EditText) screen.findViewById(R.id.login_input_email)).setText(name);
        ((EditText) screen.findViewById(R.id.login_input_password)).setText(password);
        ((CheckBox) screen.findViewById(R.id.ch_rememberme)).setChecked(remember);
        click(screen, R.id.button_login);
        return screen;
    }

    /** Logs in through the login screen and the welcome screen; returns the screen the welcome screen opens. */
    static Intent logIn(String name, String password) {
        login screen = typeLogin(name, password, false);
        // The login screen finishes only once the credentials check has passed, so waiting for
        // that first keeps the started intent from being read too early.
        waitFor(screen::isFinishing);
        Intent welcome = nextStarted(screen);
        // The welcome screen is built from the exact intent the login screen sent, so it gets the
        // same extras.
        welcomeScreen splash = org.robolectric.Robolectric.buildActivity(welcomeScreen.class, welcome).setup().get();
        // Advancing the main looper by three seconds of virtual time lets the welcome screen's
        // delayed hand-off run. The assert below fails if that delay is longer than three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return nextStarted(splash);
    }

    @Test
    public void userLogsInAndSeesNameAndOrganisation() {
        login screen = typeLogin("user1", "pass1", false);
        waitFor(screen::isFinishing);
        Intent next = nextStarted(screen);
        assertEquals(welcomeScreen.class.getName(), next.getComponent().getClassName());
        welcomeScreen splash = org.robolectric.Robolectric.buildActivity(welcomeScreen.class, next).setup().get();
        assertEquals("User:  user1", text(splash, R.id.et_name));
        assertEquals("Org:  ICAR-Indian Institute of Vegetable Research", text(splash, R.id.et_org));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = nextStarted(splash);
        assertEquals(MenuList.class.getName(), home.getComponent().getClassName());
        MenuList menu = org.robolectric.Robolectric.buildActivity(MenuList.class, home).setup().get();
        NavigationView nav = menu.findViewById(R.id.nav_view);
        assertEquals("user1", ((TextView) nav.getHeaderView(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("ICAR-Indian Institute of Vegetable Research",
                ((TextView) nav.getHeaderView(0).findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void adminGoesToMonitoringHome() {
        Intent next = logIn("adg_ext", "adg123");
        assertEquals(adg_monitoring_Menu.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordClearsFieldsAndStays() {
        login screen = typeLogin("user1", "nope", false);
        // A rejected login shows this toast. The lines below check that it also empties both
        // fields, keeps the screen open and starts nothing.
        waitFor(() -> "Wrong Credentials".equals(lastToast()));
        assertEquals("", text(screen, R.id.login_input_email));
        assertEquals("", text(screen, R.id.login_input_password));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted(screen));
    }

    @Test
    public void portalDownShowsMessageAndStays() throws Exception {
        // The users table is unreachable only while the lambda runs. Any non-empty toast passes,
        // because the test does not fix the exact failure text.
        portalDown("users", () -> {
            login screen = typeLogin("user1", "pass1", false);
            waitFor(() -> lastToast() != null && !lastToast().isEmpty());
            assertFalse(screen.isFinishing());
        });
    }

    @Test
    public void rememberMeSkipsLoginNextTime() {
        login first = typeLogin("user2", "pass2", true);
        waitFor(first::isFinishing);
        // After a remembered login, a new login activity hands straight over to the welcome screen
        // without any input.
        login again = start(login.class);
        assertEquals(welcomeScreen.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals("ICAR-National Research Centre for Grapes", context().getSharedPreferences("keep me logged in", Context.MODE_PRIVATE)
                .getString("pre_org_name", null));
        // The preference file keeps the organisation name, but none of its stored values may equal
        // the password.
        assertFalse(context().getSharedPreferences("keep me logged in", Context.MODE_PRIVATE).getAll().containsValue("pass2"));
    }

    @Test
    public void withoutRememberMeLoginStays() {
        login first = typeLogin("user2", "pass2", false);
        waitFor(first::isFinishing);
        // Without remember-me, a new login screen starts nothing on its own.
        assertNull(nextStarted(start(login.class)));
    }

    @Test
    public void showPasswordSwitchesTransformation() {
        login screen = start(login.class);
        EditText password = screen.findViewById(R.id.login_input_password);
        CheckBox show = screen.findViewById(R.id.ch_show);
        show.setChecked(true);
        // While the box is checked the password field drops the password transformation, and
        // unchecking the box restores it.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
