/*
 * Binds a list of VehiclePojo entries to RecyclerView rows that show the vehicle name, the licence
 * plate, the name of the school nested in each vehicle, and an optional distance.
 * onCreateViewHolder inflates a row, and its holder finds the four text views once;
 * onBindViewHolder then fills them from the item at that position. A tap on a row is passed, with
 * its adapter position, to the listener set through setOnItemClickListener.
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
import gr.norveto.totalschooldevelopment.interfaces.OnItemClickListener;
import gr.norveto.totalschooldevelopment.pojos.VehiclePojo;

import java.util.ArrayList;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list; item count and binding follow whatever it holds once the adapter is
     * notified of changes.
     */
    private ArrayList<VehiclePojo> vehiclePojoArrayList;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public VehicleAdapter(Context context, ArrayList<VehiclePojo> vehiclePojoArrayList) {
        this.vehiclePojoArrayList = vehiclePojoArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_row_vehicle, viewGroup, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VehiclePojo vehiclePojo = vehiclePojoArrayList.get(position);
        // The cast holds because onCreateViewHolder returns VehicleViewHolder whatever the
        // viewType.
        VehicleViewHolder vehicleViewHolder = (VehicleViewHolder) viewHolder;
        vehicleViewHolder.textViewVehicleName.setText(vehiclePojo.getName());
        vehicleViewHolder.textViewLicensePlate.setText(vehiclePojo.getLicencePlate());
        // The nested data object is read as a School; any other type there throws ClassCastException
        // while binding.
        vehicleViewHolder.textViewSchoolName.setText(vehiclePojo.getSchoolPojoDataPojo().getData().getName());
        // Emptied when this vehicle has no distance, so a recycled row does not keep the previous
        // vehicle's.
        if (vehiclePojo.getDistance() != null) {
            vehicleViewHolder.textViewDistance.setText(vehiclePojo.getDistance());
        } else {
            vehicleViewHolder.textViewDistance.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return vehiclePojoArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class VehicleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Found once per row in the constructor, so each later bind only sets text and does not
         * search the view tree again.
         */
        TextView textViewVehicleName, textViewLicensePlate, textViewSchoolName, textViewDistance;

        VehicleViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewVehicleName = itemView.findViewById(R.id.textViewVehicleName);
            textViewLicensePlate = itemView.findViewById(R.id.textViewLicensePlate);
            textViewSchoolName = itemView.findViewById(R.id.textViewSchoolName);
            textViewDistance = itemView.findViewById(R.id.textViewDistance);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnItemClickListener has to run
            // before any row is tapped; getAdapterPosition may be RecyclerView.NO_POSITION while
            // the row is being removed.
            onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
