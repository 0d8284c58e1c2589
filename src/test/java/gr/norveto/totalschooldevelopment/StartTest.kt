package gr.norveto.totalschooldevelopment

import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {

    @Test
    fun withoutSessionTheSplashOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val login = follow(splash, LoginActivity::class.java).get()
        println(texts(login))
    }

    @Test
    fun withSessionTheSplashLoadsTheUserAndOpensMain() {
        storeSession()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = follow(splash, MainActivity::class.java).get()
        waitUntil("main") { texts(main).isNotEmpty() }
        println(texts(main))
        assertTrue(server.requests().any { it.startsWith("GET /students") })
    }
}
