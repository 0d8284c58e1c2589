/*
 * Robolectric tests of MainActivity's navigation under the Greek configuration: the bottom bar and
 * its back handling with the press-again-to-exit toast, the drawer with the user, schools and
 * child switcher, the More list with Help and Settings, the drag-and-drop menu editor, a switch
 * asked for while stopped, the language change and the remote settings check. Before each test the
 * Room database is cleared; startMain then stores a session, goes through the splash and waits for
 * the news tab to fill. The shared controller lets a test pause, stop, resume or recreate the same
 * activity. Small helpers read bar and row titles and imitate taps, back presses and finger
 * swipes.
 */
package gr.norveto.totalschooldevelopment

import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.woxthebox.draglistview.DragListView
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.fragments.DailyProgressFragment
import gr.norveto.totalschooldevelopment.fragments.HelpFragment
import gr.norveto.totalschooldevelopment.fragments.NewsFragment
import gr.norveto.totalschooldevelopment.fragments.CalendarFragment
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.retrofit.URL_HELP
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.more.MoreAdapter
import gr.norveto.totalschooldevelopment.ui.more.MoreFragment
import gr.norveto.totalschooldevelopment.ui.settings.SettingsFragment
import gr.norveto.totalschooldevelopment.ui.settings.changelanguage.ChangeLanguageFragment
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// On a device the app's locale ("el" unless changed) is applied to the configuration; this host does not do it.
@Config(qualifiers = "el")
class MainScreenTest : AppTest() {

    /**
     * Set by startMain; tests that pause, stop or recreate the activity need its controller, not
     * just the activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Each test starts as a fresh install: the app's Room database outlives a test in this host. */
    @Before
    fun clearDatabase() {
        // Room refuses database work on the main thread by default, so the clear runs on a new
        // thread and join blocks until it ends.
        Thread { get<AppDatabase>(AppDatabase::class.java).clearAllTables() }.apply { start(); join() }
    }

    private fun startMain(): MainActivity {
        // The session is stored before the splash starts, so the splash goes on to MainActivity
        // and not to login.
        storeSession()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        controller = follow(splash, MainActivity::class.java)
        val main = controller.get()
        // Waits for the news fragment and more than five visible texts, so its list has loaded
        // before a test acts.
        waitUntil("the first tab") { shown(main) is NewsFragment && texts(main).size > 5 }
        return main
    }

    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.textViewActionBarTitle).text.toString()
    private fun bar(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.navigation)
    /**
     * Titles of every menu item in menu order, e.g. the default bar gives five strings ending with
     * More.
     */
    private fun barTitles(main: MainActivity) = bar(main).menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }
    private fun titles(main: MainActivity, vararg ids: Int) = ids.map { main.getString(it) }
    private fun content(main: MainActivity) = texts(main.findViewById<View>(R.id.container))
    /**
     * After the back press, the always-true wait is one pass, so the fragment change is in place
     * before the next assertion.
     */
    private fun back(main: MainActivity) { main.onBackPressed(); waitUntil("back") { true } }
    /**
     * Each laid-out row's texts joined with spaces, so one contains check can search a whole row;
     * rows not laid out are absent.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }

    private fun tapRow(main: MainActivity, listId: Int, text: String) {
        val list = main.findViewById<RecyclerView>(listId)
        // As a user scrolls down to a row below the screen.
        if (rows(list).none { it.contains(text) }) list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("row $text") { rows(list).any { it.contains(text) } }
        tap(row(list, text))
    }

    /** A finger put down on [view] at (x, y), moved by dy in steps, then lifted. */
    private fun swipe(view: View, x: Float, y: Float, dy: Float) {
        // The down time stays fixed for every event of the gesture, as MotionEvent expects, while
        // each event's own time is read anew.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, at: Float) { view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, at, 0)); waitUntil("touch") { true } }
        send(MotionEvent.ACTION_DOWN, y)
        // Twenty moves of dy/20 each; e.g. dy = -300 moves the finger 15 pixels up per step,
        // ending at y - 300, where the up event lands.
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, y + dy * step / 20)
        send(MotionEvent.ACTION_UP, y + dy)
    }

    private fun openSettings(main: MainActivity) {
        tap(bar(main).findViewById(R.id.navigation_more))
        tapRow(main, R.id.recyclerViewMore, main.getString(R.string.title_settings))
    }

    @Test
    fun bottomBarOpensTheFirstFourEntriesAndBackLeadsToTheFirstTabThenOut() {
        val main = startMain()
        assertEquals(titles(main, R.string.title_news, R.string.title_daily_progress, R.string.title_elearning,
            R.string.title_photos, R.string.title_more), barTitles(main))
        assertEquals(main.getString(R.string.title_news), title(main))

        tap(bar(main).findViewById(R.id.navigation_daily_progress))
        assertTrue(shown(main) is DailyProgressFragment)
        assertEquals(main.getString(R.string.title_daily_progress), title(main))
        // Index 1 is the second bar entry; back below resets it to 0.
        assertEquals(1, Environment.selectedNavigationIndex)

        back(main)
        assertTrue(shown(main) is NewsFragment)
        assertEquals(0, Environment.selectedNavigationIndex)

        back(main)
        // The first back on the first tab does not leave; it asks for a second press.
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        // Advancing the main looper 3.1 seconds lets the press-again window lapse, so the next
        // back shows a second toast instead of exiting; only the back after that finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        back(main)
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        back(main)
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerShowsTheUserAndPicksASchoolAndTheBarSwitchesTheChild() {
        val main = startMain()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        tap(main.findViewById(R.id.layoutMenuButton))
        // Each frame the host draws moves the drawer on.
        waitUntil("the drawer") { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.START) }
        assertEquals("Maria Papadopoulou", main.findViewById<TextView>(R.id.textViewUserName).text.toString())
        // The avatar request on the test server shows the drawer loaded the user's picture.
        assertTrue(server.requests().contains("GET /files/avatars/maria.png"))
        val schools = main.findViewById<RecyclerView>(R.id.recyclerViewSchools)
        assertEquals(listOf("Little Owls Primary School", "Seaside Secondary School"), rows(schools))

        // The selected child is 11 at start, 12 after the second student is picked and 13 after
        // the second school, so each switch is checked by id as well as by content.
        assertEquals(11, Environment.selectedChild)
        assertTrue(content(main).contains("A1 reading challenge"))
        val switcher = main.findViewById<View>(R.id.layoutSwitchChildren)
        assertEquals(View.VISIBLE, switcher.visibility)
        tap(switcher)
        waitUntil("the students") { ShadowListPopupWindow.getLatestListPopupWindow() != null }
        val students = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        assertEquals(listOf("Nikos Papadopoulos", "Eleni Papadopoulou"),
            (0 until students.adapter.count).flatMap { texts(students.adapter.getView(it, null, students)) })
        // Position 1 and id 1 pick the second student, through the same item-click path a finger
        // tap takes.
        students.performItemClick(students.adapter.getView(1, null, students), 1, 1)
        waitUntil("Eleni's news") { content(main).contains("B1 art supplies") }
        assertEquals(12, Environment.selectedChild)
        assertFalse(content(main).contains("A1 reading challenge"))

        tapRow(main, R.id.recyclerViewSchools, "Seaside Secondary School")
        waitUntil("the second school's news") { content(main).contains("Open day") }
        assertEquals("2", GlobalSettings.getSchoolId())
        assertEquals(13, Environment.selectedChild)
        assertTrue(shown(main) is NewsFragment)
        // Picking a school closes the drawer; computeScroll moves its animation on at each check.
        waitUntil("the drawer to close") { drawer.computeScroll(); !drawer.isDrawerVisible(Gravity.START) }
    }

    @Test
    fun moreListsTheRestAndOpensHelpAndSettingsAndBackReturnsToMore() {
        val main = startMain()
        tap(bar(main).findViewById(R.id.navigation_more))
        assertTrue(shown(main) is MoreFragment)
        assertEquals(main.getString(R.string.title_more), title(main))
        val more = main.findViewById<RecyclerView>(R.id.recyclerViewMore)
        // The adapter's list is checked by fragment type because rows(more) only covers rows laid
        // out; all eight entries must be there in this order.
        assertEquals(listOf(FragmentTypes.BusesFragment, FragmentTypes.CalendarFragment, FragmentTypes.ChatkitThreadsFragment,
            FragmentTypes.FinancialsDetailsFragment, FragmentTypes.VideoAlbumsFragment, FragmentTypes.SchoolInfoFragment,
            FragmentTypes.SettingsFragment, FragmentTypes.HelpFragment), (more.adapter as MoreAdapter).currentList.map { it.fragmentType })
        assertEquals(titles(main, R.string.title_buses, R.string.title_calendar), rows(more).take(2))

        tapRow(main, R.id.recyclerViewMore, main.getString(R.string.title_help))
        assertTrue(shown(main) is HelpFragment)
        assertEquals(main.getString(R.string.title_help), title(main))
        // The Help page loads URL_HELP in its WebView, read back from the WebView shadow.
        assertEquals(URL_HELP, shadowOf(main.findViewById<WebView>(R.id.webviewHelp)).lastLoadedUrl)
        back(main)
        assertTrue(shown(main) is MoreFragment)

        tapRow(main, R.id.recyclerViewMore, main.getString(R.string.title_settings))
        assertTrue(shown(main) is SettingsFragment)
        assertEquals(titles(main, R.string.title_configure_menu, R.string.title_change_language),
            rows(main.findViewById(R.id.recyclerViewSettings)))
        tapRow(main, R.id.recyclerViewSettings, main.getString(R.string.title_change_language))
        assertTrue(shown(main) is ChangeLanguageFragment)
        // Back from Change language goes to More, not to Settings, just as back from Help did.
        back(main)
        assertTrue(shown(main) is MoreFragment)
    }

    @Test
    fun configureMenuStoresTheDraggedOrderAndRebuildsTheBar() {
        val main = startMain()
        openSettings(main)
        tapRow(main, R.id.recyclerViewSettings, main.getString(R.string.title_configure_menu))
        back(main) // nothing moved: back to Settings
        assertTrue(shown(main) is SettingsFragment)

        tapRow(main, R.id.recyclerViewSettings, main.getString(R.string.title_configure_menu))
        val drag = main.findViewById<DragListView>(R.id.dragListViewMenu)
        // At least six rows must be laid out, since the sixth holds Calendar.
        waitUntil("the entries") { drag.recyclerView.childCount > 5 }
        assertEquals(titles(main, R.string.title_news, R.string.title_daily_progress), rows(drag.recyclerView).take(2))
        // Calendar (the sixth row) is dragged by its handle to the top.
        val handle = drag.recyclerView.getChildAt(5).findViewById<View>(R.id.image)
        // Both positions are window coordinates; their difference gives the handle's place inside
        // the DragListView, which receives the touch events, and + 2 puts the finger just inside
        // the handle.
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { drag.getLocationInWindow(it) }
        val y = (at[1] - origin[1] + 2).toFloat()
        // Moving by -y brings the finger to the list's top edge, e.g. a handle at y = 402 is
        // dragged up 402 pixels to y = 0.
        swipe(drag, (at[0] - origin[0] + 2).toFloat(), y, -y)
        waitUntil("the drop") { !drag.isDragging }
        // News, now second, is picked up and put down in its own place: the move above still counts.
        drag.recyclerView.getChildAt(1).findViewById<View>(R.id.image).getLocationInWindow(at)
        swipe(drag, (at[0] - origin[0] + 2).toFloat(), (at[1] - origin[1] + 2).toFloat(), 0f)
        waitUntil("the second drop") { !drag.isDragging }
        // Confirm stores the new order and rebuilds the bar, which the wait below detects.
        tap(main.findViewById(R.id.layoutConfirm))

        waitUntil("the new bar") { barTitles(main)[0] == main.getString(R.string.title_calendar) }
        // The bar shows the first four stored entries plus More, so Photos, now fifth, has left
        // the bar.
        assertEquals(titles(main, R.string.title_calendar, R.string.title_news, R.string.title_daily_progress,
            R.string.title_elearning, R.string.title_more), barTitles(main))
        assertTrue(shown(main) is CalendarFragment)
        // The dao's result is read with blockingGet; the first five stored entries are the dragged
        // Calendar, then News and the rest shifted down by one.
        val stored = get<AppDatabase>(AppDatabase::class.java).dao().getAllMenuEntries().blockingGet()
        assertEquals(listOf(FragmentTypes.CalendarFragment, FragmentTypes.NewsFragment, FragmentTypes.DailyProgressFragment,
            FragmentTypes.ELearningFragment, FragmentTypes.PhotoAlbumsFragment), stored.take(5).map { it.fragmentType })
    }

    @Test
    fun aSwitchAskedForWhileTheAppIsLeftIsMadeOnReturn() {
        val main = startMain()
        // The switch is asked for between stop and start; the wait passes only once the resumed
        // activity shows CalendarFragment.
        controller.pause().stop()
        main.switchFragment(FragmentTypes.CalendarFragment, switchType = MainActivity.SwitchType.REPLACE)
        controller.start().resume()
        waitUntil("the calendar") { shown(main) is CalendarFragment }
    }

    @Test
    fun changeLanguageStoresAndAppliesEnglish() {
        var main = startMain()
        openSettings(main)
        tapRow(main, R.id.recyclerViewSettings, main.getString(R.string.title_change_language))
        // Greek starts checked, matching the el configuration.
        assertTrue(main.findViewById<RadioButton>(R.id.radioButtonGreek).isChecked)
        tap(main.findViewById(R.id.radioButtonEnglish))
        assertEquals("en", GlobalSettings.getLocale())
        // Both the app's stored locale and AppCompat's application locales must read en after the
        // tap.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // What the device does on new app locales: a new configuration, and the activity made again.
        RuntimeEnvironment.setQualifiers("en")
        main = controller.recreate().get()
        // The last bar title reading More shows the recreated activity uses English resources.
        waitUntil("the English bar") { barTitles(main).lastOrNull() == "More" }
        assertEquals(listOf("News", "Daily progress"), barTitles(main).take(2))
    }

    @Test
    fun updateCheckStoresTheRemoteValuesAndFailsQuietly() {
        // Each value set here differs from what the check stores, so every assertion below proves
        // a store: 5 becomes 30, 0 becomes 2, 1 and 2 become 0.
        GlobalSettings.setTimeout(5)
        GlobalSettings.setRemoteLogLevel(0)
        GlobalSettings.setSendPhotosAuthHeaders(1)
        GlobalSettings.forceUpdate(2)
        val main = startMain()
        assertEquals(listOf(30, 2, 0, 0), listOf(GlobalSettings.getTimeout(), GlobalSettings.getRemoteLogLevel(),
            GlobalSettings.getSendPhotosAuthHeaders(), GlobalSettings.forceUpdate()))
        // The main screen stays open after the check.
        assertFalse(main.isFinishing)
    }
}
