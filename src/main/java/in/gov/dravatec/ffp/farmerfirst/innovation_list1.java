/*
 * Activity that only shows the activity_innovation_list1 layout; it reads no extras and sends no
 * requests.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class innovation_list1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innovation_list1);
    }

}
