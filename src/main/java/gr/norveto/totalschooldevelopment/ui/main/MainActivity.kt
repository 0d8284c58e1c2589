/*
 * Hosts the app's main screen: a drawer with schools, user info and logout, an action bar with a
 * child switcher and a new-message button, and a bottom navigation bar whose tabs are built from
 * menu entries delivered by MainViewModel. Tab clicks, deep links and outside callers go through
 * switchFragment, which builds a BaseMainFragment with FragmentFactory, keeps it in mContent and
 * commits it into R.id.container. Refresh, child switching, back handling and action bar
 * visibility all act on mContent. Fragment commits are made only between onPostResume and onPause;
 * a request made outside that window is stored and replayed in onPostResume. Firebase Remote
 * Config is fetched on each onPostResume and stores a force-update level that checkInAppUpdate
 * reads on the next onResume.
 */
package gr.norveto.totalschooldevelopment.ui.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.activities.BaseActivity
import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.activities.MessageActivity
import gr.norveto.totalschooldevelopment.activities.NewMessageActivity
import gr.norveto.totalschooldevelopment.adapters.SchoolsAdapter
import gr.norveto.totalschooldevelopment.databinding.ActivityMainBinding
import gr.norveto.totalschooldevelopment.databinding.CustomDialogConfirmationBinding
import gr.norveto.totalschooldevelopment.factories.FragmentFactory
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.fragments.CalendarFragment
import gr.norveto.totalschooldevelopment.fragments.DailyProgressFragment
import gr.norveto.totalschooldevelopment.fragments.ELearningFragment
import gr.norveto.totalschooldevelopment.fragments.NewFragment
import gr.norveto.totalschooldevelopment.fragments.NewsFragment
import gr.norveto.totalschooldevelopment.pojos.ForcedUpdate
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.pojos.School
import gr.norveto.totalschooldevelopment.ui.PopupMenuAdapter
import gr.norveto.totalschooldevelopment.ui.chat.ChatkitThreadsFragment
import gr.norveto.totalschooldevelopment.ui.financials.details.FinancialsStudentDetailsFragment
import gr.norveto.totalschooldevelopment.ui.media.pictures.album.PhotoAlbumsFragment
import gr.norveto.totalschooldevelopment.ui.media.videos.album.VideoAlbumsFragment
import gr.norveto.totalschooldevelopment.utilities.Constants
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import gr.norveto.totalschooldevelopment.utilities.loadImage
import gr.norveto.totalschooldevelopment.utilities.measureContentWidth
import gr.norveto.totalschooldevelopment.utilities.registerForActivityResult
import gr.norveto.totalschooldevelopment.utilities.showToast
import gr.norveto.totalschooldevelopment.utilities.string
import gr.norveto.totalschooldevelopment.utilities.toVisibility
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import timber.log.Timber

class MainActivity : BaseActivity() {
    /**
     * Chooses how switchFragment commits. REPLACE swaps without animation, and SWITCH_FRONT and
     * SWITCH_BACK swap with a left or right slide. ADD slides the new fragment in on top of the
     * current one and records a back stack entry that onBackPressed pops.
     */
    enum class SwitchType {
        REPLACE, SWITCH_FRONT, SWITCH_BACK, ADD
    }

    /**
     * Assigned in onCreate and read by fetchRemoteConfigs; while it is null, the null-checked
     * calls skip the work.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    private val viewModel: MainViewModel by viewModel<MainViewModel>()
    private val picasso: Picasso by inject()
    private val gson: Gson by inject()
    private var dataBinding: ActivityMainBinding? = null
    /**
     * The main fragment currently shown or about to be shown. switchFragment replaces it and
     * onBackPressed moves it to the fragment below. While a transaction is pending, it can hold a
     * fragment that is not yet committed.
     */
    private var mContent: BaseMainFragment? = null

    /**
     * Mirror of the latest menuEntriesLiveData value; the bottom navigation listener matches a
     * tapped item id against it to find the fragment type and title.
     */
    private val menuEntries = ArrayList<MenuEntry>()

    /**
     * Holds the marker of the activity launched through activityResultLauncher; it is set before
     * each launch and read when the result arrives.
     */
    val requestCodeForRegisterForActivityResult = SingleLiveData<Int>()
    /**
     * isTransactionSafe is true only from onPostResume until onPause; isTransactionPending records
     * that switchFragment was asked to switch outside that window.
     */
    private var isTransactionPending = false
    private var isTransactionSafe = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding: ActivityMainBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_main)
        this.dataBinding = dataBinding

        // prepareUI only wires views and requests menu entries; the LiveData results are handled
        // by the observers registered next.
        prepareUI(dataBinding)

        registerObservers(dataBinding)


        // Locks the screen to portrait only when the portrait_only boolean resource is true;
        // otherwise the system decides the orientation.
        if(resources.getBoolean(R.bool.portrait_only)){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Retrieve view from saved instance state
        savedInstanceState?.let {
            // On recreation, the fragment that onSaveInstanceState stored under saved_instance
            // becomes mContent again and the saved title is restored, so deep links are handled
            // only on a fresh start.
            mContent =
                supportFragmentManager.getFragment(savedInstanceState, "saved_instance") as BaseMainFragment?
            dataBinding.includedAppBarMain.includedActionbar.textViewActionBarTitle.text =
                savedInstanceState.getString("toolbar_title")

        } ?: run {
            if (intent.hasExtra("custom_url")) {
                val customUrl = intent.getStringExtra("custom_url")
                Timber.d("I have extra custom URL: $customUrl")
                val senderName: String? = intent.getStringExtra("sender_name")

                //Deep Link
                val deepLink = Uri.parse(customUrl)
                val intentIds = deepLink.pathSegments
                // Example: a custom_url with the path /messages/42 gives the pathSegments messages
                // and 42 and opens thread 42 with the sender name, and /announcements/7 opens
                // announcement 7. A path with fewer than two segments, or with another first
                // segment, does nothing, and segments after the second are ignored.
                if (intentIds.count() > 1) {
                    when (intentIds[0]) {
                        "messages" -> goToMessages(intentIds[1], senderName ?: "")
                        "announcements" -> goToAnnouncements(intentIds[1])
                    }
                }
            } else {
                Timber.d("No extra info, start normally")
            }
        }


        // Runs after the restore and deep-link branch so the action bar buttons match that
        // fragment; with no mContent it changes nothing.
        this.showOrHideMenus(dataBinding)


        //Pull to refresh
        with(dataBinding.includedAppBarMain.includedContentMain.containerRefreshLayout) {
            setColorSchemeColors(
                ContextCompat.getColor(applicationContext, R.color.colorPrimary),
                ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark),
                ContextCompat.getColor(applicationContext, R.color.colorAccent)
            )
            // A pull gesture asks the current fragment to reload; the spinner stops through
            // hideProgressBar or setRefreshing(false).
            setOnRefreshListener {
                mContent?.refreshData()
            }
        }

        // SRC_IN tints the indeterminate spinner blue while keeping its shape.
        dataBinding.includedAppBarMain.includedContentMain.progressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(applicationContext, R.color.blue),
                BlendModeCompat.SRC_IN
            )


        dataBinding.includedLayoutNavigationMenu.textViewUserName.text = GlobalSettings.getUserName()
        dataBinding.includedLayoutNavigationMenu.textViewVersion.text = "v 2.0.8"

        //Keep the shadow view on top of the content
        dataBinding.includedAppBarMain.includedContentMain.viewShadow.bringToFront()

        // Schools and students come back through mutableLiveSchools and mutableLiveStudents, which
        // registerObservers handles.
        viewModel.getSchoolsAndStudents()

        // Remote Config is only configured here and fetched in onPostResume; until a fetch is
        // activated, reads return the XML defaults.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a forced update is checked each time the user returns; the
        // menus are re-synced in case mContent changed while paused.
        checkInAppUpdate()
        dataBinding?.let { showOrHideMenus(it) }
    }

    /**
     * Starts a flexible or immediate in-app update when one is available and forced by the settings
     */
    private fun checkInAppUpdate() {
        // A new manager is created on each call; only a success listener is attached, so a failed
        // info request starts no flow.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val force = GlobalSettings.forceUpdate()
            // Example: forceUpdate() of 0 or less never starts a flow, 1 starts a FLEXIBLE update,
            // and 2 or any higher value starts an IMMEDIATE one, each only when Play reports
            // UPDATE_AVAILABLE.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && force > 0) {
                // The outcome goes to activityUpdateResultLauncher, which finishes this activity
                // unless the flow ends with RESULT_OK.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activityUpdateResultLauncher,
                    AppUpdateOptions.newBuilder(if (force == 1) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    /**
     * Opens MessageActivity for the given thread with the sender as recipient name and
     * from_notification set to true.
     */
    private fun goToMessages(threadId: String, senderName: String) {
        val intent = Intent(this, MessageActivity::class.java)
        intent.putExtra("thread_id", threadId)
        intent.putExtra("recipient_name", senderName)
        intent.putExtra("from_notification", true)
        // REQUEST_CODE_MESSAGES marks a launch whose OK result should refresh the current
        // fragment; the value is consumed by activityResultLauncher.
        requestCodeForRegisterForActivityResult.postValue(Constants.REQUEST_CODE_MESSAGES)
        // postValue applies the marker on the main thread, and the result callback runs later
        // there, so it reads the new marker.
        activityResultLauncher.launch(intent)
    }

    /**
     * Called from onCreate before onPostResume, so isTransactionSafe is still false.
     * switchFragment then only stores a NewFragment with these arguments in mContent, and
     * onPostResume commits it. The menuInitialClick observer leaves a NewFragment in place instead
     * of opening the first tab.
     */
    private fun goToAnnouncements(announcementId: String) {
        val args = Bundle().apply {
            putString("from_notification", announcementId)
        }
        switchFragment(FragmentTypes.NewFragment, args, SwitchType.SWITCH_FRONT)
    }

    /**
     * Wires the drawer toggle, avatar, child switcher, bottom navigation, logout and new-message
     * button, then requests the menu entries without an initial tab click.
     */
    fun prepareUI(dataBinding: ActivityMainBinding) {

        setSupportActionBar(dataBinding.includedAppBarMain.includedActionbar.actionBar)


        dataBinding.includedAppBarMain.includedActionbar.layoutMenuButton.setOnClickListener {
            // The drawer is attached on the left; the menu button toggles it open or closed.
            if (dataBinding.drawerLayout.isDrawerOpen(Gravity.LEFT))
                dataBinding.drawerLayout.closeDrawer(Gravity.LEFT)
            else
                dataBinding.drawerLayout.openDrawer(Gravity.LEFT)
        }

        // A null or blank avatar keeps the layout's default image.
        GlobalSettings.getAvatar()?.let {
            if (it.isNotBlank()) picasso.loadImage(dataBinding.includedLayoutNavigationMenu.imageViewUserAvatar, it)
        }

        dataBinding.includedAppBarMain.includedActionbar.layoutSwitchChildren.setOnClickListener { v -> showListPopupWindow(v, dataBinding) }


        //Our Bottom Navigation
        dataBinding.includedAppBarMain.includedContentMain.navigation.setOnItemSelectedListener { item ->
            //Calculate the selectedIndex
            run {
                val navigation = dataBinding.includedAppBarMain.includedContentMain.navigation
                // Finds the tapped item's position by comparing it with each menu item and stores
                // that position in Environment.selectedNavigationIndex. The loop stops at the
                // first match, and an item that is not found leaves the old index.
                for (index in 0 until navigation.menu.size()) {
                    if (item == navigation.menu.getItem(index)) {
                        Environment.selectedNavigationIndex = index
                        break
                    }
                }
            }

            // The more tab has no MenuEntry, so it is handled on its own. Any other tab is looked
            // up by navigation id: the first matching entry sets the title and replaces the
            // fragment, and an entry without a fragmentType changes only the title.
            if (item.itemId == R.id.navigation_more) {
                dataBinding.includedAppBarMain.includedActionbar.textViewActionBarTitle
                    .text = string(R.string.title_more)
                switchFragment(FragmentTypes.MoreFragment, switchType = SwitchType.REPLACE)
            } else {
                for (menuEntry in menuEntries) {
                    if (MenuFactoryK.navigationId(menuEntry) == item.itemId) {
                        dataBinding.includedAppBarMain.includedActionbar.textViewActionBarTitle
                            .text = MenuFactoryK.getFragmentTypeTitle(menuEntry)
                        menuEntry.fragmentType?.let { switchFragment(it, switchType = SwitchType.REPLACE) }
                        break
                    }
                }

            }
            // Returning true lets the bottom navigation mark the tapped item as selected.
            true
        }


        //Handle Logout
        dataBinding.includedLayoutNavigationMenu.layoutLogout.setOnClickListener {
            // OK dismisses the dialog and asks the ViewModel to log out; the
            // logoutSuccessfulLiveData observer then opens LoginActivity.
            val dialogBuilder = AlertDialog.Builder(this)
            val dialogView = this.layoutInflater.inflate(R.layout.custom_dialog_confirmation, null)

            val dialogBinding: CustomDialogConfirmationBinding? = DataBindingUtil.bind(dialogView)

            dialogBuilder.setView(dialogView)
            dialogBinding?.textViewDialogMessage?.setText(string(R.string.confirmation_exit))

            val alertDialog = dialogBuilder.show()

            dialogBinding?.layoutOk?.setOnClickListener {
                alertDialog.dismiss()
                viewModel.logout()
            }
            dialogBinding?.layoutCancel?.setOnClickListener { alertDialog.dismiss() }
        }

        //Message Button
        dataBinding.includedAppBarMain.includedActionbar.layoutNewMessage.setOnClickListener {
            // Passes Environment.threadIdUserIdMap as an extra and marks the launch, so an OK
            // result refreshes the current fragment.
            val intent = Intent(this, NewMessageActivity::class.java)
            intent.putExtra("threadIdUserIdMap", Environment.threadIdUserIdMap)
            requestCodeForRegisterForActivityResult.postValue(Constants.REQUEST_CODE_MESSAGES)
            activityResultLauncher.launch(intent)
        }

        // The tab menu itself is built when menuEntriesLiveData emits and handleMenuEntries runs.
        refreshBottomNavigationMenu(false)
    }


    /**
     * A null type reuses mContent, and null data keeps its arguments. Each committed switch
     * updates the action bar buttons and hides the progress bar.
     */
    fun switchFragment(type: FragmentTypes? = null, data: Bundle? = null, switchType: SwitchType) {
        // After onPause the commit can throw on a saved state, so the request is remembered and
        // onPostResume makes it as a REPLACE of the current mContent.
        if (!isTransactionSafe) {
            Timber.e("Transaction NOT safe")
            isTransactionPending = true
        }

        // A null type keeps the existing mContent and its arguments, which is how the pending
        // transaction is replayed from onPostResume without building a new fragment.
        type?.let { mContent = FragmentFactory.getBaseFragment(it) as BaseMainFragment }
        // With no fragment at all the call ends here, before any commit; a pending replay from
        // onPostResume then also returns here.
        val content = mContent ?: return
        data?.let { content.arguments = it }
        // The fragment and its arguments are already stored, which is what lets onPostResume
        // replay the request later.
        if (!isTransactionSafe) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        when (switchType) {
            SwitchType.REPLACE -> {
                transaction.replace(R.id.container, content, "")
            }
            SwitchType.SWITCH_FRONT -> {
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                transaction.replace(R.id.container, content, "")
            }
            SwitchType.SWITCH_BACK -> {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out)
                transaction.replace(R.id.container, content, "")
            }
            SwitchType.ADD -> {
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                transaction.addToBackStack(null)
                transaction.add(R.id.container, content, "")
            }
        }
        // commit is asynchronous, so the fragment is attached after this method returns.
        transaction.commit()

        dataBinding?.let { showOrHideMenus(it) }

        // REPLACE and SWITCH_FRONT clear every back stack entry left by earlier ADD switches, so
        // Back no longer returns to them; SWITCH_BACK and ADD keep the stack.
        if (switchType == SwitchType.SWITCH_FRONT || switchType == SwitchType.REPLACE) supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        Timber.d("Switching content to: " + mContent?.javaClass?.simpleName)
        dataBinding?.let {
            this.hideProgressBar()
        }
    }

    fun showProgressBar() {
        dataBinding?.includedAppBarMain?.includedContentMain?.progressBar?.let {
            it.visibility = true.toVisibility()
            // Brought to the front so it draws above the fragment content.
            it.bringToFront()
        }
    }

    /**
     * Also stops the pull-to-refresh spinner, so a single call ends both loading indicators.
     */
    fun hideProgressBar() {
        dataBinding?.includedAppBarMain?.includedContentMain?.let {
            it.progressBar.visibility = false.toVisibility()
            it.containerRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Sets button visibility from the type of mContent. The child switcher shows for the listed
     * child-specific screens, the calendar button for ELearningFragment and DailyProgressFragment,
     * and the new-message button only for ChatkitThreadsFragment.
     */
    private fun showOrHideMenus(dataBinding: ActivityMainBinding) {
        val currentFragment = mContent ?: return

            val actionBarBinding = dataBinding.includedAppBarMain.includedActionbar

            actionBarBinding.apply {
                layoutSwitchChildren.visibility = if (
                    currentFragment is NewsFragment ||
                    currentFragment is PhotoAlbumsFragment ||
                    currentFragment is CalendarFragment ||
                    currentFragment is ELearningFragment ||
                    currentFragment is DailyProgressFragment ||
                    currentFragment is FinancialsStudentDetailsFragment ||
                    currentFragment is VideoAlbumsFragment
                )
                    View.VISIBLE
                else
                    View.GONE

                layoutCalendar.visibility =
                    if (
                        currentFragment is ELearningFragment ||
                        currentFragment is DailyProgressFragment
                    )
                        View.VISIBLE
                    else
                        View.GONE

                layoutNewMessage.visibility =
                    (currentFragment is ChatkitThreadsFragment).toVisibility()
            }

    }

    fun refreshBottomNavigationMenu(performInitialClick: Boolean) {
        // Passes performInitialClick on to getAllMenuEntries; the menu is rebuilt when
        // menuEntriesLiveData emits.
        viewModel.getAllMenuEntries(performInitialClick)
    }


    private fun registerObservers(dataBinding: ActivityMainBinding) {
        // Every observer uses this activity as lifecycle owner, so each receives values only while
        // the activity is at least started and is removed when it is destroyed.
        viewModel.menuEntriesLiveData.observe(this) { menuItems -> handleMenuEntries(dataBinding, menuItems) }
        // An announcement opened from a notification stays instead of the first tab.
        viewModel.menuInitialClick.observe(this) { if (mContent !is NewFragment) initializeNavigationMenu() }

        viewModel.logoutSuccessfulLiveData.observe(this) {
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing after starting LoginActivity keeps Back from returning to this screen.
            finish()
        }

        viewModel.mutableLiveSchools.observe(this) { schools -> setUpAdapter(schools, dataBinding) }
        // Each non-empty students list selects its first student, shows that student's avatar and
        // tells mContent. An empty list leaves the previous selection unchanged.
        viewModel.mutableLiveStudents.observe(this) { students ->
            if (students.isNotEmpty()) {
                Environment.selectedChild = students[0].id
                picasso.loadImage(dataBinding.includedAppBarMain.includedActionbar.imageViewSwitchChild, students[0].avatar)
                mContent?.switchChild(Environment.selectedChild)
            }
        }

        viewModel.showUserRejectionReason.observe(this) { reason -> showUserRejectionReason(reason) }

        // This dispatches to the override below, which logs out on HTTP 401.
        viewModel.networkError.observe(this) { throwable -> activityHandleNetworkError(throwable, MainActivity::class.simpleName) }

        viewModel.progressBarVisibilityLiveData.observe(this) { visible -> if(visible) showProgressBar() else hideProgressBar() }

        // Calls BaseActivity's onBackPressed directly, bypassing the back-stack handling in this
        // class's override.
        viewModel.finishActivityLiveData.observe(this) { super.onBackPressed() }

        viewModel.showToastLiveData.observe(this) { message -> this@MainActivity.showToast(message) }
    }


    private fun setUpAdapter(schools: List<School>, dataBinding: ActivityMainBinding) {

        val schoolList = ArrayList<School>()
        schoolList.addAll(schools)
        // The adapter gets a copy of schools, and the click handler mutates that copy.
        val schoolsAdapter = SchoolsAdapter(this, schoolList)
        schoolsAdapter.setOnItemClickListener { position, _ ->
            Timber.d("Clicked on the $position")

            // Selecting a school stores its name and id in GlobalSettings and marks only that
            // school as selected. It then reopens the first tab, reloads the students and closes
            // the drawer.
            GlobalSettings.setSchool(schoolList[position].name)
            GlobalSettings.setSchoolId(schoolList[position].id)

            // Example: with three schools and position 1, isSelected becomes false, true, false;
            // set writes the same object back.
            for (i in 0 until schoolList.size) {
                val school = schoolList[i]
                school.isSelected = i == position
                schoolList.set(i, school)
            }

            schoolsAdapter.notifyDataSetChanged()

            this.dataBinding?.run {
                initializeNavigationMenu()
                viewModel.refreshStudents()
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }

        dataBinding.includedLayoutNavigationMenu.recyclerViewSchools.layoutManager = LinearLayoutManager(this)
        dataBinding.includedLayoutNavigationMenu.recyclerViewSchools.adapter = schoolsAdapter
    }


    private fun handleMenuEntries(
        dataBinding: ActivityMainBinding,
        menuItems: List<MenuEntry>,
    ) {

        // Replaces the cached entries and rebuilds the tab menu from scratch.
        menuEntries.clear()
        menuEntries.addAll(menuItems)

        val menu = dataBinding.includedAppBarMain.includedContentMain.navigation.menu
        menu.clear()

        //Add the first 4 entries, followed by the "more" entry
        for (i in 0 until 4) {
            val menuEntry = menuEntries.get(i)
            menu.add(Menu.NONE, MenuFactoryK.navigationId(menuEntry), 1, MenuFactoryK.getFragmentTypeTitle(menuEntry))
                    .setIcon(MenuFactoryK.getFragmentTypePicture(menuEntry))

        }
        menu.add(Menu.NONE, R.id.navigation_more, 1, R.string.title_more).setIcon(R.mipmap.more)

    }


    /**
     * Counts retries of initializeNavigationMenu and is never reset, so at most MAX_COUNTER
     * delayed retries happen during the life of this activity instance.
     */
    var counter = 0
    val MAX_COUNTER = 3
    /**
     * Opens the first tab by clicking its view, which runs the bottom navigation listener. While
     * the menu is still empty, getItem(0) throws IndexOutOfBoundsException and the call is retried
     * after one second. The retry runs in lifecycleScope, so it is dropped if the activity is
     * destroyed.
     */
    fun initializeNavigationMenu() {
        dataBinding?.includedAppBarMain?.includedContentMain?.navigation?.let { navigation ->
            try {
                val id = navigation.menu.getItem(0).itemId
                navigation.findViewById<View>(id).performClick()
            } catch (ex: IndexOutOfBoundsException) {
                if (counter < MAX_COUNTER) {
                    counter++
                    lifecycleScope.launch {
                        delay(1000)
                        initializeNavigationMenu()
                    }
                }
            }
        }
    }


    /**
     * Runs on each onPostResume; fetch(3600) reuses cached values younger than 3600 seconds. The
     * settings below are stored even when the fetch fails, and then come from the last activated
     * values or the XML defaults.
     */
    private fun fetchRemoteConfigs() {
        remoteConfig?.let {
            it.fetch(3600)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Timber.d("Fetch successful")
                        // activate is not awaited, so the reads below can still return the values
                        // that were active before this fetch.
                        it.activate()
                    } else {
                        Timber.e("Fetch remote config failed")
                    }

                    GlobalSettings.setTimeout(it.getLong("connectivity_timeout").toInt())
                    GlobalSettings.setRemoteLogLevel(it.getLong("log_level").toInt())
                    GlobalSettings.setSendPhotosAuthHeaders(it.getLong("send_photos_auth_headers").toInt())
                    try {
                        // android_version holds JSON that is parsed into ForcedUpdate, and its
                        // force level is what checkInAppUpdate reads. A read or parse error is
                        // logged and leaves the stored level unchanged.
                        val androidVersion = it.getValue("android_version").asString()
                        val forcedUpdate = gson.fromJson(
                            androidVersion,
                            ForcedUpdate::class.java
                        )
                        GlobalSettings.forceUpdate(forcedUpdate.force)
                    } catch (ex: Exception) {
                        Timber.e("Exception while trying to retrieve/parse/store forcedUpdate firebase remote config: $ex")
                    }
                }
        }
    }


    private fun showListPopupWindow(anchor: View, dataBinding: ActivityMainBinding) {

        val listPopupWindow = ListPopupWindow(this)
        // The students arrive through a callback, so the popup shows only after getStudents
        // delivers them; its width fits the widest row measured from the adapter.
        viewModel.getStudents { students ->
            val adapter = PopupMenuAdapter(this, students, Environment.selectedChild)
            with(listPopupWindow) {

                anchorView = anchor
                setAdapter(adapter)
                width = measureContentWidth(adapter, this@MainActivity)

                setOnItemClickListener { _, _, position, _ ->
                    if (Environment.selectedChild != students[position].id) {
                        Environment.selectedChild = students[position].id
                        adapter.setSelectedChild(Environment.selectedChild)


                        picasso.loadImage(
                            dataBinding.includedAppBarMain.includedActionbar.imageViewSwitchChild,
                            students[position].avatar
                        )

                        mContent?.switchChild(Environment.selectedChild)
                    }

                    listPopupWindow.dismiss()
                }

                show()
            }

        }

    }

    override fun activityHandleNetworkError(throwable: Throwable?, className: String?) {
        Timber.e("ACTIVITY HANDLE NETWORK ERROR: $throwable")
        // An HTTP 401 Unauthorized response is reported and triggers logout; every other
        // HttpException and every non-HTTP error goes to BaseActivity's handling.
        if (throwable is HttpException) {
            if (throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                super.timberReportError(throwable)
                viewModel.logout()
            } else {
                super.activityHandleNetworkError(throwable, className)
            }
        } else {
            super.activityHandleNetworkError(throwable, className)
        }
    }

    fun selectChild(newChildId: Int) {
        // Choosing the child that is already selected does nothing. Otherwise the student list is
        // looked up to show the new avatar, then mContent is told of the change.
        if (Environment.selectedChild != newChildId) {

            viewModel.getStudents { students ->
                val selectedPosition = ArrayList(students)
                    .indexOfFirst { student -> student.id == newChildId }
                Environment.selectedChild = newChildId
                dataBinding?.let {
                    picasso.loadImage(
                        it.includedAppBarMain.includedActionbar.imageViewSwitchChild,
                        students[selectedPosition].avatar
                    )
                }
                mContent?.switchChild(Environment.selectedChild)

            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        dataBinding?.includedAppBarMain?.includedContentMain?.containerRefreshLayout?.isRefreshing = refreshing
    }

    fun enableRefreshing(enabled: Boolean) {
        // Setting isEnabled to false turns off the pull gesture entirely, not just the spinner.
        dataBinding?.includedAppBarMain?.includedContentMain?.containerRefreshLayout?.isEnabled = enabled
    }


    override fun onPostResume() {
        super.onPostResume()
        // Commits are allowed again. A switch requested while paused is replayed as a REPLACE of
        // the stored mContent, and the pending flag is cleared even when dataBinding is null.
        isTransactionSafe = true
        if (isTransactionPending) {
            Timber.d("TRANSACTION IS PENDING")
            if (dataBinding != null) {
                switchFragment(switchType = SwitchType.REPLACE)
            }
            isTransactionPending = false
        }
        this.fetchRemoteConfigs()
    }

    override fun onPause() {
        super.onPause()
        // The instance state may be saved after onPause, so from here on switchFragment only
        // records requests.
        isTransactionSafe = false
    }

    override fun onBackPressed() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        // mContent.onBackPressed is asked only when the back stack is empty, and a null mContent
        // counts as true.
        val shouldReallyQuit = backStackCount == 0 && (mContent?.onBackPressed() ?: true)

        if (backStackCount > 0) {
            // Example: after one ADD, fragments holds the first fragment and the added one, so
            // index size - 2 makes the first one mContent again before the pop.
            mContent = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 2] as BaseMainFragment
            dataBinding?.let { showOrHideMenus(it) }

            try {
                // popBackStack is asynchronous; an IllegalStateException from it is logged and
                // Back does nothing more.
                supportFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
                Timber.e("Error popping Backstack: $e")
            }

        }

        // Reached only with an empty back stack and a fragment that did not consume Back.
        if (shouldReallyQuit) viewModel.exit()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //Remember current fragment
        try {
            // putFragment throws IllegalStateException for a fragment that is not attached to this
            // manager, such as one stored while a transaction was pending. In that case neither
            // entry is saved, and onCreate starts without restored content.
            mContent?.let { content ->
                supportFragmentManager.putFragment(outState, "saved_instance", content)
                dataBinding?.let {
                    outState.putString(
                        "toolbar_title",
                        it.includedAppBarMain.includedActionbar.textViewActionBarTitle.text.toString()
                    )
                }
            }
        } catch (ex: IllegalStateException) {
            //No crashes, please
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards each permission result to every fragment directly managed by
        // supportFragmentManager.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // region InAppUpdates
    private val activityUpdateResultLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Any result other than RESULT_OK, including the user cancelling, finishes this
            // activity, for flexible and immediate updates alike.
            Timber.e("Update flow failed! Result code: " + result.resultCode)
            finish()
        }
    }
    // endregion InAppUpdates

    // region Convenience method for navigation between activities
    /**
     * Convenience for unifying the approach when navigating between activities
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                requestCodeForRegisterForActivityResult.value?.let {
                    // Only the marker REQUEST_CODE_MESSAGES triggers a refresh; the stored code is
                    // then cleared so a later unrelated result does not reuse it.
                    if (it == Constants.REQUEST_CODE_MESSAGES) mContent?.refreshData()
                }
                // Reached only after RESULT_OK; on other results the stored code stays until the
                // next launch sets a new one.
                requestCodeForRegisterForActivityResult.call()
            }
        },
    )
    // endregion Convenience method for navigation between activities
}
