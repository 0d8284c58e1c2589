/*
 * Lists e-learning entries in a RecyclerView. Each row shows the course name, the curriculum and
 * projects rendered from HTML, and an attachments marker when the entry has files. A tap goes to
 * the OnItemClickListener with the position and then moves the highlight to the tapped row, and
 * resetSelectedPos clears it. selectedPos is written only by the holder's onClick and by
 * resetSelectedPos.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.ELearningPojo;

import java.util.ArrayList;

public class ELearningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private ArrayList<ELearningPojo> eLearningPojoArrayList;

    /**
     * NO_POSITION means no row is highlighted.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public ELearningAdapter(ArrayList<ELearningPojo> eLearningPojoArrayList) {
        this.eLearningPojoArrayList = eLearningPojoArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ELearningViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_elearning_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ELearningPojo eLearning = eLearningPojoArrayList.get(position);

        ELearningAdapter.ELearningViewHolder eLearningViewHolder = (ELearningAdapter.ELearningViewHolder) holder;

        // The course name is reached through the course and its data, so each level must be
        // non-null.
        eLearningViewHolder.textViewTitle.setText(eLearning.getCourse().getData().getName());
        // From API 24 (N) the overload that takes flags is used, and FROM_HTML_MODE_LEGACY keeps
        // the older parsing behaviour. Earlier releases have only the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            eLearningViewHolder.textViewCurriculum.setText(Html.fromHtml(eLearning.getCurriculum(), Html.FROM_HTML_MODE_LEGACY));
            eLearningViewHolder.textViewProjects.setText(Html.fromHtml(eLearning.getProjects(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            eLearningViewHolder.textViewCurriculum.setText(Html.fromHtml(eLearning.getCurriculum()));
            eLearningViewHolder.textViewProjects.setText(Html.fromHtml(eLearning.getProjects()));
        }
        // The marker shows when the files list has at least one entry and is hidden otherwise. It
        // is set on every bind, so recycled rows do not keep the wrong state.
        if (eLearning.getFiles().getData().size() > 0) eLearningViewHolder.viewAttachements.setVisibility(View.VISIBLE);
        else eLearningViewHolder.viewAttachements.setVisibility(View.GONE);
    }

    public void resetSelectedPos() {
        // Keep the selectedPos in a temp var,
        //  reset it, and then notifyItemChanged
        //  the temp var
        int tempSelectedPos = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemChanged(tempSelectedPos);
    }

    @Override
    public int getItemCount() {
        return eLearningPojoArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class ELearningViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewTitle, textViewCurriculum, textViewProjects;
        View viewAttachements;

        ELearningViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewCurriculum = itemView.findViewById(R.id.textViewCurriculum);
            textViewProjects = itemView.findViewById(R.id.textViewProjects);
            viewAttachements = itemView.findViewById(R.id.viewAttachements);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called before the selection moves.
            onItemClickListener.onItemClick(getAdapterPosition(), v);

            notifyItemChanged(selectedPos);

            // getLayoutPosition is the position as currently laid out, while the listener above
            // received getAdapterPosition. The two can differ while adapter updates are still
            // pending.
            selectedPos = getLayoutPosition();

            notifyItemChanged(selectedPos);
        }
    }
}
