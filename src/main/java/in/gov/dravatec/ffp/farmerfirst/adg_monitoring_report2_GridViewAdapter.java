/*
 * Supplies ListView rows from a list of page_adg_monitoring_report2 that it holds by reference, so
 * entries the owning activity adds appear once it calls notifyDataSetChanged. Each row shows a
 * 1-based serial number with the organisation name, and the institute abbreviation in a second
 * text view.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class adg_monitoring_report2_GridViewAdapter extends BaseAdapter {
    Context context;

    private Activity activity;
    private LayoutInflater inflater;
    private List<page_adg_monitoring_report2> pageItems;

    public adg_monitoring_report2_GridViewAdapter(Activity activity,
                                    List<page_adg_monitoring_report2> pageItems) {
        this.activity = activity;
        this.pageItems = pageItems;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public Object getItem(int location) {
        return pageItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the activity on the first getView call and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled row views are reused as they are, so only the first views the list asks for are
        // inflated.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.adg_monitoring_report2_list, null);


        // Positions are 0-based, so position 0 shows as "1. " followed by the organisation name.
        int sno = position + 1;
        TextView r= (TextView) convertView.findViewById(R.id.textview1);
        TextView Rtotal = (TextView) convertView.findViewById(R.id.textview3);
        page_adg_monitoring_report2 m = pageItems.get(position);

        r.setText(sno+". "+m.getorganisational_name());
       
        Rtotal.setText(m.getinst_abbrev());
       

        return convertView;
    }

}
