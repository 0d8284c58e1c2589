/*
 * Shows vehicles in a RecyclerView list. ListAdapter works out row changes from each submitted
 * list. onCreateViewHolder inflates the vehicle row through data binding. onBindViewHolder passes
 * the item at the position to the holder, which copies its fields into the text views.
 */
package gr.norveto.totalschooldevelopment.ui.buses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowVehicleBinding
import gr.norveto.totalschooldevelopment.pojos.Vehicle

/**
 * Rows are diffed with Vehicle.DiffCallback.
 */
class BusesAdapter : ListAdapter<Vehicle, BusesAdapter.ViewHolder>(Vehicle.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating through DataBindingUtil returns the typed binding that the holder keeps.
        val binding: RecyclerviewRowVehicleBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recyclerview_row_vehicle,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last given to submitList.
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: RecyclerviewRowVehicleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(vehicle: Vehicle) {
            binding.textViewVehicleName.text = vehicle.name
            binding.textViewLicensePlate.text = vehicle.licensePlate
            // Reads through schoolPojoData and its data to reach the school name.
            binding.textViewSchoolName.text = vehicle.schoolPojoData.data.name
            // Nothing fills the distance yet, so the text stays empty then.
            binding.textViewDistance.text = vehicle.distance
        }
    }
}
