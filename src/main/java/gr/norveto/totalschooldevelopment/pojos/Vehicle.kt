/*
 * Holds a vehicle record that Gson fills from JSON, mapping keys through SerializedName. It also
 * supplies a DiffUtil callback that matches list rows by id and redraws a row when any property
 * differs.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Vehicle(
    val id: String,
    val name: String,
    @SerializedName("licence_plate")
    val licensePlate: String,
    val location: LocationPojo,
    @SerializedName("school")
    val schoolPojoData: DataPojo<School>,
    var distance: String?
): Serializable {
    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<Vehicle>() {
            override fun areItemsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean {
                // Data-class equality covers every constructor property, so a changed distance
                // alone counts as changed content.
                return oldItem == newItem
            }
        }
    }
}
