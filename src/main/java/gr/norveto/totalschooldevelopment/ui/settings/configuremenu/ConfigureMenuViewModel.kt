/*
 * Loads the stored menu entries from the injected AppDatabase into menuEntriesLiveData, and writes
 * an edited list back. Both database calls run on the io scheduler and deliver their results on
 * the Android main thread. The load subscription is added to the view model's disposable; the
 * insert subscription is not.
 */
package gr.norveto.totalschooldevelopment.ui.settings.configuremenu

import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ConfigureMenuViewModel : DisposableViewModel(), KoinComponent {

    /**
     * Koin's inject resolves the database lazily on first access, so the view model needs no
     * constructor arguments.
     */
    private val database by inject<AppDatabase>()

    val menuEntriesLiveData = SingleLiveData<List<MenuEntry>>()

    fun getAllMenuEntries() {
        database
            .dao()
            .getAllMenuEntries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(
                {
                    // An empty stored list counts as a menu that was never configured, so
                    // observers get the default menu instead. That default is only published here
                    // and is not written to the database.
                    if (it.isEmpty()) {
                        menuEntriesLiveData.setValue(MenuFactoryK.initializeDefaultMenu())
                    } else {
                        menuEntriesLiveData.setValue(it)
                    }
                },
                {
                    // On failure menuEntriesLiveData is left unchanged, so observers receive no
                    // value.
                    Timber.e("Failed to load menu!")
                }
            )
            .addTo(disposable)
    }

    /**
     * The callback runs on the main thread, as it refreshes the activity's bottom navigation.
     * This subscription is not added to disposable, so it outlives the ViewModel.
     */
    fun insertMenuEntries(list: List<MenuEntry>, callback: ()->Unit) {
        database
            .dao()
            .insertMenuEntries(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback() },
                { Timber.e("Failure to insert menu entries: $it") }
            )
    }
}
