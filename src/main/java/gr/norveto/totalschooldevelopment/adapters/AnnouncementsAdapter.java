/*
 * Lists announcements in a RecyclerView, showing the author, the subject, and a date and time
 * derived from the created-at string. Binding the last row asks the RequestMoreDataCallback for
 * the next page. Tapping a row passes the announcement object to the OnObjectClickListener and
 * moves the highlight to that row. selectedPos is the shared state: the click handler writes it,
 * onBindViewHolder reads it to set each row's selected flag, and resetSelectedPos clears it.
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
import gr.norveto.totalschooldevelopment.interfaces.OnObjectClickListener;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;
import gr.norveto.totalschooldevelopment.pojos.AnnouncementPojo;
import gr.norveto.totalschooldevelopment.utilities.Utilities;

import java.text.ParseException;
import java.util.ArrayList;

public class AnnouncementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "AnnouncementsAdapter";
    /**
     * Held by reference, so when new pages are appended to this list the caller must notify the
     * adapter.
     */
    private ArrayList<AnnouncementPojo> items;
    private Context context;
    /**
     * NO_POSITION (-1) means no row is highlighted.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    // Callbacks
    private RequestMoreDataCallback requestMoreDataCallback;
    private OnObjectClickListener onObjectClickListener;

    public AnnouncementsAdapter(ArrayList<AnnouncementPojo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Package-private, so only classes in this package can clear the highlight.
     */
    void resetSelectedPos() {
        // Keep the selectedPos in a temp var,
        //  reset it, and then notifyItemChanged
        //  the temp var
        int tempSelectedPos = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemChanged(tempSelectedPos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnnouncementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_announcements_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The check runs before the row is filled, so the load-more request goes out as soon as
        // the last row binds. With a single item, row 0 both binds and requests more.
        if (position == items.size()-1) {
            if (requestMoreDataCallback != null) requestMoreDataCallback.requestMoreData();
        }

        AnnouncementPojo item = items.get(position);
        AnnouncementViewHolder announcementViewHolder = (AnnouncementViewHolder) holder;

        announcementViewHolder.textViewAnnouncementAuthor.setText(item.getAuthorName());
        announcementViewHolder.textViewAnnouncementSubject.setText(item.getSubject());
        try {
            // The created-at string is parsed into a time and then formatted as a date. On a
            // ParseException the date field is blanked, so a recycled row does not show a stale
            // date.
            announcementViewHolder.textViewAnnouncementDate.setText(Utilities.convertTimeToAnnouncementDate(Utilities.convertReceivedDate(item.getCreatedAt())));
        } catch (ParseException e) {
            announcementViewHolder.textViewAnnouncementDate.setText("");
            e.printStackTrace();
        }
        try {
            // The time is parsed separately, so a failure here blanks only the time and leaves the
            // date as it is.
            announcementViewHolder.textViewAnnouncementTime.setText(Utilities.convertTimeToAnnouncementTime(Utilities.convertReceivedDate(item.getCreatedAt())));
        } catch (ParseException e) {
            announcementViewHolder.textViewAnnouncementTime.setText("");
            e.printStackTrace();
        }

        // Applied again on every bind because views are reused for different positions.
        announcementViewHolder.itemView.setSelected(selectedPos == position);

        announcementViewHolder.itemView.setOnClickListener(v -> {
            // If no listener is set, a tap does nothing, and the selection does not change either.
            if (onObjectClickListener != null) {
                onObjectClickListener.onObjectClick(item);

                // The old highlighted row is redrawn first, then the new position is stored and
                // redrawn. For example, tapping row 5 while row 2 is highlighted rebinds row 2
                // unselected and row 5 selected.
                notifyItemChanged(selectedPos);
                selectedPos = position;
                notifyItemChanged(selectedPos);


            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnObjectClickListener(OnObjectClickListener onObjectClickListener) {
        this.onObjectClickListener = onObjectClickListener;
    }

    public void setRequestMoreDataCallback(RequestMoreDataCallback requestMoreDataCallback) {
        this.requestMoreDataCallback = requestMoreDataCallback;
    }


    private class AnnouncementViewHolder extends RecyclerView.ViewHolder {

        TextView textViewAnnouncementAuthor, textViewAnnouncementDate, textViewAnnouncementSubject, textViewAnnouncementTime;

        AnnouncementViewHolder(View itemView) {
            super(itemView);
            textViewAnnouncementAuthor = itemView.findViewById(R.id.textViewAnnouncementAuthor);
            textViewAnnouncementDate = itemView.findViewById(R.id.textViewAnnouncementDate);
            textViewAnnouncementSubject = itemView.findViewById(R.id.textViewAnnouncementSubject);
            textViewAnnouncementTime = itemView.findViewById(R.id.textViewAnnouncementTime);
        }
    }
}
