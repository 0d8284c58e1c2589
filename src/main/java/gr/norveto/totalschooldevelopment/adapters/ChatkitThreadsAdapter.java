/*
 * Extends Chatkit's dialogs list adapter to apply one font to the name, date and last-message text
 * of each dialog row. It also requests more dialogs when the last row is bound. The base class
 * binds the row first; this class then restyles it and checks whether the end of the list has been
 * reached.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;

public class ChatkitThreadsAdapter<DIALOG extends IDialog> extends DialogsListAdapter<DIALOG> {

    public static final String TAG = "ChatkitThreadsAdapter";

    // Callbacks
    private RequestMoreDataCallback requestMoreDataCallback;

    /**
     * Only the constructor that takes a Context loads this font; with the other two constructors
     * it stays null.
     */
    private Typeface typeface;

    public ChatkitThreadsAdapter(ImageLoader imageLoader) {
        super(imageLoader);
    }

    public ChatkitThreadsAdapter(int itemLayoutId, ImageLoader imageLoader, Context context) {
        super(itemLayoutId, imageLoader);
        typeface = ResourcesCompat.getFont(context, R.font.neutra2);
    }

    public ChatkitThreadsAdapter(int itemLayoutId, Class holderClass, ImageLoader imageLoader) {
        super(itemLayoutId, holderClass, imageLoader);
    }

    @Override
    public void onBindViewHolder(BaseDialogViewHolder holder, int position) {
        // This call must come first, because the base class fills the row and the font is applied
        // afterwards.
        super.onBindViewHolder(holder, position);

        ((TextView) holder.itemView.findViewById(R.id.dialogName)).setTypeface(typeface);
        ((TextView) holder.itemView.findViewById(R.id.dialogDate)).setTypeface(typeface);
        ((TextView) holder.itemView.findViewById(R.id.dialogLastMessage)).setTypeface(typeface);

        Log.d(TAG, "Position: "+position+" / "+getItemCount());
        // Binding the last row triggers paging. For example, with 20 dialogs, binding position 19
        // calls requestMoreData.
        if (position == getItemCount()-1) {
            if (requestMoreDataCallback != null) requestMoreDataCallback.requestMoreData();
        }
    }

    public void setRequestMoreDataCallback(RequestMoreDataCallback requestMoreDataCallback) {
        this.requestMoreDataCallback = requestMoreDataCallback;
    }
}
