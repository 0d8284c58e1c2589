/*
 * Checks two pages under More. School info must show the selected school's address and contact
 * details, with the phone, web address and email turned into tel:, https and mailto: links. Buses
 * must list the selected school's vehicles and load them again on a pull to refresh. Both tests
 * open the main screen with AppTest helpers, then read the texts on screen and the requests the
 * server logged.
 */
package gr.norveto.totalschooldevelopment

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import gr.norveto.totalschooldevelopment.utilities.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SchoolInfoBusesTest : AppTest() {

    @Test
    fun schoolInfoShowsTheSelectedSchoolWithItsLinks() {
        val main = openMain()
        tapBottom(main, more, string(R.string.title_school_info))
        waitUntil("the school") { shows(main, "Little Owls Primary School") }
        assertTrue(server.requests().contains("GET /school"))
        assertTrue(texts(main).containsAll(listOf("12 Olive Street", "Athens", "10431", "+30 210 0000001",
            "https://owls.demo.school", "info@owls.demo.school")))
        // Reads the targets of the text's URLSpans, so a field counts as a link only if spans were
        // attached, not merely because its text looks like a link.
        val links = { id: Int -> (main.findViewById<TextView>(id).text as Spanned).let { t -> t.getSpans(0, t.length, URLSpan::class.java).map { it.url } } }
        // The link drops the spaces of the shown number: +30 210 0000001 becomes
        // tel:+302100000001.
        assertEquals(listOf("tel:+302100000001"), links(R.id.textViewPhone))
        assertEquals(listOf("https://owls.demo.school"), links(R.id.textViewUrl))
        assertEquals(listOf("mailto:info@owls.demo.school"), links(R.id.textViewEmail))
    }

    @Test
    fun busesListTheSelectedSchoolsVehiclesAndReloadOnPull() {
        val main = openMain()
        tapBottom(main, more, string(R.string.title_buses))
        waitUntil("the vehicles") { shows(main, "Bus 2") }
        assertTrue(texts(main).containsAll(listOf("Bus 1", "YHA-1234", "Bus 2", "YHB-5678", "Little Owls Primary School")))
        assertFalse(texts(main).contains("Minibus"))
        assertTrue(main.findViewById<ImageView>(R.id.imageViewAvatar).drawable != null)
        // No vehicle has a distance: nothing shows one.
        assertTrue(all(main.findViewById(R.id.recyclerViewBuses), TextView::class.java).filter { it.id == R.id.textViewDistance }.all { it.text.isEmpty() })

        // Counts the requests rather than checking that one exists, so the reload shows as the
        // count going from 1 to 2.
        val requests = { server.requests().count { it == "GET /schoolbus/vehicles?include=school" } }
        assertEquals(1, requests())
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.containerRefreshLayout)
        // Turned on first, as a pull gesture would do, so that the wait below can see the app
        // switch it off once the reload ends.
        refresh.isRefreshing = true
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and its onRefresh is called.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitUntil("the reload") { requests() == 2 && !refresh.isRefreshing }
        assertTrue(texts(main).containsAll(listOf("Bus 1", "Bus 2")))
    }
}
