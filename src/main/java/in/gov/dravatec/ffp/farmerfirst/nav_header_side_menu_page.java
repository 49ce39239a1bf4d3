/*
 * Shows the side-menu header layout and does no other setup in onCreate.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class nav_header_side_menu_page extends AppCompatActivity {

    TextView name;
    TextView org;
    String username;
    String organisation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_header_side_menu_page);
    }
}
