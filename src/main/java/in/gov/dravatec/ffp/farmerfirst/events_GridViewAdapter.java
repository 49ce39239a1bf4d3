/*
 * Supplies grid cells for a list of organisations from parallel string lists: the cell at position
 * p shows organisational_name, inst_abbrev and cat at p, and tapping it opens dashBoard_events1
 * with org_id and proj_id at p. organisational_name sets the count, so every other list needs at
 * least that many entries.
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

public class events_GridViewAdapter extends BaseAdapter {

    private Context context ;
    private ArrayList<String> organisational_name;
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> cat;
    private ArrayList<String> org_id;
    private ArrayList<String> proj_id;

    String event_count;

    LayoutInflater layoutInflater;

    /**
     * The lists are kept by reference, and event_count is one value shared by every cell.
     */
    public events_GridViewAdapter (Context context, ArrayList<String> organisational_name, ArrayList<String> inst_abbrev, ArrayList<String> cat,
                                   ArrayList<String> org_id,ArrayList<String> proj_id,String event_count ){

        this.context =context;
        this.organisational_name =organisational_name;
        this.inst_abbrev =inst_abbrev;
        this.cat =cat;
        this.org_id =org_id;
        this.proj_id = proj_id;
        this.event_count =event_count;


    }
    @Override
    public int getCount() {
        return organisational_name.size();
    }

    @Override
    public Object getItem(int position) {
        return organisational_name.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder = new Holder();

        // A new row is inflated on every call and convertView is not reused; the Holder is local
        // and not attached to the view.
        View rowview = layoutInflater.inflate(R.layout.dashboard_events2, null);
        holder.txt1 = (TextView) rowview.findViewById(R.id.textview1);
        holder.txt2 = (TextView) rowview.findViewById(R.id.textview2);
        holder.txt3 = (TextView) rowview.findViewById(R.id.textview3);



        holder.txt1.setText(organisational_name.get(position));
        holder.txt2.setText(inst_abbrev.get(position));
        holder.txt3.setText(cat.get(position));
        // OR keeps the existing paint flags and adds underlining; with the blue colour the third
        // text looks like a link.
        holder.txt3.setPaintFlags(holder.txt3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txt3.setTextColor(Color.parseColor("#095EF4"));



        rowview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so each click sends this cell's own index into org_id and
                // proj_id.
                Intent intent = new Intent(v.getContext(),dashBoard_events1.class);
                intent.putExtra("event_count", event_count);
                intent.putExtra("org_id", org_id.get( position));
                intent.putExtra("proj_id", proj_id.get( position));
                context.startActivity(intent);



            }
        });
        return rowview;
    }
    public class Holder {

        TextView txt1;
        TextView txt2;
        TextView txt3;

    }
}
