/*
 * Binds a list of page1 items to rows of the search_project_list layout, in list order. The
 * adapter keeps the caller's list itself rather than a copy, and getCount, getItem and getView all
 * read from it.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one project per row, numbered from one, with organisation, title and institute
 * abbreviation. Rows take no clicks: the list's own item click listener handles taps.
 */
public class CustomListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<page1> pageItems;

    public CustomListAdapter(Activity activity, List<page1> pageItems) {
        this.activity = activity;
        this.pageItems = pageItems;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return pageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so an id follows the row's place in the list, not a
        // particular project.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the activity for the first row and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row is kept as it is, and its three texts are overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_project_list,
                    null);


        // Positions start at zero, so the row at position 2 is shown as "3.  " followed by the
        // organisation name.
        int j=position+1;
        TextView Sno = (TextView) convertView.findViewById(R.id.txt1);
        TextView txt3 = (TextView) convertView.findViewById(R.id.txt3);
        TextView txt2 = (TextView) convertView.findViewById(R.id.txt2);


        page1 m = pageItems.get(position);

        // serial number and organisation name
        Sno.setText((j)+".  "+ m.getOrgName());

        txt3.setText("Institute: "+m.getabbrev());

        txt2.setText("Project: "+m.getTitle());

        return convertView;
    }
}
