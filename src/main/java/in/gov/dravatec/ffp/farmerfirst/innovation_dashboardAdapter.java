/*
 * Binds a list of page_dashboardinnovation records to rows of the innovation_list layout, one
 * record per row, filling ten labelled fields from title down to state. The inflater is looked up
 * once, on the first getView call, and rows are reused through convertView. The constructor sets
 * only activity and pageItems; the other fields are not used in this class.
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

public class innovation_dashboardAdapter extends BaseAdapter {


    private Activity activity;
    private LayoutInflater inflater;
   private List<page_dashboardinnovation> pageItems;
    String project_id;
    String username,inn_id;
    Context context;


    public innovation_dashboardAdapter(Activity activity, List<page_dashboardinnovation> pageItems) {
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

        // Looks up the inflater once, on the first row drawn, and reuses it for every later call.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A reused row keeps its old views, but all ten fields are overwritten below, so no text
        // from an earlier record remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.innovation_list, null);

        TextView txt1 = (TextView) convertView
                .findViewById(R.id.txt1);
        TextView txt2 = (TextView) convertView.findViewById(R.id.txt2);
        TextView txt3 = (TextView) convertView.findViewById(R.id.txt3);
        TextView txt4 = (TextView) convertView
                .findViewById(R.id.txt4);
        TextView txt5 = (TextView) convertView.findViewById(R.id.txt5);
        TextView txt6 = (TextView) convertView.findViewById(R.id.txt6);
        TextView txt7 = (TextView) convertView
                .findViewById(R.id.txt7);
        TextView txt8 = (TextView) convertView.findViewById(R.id.txt8);
        TextView txt9 = (TextView) convertView.findViewById(R.id.txt9);
        TextView txt10 = (TextView) convertView.findViewById(R.id.txt10);

        // position indexes pageItems directly, which matches getCount; getItemId returns the same
        // position.
        page_dashboardinnovation obj = pageItems.get(position);

        // Each value is joined after its label, so a null getter result shows as the word "null".
        txt1.setText("Title: " + obj.getTital_Inno());
        txt2.setText("Category: " + obj.getCategory());
        txt3.setText("User Category: " + obj.getUser_Category());
        txt4.setText("Description: " +obj.getDescription_Inno());
        txt5.setText("Rationality: " + obj.getVali_Ration());
        txt6.setText("No. of Farmer: " + obj.getNo_Farmer());
        txt7.setText("Innovator: " + obj.getInnovator_Group());
        txt8.setText("Village: " + obj.getVillage());
        txt9.setText("District: " + obj.getDistrict_Name());
        txt10.setText("State: " + obj.getState());

        return convertView;
    }


}
