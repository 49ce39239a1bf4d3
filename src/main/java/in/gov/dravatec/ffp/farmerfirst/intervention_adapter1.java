/*
 * Shows a numbered list of intervention names and, on tap, opens intervention_detail with the
 * tapped row's id and the project_id given to the constructor. The row count comes from
 * intervention_id, and each row's text comes from major_intervention at the same position.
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

/**
 * List of interventions; row text comes from major_intervention while the click sends
 * intervention_id, so both lists must be aligned by position.
 */
public class intervention_adapter1 extends BaseAdapter {

    Context context;
    ArrayList<String> intervention_id,major_intervention;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances. The constructor
     * sets it, so getView relies on at least one adapter having been built.
     */
    public static LayoutInflater inflater;
    String inn_id,project_id;
    String username;

    public intervention_adapter1(Context context, ArrayList<String> intervention_id, ArrayList<String> major_intervention, String project_id) {
        this.context=context;
        this.intervention_id=intervention_id;
        this.major_intervention=major_intervention;
        this.project_id = project_id;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return intervention_id.size();
    }

    @Override
    public Object getItem(int position) {
        return intervention_id.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView.
        View vi = inflater.inflate(R.layout.activity_intervention_list1, null);
        final TextView tvName = (TextView) vi.findViewById(R.id.textView);
        // Numbering starts at 1, e.g. position 0 shows "1. " followed by the name.
        tvName.setText((position + 1)+ ". " + major_intervention.get(position));
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inn_id = tvName.toString();
                System.out.println("practice id on adapter page is::" + intervention_id.get(position));
                Intent intent = new Intent(v.getContext(), intervention_detail.class);
                // project_id is the same for every row; only intervention_id depends on the tapped
                // position.
                intent.putExtra("intervention_id", intervention_id.get(position));
                intent.putExtra("project_id", project_id);
                context.startActivity(intent);
            }
        });

        return vi;
    }
}
