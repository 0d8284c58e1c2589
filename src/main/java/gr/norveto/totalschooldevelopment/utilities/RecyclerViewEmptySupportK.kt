/*
 * Extends RecyclerView so that a separate empty view is shown in its place when the adapter holds
 * no items, or holds only one item when the footer flag is set. setEmptyView stores the view and
 * the flag. setAdapter moves a private AdapterDataObserver onto the new adapter, and every data
 * notification then runs controlVisibilities, which switches the empty view and the list between
 * VISIBLE and GONE. Nothing changes until both an adapter and an empty view are set, so calling
 * setEmptyView after setAdapter needs refreshVisibilities to apply the current state.
 */
package gr.norveto.totalschooldevelopment.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [emptyView] when [getAdapter] itemCount equals number of footers
 */
open class RecyclerViewEmptySupportK : RecyclerView {

    private var emptyView: View? = null
    private var withFooterView = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer leaves the previous adapter, is registered after super.setAdapter and then
        // run once, so the empty state matches the new adapter immediately.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        emptyObserver.onChanged()
    }

    /**
     * @param emptyView      View that gets visibility [View.VISIBLE] when [getAdapter] is empty or contains only footers
     * @param withFooterView flag whether adapter adds footer to dataset
     */
    @JvmOverloads
    fun setEmptyView(emptyView: View?, withFooterView: Boolean = false) {
        this.emptyView = emptyView
        this.withFooterView = withFooterView
    }

    /**
     * itemCount is the size of the notified range. Only 0, the default used by onChanged, removals
     * and refreshVisibilities, can show the empty view. Example: with withFooterView true and one
     * item left after a removal, the empty view shows; an insertion of 1 item keeps the list
     * visible even if the adapter then holds only that one item.
     */
    private fun controlVisibilities(itemCount: Int? = 0) {
        val adapter: Adapter<*>? = adapter
        if (adapter != null && emptyView != null) {
            if (adapter.itemCount == (if (withFooterView) 1 else 0) && itemCount != null && itemCount == 0) {
                emptyView?.visibility = View.VISIBLE
                this@RecyclerViewEmptySupportK.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                this@RecyclerViewEmptySupportK.visibility = View.VISIBLE
            }
        }
    }

    fun refreshVisibilities() {
        controlVisibilities()
    }

    /**
     * Change, insert and move notifications pass their range size. Removals and onChanged pass
     * nothing, so they rely only on the adapter's current count.
     */
    private val emptyObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            controlVisibilities(itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            controlVisibilities(itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            controlVisibilities(itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            controlVisibilities(itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            controlVisibilities()
        }

        override fun onChanged() {
            controlVisibilities()
        }

    }

}
