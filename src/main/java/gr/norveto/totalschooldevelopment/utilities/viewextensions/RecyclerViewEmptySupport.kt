package gr.norveto.totalschooldevelopment.utilities.viewextensions

import android.content.Context
import android.util.AttributeSet
import gr.norveto.totalschooldevelopment.utilities.RecyclerViewEmptySupportK

/**
 * The name the Java screens and their layouts use for [RecyclerViewEmptySupportK].
 */
class RecyclerViewEmptySupport : RecyclerViewEmptySupportK {

    /**
     * Nothing is added here; the constructors only forward so layouts can inflate the view under
     * this name.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
