/*
 * Gson reads transactions into this class, using @SerializedName to map snake_case keys onto
 * camelCase properties, while the nested studentService and links objects are parsed into their
 * own classes.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as studentService, amount and type are matched by their Kotlin names
 * as written, under Gson's default naming.
 */
data class Transaction(
    val amount: String,
    @SerializedName("amount_display")
    val amountDisplay: String,
    val description: String,
    val id: Int,
    val links: Links,
    val number: Int,
    @SerializedName("number_label")
    val numberLabel: String,
    @SerializedName("payment_option_id")
    val paymentOptionId: Int,
    @SerializedName("payment_option_name")
    val paymentOptionName: String,
    @SerializedName("service_name")
    val serviceName: String,
    @SerializedName("status_label")
    val statusLabel: String,
    val studentService: StudentService,
    @SerializedName("student_name")
    val studentName: String,
    @SerializedName("student_name_href")
    val studentNameHref: String,
    @SerializedName("student_service_id")
    val studentServiceId: Int,
    @SerializedName("transaction_date_display")
    val transactionDateDisplay: String,
    val type: String,
    @SerializedName("type_display")
    val typeDisplay: String
)
