/*
 * A splash screen that shows the current user and organisation for three seconds and then moves
 * on. It takes the user, organisation name and category from the saved login preferences when both
 * Name and password are stored, and otherwise from the static user_info fields. After the delay it
 * opens adg_monitoring_Menu for the Admin category with the adg_ext username, and MenuList in
 * every other case. It then finishes itself so that Back does not return to it.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

public class welcomeScreen extends AppCompatActivity {

    private DrawerLayout mDrawer;
    String user_cat;
    TextView name,org;
    String organisation,username;
    LinearLayout rootLayout;


    SharedPreferences sharedpreferences;
    String savedName,savedPassword,savedCategory,savedOrgName;

    /**
     * Delay in milliseconds before leaving the splash: 3000 ms is 3 seconds.
     */
    private static int splash_timeout = 3000;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);

        sharedpreferences = getSharedPreferences("keep me logged in",
                Context.MODE_PRIVATE);



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);





        rootLayout = (LinearLayout) findViewById(R.id.l1);
        // Alpha 120 of 255 draws the layout background at about 47% opacity.
        rootLayout.getBackground().setAlpha(120);

        savedName = sharedpreferences.getString("Name", "");
        savedPassword = sharedpreferences.getString("password", "");
        savedOrgName = sharedpreferences.getString("pre_org_name", "");
        // The category is stored under pre_cat and, like the other keys, reads as an empty string
        // when absent.
        savedCategory = sharedpreferences.getString("pre_cat", "");









        System.out.println("this is organisation at welcome page from user_info::"+user_info.org_name);
        System.out.println("this is organisation in loging from shared preferences::"+savedOrgName);
        System.out.println("this is user at welcome page from user_info::"+user_info.username);
        System.out.println("this is user in loging from shared preferences::"+savedName);        System.out.println("this is user category at welcome page from user_info::"+user_info.category);
        System.out.println("this is user category in loging from shared preferences::"+savedCategory);


        name= (TextView) findViewById(R.id.et_name);
        org= (TextView) findViewById(R.id.et_org);

        // Only Name and password are tested, so a stored login without a pre_cat key gives an
        // empty category and takes the MenuList route.
        if (sharedpreferences.contains("Name")

                && sharedpreferences.contains("password")

                )

        {


            username=savedName;
            organisation=savedOrgName;
            user_cat=savedCategory;

        }
        else
        {

            username= user_info.username;
            organisation=user_info.org_name;
            user_cat=user_info.category;
        }


        name.setText("User:  "+username);
        org.setText("Org:  "+organisation);



        System.out.println("user category is::"+user_cat);

        // user_cat is the receiver of equals, so user_info.category must be set when no saved
        // login exists; both comparisons are exact and case-sensitive.
        if (user_cat.equals("Admin") && username.equals("adg_ext"))
        {

            // A Handler created in onCreate on the main thread runs the Runnable there after
            // splash_timeout; calling finish() after startActivity takes the splash off the back
            // stack.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    /* Create an Intent that will start the Menu-Activity. */
                    Intent mainIntent = new Intent(welcomeScreen.this,adg_monitoring_Menu.class);
                    welcomeScreen.this.startActivity(mainIntent);
                    welcomeScreen.this.finish();
                }
            }, splash_timeout);

        }

        else
        {

            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                /* Create an Intent that will start the Menu-Activity. */
                    Intent mainIntent = new Intent(welcomeScreen.this,MenuList.class);
                    welcomeScreen.this.startActivity(mainIntent);
                    welcomeScreen.this.finish();
                }
            }, splash_timeout);

        }







    }





}
