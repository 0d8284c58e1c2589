/*
 * Holds a VAT rate parsed by Gson, where only the exemption code uses a different JSON key.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

data class MyDataVat(
    val code: String,
    val default: Boolean,
    val description: String,
    val id: Int,
    val percent: Int,
    @SerializedName("vat_exemption_code")
    val vatExemptionCode: String
)
