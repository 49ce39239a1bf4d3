/*
 * Checks the logged-in part of the app under Robolectric with the portal stub: home buttons,
 * profile, navigation drawer, logout, the about page and push notifications. Most tests reach the
 * home screen through LoginTest.logIn and then follow each started Intent, opening it with open()
 * so the target class is checked on the way. Shown values are compared with constants or with rows
 * queried from the same database, where user1 belongs to ORG1 and project 11. checkDrawer repeats
 * the drawer checks for home, profile, team and contact.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import portalstub.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * The organisation name that both the drawer header and the profile show for user1.
     */
    private static final String ORG1 = "ICAR-Indian Institute of Vegetable Research";

    /** user1 logged in through the login and welcome screens; the home screen they open. */
    private static MenuList home() {
        // Builds the home screen from the Intent that logging in as user1 finally starts.
        return Robolectric.buildActivity(MenuList.class, LoginTest.logIn("user1", "pass1")).setup().get();
    }

    /** Taps a home button once the fragment has the user's project; the Intent it starts. */
    private static Intent fromHome(MenuList home, int button) {
        // The project id is loaded into the training_menu fragment asynchronously. Buttons are
        // clicked only once it is set, so their Intents can carry it.
        training_menu menu = (training_menu) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> menu.proj_id != null);
        click(home, button);
        return nextStarted(home);
    }

    private static String header(Activity screen, int id) {
        // The user's name and organisation are in the drawer's first header view.
        NavigationView nav = screen.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    private static Intent pick(Activity screen, int item) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        return nextStarted(screen);
    }

    /** Every drawer item but logout opens its screen; the header shows user1. */
    private static void checkDrawer(Activity screen) {
        assertEquals("user1", header(screen, R.id.textView));
        assertEquals(ORG1, header(screen, R.id.textView1));
        int[] items = {R.id.nav_home, R.id.nav_user, R.id.nav_training, R.id.nav_intervention, R.id.nav_practice,
                R.id.nav_innovation, R.id.nav_contact, R.id.nav_team};
        Class<?>[] targets = {MenuList.class, homeActivity.class, ffp_menu.class, ffp_intervention_menu.class,
                ffp_farm_practice_menu.class, ffp_farm_innovation.class, contactUs.class, contact.class};
        // Each pick pops the Intent its item started, so one screen is enough for every item.
        for (int i = 0; i < items.length; i++) {
            assertEquals(targets[i].getName(), pick(screen, items[i]).getComponent().getClassName());
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeButtonsOpenModulesWithTheUsersProject() {
        MenuList home = home();
        int[] buttons = {R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};
        Class<?>[] targets = {ffp_menu.class, ffp_farm_innovation.class, ffp_farm_practice_menu.class,
                ffp_intervention_menu.class, homeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each button's Intent is popped right after its click, so a leftover from the
            // previous button cannot be mistaken for it.
            Intent next = fromHome(home, buttons[i]);
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertEquals("11", next.getStringExtra("project_id"));
        }
    }

    @Test
    public void profileShowsUserOrganisationAndProject() throws Exception {
        // btn6 opens the profile screen with the user's project.
        homeActivity profile = open(homeActivity.class, fromHome(home(), R.id.btn6));
        JSONObject project = PortalServer.query("SELECT title, objectives FROM projects WHERE proj_id = 11").getJSONObject(0);
        // The profile is filled from portal answers, so the test waits until the objectives text
        // arrives.
        waitFor(() -> text(profile, R.id.txt9).length() > 0);
        assertEquals("user1", text(profile, R.id.txt3));
        assertEquals(ORG1, text(profile, R.id.txt5));
        assertEquals(project.getString("title"), text(profile, R.id.txt7));
        assertEquals(project.getString("objectives"), text(profile, R.id.txt9));
    }

    @Test
    public void drawerOfHomeAndProfileOpensEachScreen() {
        MenuList home = home();
        checkDrawer(home);
        checkDrawer(open(homeActivity.class, pick(home, R.id.nav_user)));
    }

    @Test
    public void teamAndContactPagesOpenWithTheirDrawer() {
        MenuList home = home();
        checkDrawer(open(contact.class, pick(home, R.id.nav_team)));
        checkDrawer(open(contactUs.class, pick(home, R.id.nav_contact)));
    }

    @Test
    public void logoutClearsSavedLoginAndLoginStays() {
        // Logs in with "remember me", which stores the login before the screen finishes.
        login first = LoginTest.typeLogin("user2", "pass2", true);
        waitFor(first::isFinishing);
        user_info.username = user_info.org_name = null; // a later start: only the saved login is left
        MenuList home = start(MenuList.class);
        assertEquals("user2", header(home, R.id.textView));
        assertEquals("ICAR-National Research Centre for Grapes", header(home, R.id.textView1));
        assertEquals(login.class.getName(), pick(home, R.id.nav_logout).getComponent().getClassName());
        // Logout is expected to empty this preference file, which holds the saved login.
        SharedPreferences saved = context().getSharedPreferences("keep me logged in", Context.MODE_PRIVATE);
        assertTrue(saved.getAll().isEmpty());
        // With nothing saved, a fresh login screen starts no other screen.
        assertNull(nextStarted(start(login.class)));
    }

    @Test
    public void aboutOpensFromLoginMenuAndLeadsOn() {
        login screen = start(login.class);
        shadowOf(screen).clickMenuItem(R.id.menu1);
        assertTrue(screen.isFinishing());
        aboutFFP about = open(aboutFFP.class, nextStarted(screen));
        int[] items = {R.id.menu1, R.id.menu3, R.id.menu4, R.id.menu5};
        Class<?>[] targets = {aboutFFP.class, dashBoard.class, search.class, advance_search.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(about).clickMenuItem(items[i]);
            assertEquals(targets[i].getName(), nextStarted(about).getComponent().getClassName());
        }
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        // Taps every ImageButton in the toolbar, which is how the navigation arrow is found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(login.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    @Test
    public void pushShowsNotificationThatOpensLogin() throws Exception {
        start(login.class); // creates the channel and subscribes to "general", which fails offline
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("MyNotification"));
        Bundle data = new Bundle();
        data.putString("title", "data only"); // a data-only push carries no notification
        // myMessage posts under notification id 999, so a null result at that id means the
        // data-only push showed nothing.
        Robolectric.setupService(myMessage.class).onMessageReceived(new RemoteMessage(data));
        assertNull(shadowOf(manager).getNotification(999));
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1"); // FCM marks a notification message so; without it getNotification() is null
        push.putString("gcm.n.title", "HomeTest push");
        push.putString("gcm.n.body", "HomeTest body");
        Robolectric.setupService(myMessage.class).onMessageReceived(new RemoteMessage(push));
        Notification shown = shadowOf(manager).getNotification(999);
        assertEquals("MyNotification", shown.getChannelId());
        assertEquals("HomeTest push", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("HomeTest body", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent starts its screen through the application, so the
        // Intent is read from the application shadow.
        shown.contentIntent.send();
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(login.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void backOnHomeGoesToLauncher() throws Exception {
        loggedInAs("user1");
        MenuList home = start(MenuList.class);
        // Back on the home screen starts the launcher's home Intent and leaves the screen running
        // instead of finishing it.
        home.onBackPressed();
        Intent next = nextStarted(home);
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }
}
