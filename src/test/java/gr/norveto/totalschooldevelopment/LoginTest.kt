/*
 * Robolectric tests of logging in: each test goes from the splash screen to LoginActivity, grants
 * the permissions it asks for, fills the email and password fields and reads whether the login
 * button became clickable. The success test checks that the tokens, school id and user name end up
 * in GlobalSettings and that the server saw the token, device, user and students requests. The
 * failure test checks the button guard, the authentication error dialog, the no-students toast and
 * the forgot-password browser intent, with the auth key left empty each time.
 */
package gr.norveto.totalschooldevelopment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user allows what the activity asked for, as in the host's permission dialog. */
fun allowPermissions(activity: Activity) {
    // lastRequestedPermission holds the request code and names of the latest requestPermissions
    // call; both the grant and the callback below need them.
    val asked = shadowOf(activity).lastRequestedPermission
    // Granting through the application shadow makes later permission checks report granted,
    // matching the result handed to the activity below.
    shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
    // Reading nextStartedActivity takes it off the shadow's queue, so an activity started before
    // the grant is dropped.
    shadowOf(activity).nextStartedActivity
    // One PERMISSION_GRANTED per requested name, e.g. two names give [0, 0], so the activity takes
    // every permission as allowed.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
}

class LoginTest : AppTest() {

    /**
     * setup runs the splash through create, start and resume; the LoginActivity it leads to is
     * then given its permissions, so each test starts on a ready form.
     */
    private fun openLogin(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return follow(splash, LoginActivity::class.java).get().also { allowPermissions(it) }
    }

    /**
     * Returns whether the button is clickable once both fields are set; the tests read this as the
     * form's verdict on the input.
     */
    private fun fill(login: LoginActivity, email: String, password: String): Boolean {
        login.findViewById<EditText>(R.id.editTextEmailLogin).setText(email)
        login.findViewById<EditText>(R.id.editTextPasswordLogin).setText(password)
        // The condition is always true, so this is one pass of waitUntil rather than a wait for
        // any state.
        waitUntil("the form") { true }
        return login.findViewById<View>(R.id.buttonLogin).isClickable
    }

    @Test
    fun loginThroughTheFormStoresTheSessionAndOpensMain() {
        val login = openLogin()
        assertTrue(fill(login, "maria@demo.school", "demo1234"))
        login.findViewById<View>(R.id.buttonLogin).performClick()
        val main = follow(login, MainActivity::class.java).get()
        waitUntil("main") { texts(main).isNotEmpty() }
        // Both tokens must be non-empty; the failure test expects the empty string for the same
        // key.
        assertTrue(GlobalSettings.getAuthKey().isNotEmpty() && GlobalSettings.getRefreshToken().isNotEmpty())
        assertEquals("1", GlobalSettings.getSchoolId())
        assertEquals("Maria Papadopoulou", GlobalSettings.getUserName())
        val requests = server.requests()
        // Each expected request is matched by prefix, so query strings and extra requests do not
        // matter; the request list is the failure message.
        assertTrue(requests.toString(), listOf("POST /oauth/token", "PUT /users/device", "GET /user", "GET /students?include=school")
            .all { r -> requests.any { it.startsWith(r) } })
        // The device call's body must carry this install's InstanceID.
        assertTrue(server.lastBody("users/device").contains(com.google.android.gms.iid.InstanceID.getInstance(app).id))
    }

    @Test
    fun theFormGuardsTheButtonAndTheErrorsKeepTheUserOut() {
        val login = openLogin()
        // An address without a dot in its domain keeps the button unclickable, as does an empty
        // password on the next line.
        assertFalse(fill(login, "maria@demo", "demo1234"))
        assertFalse(fill(login, "maria@demo.school", ""))
        // A wrong password: the authentication error, no session.
        assertTrue(fill(login, "maria@demo.school", "wrong"))
        login.findViewById<View>(R.id.buttonLogin).performClick()
        // The dialog appears asynchronously, so the test waits for it to show before reading its
        // text.
        waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(login.getString(R.string.authentication_error)))
        assertEquals("", GlobalSettings.getAuthKey())
        // Closing the dialog through its OK layout returns to the form for the next attempt.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutOk).performClick()
        // A guardian with no students: the message, and no session.
        assertTrue(fill(login, "new@demo.school", "demo0000"))
        login.findViewById<View>(R.id.buttonLogin).performClick()
        waitUntil("the no-students message") { ShadowToast.getTextOfLatestToast() == login.getString(R.string.no_students) }
        assertEquals("", GlobalSettings.getAuthKey())
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(login).peekNextStartedActivity())
        // Forgot password opens the reset page in a browser.
        login.findViewById<View>(R.id.textViewForgotPassword).performClick()
        val browse = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertTrue(browse.dataString!!.startsWith("https://"))
    }
}
