/*
 * Backs the main screen by loading the side menu from the local database and driving the startup
 * load of schools and students. On the startup path, getSchoolsAndStudents reads the stored
 * schools and then getStudents filters the stored students by the saved school id; if that read
 * fails, refreshStudents fetches them from the server. If the school read fails instead,
 * getUserInfo fetches the user, saves the profile and a selected school in GlobalSettings, and
 * then refreshes students. Results reach the UI through LiveData fields, with SingleLiveData used
 * for one-shot events. Rx subscriptions are collected in the inherited disposable, coroutines run
 * in viewModelScope, and the class also handles logout and a double-press exit.
 */
package gr.norveto.totalschooldevelopment.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.iid.InstanceID
import com.onesignal.OneSignal
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.networking.SchoolRepository
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.pojos.DataPojo
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.pojos.School
import gr.norveto.totalschooldevelopment.pojos.Student
import gr.norveto.totalschooldevelopment.pojos.UserPojo
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import gr.norveto.totalschooldevelopment.utilities.isInvalidUser
import gr.norveto.totalschooldevelopment.utilities.string
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MainViewModel : DisposableViewModel(), KoinComponent {

  /**
   * True between a first exit() call and its delayed reset; a second call while it is true
   * finishes the activity.
   */
  private var exit = false

  private val database: AppDatabase by inject()
  internal val schoolRepository: SchoolRepository by inject()

  val menuEntriesLiveData = SingleLiveData<List<MenuEntry>>()
  val menuInitialClick = SingleLiveData<Void>()
  val logoutSuccessfulLiveData = SingleLiveData<Void>()
  val showUserRejectionReason = SingleLiveData<Boolean>()
  val networkError = SingleLiveData<Throwable>()
  val finishActivityLiveData = SingleLiveData<Void>()
  val showToastLiveData = SingleLiveData<String>()
  val mutableLiveSchools = MutableLiveData<List<School>>()
  val mutableLiveStudents = MutableLiveData<List<Student>>()
  val progressBarVisibilityLiveData = SingleLiveData<Boolean>()

  /**
   * Reads the menu on the io scheduler and publishes it on the main thread; an empty table is
   * replaced by the default menu, which is also stored so later calls find it. On failure the
   * error is only logged, no menu is published and no initial click fires.
   */
  fun getAllMenuEntries(performInitialClick: Boolean) {
    database.dao().getAllMenuEntries()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doAfterSuccess {
        // doAfterSuccess runs after the success consumer, so the initial click event follows the
        // menu update.
        if (performInitialClick) {
          menuInitialClick.value = null
        }
      }
      .subscribe({ menuEntries: List<MenuEntry> ->
        if (menuEntries.isEmpty()) {
          val defaultMenuEntries = MenuFactoryK.initializeDefaultMenu()
          menuEntriesLiveData.value = defaultMenuEntries
          insertAllMenuEntries(defaultMenuEntries)
        } else {
          menuEntriesLiveData.value = menuEntries
        }
      }, { throwable: Throwable? ->
        Timber.e("Failed to load menu!")
      }).addTo(disposable)
  }

  /**
   * Writes the entries on the io scheduler, and no callbacks are attached to the write.
   */
  private fun insertAllMenuEntries(menuEntries: MutableList<MenuEntry>) {
    database.dao().insertMenuEntries(menuEntries)
      .subscribeOn(Schedulers.io())
      .subscribe()
  }

  fun logout() {
    // The device instance id is sent as a plain-text body with the logout request.
    val instanceId = InstanceID.getInstance(TotalSchoolDevelopment.masterContext).id
    val requestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), instanceId)

    TotalSchoolDevelopment.authTSDApi.logout(requestBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally {
        // doFinally runs after success or error, so the auth key and notifications are cleared
        // either way.
        GlobalSettings.setAuthKey("")
        OneSignal.clearOneSignalNotifications()
      }
      .subscribe({
        Timber.d("Logout Successful!")
        logoutSuccessfulLiveData.call()
      }, { _ ->
        Timber.e("Logout unsuccessful")
        // The error path also reports success, so the UI proceeds as logged out even when the
        // server call failed.
        logoutSuccessfulLiveData.call()
      })
      .addTo(disposable)
  }

  /**
   * Success delivers the filtered list on the main thread even when it is empty; errorCallback is
   * optional and runs only on a read error.
   */
  fun getStudents(errorCallback: (() -> Unit)? = null, studentsCallback: (List<Student>) -> Unit) {
    val selectedStudents =
      database.dao().getAllStudents()
        .map { students ->
          students.filter {
            // For example, a stored school id of "3" keeps only students whose school.data.id is
            // "3".
            it.school.data.id == GlobalSettings.getSchoolId()
          }
        }

    selectedStudents.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ students: List<Student> ->
        studentsCallback.invoke(students)
      }, { throwable ->
        Timber.e("Error retrieving students A! :$throwable")
        errorCallback?.invoke()
      })
      .addTo(disposable)
  }

  /**
   * The result is observed on io so the database writes stay off the main thread, which is why
   * LiveData is updated with postValue.
   */
  fun refreshStudents() {
    TotalSchoolDevelopment.authTSDApi.getStudents(GlobalSettings.getSchoolId())
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .doFinally {
        progressBarVisibilityLiveData.postValue(false)
      }
      .subscribe({ studentDataPojo: DataPojo<ArrayList<Student>> ->
        if (!studentDataPojo.data.isNullOrEmpty()) {
          // The cache is cleared before the insert, so it holds only the latest list.
          database.dao().deleteAllStudents()
          database.dao().insertStudents(studentDataPojo.data).subscribe()
          mutableLiveStudents.postValue(studentDataPojo.data)
        }
      }, { throwable ->
        Timber.e("Error retrieving students B! :$throwable")
      })
      .addTo(disposable)
  }

  fun getSchoolsAndStudents() {
    // This setter uses value, so the method must be called on the main thread.
    progressBarVisibilityLiveData.value = true

    database.dao().getAllSchools()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ schools: List<School> ->
        mutableLiveSchools.value = schools
        getStudents({
          Timber.e("Error, students are empty!")
          // The progress bar is then hidden by refreshStudents' doFinally.
          refreshStudents()
        }, {
          mutableLiveStudents.value = it
          // The initial menu click is emitted only after students load from the database.
          menuInitialClick.call()
          progressBarVisibilityLiveData.value = false
        })
      }, { throwable ->
        Timber.e("Error retrieving schools from db?!")
        progressBarVisibilityLiveData.value = false
        // A database error falls back to the server, which repopulates schools and then students.
        getUserInfo()
      })
      .addTo(disposable)
  }

  private fun getUserInfo() {
    TotalSchoolDevelopment.authTSDApi.getUser()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ userPojo: DataPojo<UserPojo> ->
        Timber.d("Success! User is back")
        // The profile is saved before the validity check, so it is stored even for a rejected
        // user.
        GlobalSettings.setUserName(userPojo.data.name)
        GlobalSettings.setAvatar(userPojo.data.avatar)
        GlobalSettings.setUserId(userPojo.data.id)

        // A rejected user is logged out, and school and student loading is skipped.
        if (isInvalidUser(userPojo)) {
          logout()
          showUserRejectionReason.value = true
          return@subscribe
        }

        val schools = userPojo.data.schools.data
        if (schools.isNotEmpty()) {
          // An empty stored id matches no school, so the first school is chosen.
          val schoolId = GlobalSettings.getSchoolId()
          val selectedSchool =
            schools.firstOrNull { schoolId.isNotEmpty() && it.id == schoolId }
          // Fall back to the first school when the stored one is missing
          if (selectedSchool != null) {
            selectedSchool.isSelected = true
          } else {
            GlobalSettings.setSchool(schools[0].name)
            GlobalSettings.setSchoolId(schools[0].id)
            schools[0].isSelected = true
          }

          // Schools are persisted off the main thread; the job is cancelled if the view model is
          // cleared.
          viewModelScope.launch(Dispatchers.IO) {
            schoolRepository.updateSchools(schools)
          }
        } else {
          Timber.e("No schools received!")
          // With no schools the stored school is cleared, and refreshStudents below still runs
          // with an empty id.
          GlobalSettings.setSchool("")
          GlobalSettings.setSchoolId("")
        }

        // This runs after the school id is settled, so the request uses the chosen school.
        refreshStudents()
      }, { throwable ->
        networkError.postValue(throwable)
      })
      .addTo(disposable)
  }

  /**
   * The first call shows a toast and arms the flag; a call while it is armed emits the finish
   * event.
   */
  fun exit() {
    if (exit) {
      finishActivityLiveData.call()
    } else {
      showToastLiveData.value = string(R.string.press_again_to_exit)
      exit = true

      // A second press within three seconds finishes the activity
      viewModelScope.launch {
        delay(3000)
        exit = false
      }
    }
  }
}
