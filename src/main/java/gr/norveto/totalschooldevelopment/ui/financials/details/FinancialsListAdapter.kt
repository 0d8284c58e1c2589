/*
 * Shows a flat list of FinancialListItem rows, each inflated from recyclerview_financial_item and
 * bound by a FinancialsViewHolder that also gets the PDF download callback. As a ListAdapter, it
 * compares each submitted list with the previous one using FinancialListItem.diffCallback, so only
 * changed rows are rebound.
 */
package gr.norveto.totalschooldevelopment.ui.financials.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewFinancialItemBinding
import gr.norveto.totalschooldevelopment.pojos.FinancialListItem

class FinancialsListAdapter(
        val onPdfDownload: (url: String) -> Unit
) : ListAdapter<FinancialListItem, FinancialsViewHolder>(FinancialListItem.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinancialsViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.recyclerview_financial_item,
                parent,
                false
        ) as RecyclerviewFinancialItemBinding

        return FinancialsViewHolder(binding, onPdfDownload)
    }

    override fun onBindViewHolder(holder: FinancialsViewHolder, position: Int) {
        // getItem reads from the list last passed to submitList.
        holder.bind(getItem(position))
    }
}
