package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Last known position of a vehicle.
 */
data class LocationPojo(
    val latitude: Double,
    val longitude: Double,
    @SerializedName("updated_at")
    val updatedAt: String
) : Serializable
