/*
 * Adapter showing a student's financial details as four fixed rows, one per category: services,
 * obligations, transactions and invoices. On each bind, the row position picks a category, its
 * data is mapped into FinancialListItem entries, and that list goes to the row's ViewHolder. Every
 * holder gets the same PDF download callback that the adapter received.
 */
package gr.norveto.totalschooldevelopment.ui.financials.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FinancialCategoriesRecyclerviewBinding
import gr.norveto.totalschooldevelopment.pojos.FinancialListItem
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceDetails

/**
 * The details object is fixed when the adapter is built and is read again on every bind, so each
 * row always reflects that one object's current fields.
 */
class FinancialCategoriesAdapter(
    private val studentFinanceDetails: StudentFinanceDetails,
    private val onPdfDownload: (url: String) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast expects the layout's generated binding class to be
        // FinancialCategoriesRecyclerviewBinding; if the layout changes, this line throws a
        // ClassCastException at inflation.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.financial_categories_recyclerview,
                parent,
                false
        ) as FinancialCategoriesRecyclerviewBinding
        // The callback is passed to each holder unchanged, so a download request reaches whoever
        // built this adapter.
        return ViewHolder(binding, onPdfDownload)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Transactions and invoices yield null when missing; the holder handles that case
        val list = when (position) {
            // Services, and obligations below, fall back to an empty list when their category is
            // null, so those rows never bind null.
            0 -> studentFinanceDetails.studentServices?.let { it.data.map {
                FinancialListItem(
                    id = it.id,
                    title = it.service.data.name,
                    subtitle = "",
                    sideTitle = it.amountDisplay,
                    sideSubtitle = "",
                    iconStart = -1,
                    showIconEnd = false
                )
            } } ?: listOf()
            // Only obligations pick a start icon, choosing paid or unpaid from is_paid; the other
            // categories pass -1 instead of a drawable id.
            1 -> studentFinanceDetails.studentObligations?.let { it.data.map {
                FinancialListItem(
                    id = it.id,
                    title = it.service.data.name,
                    subtitle = it.description,
                    sideTitle = it.amount_display,
                    sideSubtitle = it.obligation_date_display,
                    iconStart = if (it.is_paid) R.drawable.ic_paid else R.drawable.ic_unpaid,
                    showIconEnd = false
                )
            } } ?: listOf()
            // Transactions and invoices carry the download route and set showIconEnd, so their
            // items can trigger the PDF callback.
            2 -> studentFinanceDetails.transactions?.let { it.data.map {
                FinancialListItem(
                    id = it.id,
                    title = it.description,
                    sideTitle = it.amountDisplay,
                    subtitle = it.transactionDateDisplay,
                    sideSubtitle = "",
                    iconStart = -1,
                    showIconEnd = true,
                    pdfUrl = it.links.api.download
                )
            } }
            3 -> studentFinanceDetails.invoices?.let { it.data.map {
                FinancialListItem(
                    id = it.id,
                    title = it.invoiceType.data.name,
                    subtitle = it.invoice_date_display,
                    sideTitle = it.total_display,
                    sideSubtitle = "",
                    iconStart = -1,
                    showIconEnd = true,
                    pdfUrl = it.links.api.download
                )
            } }
            else -> listOf()
        }

        // For positions 2 and 3, list may be null here.
        holder.bind(list)
    }

    /**
     * The count is constant, so all four rows appear even when a category is empty or null.
     */
    override fun getItemCount(): Int = 4

}
