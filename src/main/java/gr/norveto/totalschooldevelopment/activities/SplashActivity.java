/*
 * Decides which screen follows the splash screen. With no stored auth key it goes straight to
 * login. Otherwise it builds the authenticated service and fetches the user. It then picks and
 * stores the selected school, fetches that school's students, and chooses the main screen or login
 * from the result. Navigation is held back until SPLASH_DURATION has passed since onCreate.
 * Network errors go through the overridden activityHandleNetworkError, which picks the screen by
 * error type.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.School;
import gr.norveto.totalschooldevelopment.pojos.Student;
import gr.norveto.totalschooldevelopment.pojos.UserPojo;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    private final String TAG = "SplashActivity";

    /**
     * Minimum time in milliseconds the splash stays visible, measured from timeStart.
     */
    private final int SPLASH_DURATION = 2000; //time to just show the app logo
    /**
     * timeStart is set in onCreate. timeEnd is set when a next screen is chosen, and the
     * difference decides how long to wait.
     */
    private long timeStart, timeEnd; //to calculate actual duration
    /**
     * Created while the activity is constructed, so it posts to the main thread. Navigation from
     * the sleeping worker thread goes through it.
     */
    private Handler handler = new Handler();

    private enum NextScreen {
        LOGIN, MAIN
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        timeStart = System.currentTimeMillis();
        // An empty stored key means no login, so no network call is made and login opens after the
        // minimum splash time.
        if (GlobalSettings.getAuthKey().equals("")){
            goToNextScreen(NextScreen.LOGIN);
        } else {
            // Must run before getUserInfo, which takes its API from the authenticated service
            // created here.
            TotalSchoolDevelopment.Companion.createAuthenticatedTSDService(GlobalSettings.getAuthKey());
            getUserInfo();
        }
    }

    private void getUserInfo() {
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getUser()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<UserPojo>>() {
            @Override
            public void onSuccess(final DataPojo<UserPojo> pojo) {
                Timber.d("Success! User is back");
                // Name, avatar and id are stored before the validity check, so they remain even
                // when that check clears the auth key.
                GlobalSettings.setUserName(pojo.getData().getName());
                GlobalSettings.setAvatar(pojo.getData().getAvatar());
                GlobalSettings.setUserId(pojo.getData().getId());
                if (isInvalidUser(pojo, true)) {
                    GlobalSettings.setAuthKey("");
                    return;
                }

                // With one or more schools, exactly one is marked selected, the rest are left as
                // received or cleared, and the list is saved. With none, the stored school name
                // and id are emptied.
                if (pojo.getData().getSchools().getData().size()>0){
                        ArrayList<School> schoolPojoArrayList = pojo.getData().getSchools().getData();
                        String currentSchoolId = GlobalSettings.getSchoolId();
                        // With no stored school, the first school in the response becomes the
                        // selected one.
                        if (currentSchoolId.equals("")) {
                            GlobalSettings.setSchool(pojo.getData().getSchools().getData().get(0).getName());
                            GlobalSettings.setSchoolId(pojo.getData().getSchools().getData().get(0).getId());
                            School schoolPojo = schoolPojoArrayList.get(0);
                            schoolPojo.setSelected(true);
                            schoolPojoArrayList.set(0, schoolPojo);
                        } else {
                            boolean itemFound = false;
                            // For example, with stored id "7" and schools with ids "3" and "7",
                            // index 1 is marked selected and index 0 unselected.
                            for (int i = 0; i < schoolPojoArrayList.size(); i++) {
                                School schoolPojo = schoolPojoArrayList.get(i);
                                if (schoolPojo.getId().equals(currentSchoolId)) {
                                    schoolPojo.setSelected(true);
                                    itemFound = true;
                                } else {
                                    schoolPojo.setSelected(false);
                                }
                                schoolPojoArrayList.set(i, schoolPojo);
                            }
                            // stored school is no longer available, fall back to the first one
                            if (!itemFound) {
                                GlobalSettings.setSchool(pojo.getData().getSchools().getData().get(0).getName());
                                GlobalSettings.setSchoolId(pojo.getData().getSchools().getData().get(0).getId());
                                School schoolPojo = schoolPojoArrayList.get(0);
                                schoolPojo.setSelected(true);
                                schoolPojoArrayList.set(0, schoolPojo);
                            }
                        }
                        // The list is saved as JSON with the selected flags, so later readers can
                        // see which school is current.
                        GlobalSettings.setSchools(new Gson().toJson(schoolPojoArrayList, new TypeToken<List<School>>() {}.getType()));
                    } else {
                        GlobalSettings.setSchool("");
                        GlobalSettings.setSchoolId("");
                    }

                    // Runs in both branches. With no schools, the students are requested with the
                    // empty school id just stored.
                    getStudents();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e( "Error :( = " + e);
                    activityHandleNetworkError(e, TAG);
                }
            });
    }

    private void getStudents() {
        // Uses the school id that getUserInfo has just settled on, so it must run after that step.
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getStudents( GlobalSettings.getSchoolId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<Student>>>() {
            @Override
            public void onSuccess(DataPojo<ArrayList<Student>> pojo) {
                Timber.d("Success!");
                // At least one student opens the main screen; an empty or null list goes to login,
                // which turns away a user with no students.
                if (pojo.getData() != null && pojo.getData().size() > 0) {
                    Timber.d("There are students to store");
                    GlobalSettings.setStudents(new Gson().toJson(pojo.getData(), new TypeToken<List<Student>>() {}.getType()));
                    goToNextScreen(SplashActivity.NextScreen.MAIN);
                } else {
                    goToNextScreen(SplashActivity.NextScreen.LOGIN);
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e( "Error :( = " + e);
                activityHandleNetworkError(e, TAG);
            }
        });
    }

    @Override
    public void activityHandleNetworkError(Throwable e, String callerClass) {
        // An HTTP error response sends the user to login. A timeout opens the main screen instead.
        // Any other error is handled by the base activity.
        if (e instanceof HttpException) {
            Timber.d("HttpException in Splash Activity");
            timberReportError(e);
            goToLoginScreen();
        } else if (e instanceof TimeoutException) {
            timberReportError(e);
            Timber.e(new Throwable("TimeoutException in Splash Screen"));
            goToMainScreen();
        } else super.activityHandleNetworkError(e, callerClass);
    }

    private void goToNextScreen(final SplashActivity.NextScreen nextScreen) {
        //check the current time and see how much it should be sleeping...
        timeEnd = System.currentTimeMillis();
        Log.d(TAG, "SLEEP? Time was:" + (timeEnd-timeStart));
        // For example, if the responses arrive after 700 ms, a worker thread sleeps 1300 ms and
        // then navigates. After 2500 ms it navigates with no wait.
        if ((timeEnd - timeStart) < SPLASH_DURATION){
            Log.d(TAG, "SLEEP? Yes, have a nap!");
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(SPLASH_DURATION - (timeEnd - timeStart));
                        // startActivity and finish are posted to the main thread instead of being
                        // called from the sleeping worker thread.
                        handler.post(() -> {
                            switch (nextScreen){
                                case LOGIN :
                                    goToLoginScreen();
                                    break;
                                case MAIN :
                                    goToMainScreen();
                                    break;
                                default :
                                    break;
                            }
                        });
                    } catch (InterruptedException e) {
                    }
                }
            }.start();
        } else {
            Log.d(TAG, "No, do not SLEEP");
            // Even without a wait, navigation is posted, so it runs after the current callback has
            // returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (nextScreen){
                        case LOGIN :
                            goToLoginScreen();
                            break;
                        case MAIN :
                            goToMainScreen();
                            break;
                        default :
                            break;
                    }
                }
            });
        }
    }

    private void goToMainScreen(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so going back from the next screen
        // does not return here.
        finish();
    }

    private void goToLoginScreen(){
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }
}
