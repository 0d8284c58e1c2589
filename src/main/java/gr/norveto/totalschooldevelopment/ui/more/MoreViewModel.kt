/*
 * Reads all menu entries from the database DAO on the io scheduler and publishes them on the main
 * thread through menuEntriesLiveData. The Rx subscription is added to the disposable container
 * that DisposableViewModel provides.
 */
package gr.norveto.totalschooldevelopment.ui.more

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

class MoreViewModel : DisposableViewModel(), KoinComponent {

    /**
     * The database is injected lazily through Koin, so it is first looked up when
     * getAllMenuEntries runs.
     */
    private val database: AppDatabase by inject()

    val menuEntriesLiveData = SingleLiveData<List<MenuEntry>>()

    fun getAllMenuEntries() {
        // Because of observeOn, the result is handled on the main thread before
        // menuEntriesLiveData.value is set.
        database.dao().getAllMenuEntries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                // The first four entries are not listed here
                menuEntriesLiveData.value = list.subList(4, list.size)
            }, {
                // A failure is only logged, so menuEntriesLiveData keeps whatever value it had
                // before.
                Timber.e("Failed to load menu!")
            }).addTo(disposable)
    }
}
