/*
 * Shows contacts in a RecyclerView as rows with the full name and email, and reports row taps to
 * an OnItemClickListener. Each holder makes itself the row's click listener when it is created.
 * Its onClick passes the position and view to whichever listener the adapter holds at the time of
 * the tap.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.ContactPojo;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ContactPojo> contactPojoArrayList;

    /**
     * Set through setOnItemClickListener and read only when a row is tapped, so it can be set
     * after rows already exist.
     */
    private OnItemClickListener onItemClickListener;

    public ContactsAdapter(ArrayList<ContactPojo> contactPojoArrayList) {
        this.contactPojoArrayList = contactPojoArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactPojo contact = contactPojoArrayList.get(position);

        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

        // The name and surname are joined with one space. By Java string concatenation, a null
        // part appears as the text "null".
        contactViewHolder.textViewContactName.setText(contact.getName() +" "+contact.getSurname());
        contactViewHolder.textViewContactEmail.setText(contact.getEmail());
    }

    @Override
    public int getItemCount() {
        return contactPojoArrayList.size();
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewContactName, textViewContactEmail;

        ContactViewHolder(View itemView) {
            super(itemView);
            textViewContactName = itemView.findViewById(R.id.textViewContactName);
            textViewContactEmail = itemView.findViewById(R.id.textViewContactEmail);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the data at the moment of the
            // tap, not the place it had when it was bound.
            onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
