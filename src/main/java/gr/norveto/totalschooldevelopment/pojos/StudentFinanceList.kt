/*
 * Holds a student's summary row, with the same identity fields as the detail record but no finance
 * sections, plus a DiffUtil callback that lets a RecyclerView list compute row changes.
 */
package gr.norveto.totalschooldevelopment.pojos

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class StudentFinanceList (
    @SerializedName ("date_of_birth")
    val dateOfBirth : String,
    @SerializedName ("date_of_birth_iso8601")
    val dateOfBirthIso8601 : String,
    val description : Any,
    @SerializedName ("display_name")
    val displayName : String,
    @SerializedName ("display_name_short")
    val displayNameShort : String,
    val id : Int,
    val name : String,
    val surname : String
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<StudentFinanceList>(){
            // Rows with the same id count as one item, so a changed name is updated in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: StudentFinanceList, newItem: StudentFinanceList) = oldItem.id == newItem.id
            // Data-class equality compares every constructor property, description included, to
            // decide whether the row needs rebinding.
            override fun areContentsTheSame(oldItem: StudentFinanceList, newItem: StudentFinanceList) = oldItem == newItem
        }
    }
}
