/*
 * Checks the financials screen reached through More: the totals, the donut, four ViewPager2 tab
 * pages, opening an invoice PDF through a chooser, and switching child. It also covers the message
 * shown to a parent whose child has no financial record. rows selects a tab and reads the texts of
 * the page the pager now shows. That page is found through the pager's inner RecyclerView, because
 * ViewPager2 holds its pages as that list's items. Totals show amounts with a decimal point, while
 * the list rows use a comma.
 */
package gr.norveto.totalschooldevelopment

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.futured.donut.DonutProgressView
import com.google.android.material.tabs.TabLayout
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FinancialsTest : AppTest() {

    private fun openFinancials(main: MainActivity) {
        // With no row given, tapBottom only opens the More screen.
        tapBottom(main, more)
        tap(main.window.decorView, string(R.string.title_financials))
    }

    private fun rows(main: MainActivity, position: Int): List<String> {
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
        var list: View? = null
        waitUntil("page $position") { list = current(main); list != null }
        return texts(list!!)
    }

    private fun current(main: MainActivity): View? {
        val pager = main.findViewById<ViewPager2>(R.id.pager)
        // The pager's first child is taken to be its RecyclerView. The holder for currentItem is
        // null until laid out, which is why rows waits on it.
        val inner = pager.getChildAt(0) as RecyclerView
        return inner.findViewHolderForAdapterPosition(pager.currentItem)?.itemView
    }

    @Test
    fun aChildsBalanceListsInvoicePdfAndSwitchingChild() {
        val main = openMain()
        openFinancials(main)
        waitUntil("the balance") { texts(main).contains("1500.00 €") }
        assertTrue(server.requests().contains("GET /finance/students"))
        // Student 11 is the first child, whose details are fetched after the student list.
        assertTrue(server.requests().any { it.startsWith("GET /finance/students/11?include=") })
        val totals = listOf(R.string.finance_total, R.string.finance_paid, R.string.finance_remain, R.string.finance_due)
        // zip then flatMap interleaves each label with its amount: total, 1500.00 €, paid, 700.00
        // €, and so on.
        assertEquals(totals.map { string(it) }.zip(listOf("1500.00 €", "700.00 €", "800.00 €", "400.00 €")).flatMap { it.toList() },
            texts(main.findViewById<View>(R.id.financialsPieChart)!!))
        val donut = main.findViewById<DonutProgressView>(R.id.donut_view)
        assertEquals(1500f, donut.cap)
        // The segments are due, remaining and paid, in that order, capped at the 1500 total.
        assertEquals(listOf(400f, 800f, 700f), donut.getData().map { it.amount })
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf(R.string.finance_category_services, R.string.finance_category_owing,
            R.string.finance_category_transactions, R.string.finance_category_receipts).map { string(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        assertEquals(listOf("Tuition", "1200,00 €", "School bus", "300,00 €"), rows(main, 0))
        val obligations = rows(main, 1)
        assertEquals(listOf("Tuition", "1st instalment", "400,00 €"), obligations.take(3))
        // Counts every text on the obligations page, not just rows.
        assertEquals(16, obligations.size)
        val marks = current(main)!!.findViewById<RecyclerView>(R.id.recyclerViewCategories).let { list ->
            (0 until 4).map { shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.iconStart).drawable).createdFromResId } }
        // The first two instalments show as paid and the next two as unpaid.
        assertEquals(listOf(R.drawable.ic_paid, R.drawable.ic_paid, R.drawable.ic_unpaid, R.drawable.ic_unpaid), marks)
        // Texts containing '/' are dates and are dropped.
        assertEquals(listOf("Tuition, 1st instalment", "400,00 €"), rows(main, 2).filter { !it.contains('/') }.take(2))
        val invoices = rows(main, 3)
        assertEquals(listOf("Receipt", "400,00 €", "Invoice", "300,00 €"), invoices.filter { !it.contains('/') })

        // a PDF viewer on the device
        val viewer = ComponentName("com.example.pdf", "com.example.pdf.Viewer")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // The receipts page is current, so this is the first row's end icon.
        find(current(main)!!) { it.id == R.id.iconEnd }!!.performClick()
        waitUntil("the PDF") { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue(server.requests().contains("GET /files/finance/invoices/1.pdf"))
        // The chooser wraps the VIEW intent in EXTRA_INTENT.
        val view = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("gr.norveto.totalschooldevelopment.provider", view.data!!.authority)
        // The saved file is searched for anywhere under the external files folder; exactly one
        // invoice.pdf must exist.
        val pdf = app.getExternalFilesDir(null)!!.walk().single { it.name == "invoice.pdf" }
        assertTrue(view.data!!.path!!.endsWith(pdf.parentFile!!.name + "/invoice.pdf"))
        assertTrue(String(pdf.readBytes()).contains("Demo document finance/invoices/1.pdf"))

        // switching to the second child reloads
        main.findViewById<View>(R.id.layoutSwitchChildren).performClick()
        waitUntil("the children") { shadowOf(app).latestListPopupWindow?.isShowing == true }
        // Index 1 is the second child.
        shadowOf(app).latestListPopupWindow.performItemClick(1)
        waitUntil("the second child's balance") { texts(main).contains("1650.00 €") }
        // Student 12 is the second child.
        assertTrue(server.requests().any { it.startsWith("GET /finance/students/12?include=") })
        assertEquals(listOf("Tuition", "1200,00 €", "Lunch", "450,00 €"), rows(main, 0))
    }

    @Test
    fun aChildWithoutFinancialRecordGetsTheMessage() {
        val main = openMain("john@demo.school", "demo5678")
        // Cleared so that the checks below cover only opening the financials screen.
        server.clearRequests()
        openFinancials(main)
        waitUntil("the message") { texts(main).contains(string(R.string.no_financial_details)) }
        assertTrue(server.requests().contains("GET /finance/students"))
        // There is no record, so no per-student request follows the list.
        assertTrue(server.requests().none { it.startsWith("GET /finance/students/") })
        // The pager and tabs are hidden, leaving only the message.
        assertEquals(View.GONE, main.findViewById<View>(R.id.pager).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tabs).visibility)
    }
}
