/*
 * Shows a list of report activities in a RecyclerView as name/value rows with alternating
 * backgrounds. onCreateViewHolder inflates a row, and its holder caches the two text views and the
 * row layout. onBindViewHolder then fills them from the list entry at that position.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.pojos.ReportPojo;

import java.util.ArrayList;

public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so a caller who changes this list must notify the adapter
     * itself.
     */
    private ArrayList<ReportPojo.ActivityPojo> activityPojoArrayList;
    private Context context;
    /**
     * Position whose row is drawn as selected; NO_POSITION means no row is selected. In this class
     * only resetSelectedPos changes it.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public ActivitiesAdapter(Context context, ArrayList<ReportPojo.ActivityPojo> activityPojoArrayList) {
        this.activityPojoArrayList = activityPojoArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportPojo.ActivityPojo activity = activityPojoArrayList.get(position);

        ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;

        activityViewHolder.textViewReportName.setText(activity.getName());
        activityViewHolder.textViewReportValue.setText(activity.getValue());

        // Odd positions get a transparent background and even ones light gray, so rows 0, 2 and 4
        // are gray and rows 1 and 3 are clear. Both branches set a colour, so a recycled row never
        // keeps its old one.
        if (position % 2 == 1) activityViewHolder.layoutActivity.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        else activityViewHolder.layoutActivity.setBackgroundColor(context.getResources().getColor(R.color.lighter_gray));

        // Applied on every bind, so a reused view does not carry over a stale selected state.
        activityViewHolder.itemView.setSelected(selectedPos == position);
    }

    public void resetSelectedPos() {
        // The old position is copied before it is cleared so that row can be rebound and redrawn
        // unselected.
        int tempSelectedPos = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemChanged(tempSelectedPos);
    }

    @Override
    public int getItemCount() {
        return activityPojoArrayList.size();
    }

    private class ActivityViewHolder extends RecyclerView.ViewHolder {

        TextView textViewReportName, textViewReportValue;
        View layoutActivity;

        ActivityViewHolder(View itemView) {
            super(itemView);
            textViewReportName = itemView.findViewById(R.id.textViewReportName);
            textViewReportValue = itemView.findViewById(R.id.textViewReportValue);
            layoutActivity = itemView.findViewById(R.id.layoutActivity);
        }
    }
}
