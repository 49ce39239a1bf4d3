/*
 * Binds a list of JSON objects to rows of a layout the caller chooses, showing each object's "id"
 * value in the view with id textView. Each call inflates a new row that takes parent's layout
 * params but is not attached to it.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListAdapter extends ArrayAdapter<JSONObject> {


    Context context;
    int layoutId;
    ArrayList<JSONObject> list;
    public ListAdapter(Context ctx, int layoutToBeInflated, int idOfTextViewToBePopulated, ArrayList<JSONObject> objects) {
        super(ctx, layoutToBeInflated, idOfTextViewToBePopulated, objects);

        this.context = ctx;
        this.layoutId = layoutToBeInflated;
        list = objects;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutId, parent, false);
        TextView label = (TextView)row.findViewById(R.id.textView);
        try {
            // If an object has no "id" key, getString throws, the stack trace is printed and the
            // row keeps the layout's default text.
            label.setText(list.get(position).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return row;

    }

}
