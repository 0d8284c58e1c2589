/*
 * Describes one student, parsed from JSON by Gson and stored by Room in a table named Student,
 * keyed by the integer id; nullable fields allow keys that are missing or null in the JSON.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Room can store the nested school wrapper only through a registered type converter.
 */
@Entity
data class Student(
	@PrimaryKey
	val id: Int,
	val email: String?,
	@SerializedName("user_id")
	val userId: Int,
	val name: String,
	@SerializedName("middlename")
	val middleName: String?,
	val surname: String,
	@SerializedName("display_name")
	val displayName: String,
	@SerializedName("display_name_short")
	val displayNameShort: String,
	val address: String?,
	val city: String?,
	val region: String?,
	@SerializedName("postal_code")
	val postalCode: String?,
	val sex: String?,
	val avatar: String,
	@SerializedName("date_of_birth")
	val dateOfBirth: String?,
	@SerializedName("date_of_birth_iso8601")
	val dateOfBirthIso8601: String?,
	val school: DataPojo<School>,
) : Serializable {
}
