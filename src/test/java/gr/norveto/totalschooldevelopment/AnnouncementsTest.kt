/*
 * Checks the announcements tab of MainActivity against a SchoolServer run on the demo data,
 * asserting both on the rows laid out in the RecyclerView and on the request lines the server
 * logged. Loading runs off the main thread, so every step waits with waitUntil before reading the
 * screen. withoutDemo swaps the class-wide AppTest.server for one started from a temporary copy of
 * the demo data with chosen top-level arrays emptied, and points tsd.baseUrl at it. It restores
 * both the server and the property afterwards, even when the block throws, so later tests in the
 * class see the demo data again.
 */
package gr.norveto.totalschooldevelopment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import gr.norveto.totalschooldevelopment.fragments.NewFragment
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.string
import io.reactivex.plugins.RxJavaPlugins
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.schoolserver.SchoolServer
import java.io.File

/** Runs [block] against a stand-in server started with the demo data less its [kinds]. */
fun withoutDemo(vararg kinds: String, block: () -> Unit) {
    // The path is relative to the working directory, so the run must start from the directory
    // holding stubs/.
    val data = JSONObject(File("stubs/school-server/demo-data.json").readText())
    // Each named kind replaces that key with an empty array; a name absent from the data is added
    // as a new empty key.
    kinds.forEach { data.put(it, JSONArray()) }
    val file = File.createTempFile("data", ".json").apply { writeText(data.toString()); deleteOnExit() }
    // The class's server is kept aside here and put back in the finally block below.
    val demo = AppTest.server
    AppTest.server = SchoolServer.start(0, file.toPath())
    // This is the same property startServer sets, so clients the app builds after this point use
    // the new server's address.
    System.setProperty("tsd.baseUrl", AppTest.server.baseUrl())
    try { block() } finally {
        AppTest.server.stop(); AppTest.server = demo; System.setProperty("tsd.baseUrl", demo.baseUrl())
    }
}

/**
 * Only the children currently laid out are read, not every adapter item, so rows scrolled off are
 * missed. Each child must hold a TextView with that id.
 */
fun rowTexts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

class AnnouncementsTest : AppTest() {

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recyclerViewAnnouncements)

    private fun subjects(main: MainActivity) = rowTexts(list(main), R.id.textViewAnnouncementSubject)

    /**
     * Pulls to refresh. A drag ends in the spinner's view animation, which never runs on unrendered views here, so the
     * listener the app set is called as that animation's end calls it.
     */
    private fun pullToRefresh(main: MainActivity) {
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read reflectively.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(main.findViewById(R.id.containerRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theSelectedChildsAnnouncementsPageByPageOnRefreshAndOnSwitch() {
        // Clearing first makes the count at the end of this block cover only the opening of the
        // screen.
        server.clearRequests()
        val main = openMain()
        // Nikos, the first child, is named in 3 of page 1's 5 announcements; his last row asks for page 2.
        waitUntil("page 1") { subjects(main).take(3) == listOf("Maths week", "A1 parents' meeting", "A1 reading challenge") }
        waitUntil("page 2") { list(main).adapter!!.itemCount == 6 }
        // Position 5 is the last of the 6 items; scrolling brings that row into layout so rowTexts
        // can see it.
        list(main).scrollToPosition(5)
        waitUntil("the end of the list") { subjects(main).lastOrNull() == "Welcome back to school" }
        // Exactly two list requests: page 1 and page 2. A repeated page fetch would fail here.
        assertEquals(2, server.requests().count { it.startsWith("GET /announcements?") })

        server.clearRequests()
        pullToRefresh(main)
        // A refresh starts again from page 1.
        waitUntil("the refresh") { server.requests().contains("GET /announcements?include=students&page=1") }

        main.findViewById<View>(R.id.layoutSwitchChildren).performClick()
        waitUntil("the children") { ShadowListPopupWindow.getLatestListPopupWindow()?.isShowing == true }
        // Index 1 is the second child in the popup list.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1)
        // The list may still be scrolled to the end, and only laid-out rows are read.
        list(main).scrollToPosition(0)
        waitUntil("Eleni's announcements") { subjects(main).firstOrNull() == "B1 art supplies" }
        println(texts(main))
    }

    /** Taps the row of [subject] and returns the texts of the announcement then shown. */
    private fun tap(main: MainActivity, subject: String): List<String> {
        // The row must be laid out before it is searched; first() below throws if none matches.
        waitUntil("the list") { subjects(main).contains(subject) }
        (0 until list(main).childCount).map { list(main).getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewAnnouncementSubject).text == subject }.performClick()
        // More than three texts means the announcement's content has loaded, not just the
        // fragment's empty layout.
        waitUntil("the announcement") { main.supportFragmentManager.fragments.any { it is NewFragment && texts(it.requireView()).size > 3 } }
        return texts(main.supportFragmentManager.fragments.first { it is NewFragment }.requireView())
    }

    @Test
    fun aTappedAnnouncementShowsInFull() {
        val main = openMain()
        val shown = tap(main, "A1 parents' meeting")
        println(shown)
        // Index 0 is the subject and index 3 the sender, in the detail layout's order.
        assertEquals(listOf("A1 parents' meeting", "Anna Georgiou"), listOf(shown[0], shown[3]))
        assertTrue(server.requests().contains("GET /announcements/5"))
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun onATabletInLandscapeTheAnnouncementShowsBesideTheList() {
        val main = openMain()
        assertEquals("Maths week", tap(main, "Maths week")[0])
        assertTrue(subjects(main).contains("A1 parents' meeting"))
        // On this configuration the detail goes into framelayoutDetail while the list above stays
        // visible.
        assertTrue(main.findViewById<View>(R.id.framelayoutDetail).isShown)
    }

    @Test
    fun anOpenedNotificationShowsItsAnnouncement() {
        openMain()
        server.clearRequests()
        // OneSignal hands the opened notification's additionalData to the app's handler.
        app.openNotification(JSONObject("""{"custom_url":"announcements/3","sender_name":"Anna Georgiou"}"""))
        // The notification handler starts an activity; its intent is then used to build the
        // MainActivity checked below.
        val intent = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil("the announcement") { texts(main).contains("A1 museum visit") }
        println(texts(main))
        assertTrue(server.requests().contains("GET /announcements/3"))
    }

    @Test
    fun aRefusedDeviceUploadLeavesTheNewsRunning() {
        // A blank install id: the server refuses the device that the news' first page sends.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("id", " ").commit()
        val unhandled = mutableListOf<Throwable>()
        // Errors that RxJava would route to its global handler are collected here instead, and the
        // test expects none.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            val main = openMain()
            waitUntil("page 2") { list(main).adapter!!.itemCount == 6 }
            assertTrue(server.requests().contains("PUT /users/device"))
            assertEquals(listOf<Throwable>(), unhandled)
        } finally {
            // Reset so that later tests get RxJava's default error handling again.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun aChildWithoutAnnouncementsSeesTheEmptyView() = withoutDemo("announcements") {
        val main = openMain()
        waitUntil("the empty view") { main.findViewById<View>(R.id.recyclerViewNoAnnouncements)?.visibility == View.VISIBLE }
        assertTrue(texts(main).contains(R.string.no_announcements.string()))
    }
}
