/*
 * Shows MenuEntry items as clickable rows, each with a title and an image looked up from
 * MenuFactoryK. ListAdapter works out row changes from MenuEntry.diffCallback when a new list is
 * submitted. Each row's click is passed to the callback given to the constructor, with the row's
 * entry.
 */
package gr.norveto.totalschooldevelopment.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowMoreBinding
import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.pojos.MenuEntry

/**
 * The caller supplies onClickItem, and every row shares it to report which entry was tapped.
 */
class SettingsAdapter(private val onClickItem: (MenuEntry) -> Unit) :
    ListAdapter<MenuEntry, SettingsAdapter.ViewHolder>(MenuEntry.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RecyclerviewRowMoreBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.recyclerview_row_more,
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * It is an inner class so that bind can reach the adapter's onClickItem.
     */
    inner class ViewHolder(private val binding: RecyclerviewRowMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(menuEntry: MenuEntry) {
            binding.textViewMore.text = MenuFactoryK.getFragmentTypeTitle(menuEntry)
            binding.imageViewMore.setImageResource(MenuFactoryK.getFragmentTypePicture(menuEntry))
            // The listener is set again on every bind, so a recycled row reports its current entry
            // and not the one it showed before.
            binding.container.setOnClickListener { onClickItem(menuEntry) }
        }
    }
}
