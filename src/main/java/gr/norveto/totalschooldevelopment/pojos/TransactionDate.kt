/*
 * Holds a date string with its timezone name; Gson reads timezone_type into the integer
 * timezoneType.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

data class TransactionDate(
    val date: String,
    val timezone: String,
    @SerializedName("timezone_type")
    val timezoneType: Int
)
