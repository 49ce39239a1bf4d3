/*
 * Renders one page_dashboardintervention object per row, writing seven of its fields into labelled
 * TextViews of the intervention_list layout. The list is kept as passed in, so its size and order
 * decide what is shown. Reading goes straight through the object's getters; this adapter has no
 * click handling.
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

public class intervention_dashboardAdapter extends BaseAdapter {
    /**
     * context, inn_id, username and project_id are never assigned here, because the constructor
     * sets only activity and pageItems.
     */
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<page_dashboardintervention> pageItems;
    String inn_id;
    String username,project_id;

    public intervention_dashboardAdapter(Activity activity, List<page_dashboardintervention> pageItems) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {



        // The inflater is fetched from the activity on the first getView call and kept for later
        // rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled views are reused as they are. All seven TextViews are rewritten below, so no
        // text from an earlier row remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.intervention_list, null);


        TextView Techonology = (TextView) convertView.findViewById(R.id.txt1);
        TextView major = (TextView) convertView.findViewById(R.id.txt2);
        TextView familynumber = (TextView) convertView.findViewById(R.id.txt3);
        TextView yearintervention = (TextView) convertView.findViewById(R.id.txt4);
        TextView Village = (TextView) convertView.findViewById(R.id.txt5);
        TextView Area = (TextView) convertView.findViewById(R.id.txt6);
        TextView Animal = (TextView) convertView.findViewById(R.id.txt7);



        page_dashboardintervention m = pageItems.get(position);

        // Each getter result is concatenated into a string, so a null field shows as the text
        // "null" after its label.
        Techonology.setText("Technology:" + m.getTechonology());
        major.setText("Intervention:" + m.getmajor());
        familynumber.setText("Family participated: " + m.getfamily());
        yearintervention.setText("Year: " + m.getyear());
        Village.setText("villages_covered: " + m.getVillage());
        Area.setText("area_covered:" + m.getArea());
        Animal.setText("animal_count:" + m.getAnimal());


        return convertView;
    }

}
