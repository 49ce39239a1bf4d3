/*
 * Keyword entry of the public search. The button opens search1 with the typed text as the String
 * extra "keyword" (search1 wraps it in % itself) and closes this screen; an empty field only gets
 * an error and nothing is opened. The back arrow opens the login screen.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class search extends AppCompatActivity {

    LinearLayout l1;
    EditText edt1;
    Button btn1;
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        l1 = (LinearLayout) findViewById(R.id.l1);
        // Alpha runs from 0 to 255, so 120 draws the background at a little under half opacity.
        l1.getBackground().setAlpha(120);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // The back arrow opens the login screen and finishes this one, as advance_search does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent login = new Intent(search.this, login.class);
                startActivity(login);
                finish();
            }
        });

        edt1 = (EditText) findViewById(R.id.edt1);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty keyword only sets an error on the field; no screen is opened.
                if (edt1.getText().toString().length() == 0) {
                    edt1.requestFocus();
                    edt1.setError("Provide Search keyword");
                } else {
                    keyword = edt1.getText().toString();

                    // The raw text is passed; search1 builds the %keyword% form for its requests.
                    Intent intent = new Intent(search.this, search1.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    // toolbar main options menu

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_main_menu, menu);
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent menu;
        // Each listed item opens its screen and finishes this one. Ids not listed go to the
        // default branch, which calls super but still reports the event as handled.
        switch (item.getItemId()) {

            case R.id.menu1:
                menu = new Intent(this, aboutFFP.class);
                startActivity(menu);
                finish();
                return true;

            case R.id.menu3:
                menu = new Intent(this, dashBoard.class);
                startActivity(menu);
                finish();
                return true;

            case R.id.menu4:
                menu = new Intent(this, search.class);
                startActivity(menu);
                finish();
                return true;

            case R.id.menu5:
                menu = new Intent(this, advance_search.class);
                startActivity(menu);
                finish();
                return true;

            default:
                super.onOptionsItemSelected(item);
                return true;
        }
    }

}
