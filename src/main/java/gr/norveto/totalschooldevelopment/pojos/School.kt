/*
 * Describes one school, parsed from JSON by Gson and stored as a Room row keyed by id.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected is the only mutable field, and data-class equality compares it too.
 */
@Entity(tableName = "SchoolModel")
data class School(
	@PrimaryKey
	val id: String,
	val name: String,
	var isSelected: Boolean,
	val email: String,
	val url: String,
	@SerializedName("phone_number")
	val phoneNumber: String,
	val address: String,
	val city: String,
	val postcode: String,
	val country: String,
): Serializable {

}
