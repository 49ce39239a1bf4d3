/*
 * RecyclerView adapter that shows a title and an objectives line for each User in a fixed array,
 * one item per element. Views are inflated only in onCreateViewHolder, and onBindViewHolder only
 * sets text, so holders are reused while scrolling.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.projectViewHolder>{

    private Context context;
    private User[] data;
    /**
     * Holds the two text views so that binding a recycled item does not repeat findViewById.
     */
    public class projectViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtTitle,txtObj;

        public projectViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle=itemView.findViewById(R.id.title);
            txtObj=itemView.findViewById(R.id.obj);
        }
    }

    public ProjectAdapter(Context context, User[] data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public projectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_project_display_final,parent,false);
        return new projectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull projectViewHolder holder, int position) {
User user=data[position];
holder.txtTitle.setText(user.getTitle());
holder.txtObj.setText(user.getObj());
    }

    @Override
    public int getItemCount() {
        return data.length;
    }


}
