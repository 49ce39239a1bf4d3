/*
 * Turns a list of page_search1_innovation records into numbered ListView rows, each with eight
 * labelled text lines. The adapter keeps the list reference given to the constructor, so a caller
 * that appends to that list and then calls notifyDataSetChanged gets the new rows. getView builds
 * a row by fetching the inflater once, reusing or inflating the row layout, and then filling every
 * TextView from the record at that position.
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

public class search1_innovation_Adapter extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;
    /**
     * Backs getCount, getItem and getView; positions passed in must stay below its size.
     */
    private List<page_search1_innovation> pageItems;

    public search1_innovation_Adapter(Activity activity, List<page_search1_innovation> pageItems) {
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
        // The id equals the position, so it names a slot in the list, not a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is taken from the activity once and reused for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are refilled below on each call, so no text from an earlier record stays
        // visible.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_innovation_list, null);

        int count=0;
        TextView Tital_Inno = (TextView) convertView.findViewById(R.id.txt1);
        TextView organisational_name = (TextView) convertView.findViewById(R.id.txt2);
        TextView title = (TextView) convertView.findViewById(R.id.txt3);
        TextView Category = (TextView) convertView.findViewById(R.id.txt4);
        TextView User_Category = (TextView) convertView.findViewById(R.id.txt5);
        TextView Description_Inno = (TextView) convertView.findViewById(R.id.txt6);
        TextView Vali_Ration = (TextView) convertView.findViewById(R.id.txt7);
        TextView Innovator_Group = (TextView) convertView.findViewById(R.id.txt8);

        // getting innovation data for the row
        page_search1_innovation p = pageItems.get(position);

        // one-based row number
        count=position+1;
        // Position 2 gives "3. Innovation: " followed by the innovation value; the number is
        // rebuilt on every call, so it tracks the current order.
        Tital_Inno.setText("" + count+". Innovation: "+p.getTital_Inno());
        organisational_name.setText("Organisation: " +p.getorganisational_name());
        title.setText("Project Title: "+p.gettitle());
        Category.setText("Category: "+p.getCategory());
        User_Category.setText("User Category: "+p.getUser_Category());
        Description_Inno.setText("Description: "+p.getDescription_Inno());
        Vali_Ration.setText("Rationality: "+p.getVali_Ration());
        Innovator_Group.setText("Innovator: "+p.getInnovator_Group());

        return convertView;
    }

}
