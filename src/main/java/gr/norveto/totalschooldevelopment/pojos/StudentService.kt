/*
 * Gson fills this student service record, mapping the snake_case keys in @SerializedName onto
 * camelCase properties; description is typed Any, so any JSON value kind is accepted.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

data class StudentService(
    val amount: String,
    @SerializedName("amount_display")
    val amountDisplay: String,
    @SerializedName("calc_amount")
    val calcAmount: String,
    val description: Any,
    val id: Int,
    val service: DataPojo<Service>,
    @SerializedName("service_id")
    val serviceId: Int,
    @SerializedName("student_id")
    val studentId: Int
)
