/*
 * Lists students with financial records and opens the details screen for the one tapped.
 * onCreateView builds the view and adapter, and onActivityCreated then registers the observer and
 * starts the first load. Results come back through mutableStudents on the activity-shared
 * FinancialsViewModel, and the fragment feeds them into its adapter. The student id stored on a
 * tap stays on that shared instance.
 */
package gr.norveto.totalschooldevelopment.ui.financials.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentFinancialsBinding
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceList
import gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel
import gr.norveto.totalschooldevelopment.ui.main.MainActivity

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FinancialStudentListFragment: BaseMainFragment() {

    private var adapter: FinancialStudentListAdapter? = null
    private val financialsViewModel by sharedViewModel<FinancialsViewModel>()

    /**
     * With no container, nothing is inflated and null is returned, so prepareUI never runs and
     * adapter stays null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.let {
            val view       = inflater.inflate(R.layout.fragment_financials, container, false)
            val dataBinding = DataBindingUtil.bind<FragmentFinancialsBinding>(view)
            dataBinding?.apply {
                prepareUI(this)
            }
            view
        }

    private fun prepareUI(dataBinding: FragmentFinancialsBinding) {
        val adapter = FinancialStudentListAdapter(::selectStudent)
        with(dataBinding){
            recyclerViewFinanceStudents.adapter = adapter
            recyclerViewFinanceStudents.setEmptyView(dataBinding.recyclerViewNoFinanceStudents)
        }
        this.adapter = adapter
    }

    private fun selectStudent(student : StudentFinanceList) {
        // The id is set before the switch, so it is already on the shared view model when the
        // switch happens.
        financialsViewModel.studentId = student.id.toString()
        ACTIVITY.switchFragment(FragmentTypes.FinancialsDetailsFragment, null,MainActivity.SwitchType.ADD)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerObservers()
        refreshData()
    }

    private fun registerObservers() {
        // The observer is tied to the view's lifecycle, and each emission hides the progress bar.
        // The null-safe call covers the case where onCreateView returned no view.
        financialsViewModel.mutableStudents.observe(viewLifecycleOwner) { students ->
            ACTIVITY.hideProgressBar()
            adapter?.submitList(students)
        }
    }

    override fun refreshData() {
         financialsViewModel.getFinancialStudents()
    }
}
