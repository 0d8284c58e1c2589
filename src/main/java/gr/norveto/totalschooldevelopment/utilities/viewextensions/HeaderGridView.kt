package gr.norveto.totalschooldevelopment.utilities.viewextensions

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * The pictures grid of activity_pictures.
 */
class HeaderGridView : GridView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
