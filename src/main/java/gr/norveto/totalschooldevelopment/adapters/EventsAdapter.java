/*
 * Lists calendar events in a RecyclerView. Each row shows a title, an HTML description in a
 * WebView, a start-end time line formatted from the received start and end strings, and an
 * add-to-calendar button. Taps on the row go to the OnItemClickListener, and taps on the button go
 * to the OnButtonClickListener with the bound position. The last row hides its divider, so the
 * list ends without a trailing line.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnButtonClickListener;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.EventPojo;
import gr.norveto.totalschooldevelopment.utilities.Utilities;

import java.text.ParseException;
import java.util.ArrayList;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<EventPojo> eventPojoArrayList;

    // Callbacks
    private OnItemClickListener onItemClickListener;
    /**
     * Set by setOnButtonAddToCalendarListener, whose name differs from the field name.
     */
    private OnButtonClickListener onButtonClickListener;

    public EventsAdapter(ArrayList<EventPojo> eventPojoArrayList) {
        this.eventPojoArrayList = eventPojoArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_events, parent, false));    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventPojo event = eventPojoArrayList.get(position);

        EventViewHolder eventViewHolder = (EventViewHolder) holder;
        eventViewHolder.textViewEventTitle.setText(event.getTitle());
        // loadData renders the description string as an HTML page inside the row's WebView, with
        // UTF-8 declared in the MIME type.
        eventViewHolder.webViewEventDescription.loadData(event.getDescription(), "text/html; charset=UTF-8", null);
        // A parse failure on start or end empties the start-end text, so a recycled row does not
        // keep the previous event's times.
        try {
            // Start and end are each parsed into a time value for the Utilities formatters. The
            // end is parsed only after the start has parsed successfully.
            long eventStart = Utilities.convertReceivedDate(event.getStart());
            eventViewHolder.textViewEventStartEnd.setText(Utilities.convertTimeToEventTitle(eventStart));

            long eventEnd = Utilities.convertReceivedDate(event.getEnd());
            // This combined start-end text replaces the start-only text set just above.
            eventViewHolder.textViewEventStartEnd.setText(Utilities.convertTimeToEventStartEndTime(eventStart, eventEnd));

        } catch (ParseException e) {
            eventViewHolder.textViewEventStartEnd.setText("");
            e.printStackTrace();
        }

        // The lambda captures the bind position, and the callback receives that index into
        // eventPojoArrayList. For example, tapping the button on the third row passes 2.
        eventViewHolder.buttonAddToCalendar.setOnClickListener(v -> {
            if (onButtonClickListener != null) onButtonClickListener.onButtonClick(position);
        });

        // With 4 events, only position 3 hides its divider. The else branch shows the divider
        // again on reused views.
        if (position == eventPojoArrayList.size()-1)
            eventViewHolder.dividerEvents.setVisibility(View.GONE);
        else eventViewHolder.dividerEvents.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return eventPojoArrayList.size();
    }

    /**
     * A tap on the row reaches onItemClickListener when one is set.
     */
    private class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewEventTitle, textViewEventStartEnd;
        private WebView webViewEventDescription;
        private View buttonAddToCalendar, dividerEvents;

        public EventViewHolder(View itemView) {
            super(itemView);
            textViewEventTitle = itemView.findViewById(R.id.textViewEventTitle);
            textViewEventStartEnd = itemView.findViewById(R.id.textViewEventStartEnd);
            webViewEventDescription = itemView.findViewById(R.id.webViewEventDescription);
            buttonAddToCalendar = itemView.findViewById(R.id.buttonAddToCalendar);
            dividerEvents = itemView.findViewById(R.id.dividerEvents);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unlike the button, a row tap passes getAdapterPosition, which is the row's position
            // at the moment of the tap.
            if (onItemClickListener != null) onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The setter's name differs from the field and interface names, so callers must use this name
     * to register the button listener.
     */
    public void setOnButtonAddToCalendarListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
