/*
 * Holds one invoice record as immutable values. Amounts and dates are strings, each with a
 * separate display variant beside it. The invoice type is wrapped in DataPojo.
 */
package gr.norveto.totalschooldevelopment.pojos

/**
 * description and invoice_number_id are typed Any, so callers must check their runtime type before
 * using them.
 */
data class Invoice(
    val amount: String,
    val amount_display: String,
    val client_name: String,
    val description: Any,
    val id: Int,
    val invoice: String,
    val invoiceType: DataPojo<InvoiceType>,
    val invoice_date: String,
    val invoice_date_display: String,
    val invoice_number_id: Any,
    val invoice_number_name: String,
    val invoice_type_id: Int,
    val invoice_type_name: String,
    val is_mydata_excluded: Boolean,
    val label: String,
    val links: Links,
    val mydata_status: Int,
    val number: Int,
    val payment_option_id: Int,
    val payment_option_name: String,
    val status: Int,
    val status_label: String,
    val student_name_href: String,
    val total: String,
    val total_display: String,
    val vat: String
)
