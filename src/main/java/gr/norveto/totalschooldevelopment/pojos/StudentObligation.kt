/*
 * Carries one obligation's amount, description, dates and paid flag, keeping both the amount and
 * the date as raw text and as display text.
 */
package gr.norveto.totalschooldevelopment.pojos

data class StudentObligation(
    val amount: String,
    val amount_display: String,
    val description: String,
    val id: Int,
    val is_paid: Boolean,
    val obligation_date: String,
    val obligation_date_display: String,
    val service: DataPojo<Service>
)
