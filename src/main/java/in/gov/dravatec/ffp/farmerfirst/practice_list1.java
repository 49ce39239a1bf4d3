/*
 * Activity that only inflates the activity_practice_list1 layout; it adds no behaviour of its own.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class practice_list1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_list1);
    }
}
