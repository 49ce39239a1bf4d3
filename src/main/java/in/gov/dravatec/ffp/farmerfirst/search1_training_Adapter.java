/*
 * Adapts the list of page_search1_training items to rows of a ListView. It reads the caller's list
 * directly, so getCount and getView reflect items added later once the caller calls
 * notifyDataSetChanged. Each row fills seven labelled text views from one item.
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

public class search1_training_Adapter extends BaseAdapter {

    String inn_id;
    Context context;
    String project_id;
    String username;

    private Activity activity;

    private LayoutInflater inflater;
    private List<page_search1_training> pageItems;

    /**
     * Stores the caller's list itself. The activity is kept so the layout inflater can be obtained
     * later.
     */
    public search1_training_Adapter(Activity activity, List<page_search1_training> pageItems) {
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
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched on the first getView call and then cached.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already holds the inflated layout, so only new rows are inflated. Every
        // text view is overwritten below, so no stale values survive reuse.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_training_list, null);

        int count=0;
        TextView event_name = (TextView) convertView.findViewById(R.id.txt1);
        TextView organisational_name = (TextView) convertView.findViewById(R.id.txt2);
        TextView title = (TextView) convertView.findViewById(R.id.txt3);
        TextView objective = (TextView) convertView.findViewById(R.id.txt4);
        TextView event_category_name = (TextView) convertView.findViewById(R.id.txt5);
        TextView venue = (TextView) convertView.findViewById(R.id.txt6);
        TextView description = (TextView) convertView.findViewById(R.id.txt7);

        // getting event data for the row
        page_search1_training p = pageItems.get(position);

        // one-based row number
        count=position+1;
        // Position 2 shows as '3. Event: ' followed by the event name.
        event_name.setText("" + count+". Event: "+p.getEvent_name());
        organisational_name.setText("Organisation: " +p.getorganisational_name());
        title.setText("Project Title: "+p.gettitle());
        objective.setText("Objective: "+p.getobjective());
        event_category_name.setText("Event Category:"+p.getevent_category_name());
        venue.setText("Venue:"+p.getvenue());
        description.setText("Description: "+p.getdescription());

        return convertView;
    }

}
