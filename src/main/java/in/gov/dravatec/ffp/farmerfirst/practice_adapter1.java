/*
 * Lists practices as numbered rows and opens practice_detail for the tapped row, passing that
 * row's id and the project_id shared by the whole list. practice_id sets the row count and
 * provides the ids. practice_tech provides the labels and must be at least as long.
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

public class practice_adapter1 extends BaseAdapter {
    Context context;
    ArrayList<String> practice_id ,practice_tech;
    /**
     * The inflater is static, so each new adapter replaces it for every instance. getView relies
     * on the constructor having set it.
     */
    public static LayoutInflater inflater;
    String inn_id,project_id;
    String username;

    public practice_adapter1(Context context, ArrayList<String> practice_id, ArrayList<String> practice_tech,String project_id) {
        this.context = context;
        this.practice_id = practice_id;
        this.practice_tech = practice_tech;
        this.project_id = project_id;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return practice_id.size();
    }

    @Override
    public Object getItem(int i) {
        return practice_id.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final View vi = inflater.inflate(R.layout.activity_practice_list1, null);
        final TextView tvName = (TextView) vi.findViewById(R.id.textView);
        // Numbering starts at 1, so index 0 with the tech "Drip" shows "1. Drip".
        tvName.setText((i+1)+". "+practice_tech.get(i));

        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inn_id = tvName.toString();
               System.out.println("practice id on adapter page is::"+ practice_id.get(i));
                Intent i1 = new Intent(view.getContext(), practice_detail.class);
                // The captured index i picks the id of the tapped row. project_id is the same for
                // every row.
                i1.putExtra("practice_id", practice_id.get(i));
                i1.putExtra("project_id", project_id);

                context.startActivity(i1);
            }
        });

        return vi;
    }

}
