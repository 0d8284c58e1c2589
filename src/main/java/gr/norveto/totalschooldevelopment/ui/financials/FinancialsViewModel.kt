/*
 * Loads a school's finance data and invoice files from the authenticated API and publishes the
 * results through LiveData fields that a screen observes. Every request uses the school id from
 * GlobalSettings and runs its network call on the io scheduler. Results are delivered on the main
 * thread, and each subscription is added to the inherited disposable container.
 * getFinancialStudentsAndDetails chains the student list into a details request for one child,
 * while getFinancialStudents and downloadPDF make single requests.
 */
package gr.norveto.totalschooldevelopment.ui.financials

import androidx.lifecycle.MutableLiveData
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceDetails
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceList
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.Utilities
import gr.norveto.totalschooldevelopment.utilities.string
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import timber.log.Timber

class FinancialsViewModel : DisposableViewModel() {

    val mutableStudents = MutableLiveData<List<StudentFinanceList>>()
    val mutableStudentDetails = MutableLiveData<StudentFinanceDetails>()
    val mutableFileDownloaded = MutableLiveData<File>()
    val progressBarMutableVisibility = MutableLiveData<Boolean>()
    /**
     * Starts false, and only getFinancialStudentsAndDetails changes it: false on success and true
     * on any error.
     */
    val emptyScreenMutableVisibility = MutableLiveData(false)
    val changeChildLiveData = MutableLiveData<Int>()
    val errorMessage = MutableLiveData("")
    var studentId: String = ""

    /**
     * Makes two chained requests, and the details request runs only when selectedChild appears
     * among the returned ids. An empty list fails with NoAvailableStudentsException. For example,
     * with ids [3, 7] and selectedChild 5, find returns null, displayChild becomes -1, and the
     * stream fails with NoAvailableFinancesForThisStudent.
     */
    fun getFinancialStudentsAndDetails(selectedChild: Int) {

        progressBarMutableVisibility.value = true
        TotalSchoolDevelopment.authTSDApi.getFinancialStudents(GlobalSettings.getSchoolId())
            .subscribeOn(Schedulers.io())
            .flatMap {
                val list = it.data

                if (list.isEmpty()) {
                    return@flatMap Single.error(FinancialStudentsErrors.NoAvailableStudentsException())
                }

                // The match's id equals selectedChild, so displayChild is either selectedChild or
                // the -1 marker.
                val displayChild = (list.find {
                    it.id == selectedChild
                })?.id ?: -1

                if (displayChild == -1) {
                    return@flatMap Single.error(FinancialStudentsErrors.NoAvailableFinancesForThisStudent())
                }

                return@flatMap TotalSchoolDevelopment.authTSDApi.getFinancialStudentDetails(
                    GlobalSettings.getSchoolId(),
                    displayChild.toString()
                ).subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                progressBarMutableVisibility.value = false
            }
            .subscribe({
                Timber.d("Details are here: ${it.data}")
                mutableStudentDetails.value = it.data
                emptyScreenMutableVisibility.value = false
            }, {

                // Only the two typed errors carry their own message; other failures, such as
                // network errors, fall back to the generic no-financials text.
                if (it is FinancialStudentsErrors) {
                    errorMessage.value = it.string
                } else {
                    errorMessage.value = string(R.string.no_financials_for_this_student)
                }

                emptyScreenMutableVisibility.value = true

            })
            .addTo(disposable)
    }

    /**
     * Fetches only the list. Errors are just logged, so mutableStudents keeps its previous value.
     */
    fun getFinancialStudents() {
        TotalSchoolDevelopment.authTSDApi.getFinancialStudents(GlobalSettings.getSchoolId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("List is back: ${it.data}")
                mutableStudents.value = it.data
            }, {
                Timber.e("ERror in getting financial students: $it")
            })
            .addTo(disposable)
    }

    /**
     * Each subclass resolves its message string when it is constructed, and the error handler
     * reads it through the string property.
     */
    sealed class FinancialStudentsErrors private constructor(val string: String) : Throwable() {
        class NoAvailableStudentsException : FinancialStudentsErrors(string(R.string.no_financial_details))
        class NoAvailableFinancesForThisStudent : FinancialStudentsErrors(
            string(R.string.no_financials_for_this_student))
    }

    /**
     * The response body is written to disk inside map, which comes before observeOn, so the write
     * does not run on the main thread.
     */
    fun downloadPDF(url: String) {
        TotalSchoolDevelopment.authTSDApi.downloadMyFile(GlobalSettings.getSchoolId(), url)
            .map {
                Timber.d("*************************************")
                Timber.d("Server response successful. File tho?")
                Timber.d("ContentType: ${it.contentType()}")
                Timber.d("************///////////**************")
                Utilities.writeResponseBodyToDisk(it, "invoice", "pdf", System.currentTimeMillis().toString()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The pair's first value marks a successful write and its second is the file. Only
                // a success is published, and a failed write is only logged.
                if (it.first) {
                    Timber.d("successful!")
                    mutableFileDownloaded.value = it.second
                }
                else {
                    Timber.e("UNsuccessful!")
                }
            }, {
                Timber.e("ERROR ERROR IN DOWNLOADING FILE")
            })
            .addTo(disposable)
    }

}
