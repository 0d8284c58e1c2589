package gr.norveto.totalschooldevelopment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would: `mvn -B test -Dtest=StartApp` (not part of the normal run).
 * With the stand-in school server and its demo data (see [AppTest]) it launches the launcher activity,
 * follows the activities it starts, logs in through the form as maria@demo.school, and for each screen
 * prints its texts and writes a screenshot to target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone in the app's own default language (GlobalSettings' "el"), which a device's system applies.
@Config(qualifiers = "el-w411dp-h891dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        // Started with no intent, as from the launcher.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("1-splash", splash)
        val login = follow(splash, LoginActivity::class.java).get()
        show("2-login", login)
        allowPermissions(login)
        login.findViewById<EditText>(R.id.editTextEmailLogin).setText("maria@demo.school")
        login.findViewById<EditText>(R.id.editTextPasswordLogin).setText("demo1234")
        val button = login.findViewById<android.view.View>(R.id.buttonLogin)
        // The login is only attempted once the form allows it.
        waitUntil("the login button") { button.isClickable }
        show("3-login-filled", login)
        button.performClick()
        val main = follow(login, MainActivity::class.java).get()
        waitUntil("the main screen") { texts(main).isNotEmpty() }
        show("4-main", main)
    }

    private fun show(name: String, activity: Activity) {
        val view = activity.window.decorView
        // The window must already be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").absoluteFile
        // Makes target/screenshots on the first run; an existing folder is left as it is.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: ${texts(activity)}\n  screenshot: $file")
    }
}
