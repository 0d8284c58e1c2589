/*
 * Drives the messages feature end to end under Robolectric: each test opens the main screen with
 * helpers inherited from AppTest, moves through it as a user would, and checks what the screens
 * show and the request lines the server logged. openThreads, conversation, send and back are
 * shared steps. openThreads reaches the thread list through More, conversation reads the message
 * rows in on-screen order, send types a text and taps send, and back hands a child activity's
 * result to its parent by hand. Loads are asynchronous, so each check waits with waitUntil. The
 * request log is cleared just before the steps whose requests a test checks, so earlier traffic
 * does not count.
 */
package gr.norveto.totalschooldevelopment

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import gr.norveto.totalschooldevelopment.activities.MessageActivity
import gr.norveto.totalschooldevelopment.activities.NewMessageActivity
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.string
import gr.norveto.totalschooldevelopment.utilities.toCreatedTimeAgoOrDateString
import gr.norveto.totalschooldevelopment.utilities.Utilities
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MessagesTest : AppTest() {

    /** More → Messages, as a user reaches the threads. */
    private fun openThreads(main: MainActivity): RecyclerView {
        tapBottom(main, more)
        // A lambda rather than a value, so that each check looks the list up again; it may not
        // exist yet when the More page first opens.
        val moreList = { main.findViewById<RecyclerView>(R.id.recyclerViewMore) }
        // Waits both for the list to exist and for it to hold the messages entry, because the rows
        // arrive after the view is created.
        waitUntil("the More list") { moreList() != null && texts(moreList()).contains(R.string.title_messages.string()) }
        row(moreList(), R.string.title_messages.string()).performClick()
        // The elvis binds tighter than the comparison, so a missing list or adapter counts as 0
        // items and the wait keeps polling instead of throwing.
        waitUntil("the threads") { main.findViewById<RecyclerView>(R.id.dialogsList)?.adapter?.itemCount ?: 0 > 0 }
        return main.findViewById(R.id.dialogsList)
    }

    /** The conversation's rows from top to bottom. */
    private fun conversation(message: Activity) =
        message.findViewById<RecyclerView>(R.id.messagesList).let { list -> (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map { texts(it) } }

    private fun send(message: Activity, text: String) {
        message.findViewById<EditText>(R.id.messageInput).setText(text)
        message.findViewById<View>(R.id.messageSendButton).performClick()
    }

    /** Goes back from [child] (started for a result by [parent]) with the result it leaves. */
    private fun back(child: Activity, parent: Activity, request: android.content.Intent) {
        // Clicks the layout's own layoutBack view when the screen has one, and calls onBackPressed
        // otherwise.
        child.findViewById<View>(R.id.layoutBack)?.performClick() ?: child.onBackPressed()
        // The child's result code and intent go to the parent by hand, matched to the request
        // intent that started the child, so the parent's onActivityResult runs as it would on a
        // device.
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    @Test
    fun threadsPageByPageThenAConversationReadAndAnswered() {
        val main = openMain()
        val threads = openThreads(main)
        // 6 threads in school 1, 5 a page: the last row of page 1 asks for page 2.
        threads.scrollToPosition(4)
        // A count of 6 proves that the second page was appended: 5 rows from page 1 plus 1 from
        // page 2.
        waitUntil("page 2") { threads.adapter!!.itemCount == 6 }
        threads.scrollToPosition(0)
        // After scrolling back, child 0 is the top row only once the list has been laid out again,
        // hence the wait for a known name.
        waitUntil("the top") { texts(threads.getChildAt(0)).contains("Dimitris Nikolaou") }
        val first = texts(threads.getChildAt(0))
        println(first)
        // Date, the other side's name, the unread count, the last message.
        assertEquals(listOf("Dimitris Nikolaou", "1", "B1 swimming starts n"), listOf(first[1], first[2], first[3].take(20)))

        // Cleared here, so that the POST check below sees only the requests made from inside the
        // conversation.
        server.clearRequests()
        row(threads, "Sofia Lambrou").performClick()
        val opened = follow(main, MessageActivity::class.java)
        val message = opened.get()
        waitUntil("the messages") { message.findViewById<RecyclerView>(R.id.messagesList).childCount >= 5 }
        val rows = conversation(message)
        println(rows)
        // Oldest at the top, a date header where the day changes.
        assertEquals(listOf(1, 2, 2, 1, 2), rows.map { it.size })
        // Rows with two texts are messages, with the text first; rows with one are date headers.
        // So the sizes 1, 2, 2, 1, 2 read as a header, two messages, a header and one message.
        assertEquals(listOf("Could I get a certif", "Of course, it will b", "It is ready at the o"), rows.filter { it.size == 2 }.map { it[0].take(20) })
        assertTrue(texts(message).contains("Sofia Lambrou"))

        // The empty send comes after the log was cleared, yet the check below finds a single POST,
        // so an empty text sends nothing.
        send(message, "")
        send(message, "Thank you, I will come")
        waitUntil("the sent message") { conversation(message).last().firstOrNull() == "Thank you, I will come" }
        assertEquals(listOf("POST /threads/3/messages"), server.requests().filter { it.startsWith("POST") })

        server.clearRequests()
        // The log is cleared first, so the next wait proves that returning from the conversation
        // reloads page 1 of the threads.
        back(message, main, opened.intent)
        waitUntil("the threads again") { server.requests().contains("GET /threads?page=1") }
        // The answered thread now heads the list, with the sent text as its last message.
        waitUntil("the answered thread first") { texts(threads.getChildAt(0)).contains("Thank you, I will come") }
    }

    @Test
    fun aNewMessageToAContactWithOrWithoutAThread() {
        val main = openMain("john@demo.school", "demo5678")
        openThreads(main)
        main.findViewById<View>(R.id.layoutNewMessage).performClick()
        val pick = follow(main, NewMessageActivity::class.java)
        val contacts = { pick.get().findViewById<RecyclerView>(R.id.recyclerViewContacts) }
        // childCount counts laid-out rows, so this waits for both contacts to be drawn and not
        // only loaded.
        waitUntil("the contacts") { contacts().childCount == 2 }

        // Mark Evans already writes with John (thread 8): his conversation opens.
        row(contacts(), "Mark Evans").performClick()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // the later call gets the one started by the second click.
        val existing = shadowOf(pick.get()).nextStartedActivity
        assertEquals("8", existing.getStringExtra(MessageActivity.THREAD_ID))

        // Katerina Ioannou has none: the first message creates the thread, the next goes to it.
        row(contacts(), "Katerina Ioannou").performClick()
        // The conversation is built straight from the intent that the second click started, on the
        // same picker screen.
        val message = Robolectric.buildActivity(MessageActivity::class.java, shadowOf(pick.get()).nextStartedActivity).setup().get()
        assertTrue(texts(message).contains("Katerina Ioannou"))
        // Spaces alone are refused by the server: the failed thread creation says so.
        send(message, "   ")
        waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(message.getString(R.string.oops_something_went_wrong)))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutOk).performClick()
        // Clearing after the failure leaves only the two successful sends for the final check:
        // POST /threads creates thread 9, then the second message goes to /threads/9/messages.
        server.clearRequests()
        send(message, "Hello Katerina")
        // Any row shows that the thread was created before the second send, which must then be
        // posted into the new thread.
        waitUntil("the new thread") { conversation(message).isNotEmpty() }
        send(message, "A second line")
        waitUntil("the second message") { conversation(message).last().firstOrNull() == "A second line" }
        assertEquals(listOf("POST /threads", "POST /threads/9/messages"), server.requests().filter { it.startsWith("POST") })
    }

    @Test
    fun anOpenedNotificationShowsItsConversation() {
        openMain()
        app.openNotification(JSONObject("""{"custom_url":"messages/6","sender_name":"Dimitris Nikolaou"}"""))
        // Robolectric only records that an activity was started, so MainActivity is built from
        // that intent here, and the conversation it opens is followed next.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val message = follow(main, MessageActivity::class.java).get()
        // The wait looks for a row starting with "B1 swimming" anywhere in the conversation. The
        // first test expects that same text as the start of Dimitris Nikolaou's last message in
        // the thread list.
        waitUntil("the message") { conversation(message).any { it.firstOrNull()?.startsWith("B1 swimming") == true } }
        assertTrue(texts(message).contains("Dimitris Nikolaou"))
    }

    @Test
    fun withoutThreadsOrContactsTheEmptyViewsShow() = withoutDemo("threads", "contacts") {
        val main = openMain()
        // openThreads is not used here because it waits for at least one thread, and with no
        // threads that wait would never end.
        tapBottom(main, more)
        // More than four rows means the More list has been filled, so the messages row can be
        // found in it.
        waitUntil("the More list") { main.findViewById<RecyclerView>(R.id.recyclerViewMore)?.childCount ?: 0 > 4 }
        row(main.findViewById(R.id.recyclerViewMore), R.string.title_messages.string()).performClick()
        waitUntil("the empty threads") { texts(main).contains(R.string.no_messages.string()) }
        main.findViewById<View>(R.id.layoutNewMessage).performClick()
        val pick = follow(main, NewMessageActivity::class.java).get()
        waitUntil("the empty contacts") { texts(pick).contains(R.string.no_contacts.string()) }
    }

    @Test
    fun aThreadsDateReadsJustNowThenMinutesHoursDaysThenTheDate() {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        // Each offset is subtracted from now: 5 s reads as just now, 3 minutes as 3 minutes, 125
        // minutes as 2 hours and 3 days as 3 days, all in the Greek wording the app produces here.
        assertEquals(listOf(R.string.just_now.string(), "πριν από 3 λεπτά", "πριν από 2 ώρες", "πριν από 3 ημέρες"),
            listOf(5_000L, 3 * minute, 125 * minute, 3 * 24 * 60 * minute).map { (now - it).toCreatedTimeAgoOrDateString() })
        // At 40 days the relative wording is gone: the string must equal the plain date that
        // convertTimeToAnnouncementDate gives.
        val old = now - 40L * 24 * 60 * minute
        assertEquals(Utilities.convertTimeToAnnouncementDate(old), old.toCreatedTimeAgoOrDateString())
    }
}
