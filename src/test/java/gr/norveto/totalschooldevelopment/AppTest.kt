package gr.norveto.totalschooldevelopment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.schoolserver.SchoolServer
import java.nio.file.Paths
import java.time.Duration

/**
 * Runs the app as its host would, against the stand-in school server started with the demo data.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * One server is shared by all tests of a class. withoutDemo swaps it for the length of its
     * block.
     */
    companion object {
        lateinit var server: SchoolServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 takes any free port, so each class gets its own URL in the property.
            server = SchoolServer.start(0, Paths.get("stubs/school-server/demo-data.json"))
            System.setProperty("tsd.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    val app: TotalSchoolDevelopment get() = RuntimeEnvironment.getApplication() as TotalSchoolDevelopment

    @Before
    fun startFirebase() {
        // On a device FirebaseInitProvider does this before the app starts.
        FirebaseApp.initializeApp(app)
    }

    /** Each test starts a new process: no API client kept from an earlier test (and its server). */
    @Before
    fun forgetClients() = listOf("api", "authApi").forEach {
        // These static fields are reached by name, so renaming either field breaks every test.
        TotalSchoolDevelopment::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopApp() {
        // Each test starts the app again, and Koin cannot be started twice without stopping it
        // first.
        stopKoin()
        // FileProvider keeps the folders it serves for the life of the process; each test here has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Lets the main looper and the app's background threads run until [done] holds. */
    fun waitUntil(what: String, seconds: Long = 20, done: () -> Boolean) {
        // Each round advances the main looper by 50 ms of fake time, then sleeps 20 ms of real
        // time so background threads can answer. [done] is checked before every round.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // One last idle runs what the final round posted, so callers see a settled screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stores a session for [email] as a finished login leaves it. */
    fun storeSession(email: String = "maria@demo.school", password: String = "demo1234") {
        // The password grant goes straight to the token endpoint, without the app's login screen.
        val body = JSONObject(mapOf("grant_type" to "password", "client_id" to "3", "username" to email,
            "password" to password, "client_secret" to app.getString(R.string.client_secret)))
        val request = Request.Builder().url(server.baseUrl() + "oauth/token")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        val answer = JSONObject(OkHttpClient().newCall(request).execute().body!!.string())
        // Both tokens are stored so the app starts as signed in.
        GlobalSettings.setAuthKey(answer.getString("access_token"))
        GlobalSettings.setRefreshToken(answer.getString("refresh_token"))
    }

    /** Waits for the activity that [from] starts and creates it. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            // Peeking leaves the intent queued until its class is checked.
            intent = shadowOf(from).peekNextStartedActivity(); intent != null
        }
        // Starting some other activity fails here, naming the one that was started.
        check(intent!!.component!!.className == type.name) { "started ${intent!!.component}" }
        // The intent is taken off the queue so later lookups only see newer starts.
        shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts on screen, in layout order. */
    fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree, and blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** From the app's start with a stored session for [email] to MainActivity with its bottom menu and first tab shown. */
    fun openMain(email: String = "maria@demo.school", password: String = "demo1234"): MainActivity {
        storeSession(email, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = follow(splash, MainActivity::class.java).get()
        // Items are added after start, so a count above one means the menu has been filled.
        waitUntil("the bottom menu") { main.findViewById<BottomNavigationView>(R.id.navigation).menu.size() > 1 }
        waitUntil("the first tab") { shown(main) != null }
        return main
    }

    fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.container)

    val more: String get() = app.getString(R.string.title_more)

    /** Clicks [view] and lets what the click starts run. */
    fun tap(view: View) {
        view.performClick()
        // The condition holds at once, so this only runs the final idle of the main looper.
        waitUntil("the tap") { true }
    }

    /** Taps the bottom bar item titled [title] (or More), then, if given, the More list's row [row]. */
    fun tapBottom(main: MainActivity, title: String, row: String? = null) {
        val menu = main.findViewById<BottomNavigationView>(R.id.navigation).menu
        // The menu is read anew on each call, because its items may be rebuilt while waiting.
        val item = { (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == title } }
        // Waits for the item's view as well as the menu entry, since the view is what gets
        // clicked.
        waitUntil("bottom item $title") { item()?.let { main.findViewById<View>(it.itemId) } != null }
        tap(main.findViewById<View>(item()!!.itemId))
        if (row == null) return
        tap(main.findViewById(R.id.container), row)
        waitUntil("the screen of $row") { shown(main)?.view != null }
    }

    /** Waits for [text] under [root], then taps the nearest clickable view holding it. */
    fun tap(root: View, text: String) {
        waitUntil("\"$text\" on screen") { find(root, text) != null }
        tap(clickable(find(root, text)!!))
    }

    /** Whether the main screen's content shows [text]. */
    fun shows(main: MainActivity, text: String) = find(main.findViewById(R.id.container), text) != null

    /** The first visible view under [root] showing [text]. */
    fun find(root: View, text: String): View? = find(root) { it is TextView && it.text.toString() == text }

    /** The first visible view under [root] that passes [test]. */
    fun find(root: View, test: (View) -> Boolean): View? = when {
        root.visibility != View.VISIBLE -> null
        test(root) -> root
        // Depth first, in child order, so the first match in layout order wins.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), test) }
        else -> null
    }

    /** All views of [type] under [root]. */
    fun <T : View> all(root: View, type: Class<T>): List<T> = when {
        // Unlike find, visibility is ignored, and a matching view is not searched further.
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * This climbs to the nearest clickable ancestor. With none, the cast fails once it climbs past
     * the views.
     */
    fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** The row of [list] showing [text]. */
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
}
