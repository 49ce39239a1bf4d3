/*
 * Activity that only inflates the activity_project_display_final layout; it has no logic of its
 * own.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class project_display_final extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_display_final);
    }
}
