/*
 * Renders page_dashboardpublication items as list rows showing publication type, title and author,
 * and reuses recycled row views. The inflater is fetched from the activity on first use and then
 * cached. The shared field m is reassigned both when a row is drawn and when a row is clicked. A
 * click opens dashBoard_publication_pdf with the tapped item's id.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class publication_dashboardAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<page_dashboardpublication> pageItems;

    /**
     * Shared by all rows: it holds the item bound most recently, not any particular row's item.
     */
    page_dashboardpublication m;
    String username, id;
    String project_id;
    Context context;

    public publication_dashboardAdapter(Activity activity, List<page_dashboardpublication> pageItems) {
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
        // Ids equal list positions, so an item's id changes if pageItems is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled view may still hold another row's text, which is why every TextView with
        // content is set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.publication_list, null);
        }

        TextView type_publication = (TextView) convertView.findViewById(R.id.txt1);
        TextView title = (TextView) convertView.findViewById(R.id.txt2);
        TextView author = (TextView) convertView.findViewById(R.id.txt3);
        TextView link = (TextView) convertView.findViewById(R.id.txt4);


        m = pageItems.get(position);

        type_publication.setText("Publication Type: " + m.gettype_publication());
        title.setText("Title: " + m.getTitle());
        author.setText("Author: " + m.getauthor());

        // The link view gets only underline and colour here; no text is set on it in this method.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        link.setTextColor(Color.parseColor("#095EF4"));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // m is read again from the captured position because, by the time of the click, it
                // may point at whichever item was bound last.
                m = pageItems.get(position);
                String pdf_id = m.getid();


                Intent pdf = new Intent(activity, dashBoard_publication_pdf.class);
                pdf.putExtra("id", pdf_id);
                activity.startActivity(pdf);

                System.out.println("selected publication id is::" + pdf_id);

            }


        });

        return convertView;
    }

}
