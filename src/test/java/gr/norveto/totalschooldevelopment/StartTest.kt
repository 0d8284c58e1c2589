/*
 * Tests how the app starts under Robolectric: where the splash screen goes with and without a
 * session, how it handles each kind of failure, and how the signed-in API client refreshes keys
 * and passes on error bodies. Each case stores a session or settings through storeSession and
 * GlobalSettings before the splash is built, because the splash acts on what is stored. students
 * reads the names kept in the app's database, and dialogTexts waits for the newest dialog and
 * reads its texts. One test points tsd.baseUrl at a closed port and restores the server's address
 * in finally.
 */
package gr.norveto.totalschooldevelopment

import android.app.Activity
import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import java.util.concurrent.Executors

class StartTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so its start logic has begun by
     * the time this returns.
     */
    private fun splash(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * blockingGet waits for the DAO's Rx result, so the stored student names are read
     * synchronously.
     */
    private fun students() = get<AppDatabase>(AppDatabase::class.java).dao().getAllStudents().blockingGet().map { it.name }

    private fun dialogTexts(): List<String> {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun withoutSessionTheSplashOpensLogin() {
        follow(splash(), LoginActivity::class.java)
    }

    @Test
    fun withSessionTheSplashLoadsTheUserAndOpensMain() {
        storeSession()
        val main = follow(splash(), MainActivity::class.java).get()
        waitUntil("main") { texts(main).isNotEmpty() }
        assertTrue(server.requests().containsAll(listOf("GET /user", "GET /students?include=school")))
        assertEquals("1", GlobalSettings.getSchoolId())
        assertEquals(listOf("Nikos", "Eleni"), students())
    }

    @Test
    fun theSplashKeepsTheStoredSchoolAndSendsEachFailureItsWay() {
        storeSession()
        // Set before the splash starts, school 2 is kept, so only its student Giorgos is stored.
        GlobalSettings.setSchoolId("2")
        follow(splash(), MainActivity::class.java)
        assertEquals(listOf("Giorgos"), students())
        // A teacher is turned away: the rejection, then login.
        storeSession("staff@demo.school", "staff1234")
        val from = splash()
        assertTrue(dialogTexts().contains(app.getString(R.string.app_available_only_for_guardians_students)))
        // The rejection also clears the stored key.
        assertEquals("", GlobalSettings.getAuthKey())
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.layoutOk).performClick()
        allowPermissions(follow(from, LoginActivity::class.java).get())
        // A key the server refuses, with nothing to refresh it: login.
        GlobalSettings.setAuthKey("refused")
        // With an empty refresh token, the refused key cannot be renewed, so the splash has to
        // fall back to login.
        GlobalSettings.setRefreshToken("")
        follow(splash(), LoginActivity::class.java)
        // No server: the app's own dialog.
        System.setProperty("tsd.baseUrl", "http://127.0.0.1:1/")
        try {
            splash()
            assertTrue(dialogTexts().contains(app.getString(R.string.oops_something_went_wrong)))
        } finally {
            // Restored in finally, so that a failed assertion does not leave later tests aimed at
            // the closed port.
            System.setProperty("tsd.baseUrl", server.baseUrl())
        }
    }

    @Test
    fun anExpiredKeyIsRefreshedOnceWhileConcurrentCallsWait() {
        storeSession()
        server.expireAccessTokens()
        server.clearRequests()
        follow(splash(), MainActivity::class.java)
        val refreshed = GlobalSettings.getAuthKey()
        // The first /user call is refused, the client refreshes through /oauth/token, and then it
        // repeats /user once with the new key.
        assertEquals(listOf("GET /user", "POST /oauth/token", "GET /user"), server.requests().take(3))
        server.expireAccessTokens()
        server.clearRequests()
        val pool = Executors.newFixedThreadPool(3)
        val users = (1..3).map { pool.submit<String> { TotalSchoolDevelopment.authTSDApi.getUser().blockingGet().data.name } }
        // Three threads call getUser on an expired key at the same moment, and each must still get
        // the user back.
        assertEquals(List(3) { "Maria Papadopoulou" }, users.map { it.get() })
        assertTrue(GlobalSettings.getAuthKey() != refreshed)
        // The last body sent to oauth/token must contain refresh_token, so the renewal used the
        // stored refresh token.
        assertTrue(server.lastBody("oauth/token").contains("refresh_token"))
    }

    @Test
    fun anErrorsBodyReachesTheCaller() {
        storeSession()
        follow(splash(), MainActivity::class.java)
        // runCatching turns the thrown HttpException into a value. Announcement 999 is expected to
        // be answered with 404.
        val error = runCatching { TotalSchoolDevelopment.authTSDApi.getSingleAnnouncement("1", "999").blockingGet() }
            .exceptionOrNull() as HttpException
        assertEquals(404, error.code())
        // The caller must still be able to read the error body, and it must contain a message
        // field.
        assertTrue(error.response()!!.errorBody()!!.string().contains("message"))
    }
}
