/*
 * Backs a grid of organisations in which each cell shows three strings taken from parallel lists
 * at the same index. Tapping a cell opens dashBoard_intervention1 with that cell's org_id and
 * proj_id, plus the intervention_count shared by the whole adapter. The number of cells comes from
 * organisational_name alone, so every other list must hold at least as many entries. If one holds
 * fewer, getView or the click throws IndexOutOfBoundsException. The lists are kept as passed in,
 * so later changes to them show up in the grid.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class intervention_GridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> organisational_name;
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> cat;
    private ArrayList<String> org_id;
    private ArrayList<String> proj_id;
    /**
     * The same value for every cell; each click forwards it unchanged.
     */
    String intervention_count;


    LayoutInflater layoutInflater;

    public intervention_GridViewAdapter(Context c, ArrayList<String> organisational_name, ArrayList<String> inst_abbrev, ArrayList<String> cat, ArrayList<String> org_id, ArrayList<String> proj_id,String intervention_count) {
        context = c;
        this.organisational_name = organisational_name;
        this.inst_abbrev = inst_abbrev;
        this.cat = cat;
        this.org_id = org_id;
        this.proj_id =proj_id;
        this.intervention_count = intervention_count;
    }

    @Override
    public int getCount() {
        // Only organisational_name sets the cell count, so the other four lists must be at least
        // this long.
        return organisational_name.size();
    }

    @Override
    public Object getItem(int position) {
        return organisational_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class Holder {
        TextView txt1,txt2,txt3;
    }

    /**
     * Inflates a fresh view on every call and ignores convertView, so Holder only groups the three
     * TextViews locally and is never cached as a tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        Holder holder = new Holder();
        final View view;
        view = layoutInflater.inflate(R.layout.dashboard_intervention2, null);
        holder.txt1 = (TextView) view.findViewById(R.id.textview1);
        holder.txt2 = (TextView) view.findViewById(R.id.textview2);

        holder.txt3 = (TextView) view.findViewById(R.id.textview3);
        holder.txt1.setText(organisational_name.get(position));
        holder.txt2.setText(inst_abbrev.get(position));
        holder.txt3.setText(cat.get(position));
        // OR-ing in the underline flag keeps whatever paint flags the layout already set. Together
        // with the blue colour, this marks the third field as the tappable part of the cell.
        holder.txt3.setPaintFlags(holder.txt3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txt3.setTextColor(Color.parseColor("#095EF4"));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), dashBoard_intervention1.class);
                intent.putExtra("intervention_count", intervention_count);
                // position is final and captured by the listener, so the click reads the ids of
                // the cell it was built for, even after the grid scrolls.
                intent.putExtra("org_id", org_id.get(position));
                intent.putExtra("proj_id", proj_id.get(position));
                context.startActivity(intent);
            }
        });

        return view;
    }
}
