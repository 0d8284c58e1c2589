/*
 * Shows menu entries as clickable rows in a RecyclerView, each with a title and an image looked up
 * through MenuFactoryK. Lists arrive through submitList, and ListAdapter compares old and new
 * entries with MenuEntry.diffCallback to work out which rows changed. A click on a row passes that
 * row's entry to the callback given to the constructor.
 */
package gr.norveto.totalschooldevelopment.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowMoreBinding
import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.pojos.MenuEntry

class MoreAdapter(
    private val onClickItem: (MenuEntry) -> Unit
) : ListAdapter<MenuEntry, MoreAdapter.ViewHolder>(MenuEntry.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated with attachToParent false, because RecyclerView adds the row view
        // to its parent itself.
        val binding: RecyclerviewRowMoreBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recyclerview_row_more,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: RecyclerviewRowMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(menuEntry: MenuEntry) {
            binding.textViewMore.text = MenuFactoryK.getFragmentTypeTitle(menuEntry)
            binding.imageViewMore.setImageResource(MenuFactoryK.getFragmentTypePicture(menuEntry))
            // The listener is set again on every bind, so a recycled holder reports the entry it
            // is showing now, not one it showed earlier.
            binding.root.setOnClickListener {
                onClickItem(menuEntry)
            }
        }
    }
}
