/*
 * Builds one grid cell per organisation from parallel string lists that share an index. Each cell
 * shows the name, abbreviation and category, with the category styled as a link. Tapping a cell
 * opens dashBoard_publication1 with the organisation and project ids at that index, plus one
 * publication count shared by every cell.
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

public class publication_GridViewAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    private Context context;
    /**
     * All five lists are read at the same position, so each must be at least as long as
     * organisational_name, which sets getCount; a shorter list makes getView or the click handler
     * fail with an index error.
     */
    private ArrayList<String> organisational_name, inst_abbrev, cat, org_id, proj_id;
    /**
     * This single value goes out with every cell's click; it does not vary by position.
     */
    String publication_count;

    //Constructor to initialize values
    public publication_GridViewAdapter(Context context, ArrayList<String> organisational_name, ArrayList<String> inst_abbrev, ArrayList<String> cat, ArrayList<String> org_id, ArrayList<String> proj_id,String publication_count) {
        this.context = context;
        this.organisational_name = organisational_name;
        this.inst_abbrev = inst_abbrev;
        this.cat = cat;
        this.org_id = org_id;
        this.proj_id = proj_id;
        this.publication_count=publication_count;
    }


    @Override
    public int getCount() {
        // one grid cell per organisation name
        return organisational_name.size();
    }

    @Override
    public Object getItem(int position) {

        return organisational_name.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every item reports id 0, so ids cannot tell cells apart; the click handler uses position
        // instead.
        return 0;
    }

    public class Holder {
        TextView txt1;
        TextView txt2;
        TextView txt3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call. convertView is not used and the Holder is never
        // stored as a tag, so each bind looks up its views again.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Holder holder = new Holder();
        View rowView;
        rowView = layoutInflater.inflate(R.layout.dashboard_publication2, null);

        holder.txt1 = (TextView) rowView.findViewById(R.id.textview1);
        holder.txt2 = (TextView) rowView.findViewById(R.id.textview2);
        holder.txt3 = (TextView) rowView.findViewById(R.id.textview3);
        holder.txt1.setText(organisational_name.get(position));
        holder.txt2.setText(inst_abbrev.get(position));
        holder.txt3.setText(cat.get(position));
        // OR-ing with the current flags keeps any existing paint flags and adds only the
        // underline.
        holder.txt3.setPaintFlags(holder.txt3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txt3.setTextColor(Color.parseColor("#095EF4"));


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent Publication_list = new Intent(view.getContext(), dashBoard_publication1.class);

                // position is final and captured when the cell is bound, so the click reads the
                // ids at the tapped cell's index.
                Publication_list.putExtra("org_id",org_id.get(position));
                Publication_list.putExtra("proj_id",proj_id.get(position));
                Publication_list.putExtra("publication_count",publication_count);
                context.startActivity(Publication_list);
            }
        });


        return rowView;

    }
}
