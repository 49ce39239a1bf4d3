/*
 * Activity that only shows the activity_intervention_list1 layout; it has no fields, requests or
 * handlers of its own.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class intervention_list1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intervention_list1);
    }
}
