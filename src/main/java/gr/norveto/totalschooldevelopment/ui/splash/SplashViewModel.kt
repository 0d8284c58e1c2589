/*
 * Drives the splash screen by fetching the current user, storing name, avatar and id in
 * GlobalSettings, choosing a school, then replacing the locally stored students before signalling
 * the main screen. getUserInfo has to run first, because getStudents reads the school id it saves,
 * and getStudents calls goToNextScreen on success. goToNextScreen holds navigation back until
 * splashDuration milliseconds have passed since the view model was created. Errors from either
 * request chain are posted to networkError, and each subscription is added to disposable.
 */
package gr.norveto.totalschooldevelopment.ui.splash

import androidx.lifecycle.viewModelScope
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.networking.SchoolRepository
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import gr.norveto.totalschooldevelopment.utilities.isInvalidUser
import gr.norveto.totalschooldevelopment.utilities.setGenericCountdownBombTicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SplashViewModel : DisposableViewModel(), KoinComponent {

    private val database: AppDatabase by inject()

    internal val schoolRepository : SchoolRepository by inject()

    /**
     * Taken when the view model is constructed, so the minimum splash time counts from creation
     * and not from the request.
     */
    private val timeStart = System.currentTimeMillis()

    private var timeEnd = 0L

    /**
     * Minimum splash time in milliseconds, compared against timeEnd - timeStart.
     */
    private val splashDuration = 2000

    enum class NextScreen {
        LOGIN, MAIN
    }

    val launchMainActivity = SingleLiveData<Void>()

    val launchLoginActivity = SingleLiveData<Void>()

    val showUserRejectionReason = SingleLiveData<Boolean>()

    val networkError = SingleLiveData<Throwable>()

    fun getUserInfo() {

        val userSingle = TotalSchoolDevelopment.authTSDApi.getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        userSingle.subscribe(
            {
                Timber.d("Success! User is back")

                GlobalSettings.setUserName(it.data.name)
                GlobalSettings.setAvatar(it.data.avatar)
                GlobalSettings.setUserId(it.data.id)

                // An invalid user clears the stored auth key and returns here, so no students are
                // fetched and no navigation event fires.
                if (isInvalidUser(it)) {
                    GlobalSettings.setAuthKey("")
                    // Results are observed on an io thread, so the value is posted.
                    showUserRejectionReason.postValue(true)
                    return@subscribe
                }

                val allSchools = it.data.schools.data

                if (allSchools.size > 0) {
                    val savedSchoolId = GlobalSettings.getSchoolId()

                    // An empty saved id never matches, so with no saved school this falls through
                    // to the first school in the list.
                    val foundSchool =
                        allSchools.find { savedSchoolId != "" && (it.id == savedSchoolId) }

                    if (foundSchool != null) { // The school we remember from last time exists!
                        foundSchool.isSelected = true
                    }
                    else { // The school we remember from last time is no longer active, so, new school!
                        GlobalSettings.setSchool(allSchools[0].name)
                        GlobalSettings.setSchoolId(allSchools[0].id)
                        // For example, if the saved id is not in the list, the first school's name
                        // and id are saved and that school is marked selected.
                        allSchools[0].isSelected = true // Select the first as default
                    }

                    // Save locally...
                    viewModelScope.launch(Dispatchers.IO) {
                        // This runs in its own coroutine, so getStudents below can start before
                        // the schools are saved.
                        schoolRepository.updateSchools(allSchools)
                    }
                } else {
                    // With no schools the saved school is cleared, and getStudents is still
                    // called, with an empty id.
                    Timber.e("No schools received!")
                    GlobalSettings.setSchool("")
                    GlobalSettings.setSchoolId("")
                }

                // Reached only after the school id above has been stored or cleared.
                getStudents()

            }, {
                networkError.postValue(it)
            }
        ).addTo(disposable)
    }

    fun getStudents() {
        val authTSDApi = TotalSchoolDevelopment.authTSDApi
        // Read at call time, so it is whatever getUserInfo last stored, possibly empty.
        val schoolId = GlobalSettings.getSchoolId()

        // Replace the locally stored students with the ones of the selected school
        authTSDApi.getStudents(schoolId).flatMapCompletable {
            database.dao().deleteAllStudents()
            database.dao().insertStudents(it.data)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()) // back to Android main thread
        .subscribe({
            // Reached only when the students chain completes; any error goes to networkError
            // instead.
            goToNextScreen(NextScreen.MAIN)
            }
            , {
                networkError.postValue(it)
            }).addTo(disposable)
    }

    /*
        Wait for the minimum splash duration to pass, and then change Activity
     */
    fun goToNextScreen(nextScreen: NextScreen) {
        timeEnd = System.currentTimeMillis()

        Timber.d("SLEEP? Time was: ${timeEnd-timeStart}")

        // Example: 700 ms elapsed is below 2000, so the event fires after waiting 1300 ms; 2500 ms
        // elapsed fires it at once.
        if ((timeEnd-timeStart) < splashDuration) {
            Timber.d("SLEEP? Yes, have a nap!")
            Timber.d("splashDuration $splashDuration")
            Timber.d("timeEnd $timeEnd")
            Timber.d("timeStart $timeStart")
            Timber.d("For ${splashDuration - (timeEnd - timeStart)}")

            viewModelScope.launch {
                setGenericCountdownBombTicker(splashDuration - (timeEnd - timeStart)) {
                    Timber.d("AWAKE!")
                    when (nextScreen) {
                        NextScreen.LOGIN -> launchLoginActivity.call()
                        NextScreen.MAIN -> launchMainActivity.call()
                    }
                }
            }
        }
        else {
            Timber.d("No, do not SLEEP")
            // Same mapping as the delayed branch, fired immediately.
            when (nextScreen) {
                NextScreen.LOGIN -> launchLoginActivity.call()
                NextScreen.MAIN -> launchMainActivity.call()
            }
        }
    }
}
