/*
 * ArrayAdapter that shows each training's event_name in one text view, reusing the recycled row
 * when one is given. The resource id passed to the superclass is 0, which works only because
 * getView is overridden and never uses the superclass's layout.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TrainingAdapter extends ArrayAdapter<training> {
    public TrainingAdapter(Context context1, ArrayList<training> users){
        super (context1,0,users);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        training t = getItem(position);
        if (convertView == null) {
            convertView=LayoutInflater.from(getContext()).inflate(R.layout.activity_training_list1,parent,false);
        }

        TextView txt=convertView.findViewById(R.id.textView);
        txt.setText(t.event_name);

        return convertView;
    }
}
