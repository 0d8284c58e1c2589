/*
 * Downloads one file for the details screen and reports the result as one-shot events. Each call
 * sets the progress flag, asks the API for the file by school id and file URL, and writes the
 * response body to disk. It then delivers either a (FilePojo, File) pair or a failure signal. The
 * Rx chain does its work on the io scheduler and delivers results on the main thread. Its
 * subscription is added to the inherited disposable, so it ends with the view model.
 */
package gr.norveto.totalschooldevelopment.ui.elearning.details

import androidx.lifecycle.MutableLiveData
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.pojos.FilePojo
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import gr.norveto.totalschooldevelopment.utilities.Utilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File

class ELearningViewModel : DisposableViewModel() {

    val progressBarMutableVisibility = MutableLiveData<Boolean>()
    val fileDownloadedLiveData = SingleLiveData<Pair<FilePojo, File>>()
    val failedToDownloadFileLiveData = SingleLiveData<Unit>()

    fun downloadFile(filePojo: FilePojo, titleDate: String) {
        // value is assigned directly, so this must be called on the main thread, as the fragment's
        // click handler does.
        progressBarMutableVisibility.value = true
        TotalSchoolDevelopment.tSDApi.downloadMyFile(GlobalSettings.getSchoolId(), filePojo.url)
            .map { responseBody: ResponseBody ->
                Timber.d("Server response successful. File tho?")
                // Because of subscribeOn(Schedulers.io()), the disk write runs off the main
                // thread. It returns a pair whose first item is a success flag and whose second
                // item is the written File.
                return@map Utilities.writeResponseBodyToDisk(
                    responseBody,
                    filePojo.originalName,
                    filePojo.extension,
                    titleDate,
                )
            }.doFinally {
                // postValue is used because doFinally may run on the io thread. It hides the
                // progress bar after success and after error.
                progressBarMutableVisibility.postValue(false)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                if (pair.first) {
                    Timber.d("Successful downloading of files!")
                    // SingleLiveData makes this one event, so the fragment opens the file once per
                    // download.
                    fileDownloadedLiveData.value = filePojo to pair.second
                } else failedToDownloadFileLiveData.value = Unit
            }, {
                Timber.e("Failed to download file!")
                // Fires when the request throws; a write that fails lands in the else above. The
                // fragment shows a toast for both.
                failedToDownloadFileLiveData.value = Unit
            }).addTo(disposable)
    }
}
