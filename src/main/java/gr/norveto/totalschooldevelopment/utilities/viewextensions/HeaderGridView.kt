package gr.norveto.totalschooldevelopment.utilities.viewextensions

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.View
import android.widget.GridView

/**
 * The pictures grid of activity_pictures; a header view is placed just above the grid.
 */
class HeaderGridView : GridView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun addHeaderView(view: View) {
        // The grid needs a ViewGroup parent, or this cast throws.
        val parent = parent as ViewGroup
        // The header is added at the grid's own index, so it lands just before the grid as a
        // sibling and does not scroll with it.
        parent.addView(view, parent.indexOfChild(this))
    }
}
