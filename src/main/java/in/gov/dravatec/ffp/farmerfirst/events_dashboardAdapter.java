/*
 * Adapts a list of page_dashboardevents records into rows of events_list, one row per record, each
 * showing nine labelled fields of one event. Rows are reused through convertView, and the inflater
 * is fetched from the activity once, on first use.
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

public class events_dashboardAdapter  extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<page_dashboardevents> pageItems;
    Context context;
    String project_id,inn_id;
    String username;

    public events_dashboardAdapter(Activity activity, List<page_dashboardevents> pageItems) {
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
        // The id is the row position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        if (convertView == null) {
            // Only a missing row is inflated; a reused row has every text overwritten below, so no
            // old values remain.
            convertView = inflater.inflate(R.layout.events_list, null);
        }

        TextView txt1 = (TextView) convertView.findViewById(R.id.txt1);

        TextView txt2 = (TextView) convertView.findViewById(R.id.txt2);
        TextView txt3 = (TextView) convertView.findViewById(R.id.txt3);
        TextView txt4 = (TextView) convertView.findViewById(R.id.txt4);
        TextView txt5 = (TextView) convertView.findViewById(R.id.txt5);
        TextView txt6 = (TextView) convertView.findViewById(R.id.txt6);
        TextView txt7 = (TextView) convertView.findViewById(R.id.txt7);
        TextView txt8 = (TextView) convertView.findViewById(R.id.txt8);
        TextView txt9 = (TextView) convertView.findViewById(R.id.txt9);


        // The record at the same position fills all nine texts, each prefixed with its label, such
        // as "Event: " before the event name.
        page_dashboardevents pg_list = pageItems.get(position);
        txt1.setText("Event: " +pg_list.getEvent_name());

        txt2.setText("Objective: "+ pg_list.getobjective());
        txt3.setText("Venue: "+ pg_list.getvenue());
        txt4.setText("Description: "+pg_list.getdescription());
        txt5.setText("Start Date: "+pg_list.getstart_date());
        txt6.setText("End Date:"+pg_list.getend_date());
        txt7.setText("Targeted Group:"+pg_list.gettarget_group());
        txt8.setText("Male Participated:"+pg_list.getmale_participated());
        txt9.setText("Female Participated:"+pg_list.getfemale_participated());


        return convertView;
    }
}
