/*
 * Shows a list of records when the button is tapped: the click handler takes the list of maps
 * returned by getData().getdata() and binds each map's user_id, user_name and organisational_id
 * values to the matching views of the listtemplete row layout through a SimpleAdapter.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

public class project_detail extends AppCompatActivity {

    Button btnGetdata;
    ListView LV;
    SimpleAdapter AD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);

        btnGetdata = (Button)findViewById(R.id.btnGet);
        LV = (ListView)findViewById(R.id.LV);
        btnGetdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(project_detail.this, "redirect to data", Toast.LENGTH_SHORT).show();

                List<Map<String,String>> data = null;
                data = new getData().getdata();

                // Keys and view ids pair by position, so both arrays must keep the same order and
                // length.
                String[] itemID = new String[]{"user_id","user_name","organisational_id"};

                AD = new SimpleAdapter(project_detail.this, data, R.layout.listtemplete, itemID, new int[]{R.id.user_id, R.id.user_name, R.id.organisational_id});
                LV.setAdapter(AD);

            }
        });


    }

}
