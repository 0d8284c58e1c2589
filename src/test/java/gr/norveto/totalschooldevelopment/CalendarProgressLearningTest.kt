/*
 * Checks the calendar, daily-progress and e-learning screens reached from MainActivity. It reads
 * MaterialCalendarView day cells, the HTML that Robolectric records as loaded into WebViews, and
 * the intents the app starts. Every expected day, month and request path is computed from today,
 * so checks that cross a month boundary page the calendar first. popup opens the screen's
 * date-picker dialog. toFebruaryFrom picks a late January day in a year whose leap status differs
 * from this one, then pages on to February, to see where the selected day lands. The class-level
 * qualifiers give a screen tall enough to lay out all of a day's rows.
 */
package gr.norveto.totalschooldevelopment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import android.text.Spanned
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningDetailFragment
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.getArrayByLocale
import gr.norveto.totalschooldevelopment.utilities.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.Year
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

// Tall enough for every row of a day.
@Config(qualifiers = "w400dp-h1200dp")
class CalendarProgressLearningTest : AppTest() {

    /**
     * JUnit creates a new instance for each test, so today is read once per test.
     */
    private val today = LocalDate.now()

    /** Day views of [calendar] for [date] on the month page shown. */
    private fun dayView(calendar: View, date: LocalDate): View {
        // Pending page changes and layout are applied before the cells are read.
        shadowOf(Looper.getMainLooper()).idle()
        // CalendarDay.from takes a zero-based month here: March, monthValue 3, becomes 2. single
        // fails if the date is not on the shown page or matches more than one cell.
        return all(calendar, CheckedTextView::class.java).single {
            it.isShown && it.isEnabled && day(it) == CalendarDay.from(date.year, date.monthValue - 1, date.dayOfMonth)
        }
    }

    /**
     * The day cell's type is not referenced directly, so its getDate is called reflectively.
     */
    private fun day(view: View) = view.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(view) as CalendarDay

    /**
     * Gives the dates on the current month page whose cell text carries a DotSpan, meaning the
     * dates marked with events. Cells of neighbouring months are excluded by the month check.
     */
    private fun dotted(calendar: MaterialCalendarView) = all(calendar, CheckedTextView::class.java)
        .filter { it.isShown && it.isEnabled && day(it).month == calendar.currentDate.month && (it.text as? Spanned)?.getSpans(0, it.length(), DotSpan::class.java)?.isNotEmpty() == true }
        .map { day(it) }.toSet()

    /**
     * Prefers loadDataWithBaseURL, then loadData; a WebView never loaded gives an empty string.
     */
    private fun html(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData?.data ?: ""

    /**
     * This drains the queue of started intents up to the first with the action. Intents skipped on
     * the way are lost, and null means none matched.
     */
    private fun started(main: MainActivity, action: String) =
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == action }

    /**
     * Takes a View or a MainActivity; anything else throws ClassCastException.
     */
    private fun assertShown(view: Any, wanted: List<String>) {
        val texts = (if (view is View) texts(view) else texts(view as MainActivity)).map { it.trim() }
        assertTrue("$wanted in $texts", texts.containsAll(wanted))
    }

    /**
     * Each call clicks layoutCalendar again and returns the calendar of the latest dialog. It also
     * checks that the selection colour is gray.
     */
    private fun popup(main: MainActivity): MaterialCalendarView {
        main.findViewById<View>(R.id.layoutCalendar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = all(ShadowDialog.getLatestDialog().window!!.decorView, MaterialCalendarView::class.java).single()
        assertEquals(ContextCompat.getColor(main, R.color.gray), popup.selectionColor)
        return popup
    }

    /** A coming year whose leap status differs from this one's, and the length of its February. */
    private val otherYear = (today.year + 1..today.year + 4).first { Year.isLeap(it.toLong()) != today.isLeapYear }
    private val otherFebruary = YearMonth.of(otherYear, 2).lengthOfMonth()

    /** Picks [day] of January of [otherYear] in the popup calendar, then pages the popup on to February. */
    private fun toFebruaryFrom(main: MainActivity, day: Int) {
        // Month 0 is January here; the popup is paged to January of otherYear before a day is
        // picked.
        val january = popup(main).apply { setCurrentDate(CalendarDay.from(otherYear, 0, 1)) }
        dayView(january, LocalDate.of(otherYear, 1, day)).performClick()
        // popup opens the dialog afresh, and goToNext pages that new dialog on one month.
        popup(main).goToNext()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun calendarShowsTheChildsEventsOfEveryPageAndAddsOneToTheDeviceCalendar() {
        val main = openMain()
        tapBottom(main, more, string(R.string.title_calendar))
        val calendar = main.findViewById<MaterialCalendarView>(R.id.materialCalendarView)
        // The first child, Nikos: day from today -> title, start and end hour (+02:00); the last two are on page 2.
        val events = mapOf(1 to Triple("A1 parents' meeting", 18, 19), 3 to Triple("Autumn festival", 17, 20),
            5 to Triple("A1 museum visit", 9, 13), 10 to Triple("Sports day", 9, 14), -2 to Triple("Maths contest", 10, 11))
        // Only events falling in today's month can show as dots, because dotted reads the current
        // page only.
        val thisMonth = events.keys.map { today.plusDays(it.toLong()) }.filter { it.month == today.month }
        waitUntil("the dots") { dotted(calendar).size == thisMonth.size }
        assertEquals(thisMonth.map { CalendarDay.from(it.year, it.monthValue - 1, it.dayOfMonth) }.toSet(), dotted(calendar))
        // Page 2 holds the last two events, so the calendar fetches beyond the first page.
        assertTrue(server.requests().contains("GET /calendar/events?include=students&page=2"))
        val locale = Locale(GlobalSettings.getLocale())
        val texts = texts(main)
        // The header is the localized month name, indexed from 0, followed by the year.
        assertTrue(texts.contains(main.getArrayByLocale(R.array.months, locale)[today.monthValue - 1] + " " + today.year))
        assertTrue(texts.containsAll(main.getArrayByLocale(R.array.days, locale).toList()))
        // Today is selected and Nikos has nothing today.
        assertEquals(CalendarDay.today(), calendar.selectedDate)
        assertTrue(texts.contains(string(R.string.no_events)))

        // Takes the first event that stays in this month. For example, if today is the 28th of a
        // 30-day month, offset 1 (the 29th) qualifies.
        val offset = events.keys.first { it != 0 && today.plusDays(it.toLong()).month == today.month }
        val (title, start, end) = events.getValue(offset)
        dayView(calendar, today.plusDays(offset.toLong())).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Event hours are given at +02:00 on today's date and converted to the device zone.
        // plusDays(offset) later moves them to the event's day.
        val hour = { h: Int -> OffsetDateTime.of(today, LocalTime.of(h, 0), ZoneOffset.ofHours(2)).atZoneSameInstant(ZoneId.systemDefault()) }
        val hm = DateTimeFormatter.ofPattern("HH:mm")
        // The time row reads as start and end in HH:mm, joined by " - ".
        assertShown(main, listOf(title, hour(start).format(hm) + " - " + hour(end).format(hm)))
        assertFalse(texts(main).contains(string(R.string.no_events)))
        assertTrue(html(all(calendar.rootView, WebView::class.java).single { it.isShown }).startsWith("<p>"))

        main.findViewById<View>(R.id.buttonAddToCalendar).performClick()
        val insert = started(main, Intent.ACTION_INSERT)!!
        // This is the MIME type the device calendar expects when inserting a single event.
        assertEquals("vnd.android.cursor.item/event", insert.type)
        assertEquals(title, insert.getStringExtra(CalendarContract.Events.TITLE))
        assertTrue(insert.getStringExtra(CalendarContract.Events.DESCRIPTION)!!.startsWith("<p>"))
        // getLongExtra returns 0 when the extra is missing, which cannot equal the expected
        // millis.
        assertEquals(hour(start).plusDays(offset.toLong()).toInstant().toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(hour(end).plusDays(offset.toLong()).toInstant().toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun dailyProgressShowsTheChildsDayAndMovesBetweenDays() {
        val main = openMain()
        tapBottom(main, string(R.string.title_daily_progress))
        // "All of it" is the breakfast value of today's report, so its presence means today has
        // loaded.
        waitUntil("today's report") { shows(main, "All of it") }
        val d = today.toString()
        // The range is today's ISO date twice; the comma may arrive URL-encoded as %2C.
        assertTrue(server.requests().any { it.startsWith("GET /daily-progress/notes?") && it.contains(Regex("createdAt=$d(,|%2C)$d")) })
        val notes = main.findViewById<WebView>(R.id.webViewNotes)
        // Nikos's activities; one without a value is left out.
        assertShown(main, listOf("Breakfast", "All of it", "Nap", "1 hour", "Mood", "Happy"))
        assertFalse(texts(main).contains("Toilet"))
        assertTrue(html(notes).contains("Nikos helped a friend tidy up."))

        main.findViewById<View>(R.id.buttonLeft).performClick()
        waitUntil("yesterday") { shows(main, "Football") }
        assertTrue(html(notes).contains("A bit tired today."))
        // A right-to-left fling from x 400 to x 20 within 50 ms. It moves one day forward, from
        // yesterday back to today.
        val swipe = main.findViewById<View>(R.id.relativeLayout)
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f, 10f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20f, 10f, 0))
        waitUntil("today after a swipe") { shows(main, "All of it") }
        main.findViewById<View>(R.id.buttonRight).performClick()
        // Tomorrow has no activities, so the empty view shows.
        waitUntil("the empty view of tomorrow") { main.findViewById<View>(R.id.emptyView).isShown }
        assertTrue(texts(main).contains(string(R.string.no_activities)))

        val calendar = popup(main)
        val yesterday = today.minusDays(1)
        // The popup opens on the screen's date, tomorrow. If yesterday lies in the previous month,
        // the calendar is paged back first.
        if (yesterday.month != today.plusDays(1).month) calendar.goToPrevious()
        dayView(calendar, yesterday).performClick()
        waitUntil("yesterday from the calendar") { shows(main, "Football") }
        assertTrue(server.requests().any { it.contains(Regex("createdAt=$yesterday(,|%2C)$yesterday")) })

        // The 29th of January paged on to February keeps the 29th where that February has one.
        toFebruaryFrom(main, 29)
        // This is 29 in a leap February and 28 otherwise.
        val february = LocalDate.of(otherYear, 2, minOf(29, otherFebruary))
        waitUntil("the day in February") { server.requests().any { it.contains(Regex("createdAt=$february(,|%2C)$february")) } }
    }

    private fun openNote(main: MainActivity): View {
        tap(main.findViewById(R.id.container), "Mathematics")
        // The detail has loaded once its attachment name is shown.
        waitUntil("the note") { (shown(main) as? ELearningDetailFragment)?.view?.let { find(it, "fractions.pdf") } != null }
        return shown(main)!!.requireView()
    }

    @Test
    fun eLearningShowsTheDaysNotesAndDownloadsAFile() {
        val main = openMain()
        tapBottom(main, string(R.string.title_elearning))
        waitUntil("today's notes") { shows(main, "Mathematics") }
        // %02d pads month and day, so month 3, day 7 becomes 03/07.
        val path = "GET /e-learning/notes/%d/%02d/%02d?include=classrooms,files,students"
        assertTrue(server.requests().contains(path.format(today.year, today.monthValue, today.dayOfMonth)))
        // Only Nikos's note of the day.
        assertShown(main, listOf("Mathematics", "Halves and quarters.", "Exercises 1-5, page 12."))
        // Only the first child's notes are shown, so the other note is absent.
        assertFalse(texts(main).contains("Language"))
        main.findViewById<View>(R.id.buttonLeft).performClick()
        waitUntil("yesterday") { shows(main, "Science") }
        val calendar = popup(main)
        // The popup opens on yesterday's month. If today starts a new month, the calendar is paged
        // forward.
        if (today.month != today.minusDays(1).month) calendar.goToNext()
        dayView(calendar, today).performClick()
        waitUntil("today from the calendar") { shows(main, "Mathematics") }
        // A row tapped just as the next day empties the list opens nothing.
        val row = row(main.findViewById<RecyclerView>(R.id.recyclerViewCurriculum), "Mathematics")
        main.findViewById<View>(R.id.buttonRight).performClick()
        row.performClick()
        main.findViewById<View>(R.id.buttonLeft).performClick()
        waitUntil("today again") { shows(main, "Mathematics") }

        val viewer = ComponentName("org.demo.viewer", "org.demo.viewer.ViewActivity")
        // Registers a handler so a VIEW intent for application/pdf resolves in Robolectric's
        // package manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        val detail = openNote(main)
        assertShown(detail, listOf("Mathematics", "fractions.pdf", "pizza.png"))
        assertTrue(html(detail.findViewById(R.id.webViewCurriculum)).contains("Halves and quarters."))
        (find(detail, "fractions.pdf")!!.parent as View).findViewById<View>(R.id.layoutDownload).performClick()
        // Read right after the click, before the download has finished.
        assertTrue("the download spinner", detail.findViewById<View>(R.id.progressBar).isShown)
        var chooser: Intent? = null
        waitUntil("the chooser") { chooser = started(main, Intent.ACTION_CHOOSER); chooser != null }
        waitUntil("the spinner to go") { !detail.findViewById<View>(R.id.progressBar).isShown }
        assertTrue(server.requests().contains("GET /files/elearning/1/fractions.pdf"))
        // The chooser wraps the VIEW intent in EXTRA_INTENT.
        val open = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", open.type)
        // The folder name is not padded, unlike the request path: month 3 stays 3.
        val dayFolder = "${today.year}-${today.monthValue}-${today.dayOfMonth}"
        assertEquals("content://gr.norveto.totalschooldevelopment.provider/files/$dayFolder/fractions.pdf", open.data.toString())
        assertTrue(File(app.getExternalFilesDir(null), "$dayFolder/fractions.pdf").readText().startsWith("%PDF"))

        // The 31st of January paged on to February shows February's last day, not a day of March.
        main.onBackPressed()
        toFebruaryFrom(main, 31)
        // Day 31 is clamped to February's last day, 28 or 29, rather than rolling into March.
        waitUntil("February's last day") { server.requests().contains(path.format(otherYear, 2, otherFebruary)) }
    }

    @Test
    fun aDownloadThatCannotBeWrittenSaysSo() {
        val main = openMain()
        tapBottom(main, string(R.string.title_elearning))
        waitUntil("today's notes") { shows(main, "Mathematics") }
        val detail = openNote(main)
        // A file stands where the day's folder would go.
        File(app.getExternalFilesDir(null), "${today.year}-${today.monthValue}-${today.dayOfMonth}").writeText("")
        (find(detail, "pizza.png")!!.parent as View).findViewById<View>(R.id.layoutDownload).performClick()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == string(R.string.notification_file_downloaded_unsuccessful) }
        // The fetch still runs; only saving the file fails.
        assertTrue(server.requests().contains("GET /files/elearning/2/pizza.png"))
        // No chooser is started when the save fails.
        assertEquals(null, started(main, Intent.ACTION_CHOOSER))
    }
}
