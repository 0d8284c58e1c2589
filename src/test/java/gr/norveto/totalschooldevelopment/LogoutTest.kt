/*
 * Robolectric test of logout from the main screen's drawer: the logout entry opens a confirmation
 * dialog whose OK leads to LoginActivity, clears the auth key and sends a logout request carrying
 * this install's InstanceID.
 */
package gr.norveto.totalschooldevelopment

import com.google.android.gms.iid.InstanceID
import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class LogoutTest : AppTest() {

    @Test
    fun theDrawerLogsOutAfterConfirmation() {
        val main = openMain()
        waitUntil("main") { texts(main).isNotEmpty() }
        main.findViewById<android.view.View>(R.id.layoutLogout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(string(R.string.confirmation_exit)))
        dialog.findViewById<android.view.View>(R.id.layoutOk).performClick()
        follow(main, LoginActivity::class.java)
        assertEquals("", GlobalSettings.getAuthKey())
        // Matched exactly, unlike the login test's prefixes, so the logout call has no query
        // string.
        assertTrue(server.requests().contains("POST /logout"))
        assertTrue(server.lastBody("logout").contains(InstanceID.getInstance(app).id))
    }
}
