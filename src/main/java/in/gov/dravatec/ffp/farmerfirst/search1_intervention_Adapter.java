/*
 * Turns a list of page_search1_intervention records into numbered ListView rows with five labelled
 * lines each. search1_intervention fills the same list after its request returns and then calls
 * notifyDataSetChanged, so rows appear only once data has been added.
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

public class search1_intervention_Adapter extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;
    /**
     * Held by reference from the caller, so records added after construction show up on the next
     * redraw.
     */
    private List<page_search1_intervention> pageItems;

    public search1_intervention_Adapter(Activity activity, List<page_search1_intervention> pageItems) {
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
        // The position is returned as the id, because the rows carry no record key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated only when no recycled row is offered; every field is set again
        // below either way.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_intervention_list, null);

        int count=0;
        TextView major = (TextView) convertView.findViewById(R.id.txt1);
        TextView organisational_name = (TextView) convertView.findViewById(R.id.txt2);
        TextView title = (TextView) convertView.findViewById(R.id.txt3);
        TextView techonology = (TextView) convertView.findViewById(R.id.txt4);
        TextView category = (TextView) convertView.findViewById(R.id.txt5);

        // getting intervention data for the row
        page_search1_intervention p = pageItems.get(position);

        // one-based row number
        count=position+1;
        // For position 0 the first line reads "1. Intervention: " plus the major value; the count
        // is recomputed on each call.
        major.setText("" + count+". Intervention: "+p.getmajor());
        organisational_name.setText("Organisation: " +p.getorganisational_name());
        title.setText("Project Title: "+p.gettitle());
        techonology.setText("Technology: "+p.getTechonology());
        category.setText("Category: "+p.getcategory());

        return convertView;
    }

}
