/*
 * Stores menu positions as Room rows keyed by ordering, each naming the fragment type shown at
 * that position; Serializable lets an entry pass through Java serialization.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey

import gr.norveto.totalschooldevelopment.factories.FragmentTypes

import java.io.Serializable

@Entity
data class MenuEntry(
    @PrimaryKey
    val ordering: Int,
    val fragmentType: FragmentTypes
) : Serializable {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MenuEntry>() {
            // Identity needs both fields, so a type moved to another ordering counts as a removal
            // plus an insertion.
            override fun areItemsTheSame(oldItem: MenuEntry, newItem: MenuEntry) =
                oldItem.fragmentType == newItem.fragmentType
                        && oldItem.ordering == newItem.ordering

            override fun areContentsTheSame(oldItem: MenuEntry, newItem: MenuEntry) =
                oldItem == newItem
        }
    }
}
