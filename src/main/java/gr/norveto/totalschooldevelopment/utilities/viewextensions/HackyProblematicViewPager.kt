package gr.norveto.totalschooldevelopment.utilities.viewextensions

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for zoomable pages: a pinch on a PhotoView can make ViewPager's touch handling throw
 * IllegalArgumentException ("pointerIndex out of range"), which is swallowed here.
 */
class HackyProblematicViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False leaves the gesture with the page, so the pinch keeps going to the zoomable
            // view instead of crashing.
            false
        }
    }
}
