/*
 * Lists innovations as numbered rows. Tapping a row opens innovation_detail, passing that row's
 * innovation id and the adapter's project id as extras. The name and id lists run in parallel, so
 * index i of each must describe the same innovation. getCount reads only the name list, so the id
 * list needs at least as many entries.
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

public class Innovation_adapter1 extends BaseAdapter {
    Context context;
    String inn_id;
    String username;
    /**
     * Because this field is static, every instance shares the inflater stored by the latest
     * constructor call.
     */
    public static LayoutInflater inflater=null;
    ArrayList<String> inno_name;
    ArrayList<String> inno_id;
    String project_id;

    public Innovation_adapter1(Context c, ArrayList<String> inno_name, ArrayList<String> inno_id, String project_id) {
        this.context = c;
        this.inno_name = inno_name;
        this.inno_id=inno_id;
        this.project_id=project_id;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return inno_name.size();
    }

    @Override
    public Object getItem(int i) {
        return inno_name.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        View rowView=inflater.inflate(R.layout.activity_innovation_list1, null);
        TextView tv1 = rowView.findViewById(R.id.textView);
        final TextView tvName1 = rowView.findViewById(R.id.textView1);


        tv1.setText((position + 1) +". "+inno_name.get(position));
        tvName1.setText(inno_id.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inn_id = tvName1.toString();
                Intent intent = new Intent(view.getContext(), innovation_detail.class);
                // The id is read from the list by the captured position, not from the text view.
                intent.putExtra("inno_id",inno_id.get(position));
                intent.putExtra("project_id",project_id);
                context.startActivity(intent);
            }
        });

        return rowView;
    }
}
