/*
 * Shows StudentFinanceList rows through a ListAdapter, which compares each submitted list with
 * StudentFinanceList.diffCallback to decide which rows change. Each row's binding gets its item,
 * and a tap on the row's container passes that item to the constructor callback.
 */
package gr.norveto.totalschooldevelopment.ui.financials.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowFinanceBinding
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceList

class FinancialStudentListAdapter(private val onClickItem : (StudentFinanceList) -> Unit):
    ListAdapter<StudentFinanceList, FinancialStudentListAdapter.ViewHolder>(StudentFinanceList.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.recyclerview_row_finance,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The class is inner so bind can reach the adapter's onClickItem. The listener is set again on
     * each bind, so a recycled row reports its current item.
     */
    inner class ViewHolder(private val binding : RecyclerviewRowFinanceBinding):RecyclerView.ViewHolder(binding.root) {
        fun bind(studentFinanceList: StudentFinanceList) {
            binding.studentFinanceList = studentFinanceList
            binding.container.setOnClickListener { onClickItem.invoke(studentFinanceList) }
        }
    }

}
