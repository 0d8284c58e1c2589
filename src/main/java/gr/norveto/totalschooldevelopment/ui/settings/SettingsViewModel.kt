/*
 * Holds the fixed list of settings menu entries and publishes it through a SingleLiveData when
 * loadSettingsEntries is called.
 */
package gr.norveto.totalschooldevelopment.ui.settings

import androidx.lifecycle.ViewModel
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData

class SettingsViewModel : ViewModel() {

    val settingsEntriesLiveData = SingleLiveData<List<MenuEntry>>()

    fun loadSettingsEntries() {
        // The list order is the order the rows appear on screen.
        val settingsEntries = listOf(
            MenuEntry(-1, FragmentTypes.ConfigureMenuFragment),
            MenuEntry(0, FragmentTypes.ChangeLanguageFragment)
        )
        settingsEntriesLiveData.value = settingsEntries
    }
}
