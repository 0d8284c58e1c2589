/*
 * Shows a list of School items in a RecyclerView, one row per school with its name and a
 * background that marks whether it is selected. The adapter reads straight from the list it is
 * given, so changes to that list show only after the caller notifies the adapter. A tap on a row
 * goes through that row's holder to the listener set with setOnItemClickListener, along with the
 * row's adapter position.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.School;

import java.util.List;

public class SchoolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list, not a copy; getItemCount and onBindViewHolder read it on every call.
     */
    private List<School> schoolArrayList;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public SchoolsAdapter(Context context, List<School> schoolArrayList) {
        this.schoolArrayList = schoolArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_row_schools, viewGroup, false);
        return new SchoolsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        School school = schoolArrayList.get(position);

        // The cast holds because onCreateViewHolder only ever creates SchoolsViewHolder.
        SchoolsViewHolder schoolsViewHolder = (SchoolsViewHolder) viewHolder;

        schoolsViewHolder.textViewSchoolName.setText(school.getName());
        // Both branches set a background, so a recycled row never keeps the previous school's
        // look: a selected school gets a flat color, any other gets the state drawable.
        if (school.isSelected()) {
            schoolsViewHolder.layoutSchoolMenu.setBackgroundColor(ContextCompat.getColor(context, R.color.white_opaq));
        } else {
            schoolsViewHolder.layoutSchoolMenu.setBackground(ContextCompat.getDrawable(context, R.drawable.states_schools_menu));
        }
    }

    @Override
    public int getItemCount() {
        return schoolArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class SchoolsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewSchoolName;
        View layoutSchoolMenu;

        SchoolsViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewSchoolName = itemView.findViewById(R.id.textViewSchoolName);
            layoutSchoolMenu = itemView.findViewById(R.id.layoutSchoolMenu);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnItemClickListener must run
            // before the first tap; the position can be RecyclerView.NO_POSITION while the row is
            // being removed.
            onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
