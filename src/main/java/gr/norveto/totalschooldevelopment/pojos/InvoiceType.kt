package gr.norveto.totalschooldevelopment.pojos

/**
 * The kind of an invoice, e.g. receipt or invoice.
 */
data class InvoiceType(
    val id: Int,
    val name: String
)
