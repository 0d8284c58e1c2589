/*
 * Shows menu items as rows with a title and an icon, and forwards row taps to a listener that is
 * set after construction. Each title is resolved from the item's string resource id through the
 * Context, and each icon from its drawable resource id. A missing icon resource is logged rather
 * than thrown, so one bad entry does not stop the list from drawing. The listener has to be set
 * before any row is tapped, because the click handler calls it directly.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;

import java.util.List;

import timber.log.Timber;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private OnItemClickListener onItemClickListener;
    private List<MenuPojo> menuPojoArrayList;
    private Context context;

    public MoreAdapter(Context context, List<MenuPojo> moreArraylist){
        this.menuPojoArrayList = moreArraylist;
        this.context = context;
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewMore;
        ImageView imageViewMore;

        MoreViewHolder(View itemView) {
            super(itemView);
            this.textViewMore = itemView.findViewById(R.id.textViewMore);
            this.imageViewMore = itemView.findViewById(R.id.imageViewMore);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, which can differ from the
            // position it was bound at, or be NO_POSITION (-1) while the row is being removed.
            onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuPojo menuPojo = menuPojoArrayList.get(position);

        ((MoreViewHolder)holder).textViewMore.setText(context.getResources().getString(menuPojo.getTitleId()));
        // Only the icon is guarded: the title was already set above, so a missing icon leaves the
        // row with its text.
        try {
            ((MoreViewHolder) holder).imageViewMore.setImageResource(menuPojo.getIconId());
        } catch (Resources.NotFoundException e) {
            // Resolves the title again so the log entry names the item whose icon failed.
            Timber.e("Resources not found for menuPojo item: " + context.getResources().getString(menuPojo.getTitleId()));
        }
    }

    @Override
    public int getItemCount() {
        // The list is kept as passed in, so its current size is the row count.
        return menuPojoArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}
