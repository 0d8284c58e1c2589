/*
 * Models one row of a financial list: nullable texts, a start icon, an end-icon flag and an
 * optional PDF link. Its DiffUtil callback lets list adapters animate updates between lists.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil

data class FinancialListItem(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val sideTitle: String?,
    val sideSubtitle: String?,
    @DrawableRes val iconStart: Int,
    val showIconEnd: Boolean,
    val pdfUrl: String = ""
){
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FinancialListItem>() {
            // Identity is the integer id, so ids must be unique within a list.
            override fun areItemsTheSame(oldItem: FinancialListItem, newItem: FinancialListItem): Boolean = oldItem.id == newItem.id
            // A change to any field, pdfUrl included, counts as a content change.
            override fun areContentsTheSame(oldItem: FinancialListItem, newItem: FinancialListItem): Boolean = oldItem == newItem
        }
    }
}
