package gr.norveto.totalschooldevelopment.ui.chat

import androidx.lifecycle.MutableLiveData

import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.pojos.DataPojo
import gr.norveto.totalschooldevelopment.pojos.ThreadPojo
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import gr.norveto.totalschooldevelopment.utilities.bindSingleLoading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Loads the user's threads page by page into one growing list.
 */
class ChatViewModel : DisposableViewModel() {
    /**
     * All the threads loaded so far, with the meta of the latest page.
     */
    val paginatedThreadsLiveData = MutableLiveData<DataPojo<ArrayList<ThreadPojo>>>()
    val networkError = SingleLiveData<Throwable>()
    val progressBarMutableVisibility = MutableLiveData<Boolean>()

    /**
     * A page stays in the set even when its request fails, so a failed page is not retried until
     * refreshData.
     */
    private val requestedPages = HashSet<Int>()

    fun refreshData() {
        requestedPages.clear()
        // Page 1 replaces the whole list, so the pages loaded before are dropped.
        requestDataByPage(1)
    }

    fun requestDataByPage(page: Int) {
        // Each page is requested at most once until refreshData clears the set.
        if (requestedPages.contains(page)) return
        requestedPages.add(page)

        TotalSchoolDevelopment.authTSDApi.getThreads(GlobalSettings.getSchoolId(), page)
            .bindSingleLoading(progressBarMutableVisibility)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ threads ->
                // Page 1 replaces the list; later pages are appended and bring the newest meta.
                val loaded = paginatedThreadsLiveData.value
                // If page 2 arrives before page 1, loaded is null and page 2 becomes the list.
                // Page 1 then replaces it when it arrives.
                if (page == 1 || loaded == null) {
                    paginatedThreadsLiveData.value = threads
                } else {
                    // The same list object is changed and set again; observers still get notified.
                    loaded.data.addAll(threads.data)
                    loaded.meta = threads.meta
                    paginatedThreadsLiveData.value = loaded
                }
            }, { error ->
                Timber.e("Error in getting threads: $error")
                networkError.value = error
            }).addTo(disposable)
    }
}
