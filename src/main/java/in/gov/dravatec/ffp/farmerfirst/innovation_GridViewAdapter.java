/*
 * Turns five parallel string lists into grid cells. Each cell shows an organisation name, an
 * abbreviation and a blue underlined category, and a tap opens dashBoard_innovation1 with that
 * row's org and project ids plus one count string shared by every row. Every list is read at the
 * same position, and only organisational_name sets the count, so the other lists must be at least
 * as long as it.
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

public class innovation_GridViewAdapter extends BaseAdapter{
    private ArrayList<String> organisational_name;
    private ArrayList<String> inst_abbrev;
    private ArrayList<String> org_id;
    private ArrayList<String> proj_id;
    private ArrayList<String> cat;

    String innovation_count;

    private Context context;
    LayoutInflater layoutInflater;

    /**
     * The lists are kept by reference rather than copied, so changes the caller makes later show
     * up the next time getView runs for a row.
     */
    public innovation_GridViewAdapter(Context context, ArrayList<String> organisational_name,ArrayList<String> inst_abbrev,ArrayList<String> cat,ArrayList<String> org_id,ArrayList<String> proj_id,String innovation_count) {
        this.context=context;
        this.organisational_name=organisational_name;
        this.inst_abbrev=inst_abbrev;
        this.cat=cat;
        this.org_id=org_id;
        this.proj_id=proj_id;
        this.innovation_count=innovation_count;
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
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Holder holder = new Holder();

        // A new view and a new Holder are made on every call and convertView is ignored, so no
        // cell is recycled and the Holder is never stored on the view.
        View rowView =layoutInflater.inflate(R.layout.dashboard_innovation2,null);
        holder.txt1 = (TextView) rowView.findViewById(R.id.textview1);
        holder.txt2 = (TextView) rowView.findViewById(R.id.textview2);
        holder.txt3 = (TextView) rowView.findViewById(R.id.textview3);

        holder.txt1.setText(organisational_name.get(position));
        holder.txt2.setText(inst_abbrev.get(position));
        holder.txt3.setText(cat.get(position));
        holder.txt3.setPaintFlags(holder.txt3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txt3.setTextColor(Color.parseColor("#095EF4"));

        // The listener captures the final position, so a tap reads the ids of the row it was bound
        // to; innovation_count is the same for every row.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),dashBoard_innovation1.class);
                intent.putExtra("innovation_count",innovation_count);
                intent.putExtra("org_id",org_id.get(position));
                intent.putExtra("proj_id",proj_id.get(position));
                context.startActivity(intent);

            }
        });
        return rowView;
    }
    /**
     * Groups the three TextViews of one cell.
     */
    public class Holder
    {
        TextView txt1;
        TextView txt2;
        TextView txt3;

    }
}
