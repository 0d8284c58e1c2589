// Stands in for chatkit's com.stfalcon.chatkit.messages.MessagesListAdapter (library not served).
package com.stfalcon.chatkit.messages;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Messages newest first (position 0, drawn at the bottom by MessagesList), each day closed by a date header item.
 * A message whose user id is the sender id is outgoing, any other incoming.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DATE_HEADER = 0, INCOMING = 1, OUTGOING = 2;

    /** Each item is a MESSAGE or the Date of a header. */
    private final List<Object> items = new ArrayList<>();
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    /** Adds a new message below the others (a new day gets its header first), scrolling to it if asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean newDay = items.isEmpty() || !DateFormatter.isSameDay(dateOf(items.get(0)), message.getCreatedAt());
        if (newDay) items.add(0, message.getCreatedAt());
        items.add(0, message);
        notifyItemRangeInserted(0, newDay ? 2 : 1);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages above the others, given newest first (or oldest first with reverse set). */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) return;
        if (reverse) Collections.reverse(messages);
        int last = items.size() - 1;
        if (last >= 0 && DateFormatter.isSameDay(messages.get(0).getCreatedAt(), (Date) items.get(last))) {
            items.remove(last);
            notifyItemRemoved(last);
        }
        int oldSize = items.size();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(message);
            if (i == messages.size() - 1 || !DateFormatter.isSameDay(message.getCreatedAt(), messages.get(i + 1).getCreatedAt())) {
                items.add(message.getCreatedAt());
            }
        }
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    private static Date dateOf(Object item) {
        return item instanceof IMessage ? ((IMessage) item).getCreatedAt() : (Date) item;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (!(item instanceof IMessage)) return DATE_HEADER;
        IMessage message = (IMessage) item;
        return message.getUser() != null && Objects.equals(senderId, message.getUser().getId()) ? OUTGOING : INCOMING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == DATE_HEADER ? holders.dateHeaderLayout
                : viewType == OUTGOING ? holders.outcomingTextLayout : holders.incomingTextLayout;
        // Every view type gets a plain holder in this stub, and only text, time and avatar are
        // filled; chatkit builds the holder classes that MessageHolders names, which also handle
        // image messages and clicks.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Object item = items.get(position);
        if (!(item instanceof IMessage)) {
            // A formatter that returns null leaves the header text empty in this stub; chatkit
            // falls back to its default date template in that case.
            Date date = (Date) item;
            ((TextView) view.findViewById(R.id.messageText)).setText(dateHeadersFormatter != null
                    ? dateHeadersFormatter.format(date) : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            return;
        }
        IMessage message = (IMessage) item;
        ((TextView) view.findViewById(R.id.messageText)).setText(message.getText());
        ((TextView) view.findViewById(R.id.messageTime)).setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
        ImageView avatar = view.findViewById(R.id.messageUserAvatar);
        if (avatar != null) {
            String url = message.getUser() == null ? null : message.getUser().getAvatar();
            boolean show = imageLoader != null && !TextUtils.isEmpty(url);
            avatar.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) imageLoader.loadImage(avatar, url, null);
        }
    }
}
