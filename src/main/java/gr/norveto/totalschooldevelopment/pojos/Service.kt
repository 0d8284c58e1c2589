/*
 * Holds one priced service parsed by Gson, mapping snake_case JSON keys onto camelCase fields.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName

/**
 * Typing description as Any accepts any JSON shape.
 */
data class Service(
	val description: Any,
	val id: Int,
	val myDataVat: DataPojo<MyDataVat>,
	val name: String,
	val price: String,
	@SerializedName("price_display")
	val priceDisplay: String,
	@SerializedName("total_price")
	val totalPrice: String,
	@SerializedName("total_price_display")
	val totalPriceDisplay: String
)
