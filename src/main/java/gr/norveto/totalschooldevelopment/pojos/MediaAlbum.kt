/*
 * Describes an album entry for lists with an id, name, date, item count, optional description and
 * thumbnail. The shared diff callback matches entries by id, then compares their contents with
 * equals.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.recyclerview.widget.DiffUtil

interface MediaAlbum {
    val elementId: Int
    val thumbnail: String?
    val elementName: String
    val elementDate: String
    val elementDescription: String?
    val elementQuantity: Int

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaAlbum>() {
            override fun areItemsTheSame(oldItem: MediaAlbum, newItem: MediaAlbum) =
                oldItem.elementId == newItem.elementId

            override fun areContentsTheSame(oldItem: MediaAlbum, newItem: MediaAlbum) =
                oldItem == newItem
        }
    }
}
