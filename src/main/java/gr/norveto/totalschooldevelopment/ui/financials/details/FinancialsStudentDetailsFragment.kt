/*
 * Shows one student's finances as a donut chart of due, remaining and paid amounts, with a tabbed
 * pager of categories below it, all fed by a FinancialsViewModel shared through Koin. onCreateView
 * binds the layout and calls prepareUI, which turns off the activity's refreshing, tints the
 * progress bar and registers observers on the view lifecycle; onActivityCreated then requests data
 * for Environment.selectedChild. When details arrive, the chart and pager are rebuilt. A tapped
 * PDF icon shows the local spinner and starts a download, and the downloaded-file observer hides
 * the spinner and opens the file. onDestroy nulls three LiveData values, which every observer here
 * skips.
 */
package gr.norveto.totalschooldevelopment.ui.financials.details

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.futured.donut.DonutSection

import com.google.android.material.tabs.TabLayoutMediator

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentFinancialStudentDetailsBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceDetails
import gr.norveto.totalschooldevelopment.pojos.StudentInfo
import gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.openFile
import gr.norveto.totalschooldevelopment.utilities.string
import gr.norveto.totalschooldevelopment.utilities.toVisibility

import java.io.File

class FinancialsStudentDetailsFragment : BaseMainFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container nothing is inflated and null is returned, so no binding exists and
        // no observers are registered.
        return container?.let {
            val view = inflater.inflate(R.layout.fragment_financial_student_details, it, false)
            // If bind yields null, dataBinding stays null and every later dataBinding?.apply block
            // does nothing.
            dataBinding = DataBindingUtil.bind<FragmentFinancialStudentDetailsBinding>(view)?.apply {
                viewModel = financialsViewModel
            }
            dataBinding?.apply(::prepareUI)
            return view
        }
    }

    override fun onDestroyView() {
        // Refreshing is turned back on here because prepareUI turned it off for as long as this
        // view exists.
        ACTIVITY.enableRefreshing(true)
        super.onDestroyView()
    }

    private fun prepareUI(binding: FragmentFinancialStudentDetailsBinding) {
        ACTIVITY.enableRefreshing(false)
        val color = ContextCompat.getColor(binding.root.context, R.color.blue)
        // BlendModeColorFilter needs API 29 (Q), so older versions use the PorterDuff call, which
        // gives the same SRC_IN blue tint on the spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.progressBar.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            binding.progressBar.indeterminateDrawable.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again for each new view.
        registerObservers(binding)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshData()
    }

    private fun updatePieData(data: StudentInfo) {
        dataBinding?.apply {
            // The amounts are strings and are shown exactly as received, each with a euro suffix.
            textFinanceTotal.text = data.amount_total + " €"
            textFinancePaid.text = data.amount_paid + " €"
            textFinanceRemain.text = data.amount_remain + " €"
            textFinanceDue.text = data.amount_due + " €"

            val sectionDue = DonutSection(
                name = "section_due",
                color = ContextCompat.getColor(root.context, R.color.pie_due),
                amount = data.amount_due.toFloat()
            )

            val sectionOwing = DonutSection(
                name = "section_remain",
                color = ContextCompat.getColor(root.context, R.color.pie_remain),
                amount = data.amount_remain.toFloat()
            )

            val sectionPaid = DonutSection(
                name = "section_paid",
                color = ContextCompat.getColor(root.context, R.color.pie_paid),
                amount = data.amount_paid.toFloat()
            )

            val sections = arrayListOf<DonutSection>()

            // Zero amounts are left out so the chart draws no empty sections; each string must
            // parse as a number, or toFloat throws.
            if (data.amount_due.toFloat() != 0f) sections.add(sectionDue)
            if (data.amount_remain.toFloat() != 0f) sections.add(sectionOwing)
            if (data.amount_paid.toFloat() != 0f) sections.add(sectionPaid)

            // The cap is the total, so each section fills its share of it: with total 300, paid
            // 100 fills a third of the ring.
            donutView.cap = data.amount_total.toFloat()
            donutView.submitData(sections)
        }
    }

    private fun showProgressBar(progressBar: ProgressBar) {
        progressBar.visibility = true.toVisibility()
        // bringToFront draws the spinner above the pager and the other views.
        progressBar.bringToFront()
    }

    private fun hideProgressBar(progressBar: ProgressBar) {
        progressBar.visibility = false.toVisibility()
    }

    private fun setUpViewPager(studentFinanceDetails: StudentFinanceDetails) {
        dataBinding?.apply {
            // Each row's PDF icon calls this lambda with its URL; the spinner stays up until
            // mutableFileDownloaded emits.
            val adapter = FinancialCategoriesAdapter(studentFinanceDetails) { url: String ->
                showProgressBar(progressBar)
                financialsViewModel.downloadPDF(url)
            }
            pager.adapter = adapter
            // The mediator of an earlier emission is detached before a new one is attached.
            tabLayoutMediator?.detach()
            // Tab titles go by position: 0 services, 1 owing, 2 transactions, 3 receipts; any
            // other position gets an empty title.
            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = when (position) {
                    0 -> {
                        string(R.string.finance_category_services)
                    }
                    1 -> {
                        string(R.string.finance_category_owing)
                    }
                    2 -> {
                        string(R.string.finance_category_transactions)
                    }
                    3 -> {
                        string(R.string.finance_category_receipts)
                    }
                    else -> {
                        ""
                    }
                }
            }.also { tabLayoutMediator = it }.attach()
        }
    }

    private fun registerObservers(binding: FragmentFinancialStudentDetailsBinding) {
        with(financialsViewModel) {
            mutableStudentDetails.observe(viewLifecycleOwner) {
                // Null is the value onDestroy leaves behind, so a new observer that receives it
                // draws nothing.
                if (it == null) return@observe
                // The activity's progress bar is hidden only once details have arrived.
                ACTIVITY.hideProgressBar()
                updatePieData(it.studentInfo.data)
                setUpViewPager(it)
            }

            mutableFileDownloaded.observe(viewLifecycleOwner) { file: File? ->
                hideProgressBar(binding.progressBar)
                if (file == null) {
                    return@observe
                }
                openFile(file, "application/pdf", this@FinancialsStudentDetailsFragment, ACTIVITY)
            }

            changeChildLiveData.observe(viewLifecycleOwner) { id ->
                if (id == null) return@observe
                ACTIVITY.selectChild(id)
            }

            // Any error resets the chart and the amount texts to StudentInfo.empty, while the
            // pager keeps its last content.
            errorMessage.observe(viewLifecycleOwner) {
                updatePieData(StudentInfo.empty)
            }
        }
    }

    /**
     * The data is fetched for Environment.selectedChild, and the childId argument is not read
     * here.
     */
    override fun switchChild(childId: Int) {
        refreshData()
    }

    override fun refreshData() {
        financialsViewModel.getFinancialStudentsAndDetails(Environment.selectedChild)
    }

    private val financialsViewModel: FinancialsViewModel by sharedViewModel()

    private var dataBinding: FragmentFinancialStudentDetailsBinding? = null
    /**
     * Kept so the next setUpViewPager can detach this mediator before it attaches a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onDestroy() {
        financialsViewModel.mutableFileDownloaded.value = null
        financialsViewModel.mutableStudentDetails.value = null
        financialsViewModel.changeChildLiveData.value = null
        super.onDestroy()
    }
}
