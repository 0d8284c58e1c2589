/*
 * Adapts index-keyed menu entries to DragListView rows, each showing the entry's title and a
 * background chosen by position. The list is handed to the DragItemAdapter base in init. Binding
 * and unique ids both read from that same constructor list.
 */
package gr.norveto.totalschooldevelopment.ui.settings.configuremenu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.woxthebox.draglistview.DragItemAdapter

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RowMenuConfigureBinding
import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.utilities.color

class ConfigureMenuItemAdapter(
    val list: List<Pair<Long, MenuEntry>>,
    private val grabHandleId: Int,
    private val dragOnLongPress: Boolean
    ) : DragItemAdapter<Pair<Long, MenuEntry>, ConfigureMenuItemAdapter.ViewHolder>() {

    init {
        setItemList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated as a generic binding and then cast, so row_menu_configure must produce a
        // RowMenuConfigureBinding.
        val row = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_menu_configure,
            parent,
            false
        )
        return ViewHolder(row as RowMenuConfigureBinding, grabHandleId, dragOnLongPress)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base implementation runs before the row is filled.
        super.onBindViewHolder(holder, position)
        holder.bind(list[position])
    }

    /**
     * Ids are the indices the fragment assigned at load, distinct within one list.
     */
    override fun getUniqueItemId(position: Int): Long {
        return list[position].first
    }

    inner class ViewHolder(
        val binding: RowMenuConfigureBinding,
        grabHandleId: Int,
        dragOnLongPress: Boolean
    ) : DragItemAdapter.ViewHolder(binding.root, grabHandleId, dragOnLongPress) {

        fun bind(item: Pair<Long, MenuEntry>) {
            binding.run {
                text.setText(MenuFactoryK.getFragmentTypeTitle(item.second))
                root.tag = item
                // Items at index 0 to 3 of list get lighter_gray and all others transparent, so an
                // entry at index 2 is gray and one at index 5 is transparent.
                itemLayout.setBackgroundColor(
                    color(
                        if (list.indexOf(item) < 4) R.color.lighter_gray
                        else R.color.transparent
                    )
                )
            }
        }
    }
}
