/*
 * Feeds a ListView from a list of page_dashboardpractice records, one row per element, each
 * showing four labelled fields. The adapter keeps the caller's list reference, so the count and
 * rows follow whatever that list holds when the view is redrawn.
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

/**
 * Read-only list of farmers' practices; rows are not clickable here.
 */
public class practice_dashboardAdapter extends BaseAdapter {
    /**
     * Source of the LayoutInflater service; it must be non-null by the first getView call.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; getCount, getItem and getView all index into it directly, so a
     * position outside its size throws.
     */
    private List<page_dashboardpractice> pageItems;

    public practice_dashboardAdapter(Activity activity, List<page_dashboardpractice> pageItems) {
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
        // The row position doubles as the id, so an id names a slot and changes if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflater is fetched once on first use and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses convertView when given, so every TextView below is set on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.practice_list, null);


        // The four views are looked up again on every call, because a recycled row carries no
        // cached holder.
        TextView module = (TextView) convertView.findViewById(R.id.txt1);
        TextView category = (TextView) convertView.findViewById(R.id.txt2);
        TextView farmerName = (TextView) convertView.findViewById(R.id.txt3);
        TextView technologyintervention = (TextView) convertView.findViewById(R.id.txt4);


        page_dashboardpractice m = pageItems.get(position);

        // Each line is a fixed label plus the getter's value; a null value prints as the text
        // null, for example "Farmer Name: null".
        module.setText("Module: " + m.getmodule());
        category.setText("Specific Area: " + m.getcategory());
        farmerName.setText("Farmer Name: " + m.getFarmerName());
        technologyintervention.setText("Technology Intervention: " + m.gettechnologyintervention());


        return convertView;
    }

}
