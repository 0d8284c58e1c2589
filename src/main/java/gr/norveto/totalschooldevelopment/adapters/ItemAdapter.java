/*
 * Adapts a list of (id, menu item) pairs to a drag-and-drop list, where each row shows the item's
 * title string and can be dragged by a grab handle or, if enabled, by long press. The Long half of
 * each pair is the row id that the drag base class uses to follow rows as they move. Rows at the
 * first four positions get a different background from the rest.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.woxthebox.draglistview.DragItemAdapter;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;

import java.util.ArrayList;

public class ItemAdapter extends DragItemAdapter<Pair<Long, MenuPojo>, ItemAdapter.ViewHolder> {

    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;
    private Context mContext;

    public ItemAdapter(Context context, ArrayList<Pair<Long, MenuPojo>> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        // Hands the list to the base class; the binding code below reads items back through the
        // inherited mItemList.
        setItemList(list);

        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String text = mContext.getString(mItemList.get(position).second.getTitleId());
        holder.mText.setText(text);
        // Tags the row with its whole pair so code holding only the view can recover both the id
        // and the menu item.
        holder.itemView.setTag(mItemList.get(position));

        // The tint follows position, not the item: positions 0 to 3 are tinted, so a row dragged
        // from position 5 to 2 takes the tint once it is rebound.
        if (position < 4) {
            holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.dark_white));
        } else {
            holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public long getUniqueItemId(int position) {
        // The pair's Long is the stable row id, so ids need to differ between items for rows to be
        // told apart while dragging.
        return mItemList.get(position).first;
    }

    /**
     * Non-static so its constructor can read the adapter's grab handle id and long-press flag.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView mText;
        View itemLayout;

        ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId, mDragOnLongPress);
            mText = itemView.findViewById(R.id.text);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }
}
