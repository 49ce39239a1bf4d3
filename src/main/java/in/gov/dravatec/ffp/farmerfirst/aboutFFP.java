/*
 * A plain page about the Farmer FIRST programme. The text is in the layout; the screen only sets
 * up the toolbar, the half-transparent background and the same options menu as the other public
 * screens. The back arrow opens the login screen and closes this one.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public class aboutFFP extends AppCompatActivity {
    LinearLayout l1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ffp);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The back arrow always opens the login screen and closes this one, as advance_search does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(aboutFFP.this, login.class);
                startActivity(i);
                finish();
            }
        });

        l1 = (LinearLayout) findViewById(R.id.l1);
        // Alpha runs from 0 to 255, so 120 draws the background at a little under half opacity.
        l1.getBackground().setAlpha(120);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu1:
                Intent intent = new Intent(this, aboutFFP.class);
                startActivity(intent);
                this.finish();
                return true;
            case R.id.menu3:
                Intent intent1 = new Intent(this, dashBoard.class);
                startActivity(intent1);
                this.finish();
                return true;
            case R.id.menu4:
                Intent intent3 = new Intent(this, search.class);
                startActivity(intent3);
                this.finish();
                return true;
            case R.id.menu5:
                Intent intent4 = new Intent(this, advance_search.class);
                startActivity(intent4);
                this.finish();
                return true;
        }


        super.onOptionsItemSelected(item);
        return true;
    }
}
