package gr.norveto.totalschooldevelopment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.pojos.Student

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Adapter for the popup list of students. selectedChild holds a Student id, not a row position,
 * and the row whose student has that id is highlighted.
 */
class PopupMenuAdapter(
    private val context: Context,
    private val students: List<Student>,
    private var selectedChild: Int
) : BaseAdapter(), KoinComponent {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val picasso: Picasso by inject()

    /**
     * @return The number of rows in the list.
     */
    override fun getCount(): Int {
        // The list is read as given on each call, so its size is the row count.
        return students.size
    }

    /**
     * @param position The index the user has clicked on
     * @return The student the user has clicked on
     */
    override fun getItem(position: Int): Student {
        return students[position]
    }

    /**
     * @param id Sets the child from the specific row in parameter as selected child
     */
    fun setSelectedChild(id: Int) {
        // The caller must call notifyDataSetChanged() afterwards, or rows already drawn keep their
        // old highlight.
        selectedChild = id
    }

    /**
     * @param position The row to build
     * @param incConvertView The view of the row we want to change or build
     * @param parent The parent of the row we want to change or build
     * @return The row we just built or changed
     */
    override fun getView(position: Int, incConvertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var convertView = incConvertView

        // ListView passes back recycled rows. Only new rows are inflated, so any state set on a
        // row must be reset for every position, as the background colour below is.
        if (convertView == null) {
            // Make a new view if there is none to change
            convertView = layoutInflater.inflate(R.layout.popup_menu_row, null)
            // The holder is stored in the tag so recycled rows can skip the findViewById lookups.
            holder = ViewHolder(convertView)
            convertView?.tag = holder
        } else {
            // View is already recycled, just get the holder
            holder = convertView.tag as ViewHolder
        }

        // Set the texts to have the info of the child of this specific row
        holder.textViewStudentName.text = getItem(position).displayName
        // Picasso cancels any pending load on the same ImageView, so a recycled row does not show
        // the previous student's avatar once loading ends. The placeholder is shown while the
        // image loads.
        picasso.load(getItem(position).avatar).placeholder(R.mipmap.logo_placeholder).into(holder.imageViewStudent)
        // Both branches set a colour, so a recycled row that was once selected loses its
        // highlight.
        holder.layoutRow.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (getItem(position).id == selectedChild)
                    R.color.light_gray
                else
                    R.color.transparent
            )
        )

        // Not null at this point, because it was either passed in or inflated above.
        return convertView!!
    }

    /**
     * Every row returns the same id, so callers must tell rows apart by position or by getItem
     * rather than by id.
     */
    override fun getItemId(position: Int): Long = 0

    /**
     * Holder class to help us access the views of each menu row
     * @param view The row to take the views from
     */
    private class ViewHolder(view: View) {
        var textViewStudentName: TextView = view.findViewById(R.id.textViewStudentName)
        var imageViewStudent: ImageView = view.findViewById(R.id.imageViewStudent)
        var layoutRow: View = view.findViewById(R.id.layoutRow)

    }


}
