/*
 * Shows one grid cell per organisation, filled from parallel string lists, and opens
 * dashBoard_practice1 for the tapped cell. Only organisational_name decides the cell count. The
 * other four lists are read at the same position, so each must be at least as long, or drawing or
 * tapping that cell throws IndexOutOfBoundsException. practice_count is one value shared by every
 * cell and goes unchanged into each Intent.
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

public class practice_GridViewAdapter extends BaseAdapter {
private Context context;
    private ArrayList<String> organisational_name, inst_abbrev, cat,org_id,proj_id;
String practice_count;

    public practice_GridViewAdapter(Context context, ArrayList<String> organisational_name, ArrayList<String>  inst_abbrev, ArrayList<String>  cat, ArrayList<String> org_id, ArrayList<String> proj_id, String practice_count) {
        this.context = context;
        this.organisational_name = organisational_name;
        this.inst_abbrev = inst_abbrev;
        this.cat = cat;
        this.org_id = org_id;
        this.proj_id = proj_id;
        this.practice_count=practice_count;
    }
    @Override
    public int getCount() {
        return organisational_name.size();
    }

    @Override
    public Object getItem(int i) {
        return organisational_name.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }
    public class Holder {
        TextView txt1,txt2,txt3;
    }
    LayoutInflater layoutInflater;
    @Override
    public View getView(final int position, final View view, ViewGroup viewGroup) {
        layoutInflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Holder h=new Holder();
        View rowView;
        rowView=layoutInflater.inflate(R.layout.dashboard_practice2, null);
        h.txt1=  rowView.findViewById(R.id.textview1);
        h.txt2=  rowView.findViewById(R.id.textview2);
        h.txt3=  rowView.findViewById(R.id.textview3);


        h.txt1.setText(organisational_name.get(position));
        h.txt2.setText(inst_abbrev.get(position));
        h.txt3.setText(cat.get(position));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the flags the view already has. Together with the
        // blue colour, this only styles the category text, because the click listener is on the
        // whole cell.
        h.txt3.setPaintFlags(h.txt3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        h.txt3.setTextColor(Color.parseColor("#095EF4"));
rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final position is captured when the cell is built, so each tap sends
                        // that cell's ids. For example, tapping cell 2 sends org_id.get(2) and
                        // proj_id.get(2).
                        Intent i = new Intent(view.getContext(),dashBoard_practice1.class);
                        i.putExtra("practice_count",practice_count);
                        i.putExtra("org_id",org_id.get(position));
                        i.putExtra("proj_id",proj_id.get(position));
                        context.startActivity(i);
                    }
                });
        return rowView;
    }
}
