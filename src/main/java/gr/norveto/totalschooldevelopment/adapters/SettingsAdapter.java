/*
 * Lists settings entries as rows with a title and an icon and reports taps to a listener set after
 * construction. It reuses the row layout of the more menu, so the view ids are the same. No
 * Context is kept: the title resource id goes straight to TextView.setText(int), which resolves
 * the string itself. The icon id is set without a guard, so a missing icon resource throws out of
 * the bind.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private ArrayList<MenuPojo> settingsArrayList;

    public SettingsAdapter(ArrayList<MenuPojo> settingsArrayList) {
        this.settingsArrayList = settingsArrayList;
    }

    private class SettingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewMore;
        ImageView imageViewMore;

        SettingsViewHolder(View itemView) {
            super(itemView);
            this.textViewMore = itemView.findViewById(R.id.textViewMore);
            this.imageViewMore = itemView.findViewById(R.id.imageViewMore);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the row's position at tap time; the listener must be set before any row is
            // tapped.
            onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, letting RecyclerView add the row itself
        // with the parent's layout params.
        return new SettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is an index into the list exactly as it was passed in, which is kept rather
        // than copied.
        MenuPojo menuPojo = settingsArrayList.get(position);

        ((SettingsViewHolder) holder).textViewMore.setText(menuPojo.getTitleId());
        ((SettingsViewHolder) holder).imageViewMore.setImageResource(menuPojo.getIconId());
    }

    @Override
    public int getItemCount() {
        return settingsArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
