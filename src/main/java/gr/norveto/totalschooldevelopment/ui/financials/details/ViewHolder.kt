/*
 * Binds one row of an outer list by building a fresh nested FinancialsListAdapter, giving it a
 * vertical linear layout and that row's financial items; the PDF callback goes straight through to
 * the inner adapter.
 */
package gr.norveto.totalschooldevelopment.ui.financials.details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gr.norveto.totalschooldevelopment.databinding.FinancialCategoriesRecyclerviewBinding
import gr.norveto.totalschooldevelopment.pojos.FinancialListItem

class ViewHolder(val binding: FinancialCategoriesRecyclerviewBinding, private val onPdfDownload: (String) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    internal fun bind(financialItemList: List<FinancialListItem>?) {
        // A new adapter is made on every bind, so a recycled holder drops the previous row's inner
        // adapter.
        val adapter = FinancialsListAdapter(onPdfDownload)
        binding.recyclerViewCategories.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(binding.recyclerViewCategories.context)
        }
        // An empty or null list gives an empty inner list.
        adapter.submitList(financialItemList)
    }
}
