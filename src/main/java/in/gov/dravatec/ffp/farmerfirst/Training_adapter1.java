/*
 * Lists training events as numbered rows. Tapping a row opens training_detail, passing that row's
 * training id and the adapter's project id as extras. event_name and training_id run in parallel,
 * so index i of each must describe the same event. Only event_name sets the count, so training_id
 * needs at least as many entries.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Training_adapter1 extends BaseAdapter {
    Context context;
    String train_id;
    String username;
    /**
     * Because this field is static, every instance shares the inflater stored by the latest
     * constructor call.
     */
    public static LayoutInflater inflater=null;
    ArrayList<String> event_name;
    ArrayList<String> training_id;
    String project_id;

    public Training_adapter1(Context c, ArrayList<String> event_name, ArrayList<String> training_id, String project_id) {
        this.context = c;
        this.event_name = event_name;
        this.training_id=training_id;
        this.project_id=project_id;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return event_name.size();
    }

    @Override
    public Object getItem(int i) {
        return event_name.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        View rowView=inflater.inflate(R.layout.activity_training_list1, null);
        TextView tv1 = rowView.findViewById(R.id.textView);
        final TextView tvName1 = rowView.findViewById(R.id.textView1);


        // Position 0 shows as "1. " before the event name. The training id goes into the second
        // text view.
        tv1.setText((position + 1) +". "+event_name.get(position));
        tvName1.setText(training_id.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                train_id = tvName1.toString();
                Intent intent = new Intent(view.getContext(), training_detail.class);
                intent.putExtra("training_id",training_id.get(position));
                intent.putExtra("project_id",project_id);
                context.startActivity(intent);
            }
        });

        return rowView;
    }
}
