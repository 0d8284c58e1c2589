/*
 * Fetches the selected school's vehicles and publishes them to observers. The result goes into
 * mutableVehicles. Errors go into networkError, which delivers each one once. Every subscription
 * is added to the shared disposable so it can be cleared.
 */
package gr.norveto.totalschooldevelopment.ui.buses

import androidx.lifecycle.MutableLiveData

import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.pojos.Vehicle
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Loads the vehicles of the selected school.
 */
class BusesViewModel : DisposableViewModel() {
    val mutableVehicles = MutableLiveData<List<Vehicle>>()
    val networkError = SingleLiveData<Throwable>()

    fun getVehicles() {
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where LiveData values may be set directly.
        TotalSchoolDevelopment.authTSDApi.getVehicles(GlobalSettings.getSchoolId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the data part of the response is published.
                mutableVehicles.value = it.data
            }, { error ->
                Timber.e("Error in getting vehicles: $error")
                // SingleLiveData delivers the error once, so it does not reappear when the view
                // observes again.
                networkError.value = error
            }).addTo(disposable)
    }
}
