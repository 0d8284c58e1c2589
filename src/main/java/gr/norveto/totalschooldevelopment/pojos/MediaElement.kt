/*
 * Describes one media item in a list by id, optional title, thumbnail and source. Its diff
 * callback treats equal ids as the same item and uses equals to detect content changes.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.recyclerview.widget.DiffUtil

interface MediaElement {
    val elementId: Int
    val elementTitle: String?
    val thumbnail: String?
    val source: String?

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaElement>() {
            override fun areItemsTheSame(oldItem: MediaElement, newItem: MediaElement) =
                oldItem.elementId == newItem.elementId

            override fun areContentsTheSame(oldItem: MediaElement, newItem: MediaElement) =
                oldItem == newItem
        }
    }
}
