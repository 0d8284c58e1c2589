/*
 * Runs the main screen: a drawer listing the user's schools, a bottom bar whose first four tabs
 * come from a stored menu plus a fixed "more" tab, and a container that shows one BaseMainFragment
 * at a time, held in mContent. On start it reads cached schools and students as JSON from
 * GlobalSettings, or fetches the user and then the students from the API, marks the chosen school
 * and hands the first child's id to the shown fragment. Tab clicks that arrive between onPause and
 * onPostResume are stored and committed on the next resume. Every other fragment change also
 * reassigns mContent, and child switches, pull-to-refresh, activity results and saved state all go
 * to whichever fragment it holds. Remote config values are fetched on each resume and copied into
 * GlobalSettings.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.SchoolsAdapter;
import gr.norveto.totalschooldevelopment.factories.FragmentFactory;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.factories.MenuFactory;
import gr.norveto.totalschooldevelopment.fragments.AlbumsFragment;
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment;
import gr.norveto.totalschooldevelopment.fragments.CalendarFragment;
import gr.norveto.totalschooldevelopment.fragments.DailyProgressFragment;
import gr.norveto.totalschooldevelopment.fragments.ELearningFragment;
import gr.norveto.totalschooldevelopment.fragments.NewsFragment;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.ELearningPojo;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;
import gr.norveto.totalschooldevelopment.pojos.School;
import gr.norveto.totalschooldevelopment.pojos.Student;
import gr.norveto.totalschooldevelopment.pojos.UserPojo;
import gr.norveto.totalschooldevelopment.ui.PopupMenuAdapter;
import gr.norveto.totalschooldevelopment.ui.financials.details.FinancialsStudentDetailsFragment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate; both are written only
     * when a fragment is shown.
     */
    private static final String TOOLBAR_TITLE = "toolbar_title";
    private static final String SAVED_INSTANCE = "saved_instance";
    private final String TAG = getClass().getSimpleName();

    /**
     * The fragment treated as on screen. switchChild, refreshData, onBackPressed and
     * onActivityResult calls are sent to it. It stays null until the first tab click, a
     * notification announcement or a restored state sets it.
     */
    private BaseMainFragment mContent;
    private DrawerLayout drawer;
    private BottomNavigationView navigation;

    /**
     * Results for 42 go on to mContent in onActivityResult; results for 21, used when a
     * notification opens a message thread, are dropped.
     */
    public static final int REQUEST_CODE_MESSAGES = 42;
    public static final int REQUEST_CODE_MESSAGES_FROM_NOTIF = 21;

    // region from notification descriptor
    public String ARTICLE_ID = "article_id";
    public String EXTRA_DATA = "extra_data";
    public String EXTRA_DATA_2 = "extra_data_2";
    /**
     * Argument key under which goToAnnouncements passes the announcement id to the news fragment.
     */
    public String FROM_NOTIF = "from_notif";
    // endregion

    private TextView textViewActionBarTitle;
    /**
     * True only between onPostResume and onPause. A FragmentTransaction committed after the state
     * has been saved throws IllegalStateException, so tab clicks outside this window only set
     * isTransactionPending.
     */
    private boolean isTransactionSafe;
    /**
     * Set when a tab click produced a fragment that could not be committed. onPostResume then
     * commits the stored mContent and clears the flag.
     */
    private boolean isTransactionPending;
    private ImageLoader imageLoader;

    /**
     * Armed by the first back press that reaches the activity and cleared 3 seconds later. A
     * second press inside that window finishes the activity.
     */
    private boolean exit = false;

    /**
     * Position of the last tapped bottom item, counted from 0, or -1 before any tap.
     */
    private int selectedNavigationIndex = -1;
    private ArrayList<MenuPojo> menuPojos;
    /**
     * Id of the student whose data the fragments show, or -1 until a student list is loaded. The
     * child popup and selectChild compare against it to skip switching to the same child.
     */
    public int selectedChild = -1;

    /**
     * Created empty in prepareUI and sent as a Serializable extra to NewMessageActivity each time
     * the new-message button is pressed.
     */
    public HashMap<String, String> threadIdUserIdMap;

    /**
     * Keys read from remote config after each fetch attempt; their defaults come from
     * R.xml.remote_config_defaults.
     */
    private FirebaseRemoteConfig remoteConfig;
    private static final String TIMEOUT_CONFIG_KEY = "connectivity_timeout";
    private static final String LOG_LEVEL_CONFIG_KEY = "log_level";
    private static final String SEND_PHOTOS_AUTH_HEADERS = "send_photos_auth_headers";

    // region ELEARNING
    public static ELearningPojo eLearningPojo;
    //endregion

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Finds the tapped item's position by comparing MenuItem references. For example,
            // tapping the third tab sets selectedNavigationIndex to 2.
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                if (item == navigation.getMenu().getItem(i)) {
                    selectedNavigationIndex = i;
                    break;
                }
            }

            // Stays null when no menu entry has the tapped id; the null check on mContent below
            // covers a null result.
            FragmentTypes fragmentType = null;
            if (item.getItemId() == R.id.navigation_more) {

                fragmentType = FragmentTypes.MoreFragment;
                textViewActionBarTitle.setText(R.string.title_more);

            } else {

                // Falls back to the default menu when refreshBottomNavigationMenu has not built
                // the list.
                if (menuPojos == null) {
                    menuPojos = MenuFactory.initializeDefaultMenu();
                }

                for (MenuPojo menuPojo : menuPojos) {
                    if (menuPojo.getMenuId() == item.getItemId()) {
                        // Enum.valueOf throws IllegalArgumentException when the stored name is not
                        // a FragmentTypes constant.
                        fragmentType = FragmentTypes.valueOf(menuPojo.getFragmentType());
                        textViewActionBarTitle.setText(menuPojo.getTitleId());
                        break;
                    }
                }
            }

            mContent = (BaseMainFragment) FragmentFactory.getBaseFragment(fragmentType);
            // The child switcher and calendar buttons are updated at once, even when the commit
            // itself is deferred to onPostResume.
            showOrHideMenus(mContent);
            if (mContent != null) {
                if (isTransactionSafe) {
                    commitFragment();
                } else {
                    Timber.e("Transaction NOT safe");
                    isTransactionPending = true;
                }
            } else {
                Timber.e("mContent was null");
            }

            // Returning true makes BottomNavigationView show the tapped item as selected.
            return true;
        }
    };

    public Toast mToast;

    // region Progressbar
    private ProgressBar progressBar;
    /**
     * Pull-to-refresh wrapper around the container. A pull calls mContent.refreshData, and
     * hideProgressBar stops its spinner.
     */
    public SwipeRefreshLayout containerRefreshLayout;
    // endregion

    private void commitFragment() {
        // Replaces the container with mContent without a back-stack entry. It then pops the
        // entries that addContent pushed under the name "", so stacked screens do not come back on
        // Back. The check repeats the caller's check because onPostResume also calls this.
        if (isTransactionSafe) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, mContent, "");
            transaction.commit();
            hideProgressBar();
            try {
                // popBackStack throws IllegalStateException once the state is saved. The exception
                // is logged so the replace above still stands.
                getSupportFragmentManager().popBackStack("", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Timber.e(e);
            }

            Timber.d("showing content: " + mContent.getClass().getSimpleName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // prepareUI has to run first: the restore branch, goToAnnouncements and mainActivityInit
        // use textViewActionBarTitle, navigation and the drawer views it binds.
        prepareUI();
        // Locks the screen to portrait when the boolean resource for the current configuration is
        // true.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (savedInstanceState != null) {
            Timber.d("savedInstanceState is not null!!! Loading something");
            // The fragment manager restores the fragments itself. getFragment returns the instance
            // recorded by putFragment, so mContent points at the restored fragment instead of a
            // new one.
            mContent = (BaseMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, SAVED_INSTANCE);
            showOrHideMenus(mContent);
            textViewActionBarTitle.setText(savedInstanceState.getString(TOOLBAR_TITLE));
        } else {
            Timber.d("savedInstanceState is null. Now what?");

            // A notification supplies a URL whose first two path segments pick the target. For
            // example, a path "/messaging/17" opens thread 17 over this screen. URLs with fewer
            // than two segments, or an unknown first segment, start normally.
            if (getIntent().hasExtra("customURL")) {

                String customUrl = getIntent().getStringExtra("customURL");
                Timber.d("I have extra custom URL: " + customUrl);

                // Stays empty when the notification carried no sender name; MessageActivity then
                // receives "".
                String senderName = "";

                if (getIntent().hasExtra("senderName")) {
                    senderName = getIntent().getStringExtra("senderName");
                }

                // Only the path is used. For example, "/announcements/5" gives ["announcements",
                // "5"] and opens announcement 5.
                List<String> pathSegments = Uri.parse(customUrl).getPathSegments();
                if (pathSegments.size() > 1) {
                    switch (pathSegments.get(0)) {

                        case "messaging":
                            // The rest of onCreate still runs, so this screen is set up under the
                            // thread and remote config is ready for onPostResume.
                            goToMessages(pathSegments.get(1), senderName);
                            break;

                        case "announcements":
                            // This runs before mainActivityInit, which then leaves the announcement
                            // shown instead of selecting the first tab.
                            goToAnnouncements(pathSegments.get(1));
                            break;

                        default:
                            break;
                    }
                }

            } else {
                Timber.d("No extra info, start normally");
            }
        }

        progressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.blue),
                android.graphics.PorterDuff.Mode.SRC_IN);

        TextView textViewVersion = findViewById(R.id.textViewVersion);
        textViewVersion.setText("v1.8.7");

        containerRefreshLayout = findViewById(R.id.containerRefreshLayout);
        containerRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary),
                ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark),
                ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

        containerRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mContent != null) mContent.refreshData();
            }
        });

        // Keeps the shadow view drawn above the content container.
        findViewById(R.id.viewShadow).bringToFront();

        // Runs after containerRefreshLayout is bound, because getStudents and the fragment
        // switches call hideProgressBar, which stops its spinner.
        mainActivityInit();

        // onPostResume runs after onCreate returns, so remoteConfig is set before
        // fetchRemoteConfigs first uses it.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults apply until a fetched set is activated, so the GlobalSettings values copied
        // after a failed first fetch come from this XML.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    private void mainActivityInit() {

        String schoolsString = GlobalSettings.getSchools();
        Type schoolType = new TypeToken<List<School>>() {
        }.getType();

        // An empty string means no schools were ever cached, so the user, schools and students all
        // come from the network.
        if (schoolsString.equals("")) {

            Timber.e(new Throwable("Schools not found; loading from the api"));
            getUserInfo();

        } else {

            // The cached list needs at least one school, because the branches below read get(0)
            // whenever no stored id matches.
            ArrayList<School> schools = new Gson().fromJson(schoolsString, schoolType);

            boolean hasLoadedActiveSchoolId = false;
            String schoolName;
            String schoolId = GlobalSettings.getSchoolId();
            // Selection rule, shared with getUserInfo: with no stored id the first school is used.
            // Otherwise the school with the matching id is marked. If none matches, the first
            // school is used and the stored name and id are overwritten. Example: stored "9" with
            // schools "3" and "7" gives school "3".
            if (schoolId.equals("")) {

                // load the 1st school
                schoolName = schools.get(0).getName();
                GlobalSettings.setSchool(schoolName);
                GlobalSettings.setSchoolId(schools.get(0).getId());

                School temp = schools.get(0);
                temp.setSelected(true);
                // setSelected already changed the list element in place; set writes back the same
                // reference.
                schools.set(0, temp);

            } else {
                for (int i = 0; i < schools.size(); i++) {

                    School temp = schools.get(i);
                    if (temp.getId().equals(schoolId)) {
                        temp.setSelected(true);
                        hasLoadedActiveSchoolId = true;
                    } else {
                        temp.setSelected(false);
                    }
                    schools.set(i, temp);
                }

                if (!hasLoadedActiveSchoolId) {

                    schoolName = schools.get(0).getName();
                    GlobalSettings.setSchool(schoolName);
                    GlobalSettings.setSchoolId(schools.get(0).getId());

                    School temp = schools.get(0);
                    temp.setSelected(true);
                    schools.set(0, temp);
                }
            }

            final SchoolsAdapter schoolsAdapter = new SchoolsAdapter(this, schools);
            // The school id is stored before getStudents, which reads GlobalSettings.getSchoolId
            // for its request. The click then reselects the first tab and reloads students for the
            // new school.
            schoolsAdapter.setOnItemClickListener((position, v) -> {

                Timber.d("Clicked on the " + position);
                GlobalSettings.setSchool(schools.get(position).getName());
                GlobalSettings.setSchoolId(schools.get(position).getId());

                for (int i = 0; i < schools.size(); i++) {
                    School temp = schools.get(i);
                    if (i == position) {
                        temp.setSelected(true);
                    } else {
                        temp.setSelected(false);
                    }
                    schools.set(i, temp);
                }

                schoolsAdapter.notifyDataSetChanged();

                initializeNavigationMenu();
                getStudents();

                drawer.closeDrawer(Gravity.START);
            });

            RecyclerView recyclerViewSchools = findViewById(R.id.recyclerViewSchools);
            recyclerViewSchools.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewSchools.setAdapter(schoolsAdapter);

            ((TextView) findViewById(R.id.textViewUserName)).setText(GlobalSettings.getUserName());

            // An empty stored avatar leaves the image view as it is instead of loading an empty
            // URL.
            String avatar = GlobalSettings.getAvatar();
            if (!avatar.equals("")) {
                getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewUserAvatar)), avatar, null);
            }

            String studentsString = GlobalSettings.getStudents();
            ArrayList<Student> students = new ArrayList<>();
            Type studentType = new TypeToken<List<Student>>() {
            }.getType();

            if (studentsString.equals("")) {

                Timber.e(new Throwable("Students not found; loading from the api"));
                // The first tab is selected before the request so mContent is set when onSuccess
                // calls switchChild. A notification announcement already shown is kept.
                if (mContent == null) initializeNavigationMenu();
                getStudents();

            } else {

                students = new Gson().fromJson(studentsString, studentType);

                // load the 1st child
                selectedChild = students.get(0).getId();
                // Each start resets to the first cached student; the previously picked child is
                // not remembered.
                getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewSwitchChild)), students.get(0).getAvatar(), null);

                // The first-tab click and switchChild are posted after a short delay so they run
                // once onCreate has returned. The first tab is selected only when no fragment is
                // shown yet (an announcement from a notification, or one restored from the saved
                // state, stays). initializeNavigationMenu assigns mContent synchronously, so
                // switchChild has a fragment unless no menu id matched, in which case mContent is
                // null and this throws.
                new Thread(() -> {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    this.runOnUiThread(() -> {
                        if (mContent == null) initializeNavigationMenu();
                        mContent.switchChild(selectedChild);
                    });
                }).start();
            }
        }
    }

    private void getUserInfo() {

        // getStudents hides this bar as soon as it starts its own request, so it covers only the
        // user request.
        showProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi()
                .getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<UserPojo>>() {

                    @Override
                    public void onSuccess(DataPojo<UserPojo> data) {
                        Timber.d("Success! User is back");
                        GlobalSettings.setUserName(data.getData().getName());
                        GlobalSettings.setAvatar(data.getData().getAvatar());
                        GlobalSettings.setUserId(data.getData().getId());

                        // Only "guardian" accounts may use this screen. Any other type is logged
                        // with the account email and logged out.
                        if (!data.getData().getType().equals("guardian")) {
                            Throwable throwable = new Exception("Wrong user type: "
                                    + data.getData().getType()
                                    + " for user: "
                                    + data.getData().getEmail());

                            Timber.e(throwable);

                            logout();

                        } else {

                            String schoolName;
                            String schoolId;
                            ArrayList<School> schools;

                            // With no schools, the stored school name and id are cleared, no
                            // drawer list is built, and getStudents still runs with an empty
                            // school id.
                            if (data.getData().getSchools().getData().size() > 0) {

                                schools = data.getData().getSchools().getData();
                                boolean hasLoadedActiveSchoolId = false;

                                schoolId = GlobalSettings.getSchoolId();
                                if (schoolId.equals("")) {

                                    // load the 1st school
                                    schoolName = data.getData().getSchools().getData().get(0).getName();
                                    GlobalSettings.setSchool(schoolName);
                                    GlobalSettings.setSchoolId(data.getData().getSchools().getData().get(0).getId());

                                    School temp = schools.get(0);
                                    temp.setSelected(true);
                                    schools.set(0, temp);

                                } else {
                                    for (int i = 0; i < schools.size(); i++) {

                                        School temp = schools.get(i);
                                        if (temp.getId().equals(schoolId)) {
                                            temp.setSelected(true);
                                            hasLoadedActiveSchoolId = true;
                                        } else {
                                            temp.setSelected(false);
                                        }
                                        schools.set(i, temp);
                                    }

                                    if (!hasLoadedActiveSchoolId) {

                                        schoolName = data.getData().getSchools().getData().get(0).getName();
                                        GlobalSettings.setSchool(schoolName);
                                        GlobalSettings.setSchoolId(data.getData().getSchools().getData().get(0).getId());

                                        School temp = schools.get(0);
                                        temp.setSelected(true);
                                        schools.set(0, temp);
                                    }
                                }

                                // Caching the list here makes the next start take the cached path
                                // in mainActivityInit, which sets the selected flags again from
                                // the stored id.
                                GlobalSettings.setSchools(new Gson().toJson(schools,
                                        new TypeToken<List<School>>() {
                                        }.getType()));

                                final SchoolsAdapter schoolsAdapter = new SchoolsAdapter(MainActivity.this, schools);
                                schoolsAdapter.setOnItemClickListener((position, v) -> {

                                    Timber.d("Clicked on the " + position);
                                    GlobalSettings.setSchool(schools.get(position).getName());
                                    GlobalSettings.setSchoolId(schools.get(position).getId());

                                    for (int i = 0; i < schools.size(); i++) {
                                        School temp = schools.get(i);
                                        if (i == position) {
                                            temp.setSelected(true);
                                        } else {
                                            temp.setSelected(false);
                                        }
                                        schools.set(i, temp);
                                    }

                                    schoolsAdapter.notifyDataSetChanged();

                                    initializeNavigationMenu();
                                    getStudents();

                                    drawer.closeDrawer(Gravity.START);
                                });

                                RecyclerView recyclerViewSchools = findViewById(R.id.recyclerViewSchools);
                                recyclerViewSchools.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                                recyclerViewSchools.setAdapter(schoolsAdapter);

                            } else {

                                GlobalSettings.setSchool("");
                                GlobalSettings.setSchoolId("");
                            }

                            ((TextView) findViewById(R.id.textViewUserName)).setText(GlobalSettings.getUserName());

                            String avatar = GlobalSettings.getAvatar();
                            if (!avatar.equals("")) {
                                getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewUserAvatar)), avatar, null);
                            }

                            // Same order as mainActivityInit: a tab is selected first so
                            // getStudents has a fragment for switchChild.
                            if (mContent == null) initializeNavigationMenu();
                            getStudents();
                        }
                    }

                    // A 401 here ends in logout through activityHandleNetworkError; other errors
                    // go to BaseActivity's handler.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error :( = " + e);
                        activityHandleNetworkError(e, TAG);
                    }
                });
    }

    private void getStudents() {

        // Also clears the bar shown by getUserInfo, which chains into this request.
        hideProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi()
                .getStudents(GlobalSettings.getSchoolId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<Student>>>() {

                    @Override
                    public void onSuccess(DataPojo<ArrayList<Student>> data) {

                        Timber.d("Success!");
                        // A null or empty list leaves selectedChild, the cached students and the
                        // switch avatar unchanged.
                        if (data.getData() != null && data.getData().size() > 0) {

                            Timber.d("There are students to store");
                            ArrayList<Student> students = data.getData();
                            // After each reload, including a school change, the first student
                            // becomes the selected child.
                            selectedChild = students.get(0).getId();

                            // The cache is overwritten so the child popup and selectChild read the
                            // new school's students.
                            GlobalSettings.setStudents(new Gson().toJson(students, new TypeToken<List<Student>>() {
                            }.getType()));

                            getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewSwitchChild)), students.get(0).getAvatar(), null);

                            // Relies on mContent having been set before getStudents, by
                            // initializeNavigationMenu or by the fragment already shown.
                            mContent.switchChild(selectedChild);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no retry or message follows.
                        Timber.e("Error :( = " + e);
                    }
                });
    }

    @Override
    public void activityHandleNetworkError(Throwable e, String callerClass) {

        Timber.e("ACTIVITY HANDLE NETWORK ERROR: " + e);
        // Only HTTP 401 logs out, after reporting the error. Other HTTP codes and non-HTTP errors
        // such as timeouts go to BaseActivity's handler.
        if (e instanceof HttpException) {
            if (((HttpException) e).code() == 401) {
                super.timberReportError(e);
                logout();
            } else {
                super.activityHandleNetworkError(e, callerClass);
            }
        } else {
            super.activityHandleNetworkError(e, callerClass);
        }
    }

    /**
     * -1 before any bottom tab was tapped.
     */
    public int getSelectedNavigationIndex() {
        return selectedNavigationIndex;
    }

    public void logout() {

        // Local sign-out happens before the server call: the stored key and shown notifications
        // are cleared even if the request fails.
        GlobalSettings.setAuthKey("");
        OneSignal.clearOneSignalNotifications();
        // The server receives this device's InstanceID as a plain-text body.
        TotalSchoolDevelopment.Companion.getAuthTSDApi()
                .logout(RequestBody.create(MediaType.parse("text/plain"),
                        InstanceID.getInstance(TotalSchoolDevelopment.Companion.getMasterContext()).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {

                    // Success and failure both open LoginActivity and finish this screen, so the
                    // user always leaves after logout starts.
                    @Override
                    public void onComplete() {
                        Timber.d("Logout successful!");
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Logout unsuccessful!");
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }
                });
    }

    @Override
    protected void prepareUI() {
        // Binds the views and listeners that the rest of the class reaches through fields, so it
        // must run before any navigation, title or progress call.
        setSupportActionBar(findViewById(R.id.actionBar));
        drawer = findViewById(R.id.drawerLayout);
        findViewById(R.id.layoutMenuButton).setOnClickListener(v -> {

            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        textViewActionBarTitle = findViewById(R.id.textViewActionBarTitle);

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

        progressBar = findViewById(R.id.progressBar);

        threadIdUserIdMap = new HashMap<>();

        // Logout asks for confirmation in a custom dialog. The OK and Cancel views are looked up
        // on the dialog after show(), which creates its content.
        findViewById(R.id.layoutLogout).setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View alertDialogView = getLayoutInflater().inflate(R.layout.custom_dialog_confirmation, null);
            builder.setView(alertDialogView);
            TextView textViewDialogMessage = alertDialogView.findViewById(R.id.textViewDialogMessage);

            textViewDialogMessage.setText(R.string.confirmation_exit);
            Dialog dialog = builder.show();

            dialog.findViewById(R.id.layoutOk).setOnClickListener(view -> {
                dialog.dismiss();
                logout();
            });

            dialog.findViewById(R.id.layoutCancel).setOnClickListener(view -> dialog.dismiss());
        });

        // An empty click listener makes the view clickable, so taps on it are consumed rather than
        // passed to views behind it.
        findViewById(R.id.layoutMiddle).setOnClickListener(v -> {
        });

        findViewById(R.id.layoutNewMessage).setOnClickListener(v -> {
            Intent intent = new Intent(this, NewMessageActivity.class);
            intent.putExtra("threadIdUserIdMap", threadIdUserIdMap);
            startActivityForResult(intent, REQUEST_CODE_MESSAGES);
        });

        // Loads the avatar left from an earlier session; mainActivityInit and getUserInfo load it
        // again once the user data is known.
        if (!GlobalSettings.getAvatar().equals("")) {
            getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewUserAvatar)), GlobalSettings.getAvatar(), null);
        }

        // The clicked view becomes the popup's anchor.
        findViewById(R.id.layoutSwitchChildren).setOnClickListener(this::showListPopupWindow);

        // false builds the tabs without selecting one; mainActivityInit or the notification branch
        // of onCreate chooses the first fragment.
        refreshBottomNavigationMenu(false);
    }

    private void showListPopupWindow(View v) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        final ArrayList<Student> students = getStudentsFromSettings();
        // The adapter highlights the current child. Picking the same child only closes the popup;
        // picking another updates the avatar and asks mContent to reload.
        final PopupMenuAdapter popupMenuAdapter = new PopupMenuAdapter(this, students, selectedChild);
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setAdapter(popupMenuAdapter);
        // The popup is as wide as its widest row plus 15 percent, from measureContentWidth.
        listPopupWindow.setWidth(measureContentWidth(popupMenuAdapter));
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {

            if (selectedChild != students.get(position).getId()) {
                selectedChild = students.get(position).getId();
                popupMenuAdapter.setSelectedChild(selectedChild);
                getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewSwitchChild)), students.get(position).getAvatar(), null);
                mContent.switchChild(selectedChild);
            }
            listPopupWindow.dismiss();
        });
        listPopupWindow.show();
    }

    /**
     * Used by other code to select a child by id. Nothing changes when the id is already selected.
     */
    public void selectChild(int id) {
        if (selectedChild != id) {
            ArrayList<Student> students = getStudentsFromSettings();

            // After the loop, i is the matching student's index. For example, id 12 in a list of
            // ids [10, 12] gives i = 1, whose avatar is then shown.
            int i = 0;
            for (i = 0; i < students.size(); i++) {
                if (id == students.get(i).getId()) {
                    break;
                }
            }

            selectedChild = id;
            getImageLoader().loadImage(((ImageView) findViewById(R.id.imageViewSwitchChild)), students.get(i).getAvatar(), null);
            mContent.switchChild(selectedChild);
        }
    }

    private ArrayList<Student> getStudentsFromSettings() {

        String studentsString = GlobalSettings.getStudents();
        ArrayList<Student> students = new ArrayList<>();
        Type studentType = new TypeToken<List<Student>>() {
        }.getType();

        // An empty stored string yields an empty list, which gives an empty popup.
        if (!studentsString.equals("")) {
            students = new Gson().fromJson(studentsString, studentType);
        }

        return students;
    }

    /**
     * Measures every row with unconstrained specs in a throwaway FrameLayout and returns the
     * widest row plus 15 percent. For example, a 200 px row gives (int) (200 + 30.0) = 230. An
     * empty adapter gives 0.
     */
    private int measureContentWidth(ListAdapter listAdapter) {

        ViewGroup mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        final ListAdapter adapter = listAdapter;
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {

            final int positionType = adapter.getItemViewType(i);
            // A row view is reused as convertView only while the view type stays the same, since
            // adapters expect a recycled view of the matching type.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(this);
            }

            itemView = adapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            int itemWidth = (int) (itemView.getMeasuredWidth() + (itemView.getMeasuredWidth() * 0.15));

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

    public void refreshBottomNavigationMenu(boolean prepareFragment) {

        String menuString = GlobalSettings.getMenuItems();
        if (menuPojos == null) menuPojos = new ArrayList<>();
        menuPojos.clear();
        // The stored value is a JSON list of FragmentTypes names. An empty string means no custom
        // menu, and the default list replaces the cleared one.
        if (menuString.equals("")) {

            menuPojos = MenuFactory.initializeDefaultMenu();

        } else {

            // Each name goes through FragmentTypes.valueOf, so an unknown name throws
            // IllegalArgumentException.
            ArrayList<String> menuItems =
                    new Gson().fromJson(menuString, new TypeToken<List<String>>() {
                    }.getType());

            for (int i = 0; i < menuItems.size(); i++) {
                menuPojos.add(MenuFactory.getMenuPojo(FragmentTypes.valueOf(menuItems.get(i))));
            }
        }

        navigation.getMenu().clear();
        // Only the first four entries become tabs, so the list must hold at least four. Extra
        // entries stay in menuPojos but get no tab.
        for (int i = 0; i < 4; i++) {
            MenuPojo menuPojo = menuPojos.get(i);
            navigation.getMenu().add(0, menuPojo.getMenuId(), 1, menuPojo.getTitleId())
                    .setIcon(menuPojo.getIconId());
        }
        // The "more" tab is always added last; the tab listener handles its id separately from the
        // menu entries.
        navigation.getMenu().add(0, R.id.navigation_more, 1, R.string.title_more)
                .setIcon(R.mipmap.more);

        // true selects the first tab so the shown fragment matches the rebuilt menu.
        if (prepareFragment) {
            initializeNavigationMenu();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // onPostResume runs after the fragments have resumed, which is the point where commits
        // become safe again.
        isTransactionSafe = true;
        if (isTransactionPending) {

            Timber.d("TRANSACTION IS PENDING");
            commitFragment();
            isTransactionPending = false;
        }

        // Runs on every resume; the 3600-second age used in fetchRemoteConfigs lets recent values
        // be reused instead of hitting the network.
        fetchRemoteConfigs();
    }

    /**
     * From here until the next onPostResume, tab clicks only set isTransactionPending.
     */
    @Override
    public void onPause() {
        super.onPause();
        isTransactionSafe = false;
    }

    public ImageLoader getImageLoader() {

        if (imageLoader == null) {
            final Picasso picasso = Picasso.with(this);
            // Built once on first use. Every load shows the placeholder, scales the image to fit
            // the view and ignores the payload argument.
            this.imageLoader = (imageView, url, payload) -> picasso.load(url).placeholder(R.mipmap.logo_placeholder).fit().into(imageView);
        }

        return imageLoader;
    }

    /**
     * Clicking the first tab's view runs mOnNavigationItemSelectedListener synchronously, so
     * mContent is set (or deferred) before this returns. The menu must hold at least one item.
     */
    public void initializeNavigationMenu() {
        navigation
                .findViewById(navigation.getMenu().getItem(0).getItemId())
                .performClick();
    }

    private void goToMessages(String threadId, String recipientName) {

        // from notification
        Intent intent = new Intent(this, MessageActivity.class);
        // Extras for MessageActivity. from_notif marks an entry from a notification, and its
        // result code makes onActivityResult drop the result.
        intent.putExtra("thread_id", threadId);
        intent.putExtra("recipient_name", recipientName);
        intent.putExtra("from_notif", true);
        startActivityForResult(intent, REQUEST_CODE_MESSAGES_FROM_NOTIF);
    }

    private void goToAnnouncements(String id) {

        Bundle bundle = new Bundle();
        // The announcement id is the second path segment of the notification URL.
        bundle.putString(FROM_NOTIF, id);
        switchContent(FragmentTypes.NewFragment, bundle);
    }

    private void fetchRemoteConfigs() {

        // Stored values younger than 3600 seconds are reused. Tying the listener to this activity
        // means the callback is dropped once the activity stops.
        remoteConfig.fetch(3600)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Timber.d("Fetch successful");
                            remoteConfig.activate();
                        } else {
                            Timber.d("Fetch failed");
                        }

                        // Copied even when the fetch fails, so GlobalSettings gets the last
                        // activated values or the XML defaults. getLong returns long and is
                        // narrowed to int.
                        GlobalSettings.setTimeout((int) remoteConfig.getLong(TIMEOUT_CONFIG_KEY));
                        GlobalSettings.setRemoteLogLevel((int) remoteConfig.getLong(LOG_LEVEL_CONFIG_KEY));
                        GlobalSettings.setSendPhotosAuthHeaders((int) remoteConfig.getLong(SEND_PHOTOS_AUTH_HEADERS));
                    }
                });
    }

    /**
     * bringToFront keeps the bar above the fragment container.
     */
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    /**
     * Stops both the centre bar and the pull-to-refresh spinner, whichever was showing.
     */
    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (containerRefreshLayout != null) containerRefreshLayout.setRefreshing(false);
    }

    /**
     * Moves forward with a left slide, replacing the content and clearing entries added by
     * addContent. Unlike tab clicks, it commits without checking isTransactionSafe.
     */
    public void switchContent(FragmentTypes fragmentTypes, Bundle args) {

        // A null factory result skips the commit, but mContent is still set to null and both
        // toolbar buttons are hidden.
        mContent = (BaseMainFragment) FragmentFactory.getBaseFragment(fragmentTypes);
        showOrHideMenus(mContent);
        if (mContent != null) {

            mContent.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
            transaction.replace(R.id.container, mContent, "");
            transaction.commit();
            // Same back-stack clearing as commitFragment, with IllegalStateException logged.
            try {
                getSupportFragmentManager().popBackStack("", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                Timber.e(e);
            }

            Timber.d("switching content to: " + mContent.getClass().getSimpleName());

            hideProgressBar();
        }
    }

    /**
     * Like switchContent, but slides right to show a move backwards and leaves the back stack as
     * it is.
     */
    public void switchContentBack(FragmentTypes fragmentTypes, Bundle args) {

        mContent = (BaseMainFragment) FragmentFactory.getBaseFragment(fragmentTypes);
        showOrHideMenus(mContent);
        if (mContent != null) {

            mContent.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.replace(R.id.container, mContent, "");
            transaction.commit();

            hideProgressBar();
        }
    }

    /**
     * A null fragment fails every instanceof test, so both buttons are hidden.
     */
    private void showOrHideMenus(BaseMainFragment mContent) {

        // The child switcher appears only for these per-child screens.
        if (mContent instanceof NewsFragment
                || mContent instanceof AlbumsFragment
                || mContent instanceof CalendarFragment
                || mContent instanceof ELearningFragment
                || mContent instanceof DailyProgressFragment
                || mContent instanceof FinancialsStudentDetailsFragment) {
            findViewById(R.id.layoutSwitchChildren).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutSwitchChildren).setVisibility(View.GONE);
        }

        // The calendar button appears only for the e-learning and daily progress screens.
        if (mContent instanceof ELearningFragment
                || mContent instanceof DailyProgressFragment) {
            findViewById(R.id.layoutCalendar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutCalendar).setVisibility(View.GONE);
        }
    }

    /**
     * Stacks a fragment over the current one instead of replacing it, so Back returns to the one
     * below.
     */
    public void addContent(FragmentTypes fragmentTypes, Bundle args) {

        mContent = (BaseMainFragment) FragmentFactory.getBaseFragment(fragmentTypes);
        showOrHideMenus(mContent);
        if (mContent != null) {

            mContent.setArguments(args);
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Enter slides in from the left, pop-exit slides out to the right, and exit and
            // pop-enter have no animation.
            transaction.setCustomAnimations(R.anim.slide_left_in, 0, 0, R.anim.slide_right_out);
            transaction.add(R.id.container, mContent, "");
            // The "" name lets commitFragment and switchContent clear these entries with one
            // inclusive pop.
            transaction.addToBackStack("");
            transaction.commit();

            hideProgressBar();
        }
    }

    /**
     * Order: a fragment stacked by addContent is popped first; otherwise the shown fragment can
     * consume Back; otherwise a double press is needed to leave.
     */
    @Override
    public void onBackPressed() {

        boolean goBack = true;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            int totalFragments = getSupportFragmentManager().getFragments().size();
            try {
                goBack = false;
                // The second-to-last fragment in the manager's list is the one under the top
                // screen. For example, [A, B] makes A the content again before B is popped.
                mContent = (BaseMainFragment) getSupportFragmentManager().getFragments().get(totalFragments - 2);
                showOrHideMenus(mContent);

                try {
                    getSupportFragmentManager().popBackStack();
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Timber.e(e);
                goBack = true;
            }

        } else {
            // The fragment returns true when it did not consume Back and the activity should
            // handle it.
            if (mContent != null) {
                goBack = mContent.onBackPressed();
            } else {
                goBack = true;
            }
        }

        if (goBack) {
            // The second press inside the 3-second window goes to the system and finishes the
            // activity.
            if (exit) {

                super.onBackPressed();

            } else {

                Toast.makeText(this, "Press Back again to Exit.",
                        Toast.LENGTH_SHORT).show();
                exit = true;
                // A Handler created on the main thread, so the reset runs on the UI thread 3000 ms
                // later.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exit = false;
                    }
                }, 3 * 1000);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        try {
            if (mContent != null) {
                // putFragment throws IllegalStateException when mContent is not attached to this
                // manager. That case is swallowed and nothing of it is saved, title included.
                getSupportFragmentManager().putFragment(outState, SAVED_INSTANCE, mContent);
                outState.putString(TOOLBAR_TITLE, textViewActionBarTitle.getText().toString());
            }

        } catch (IllegalStateException oops) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // Results from a thread opened by a notification are ignored, since no fragment asked
            // for them.
            case REQUEST_CODE_MESSAGES_FROM_NOTIF:
                // ignore
                break;

            // All other results go to the shown fragment, for example 42 from NewMessageActivity,
            // and to the base class only when no fragment is shown.
            default:

                if (mContent != null) {
                    mContent.onActivityResult(requestCode, resultCode, data);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // forward the result to every fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
