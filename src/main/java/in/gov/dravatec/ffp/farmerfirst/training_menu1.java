/*
 * A fragment that shows the logged-in user's name, taken only from the static user_info fields,
 * and keeps the project id from its host activity's intent.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class training_menu1 extends Fragment {

    String URL="https://portal.example/Publish/api/ffpapi/training";
    String username,project_id;
    TextView txt1;
    String org,event_name;

    public training_menu1() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_training_menu1, container, false);


        //receive intent data here
        project_id = getActivity().getIntent().getStringExtra("project_id");

        // Saved preferences are not consulted here, so a null user_info.username shows as "Logged
        // in as:  null" through string concatenation.
        org = user_info.org;
        username= user_info.username;

        txt1= view.findViewById(R.id.txt1);
        txt1.setText("Logged in as:  "+username);

        return view;
    }
}
