/*
 * Drives the login screen: it checks the email and password fields to switch the login button,
 * signs in, stores the tokens and user details in GlobalSettings, picks a school and then caches
 * that school's students. login chains the token request into getUser, and its success handler
 * calls getStudents, which sets loginSuccessful only after the students are written to the
 * database. The screen observes the LiveData fields for its state. Every subscription is added to
 * the inherited disposable. flagSmallText carries state from one text emission to the next.
 */
package gr.norveto.totalschooldevelopment.ui.login

import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.widget.EditText

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.networking.SchoolRepository
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.pojos.LoginRequest
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import gr.norveto.totalschooldevelopment.utilities.Utilities
import gr.norveto.totalschooldevelopment.utilities.bindSingleLoading
import gr.norveto.totalschooldevelopment.utilities.dimen
import gr.norveto.totalschooldevelopment.utilities.isInvalidUser

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class LoginViewModel : DisposableViewModel(), KoinComponent {

    /**
     * True while the small text size is applied, so setTextSize runs only when the length crosses
     * MAX_TEXT_SIZE and not on every keystroke.
     */
    private var flagSmallText: Boolean = false
    private val database: AppDatabase by inject()
    internal val schoolRepository: SchoolRepository by inject()
    /**
     * Set false when a login starts and true again on failure, on rejection or when the student
     * request ends; combineEvents also writes it from input validity.
     */
    val loginEnabledLiveData = MutableLiveData<Boolean>()
    val showUserRejectionReason = SingleLiveData<Boolean>()
    val progressBarLiveData = MutableLiveData<Boolean>()
    val networkError = SingleLiveData<Throwable>()
    val loginSuccessful = SingleLiveData<Boolean>()
    val errorNoStudentsLiveData = SingleLiveData<Void>()


    fun login(
        userName: String,
        password: String,
        clientSecret: String
    ) {

        // Disabling the button first keeps a second tap from starting another login while this one
        // runs.
        loginEnabledLiveData.value = false

        TotalSchoolDevelopment.tSDApi.login(
            LoginRequest(
                userName,
                password,
                clientSecret
            )
        ).bindSingleLoading(progressBarLiveData)
            .flatMap {
                val accessToken = it.accessToken
                GlobalSettings.setAuthKey(accessToken)
                GlobalSettings.setRefreshToken(it.refreshToken)

                // The authenticated service must exist before authTSDApi is used below,
                // because those calls use the access token just stored.
                TotalSchoolDevelopment.createAuthenticatedTSDService(accessToken)

                //don't wait for this to finish
                TotalSchoolDevelopment.authTSDApi.putDevice(Utilities.getDeviceInfo()).subscribe({}, { Timber.e("Failed to put device") })

                // The user response becomes the chain's success value; an error from login or
                // getUser goes to the error handler instead.
                TotalSchoolDevelopment.authTSDApi.getUser()
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
            Timber.d("Success! User is back")
            GlobalSettings.setUserName(it.data.name)
            GlobalSettings.setAvatar(it.data.avatar)
            GlobalSettings.setUserId(it.data.id)

            // For a rejected user the stored access token is cleared and the button re-enabled,
            // and getStudents is not reached.
            if (isInvalidUser(it)) {
                showUserRejectionReason.postValue(true)
                loginEnabledLiveData.postValue(true)
                GlobalSettings.setAuthKey("")
                return@subscribe
            }

            val schools = it.data.schools.data

            if(schools.size > 0){
                val schoolId = GlobalSettings.getSchoolId()
                // Looks for the saved school id in the list; an empty saved id never matches. For
                // example, saved "7" with ids "3" and "7" selects the second school, and saved ""
                // falls through to the first school.
                var selectedSchool = schools.firstOrNull { school ->
                    if (schoolId != "") {
                        school.id == schoolId
                    }else{
                        false
                    }
                }

                if (selectedSchool != null) {
                    selectedSchool.isSelected = true
                }else{

                    // With no match the first school becomes the stored selection.
                    GlobalSettings.setSchool(schools[0].name)
                    GlobalSettings.setSchoolId(schools[0].id)
                    schools[0].isSelected = true
                }

                // The school update runs in a coroutine that is not awaited, so getStudents below
                // does not wait for it.
                viewModelScope.launch (Dispatchers.IO){
                    schoolRepository.updateSchools(schools)
                }
            }else{
                Timber.e("No schools received!")
                GlobalSettings.setSchool("")
                GlobalSettings.setSchoolId("")
            }
            // getStudents reads the school id from GlobalSettings, so it must run after the
            // selection above has stored it.
            getStudents()
        }, {
            networkError.postValue(it)
            loginEnabledLiveData.postValue(true)
        }).addTo(disposable)


    }

    private fun getStudents() {

        val schoolId = GlobalSettings.getSchoolId()
        val singleStudents =
            TotalSchoolDevelopment.authTSDApi.getStudents(schoolId)
                .bindSingleLoading(progressBarLiveData)
                .doFinally {
                    loginEnabledLiveData.postValue(true)
                }

        singleStudents.flatMapCompletable {
            if (it.data != null && it.data.size > 0) {
                // The cached students are cleared before the new list is inserted.
                database.dao().deleteAllStudents()
                return@flatMapCompletable database.dao().insertStudents(it.data)
            }else{
                // An empty or null list is not an error. The stream does not complete, so
                // loginSuccessful is not set and the user stays logged out.
                errorNoStudents()
                return@flatMapCompletable Completable.never()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This handler runs on the main thread, so the value is set directly.
                loginSuccessful.value = true
            },{
                networkError.postValue(it)
            }).addTo(disposable)
    }

    /**
     * Clears the stored user name, avatar, id and access token, then fires errorNoStudentsLiveData
     * for the screen.
     */
    private fun errorNoStudents() {
        GlobalSettings.setUserName("")
        GlobalSettings.setAvatar("")
        GlobalSettings.setUserId("")
        GlobalSettings.setAuthKey("")

        errorNoStudentsLiveData.call()
    }

    /**
     * Threshold in characters for switching the field's text size.
     */
    private val MAX_TEXT_SIZE = 20

    fun observeForTextSizeChange(
        observable: Flowable<CharSequence>,
        editText: EditText
    ) {
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when {
                    // Example: 21 characters switch to the small size and 19 switch back to
                    // medium. At exactly 20 neither branch matches, so the current size stays.
                    it.length > MAX_TEXT_SIZE -> {
                        if (!flagSmallText) {
                            flagSmallText = true

                            editText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                dimen(R.dimen.abc_text_size_small_material)
                            )

                        }
                    }
                    it.length < MAX_TEXT_SIZE -> {
                        if (flagSmallText) {
                            flagSmallText = false

                            editText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                dimen(R.dimen.abc_text_size_medium_material)
                            )

                        }
                    }
                }
            }
            .addTo(disposable)
    }

    fun combineEvents(
        emailChangeObservable: Flowable<CharSequence>,
        passwordChangeObservable: Flowable<CharSequence>,
        editTextEmailLogin: EditText,
        editTextPasswordLogin: EditText
    ) {
        // combineLatest emits only after both flows have emitted once, and then on every change to
        // either field. Both fields are checked again each time, so typing in one field can set
        // the other field's error again.
        val emailAndPasswordChangeObservable = Flowable.combineLatest(
            emailChangeObservable,
            passwordChangeObservable,
            BiFunction { emailObs: CharSequence, passwordObs: CharSequence ->
                val isEmailValid = !TextUtils.isEmpty(emailObs) &&
                        Patterns.EMAIL_ADDRESS.matcher(emailObs).matches()
                if (!isEmailValid) {
                    // The error is set while the values are combined, before observeOn moves
                    // results to the main thread.
                    editTextEmailLogin.error = "Λάθος Email!"
                }
                val isPasswordValid = !TextUtils.isEmpty(passwordObs)
                if (!isPasswordValid) {
                    editTextPasswordLogin.error = "Κενό Password!"
                }

                // The button is enabled only when the email matches the address pattern and the
                // password is not empty.
                isEmailValid && isPasswordValid
            }
        )
            .observeOn(AndroidSchedulers.mainThread())

        emailAndPasswordChangeObservable
            .subscribe {
                //enable the login button only when both inputs are valid
                loginEnabledLiveData.value = it
            }
            .addTo(disposable)
    }
}
