/*
 * Describes one file record for list display. Gson reads the original_name key into originalName,
 * and the shared DiffUtil callback lets list adapters work out changes between successive lists.
 * Serializable lets the whole record be written with Java serialization.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilePojo(
    val id: String,
    val name: String,
    @SerializedName("original_name") val originalName: String,
    val extension: String,
    val url: String,
    val size: String,
    val mime: String,
    val datetime: String
) : Serializable {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FilePojo>() {
            // Rows match by id alone, so a renamed file that keeps its id is treated as changed,
            // not removed and re-added.
            override fun areItemsTheSame(oldItem: FilePojo, newItem: FilePojo): Boolean = oldItem.id == newItem.id
            // Data-class equality compares all eight fields, so any difference triggers a rebind.
            override fun areContentsTheSame(oldItem: FilePojo, newItem: FilePojo): Boolean = oldItem == newItem
        }
    }
}
