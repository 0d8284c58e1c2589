/*
 * Lists the school's vehicles. onCreateView binds the layout and sets up the adapter with an
 * empty-view fallback. onViewCreated then registers the observers before asking the view model to
 * load. The loaded list goes to the adapter. A network error hides the progress bar and is passed
 * to the base error handler.
 */
package gr.norveto.totalschooldevelopment.ui.buses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentBusesBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the vehicles of the selected school.
 */
class BusesFragment : BaseMainFragment() {
    private var adapter: BusesAdapter? = null
    private val busesViewModel: BusesViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_buses, container, false)
        // If bind returns null, prepareUI is skipped and adapter stays null, so later lists are
        // not shown.
        DataBindingUtil.bind<FragmentBusesBinding>(v)?.let { prepareUI(it) }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the request, so the result cannot arrive before
        // anything is watching.
        registerObservers()
        refreshData()
    }

    override fun refreshData() {
        // The progress bar stays up until either observer fires and hides it.
        ACTIVITY.showProgressBar()
        busesViewModel.getVehicles()
    }

    private fun registerObservers() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        busesViewModel.mutableVehicles.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list)
            ACTIVITY.hideProgressBar()
        }
        busesViewModel.networkError.observe(viewLifecycleOwner) {
            ACTIVITY.hideProgressBar()
            handleNetworkError(it)
        }
    }

    private fun prepareUI(binding: FragmentBusesBinding) {
        val adapter = BusesAdapter()
        binding.recyclerViewBuses.adapter = adapter
        binding.recyclerViewBuses.layoutManager = LinearLayoutManager(context)
        // The no-buses view is attached as the empty view shown when the list has no rows.
        binding.recyclerViewBuses.setEmptyView(binding.recyclerViewNoBuses)
        this.adapter = adapter
    }
}
