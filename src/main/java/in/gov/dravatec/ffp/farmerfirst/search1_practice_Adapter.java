/*
 * Fills a list with one row per practice record: a numbered intervention line followed by four
 * labelled fields. The inflater is fetched from the activity the first time a row is built. A row
 * view handed back for reuse keeps its layout, so each getView call only rewrites the five text
 * views from the record at that position. getCount and getItem read the supplied list directly, so
 * the adapter always reflects that list's current contents.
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

public class search1_practice_Adapter extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;
    /**
     * This is the caller's own list, stored by reference, so records the caller adds later become
     * rows too.
     */
    private List<page_search1_practice> pageItems;

    public search1_practice_Adapter(Activity activity, List<page_search1_practice> pageItems) {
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
        // The position is used as the id, so an id names a slot in the list, not a particular
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is created once and then reused for every row built later.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when no old row is passed in for reuse; otherwise that row's
        // text views are overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_practice_list, null);

        int count=0;
        TextView technologyintervention = (TextView) convertView.findViewById(R.id.txt1);
        TextView organisational_name = (TextView) convertView.findViewById(R.id.txt2);
        TextView title = (TextView) convertView.findViewById(R.id.txt3);
        TextView module = (TextView) convertView.findViewById(R.id.txt4);
        TextView category = (TextView) convertView.findViewById(R.id.txt5);

        // getting practice data for the row
        page_search1_practice p = pageItems.get(position);

        // one-based row number
        count=position+1;
        // The empty string at the front makes the whole expression string concatenation; for
        // example, position 0 gives "1. Technology Intervention: " followed by the value.
        technologyintervention.setText("" + count+". Technology Intervention: "+p.gettechnologyintervention());
        organisational_name.setText("Organisation: " +p.getorganisational_name());
        title.setText("Project Title: "+p.gettitle());
        module.setText("Module: "+p.getmodule());
        category.setText("Specific Area: "+p.getcategory());

        return convertView;
    }

}
