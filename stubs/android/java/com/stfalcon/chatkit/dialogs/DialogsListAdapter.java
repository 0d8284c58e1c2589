// Stands in for chatkit's com.stfalcon.chatkit.dialogs.DialogsListAdapter (library not served).
package com.stfalcon.chatkit.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/** Shows dialogs (conversations) in the given row layout, one row per dialog. */
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder> {

    private final List<DIALOG> items = new ArrayList<>();
    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private ImageLoader imageLoader;
    private DateFormatter.Formatter datesFormatter;
    private OnDialogClickListener<DIALOG> onDialogClickListener;

    public DialogsListAdapter(ImageLoader imageLoader) {
        this(R.layout.item_dialog, imageLoader);
    }

    public DialogsListAdapter(int itemLayoutId, ImageLoader imageLoader) {
        // Here BaseDialogViewHolder itself is the default holder and fills the row; in chatkit
        // that class is abstract and the default holder is its DialogViewHolder subclass.
        this(itemLayoutId, BaseDialogViewHolder.class, imageLoader);
    }

    public DialogsListAdapter(int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BaseDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(BaseDialogViewHolder holder, int position) {
        DIALOG dialog = items.get(position);
        holder.bind(dialog, imageLoader, datesFormatter);
        holder.itemView.setOnClickListener(v -> {
            if (onDialogClickListener != null) onDialogClickListener.onDialogClick(dialog);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DIALOG> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Replaces the dialog with the same id and redraws its row. */
    public void updateItemById(DIALOG item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(item.getId())) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
        this.datesFormatter = datesFormatter;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    /** Fills the chatkit views of one row (ids dialogName, dialogDate, dialogAvatar, ...). */
    public static class BaseDialogViewHolder extends RecyclerView.ViewHolder {

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }

        protected void bind(IDialog dialog, ImageLoader imageLoader, DateFormatter.Formatter datesFormatter) {
            IMessage lastMessage = dialog.getLastMessage();
            ((TextView) itemView.findViewById(R.id.dialogName)).setText(dialog.getDialogName());
            String date = lastMessage == null ? "" : datesFormatter != null ? datesFormatter.format(lastMessage.getCreatedAt())
                    : DateFormatter.format(lastMessage.getCreatedAt(), DateFormatter.Template.STRING_DAY_MONTH_YEAR);
            ((TextView) itemView.findViewById(R.id.dialogDate)).setText(date);
            ((TextView) itemView.findViewById(R.id.dialogLastMessage)).setText(lastMessage == null ? "" : lastMessage.getText());
            if (imageLoader != null) {
                imageLoader.loadImage((ImageView) itemView.findViewById(R.id.dialogAvatar), dialog.getDialogPhoto(), null);
            }
            // The sender's picture beside the last message shows only where a dialog has several users.
            ImageView lastUserAvatar = itemView.findViewById(R.id.dialogLastMessageUserAvatar);
            boolean showLastUser = imageLoader != null && lastMessage != null && lastMessage.getUser() != null
                    && dialog.getUsers().size() > 1;
            lastUserAvatar.setVisibility(showLastUser ? View.VISIBLE : View.GONE);
            if (showLastUser) imageLoader.loadImage(lastUserAvatar, lastMessage.getUser().getAvatar(), null);
            TextView unread = itemView.findViewById(R.id.dialogUnreadBubble);
            unread.setText(String.valueOf(dialog.getUnreadCount()));
            unread.setVisibility(dialog.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
