package gr.norveto.totalschooldevelopment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import org.robolectric.Robolectric

/** From the app's start with a stored session to MainActivity with its first tab shown. */
fun AppTest.openMain(): MainActivity {
    storeSession()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val main = follow(splash, MainActivity::class.java).get()
    waitUntil("the first tab") { shown(main) != null }
    return main
}

fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.container)

/** Taps the bottom bar item titled [title] (or More), then, if given, the More list's row [row]. */
fun AppTest.tap(main: MainActivity, title: String, row: String? = null) {
    val menu = main.findViewById<BottomNavigationView>(R.id.navigation).menu
    waitUntil("bottom item $title") { (0 until menu.size()).any { menu.getItem(it).title == title } }
    main.findViewById<View>((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }.itemId).performClick()
    if (row == null) return
    waitUntil("More row $row") { find(main.findViewById(R.id.container), row) != null }
    clickable(find(main.findViewById(R.id.container), row)!!).performClick()
    waitUntil("the screen of $row") { shown(main)?.view != null }
}

/** The first visible view under [root] showing [text]. */
fun find(root: View, text: String): View? = when {
    root.visibility != View.VISIBLE -> null
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
    else -> null
}

/** All views of [type] under [root]. */
fun <T : View> all(root: View, type: Class<T>): List<T> = when {
    type.isInstance(root) -> listOf(type.cast(root)!!)
    root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
    else -> emptyList()
}

fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)
