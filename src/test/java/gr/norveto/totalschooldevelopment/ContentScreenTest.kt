package gr.norveto.totalschooldevelopment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import org.robolectric.Robolectric

/** Opens the main screen with a stored session and taps through it as a user does. */
abstract class ContentScreenTest : AppTest() {

    fun openMain(email: String = "maria@demo.school", password: String = "demo1234"): MainActivity {
        storeSession(email, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = follow(splash, MainActivity::class.java).get()
        waitUntil("the bottom menu") { main.findViewById<BottomNavigationView>(R.id.navigation).menu.size() > 1 }
        return main
    }

    /** Taps the bottom-bar item with [itemId]. */
    fun tapBottom(main: MainActivity, itemId: Int) {
        main.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(itemId).performClick()
        waitUntil("the tap") { true }
    }

    /** Waits for [text] on screen, then taps the nearest clickable view holding it. */
    fun tap(root: View, text: String) {
        var found: View? = null
        waitUntil("\"$text\" on screen") { found = find(root) { it is TextView && it.text.toString() == text }; found != null }
        var v: View = found!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        waitUntil("the tap") { true }
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }
}
