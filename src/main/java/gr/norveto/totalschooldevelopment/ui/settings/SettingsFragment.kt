/*
 * Displays the settings menu as a list and opens the chosen entry's screen through the hosting
 * activity. On view creation it builds a SettingsAdapter, asks SettingsViewModel to load the
 * entries, and observes the view model's LiveData. Each list it emits is submitted to the adapter.
 * A tapped row comes back to selectMenuEntry, which switches fragments with a "more" flag set.
 */
package gr.norveto.totalschooldevelopment.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentSettingsBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseMainFragment() {

    /**
     * The view model is supplied by Koin and resolved lazily on first use.
     */
    private val viewModel: SettingsViewModel by viewModel()

    private var adapter: SettingsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // If binding gives null, no adapter is created and no observer is registered, so the list
        // stays empty.
        DataBindingUtil.bind<FragmentSettingsBinding>(view)?.run {
            prepareUI(this)
            registerObservers()
        }
        return view
    }

    private fun prepareUI(b: FragmentSettingsBinding) {
        // The adapter is created before loading so the observer has a target for the entries.
        adapter = SettingsAdapter(::selectMenuEntry)
        b.recyclerViewSettings.adapter = adapter
        viewModel.loadSettingsEntries()
    }

    internal fun selectMenuEntry(menuEntry: MenuEntry) {
        val args = Bundle()
        // The target fragment receives "more" set to true in its arguments.
        args.putBoolean("more", true)
        ACTIVITY.switchFragment(
            menuEntry.fragmentType,
            args,
            MainActivity.SwitchType.SWITCH_FRONT
        )
    }

    private fun registerObservers() {
        // The adapter is nullable, so a list is submitted only after prepareUI has created it.
        viewModel.settingsEntriesLiveData.observe(this) { settingsEntries ->
            adapter?.submitList(settingsEntries)
        }
    }
}
