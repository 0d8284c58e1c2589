/*
 * Signs a user in from an email and password form and, on success, fetches and stores the account
 * data before opening MainActivity. prepareUI wires the views and turns text changes into two
 * Flowables, which combineLatestEvents merges so the login button is active only while the email
 * matches the address pattern and the password is non-empty. A click runs calls in a fixed order:
 * login, token storage, an authenticated service, device registration, then getUserInfo, which
 * stores user and school settings, then getStudents, which stores the students and starts
 * MainActivity. Every failure along the way hides the progress bar and re-enables the form.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.activities.MainActivity;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.LoginRequest;
import gr.norveto.totalschooldevelopment.pojos.LoginResponseDto;
import gr.norveto.totalschooldevelopment.pojos.School;
import gr.norveto.totalschooldevelopment.pojos.Student;
import gr.norveto.totalschooldevelopment.pojos.UserPojo;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.Utilities;

import io.reactivex.BackpressureStrategy;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import timber.log.Timber;

public class LoginFragment extends BaseLoginFragment {
    private final String TAG = getClass().getSimpleName();
    private EditText editTextEmailLogin;
    private EditText editTextPasswordLogin;
    private TextView textViewForgotPassword;
    private View buttonLogin;
    /**
     * Both streams are built in prepareUI and must exist before combineLatestEvents subscribes to
     * them.
     */
    private Flowable<CharSequence> emailChangeObservable;
    private Flowable<CharSequence> passwordChangeObservable;
    /**
     * Holds the validation subscriber so onDestroy can dispose it.
     */
    private DisposableSubscriber<Boolean> disposableObserver = null;
    /**
     * Holds the observer of the most recent login chain; each click replaces it, and onDestroy
     * disposes the last one.
     */
    private DisposableCompletableObserver disposableCompletableObserver = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }


    /**
     * True while the email field uses the small text size, so the size changes only when the
     * length crosses the threshold.
     */
    boolean flagSmallText = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first: it assigns the view fields that the restore step and the click listener
        // use.
        prepareUI();

        // Setting the restored texts feeds the text-change streams; the saved button state is
        // applied after them, so it has the last word.
        if (savedInstanceState != null) {
            editTextEmailLogin.setText(savedInstanceState.getString("email"));
            editTextPasswordLogin.setText(savedInstanceState.getString("password"));
            activateButton(savedInstanceState.getBoolean("button_activated"));
        }

        buttonLogin.setOnClickListener(v -> {
            Timber.d("CLICKED!!!");
            ACTIVITY.showProgressBar();
            // Disabling the fields and the button while the calls run stops a second click from
            // starting another login.
            enableLogin(false);

            // LoginRequest's three-argument constructor makes the "password" grant, with the typed
            // credentials and the client secret.
            TotalSchoolDevelopment.Companion.getTSDApi()
                    .login(new LoginRequest(
                            editTextEmailLogin.getText().toString(),
                            editTextPasswordLogin.getText().toString(),
                            getString(R.string.client_secret)))
                    .flatMapCompletable(new Function<LoginResponseDto, CompletableSource>() {
                        @Override
                        public CompletableSource apply(LoginResponseDto loginResponseDto) throws Exception {
                            /*Store the token*/
                            String token = loginResponseDto.getAccessToken();
                            GlobalSettings.setAuthKey(token);
                            GlobalSettings.setRefreshToken(loginResponseDto.getRefreshToken());
                            /*Create the new retrofit service, with the proper authentication headers, for the next call to succeed*/
                            TotalSchoolDevelopment.Companion.createAuthenticatedTSDService(token);
                            // The device registration's outcome becomes the outcome of the whole
                            // chain, so a putDevice failure reaches onError just like a failed
                            // login.
                            return TotalSchoolDevelopment.Companion.getAuthTSDApi().putDevice(Utilities.getDeviceInfo());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposableCompletableObserver = new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            Timber.d("Succeeded!");
                            /*Continue to get the the data*/
                            getUserInfo();
                        }

                        @Override
                        public void onError(Throwable exception) {
                            /*If some error is caught, make sure to stop the activity indicator*/
                            enableLogin(true);
                            ACTIVITY.hideProgressBar();
                            Timber.e("Error :( :" + exception);
                            ACTIVITY.timberReportError(exception);
                            // UnknownHostException means the host name could not be resolved, e.g.
                            // with no connection, so a network message is shown.
                            if (exception instanceof UnknownHostException) {
                                ACTIVITY.mToast.setText(R.string.network_error);
                                ACTIVITY.mToast.show();
                            } else if (exception instanceof HttpException) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ACTIVITY);
                                LayoutInflater inflater = ACTIVITY.getLayoutInflater();
                                View dialogView = inflater.inflate(R.layout.custom_dialog_confirmation, null);
                                alertDialog.setView(dialogView);
                                // A 401 shows the authentication error text; any other HTTP
                                // status, e.g. 500, shows the generic login error.
                                if (((HttpException) exception).code() == 401) {
                                    ((TextView) dialogView.findViewById(R.id.textViewDialogMessage)).setText(ACTIVITY.getString(R.string.authentication_error));
                                } else {
                                    ((TextView) dialogView.findViewById(R.id.textViewDialogMessage)).setText(ACTIVITY.getString(R.string.some_error_login));
                                }
                                // The dialog's views are looked up only after show(), since
                                // AlertDialog builds its content when shown.
                                Dialog dialogOk = alertDialog.show();
                                ((TextView) dialogOk.findViewById(R.id.textViewLayoutOk)).setText(android.R.string.ok);
                                dialogOk.findViewById(R.id.layoutOk).setOnClickListener(v -> {
                                    dialogOk.dismiss();
                                });
                                /*The cancel will not appear*/
                                dialogOk.findViewById(R.id.layoutCancel).setVisibility(View.GONE);
                            } else {
                                // Any other exception is logged again and gets the generic login
                                // error toast.
                                Timber.e(exception);   /*Report the error*/
                                ACTIVITY.mToast.setText(R.string.some_error_login);
                                ACTIVITY.mToast.show();
                            }
                        }
                    });
        });
        // The button starts inactive, unless restored above. It only turns on once both text
        // streams have emitted valid values.
        if (savedInstanceState == null) activateButton(false);
    }

    /**
     * Called only after the login chain completes, since it needs the authenticated API.
     */
    private void getUserInfo() {
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<UserPojo>>() {

                    @Override
                    public void onSuccess(DataPojo<UserPojo> userPojoDataPojo) {
                        Timber.d("Success! User is back");
                        // These three values are stored before the validity check and stay stored
                        // if it fails; only the auth key is cleared there.
                        GlobalSettings.setUserName(userPojoDataPojo.getData().getName());
                        GlobalSettings.setAvatar(userPojoDataPojo.getData().getAvatar());
                        GlobalSettings.setUserId(userPojoDataPojo.getData().getId());

                        // When ACTIVITY.isInvalidUser returns true the flow stops here, and
                        // getStudents is not called.
                        if (ACTIVITY.isInvalidUser(userPojoDataPojo, false)) {
                            ACTIVITY.hideProgressBar();
                            enableLogin(true);
                            GlobalSettings.setAuthKey("");
                            return;
                        }

                        // Marks one school as selected: the saved id if the list contains it, else
                        // the first school, which is then saved as current. Example: saved id "7"
                        // with school ids "3" and "7" marks the second and unmarks the first;
                        // saved id "9" matches neither, so the first is marked and saved.
                        if (userPojoDataPojo.getData().getSchools().getData().size() > 0) {
                            ArrayList<School> schools = userPojoDataPojo.getData().getSchools().getData();

                            String savedSchoolId = GlobalSettings.getSchoolId();
                            // The first school is marked; the flags of the other schools are left
                            // as the server sent them.
                            if (savedSchoolId.equals("")) {
                                /*No school id has been saved yet, select the first school*/
                                GlobalSettings.setSchool(userPojoDataPojo.getData().getSchools().getData().get(0).getName());
                                GlobalSettings.setSchoolId(userPojoDataPojo.getData().getSchools().getData().get(0).getId());
                                School school = schools.get(0);
                                school.setSelected(true);
                                schools.set(0, school);
                            } else {

                                boolean flagFound = false;
                                for (int i = 0; i < schools.size(); i++) {
                                    School school = schools.get(i);
                                    if (school.getId().equals(savedSchoolId)) {
                                        school.setSelected(true);
                                        flagFound = true;
                                    } else {
                                        school.setSelected(false);
                                    }
                                    schools.set(i, school);
                                }

                                // Falls back to the first school when the saved id is not in the
                                // list; the loop has already set every flag to false.
                                if (!flagFound) {
                                    GlobalSettings.setSchool(userPojoDataPojo.getData().getSchools().getData().get(0).getName());
                                    GlobalSettings.setSchoolId(userPojoDataPojo.getData().getSchools().getData().get(0).getId());
                                    School school = schools.get(0);
                                    school.setSelected(true);
                                    schools.set(0, school);
                                }
                            }

                            /*Save the schools*/
                            GlobalSettings.setSchools(new Gson().toJson(schools, new TypeToken<List<School>>() {
                            }.getType()));
                        } else {
                            // With no schools the school name and id are cleared, and getStudents
                            // then asks for the students of an empty school id.
                            GlobalSettings.setSchool("");
                            GlobalSettings.setSchoolId("");
                        }

                        // Runs in both branches, after the school id is settled.
                        getStudents();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error :( = " + e);
                        Timber.e(new Throwable("User info call failed from login fragment"));
                        ACTIVITY.hideProgressBar();
                        enableLogin(true);
                    }
                });
    }

    /**
     * Reads the school id that getUserInfo just stored, so it must run after that step.
     */
    private void getStudents() {
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getStudents(GlobalSettings.getSchoolId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<Student>>>() {

                    @Override
                    public void onSuccess(DataPojo<ArrayList<Student>> arrayListDataPojo) {
                        Timber.d("Success!");
                        Timber.d("arrayListDataPojo.getData(): " + arrayListDataPojo.getData());
                        // A null data field counts as no students.
                        if (arrayListDataPojo.getData() != null) {
                            // A list with at least one student is stored and the main screen
                            // opens; an empty list ends like a null one, in errorNoStudents.
                            if (arrayListDataPojo.getData().size() > 0) {
                                Timber.d("There are students to store");

                                ArrayList<Student> students = arrayListDataPojo.getData();

                                GlobalSettings.setStudents(new Gson().toJson(students, new TypeToken<List<Student>>() {
                                }.getType()));

                                ACTIVITY.hideProgressBar();

                                /*Start the activity*/
                                ACTIVITY.startActivity(new Intent(ACTIVITY, MainActivity.class));
                                // Finishing the host activity removes the login screen, so back
                                // does not return to it.
                                ACTIVITY.finish();
                            } else {
                                Timber.d("There are NO students to store!! *Forever alone*");
                                errorNoStudents();
                            }
                        } else {
                            errorNoStudents();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error :( = " + e);
                        Timber.e(new Throwable("Students' call failed from login fragment"));
                        ACTIVITY.hideProgressBar();
                        enableLogin(true);
                    }
                });

    }

    /**
     * Toggles the whole form at once; with true the button becomes active even if the fields would
     * fail validation, until the next text change re-checks them.
     */
    private void enableLogin(Boolean activate) {
        editTextEmailLogin.setEnabled(activate);
        editTextPasswordLogin.setEnabled(activate);
        textViewForgotPassword.setClickable(activate);
        activateButton(activate);
    }

    /**
     * Clears the user values and the auth key stored by the earlier steps so a new attempt starts
     * over; the refresh token and school settings are kept.
     */
    private void errorNoStudents() {
        GlobalSettings.setUserName("");
        GlobalSettings.setAvatar("");
        GlobalSettings.setUserId("");
        GlobalSettings.setAuthKey("");
        ACTIVITY.hideProgressBar();
        enableLogin(true);
        Toast.makeText(ACTIVITY, R.string.no_students, Toast.LENGTH_LONG).show();
    }

    void prepareUI() {
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the inflated layout.
        editTextEmailLogin = getView().findViewById(R.id.editTextEmailLogin);
        editTextPasswordLogin = getView().findViewById(R.id.editTextPasswordLogin);
        textViewForgotPassword = getView().findViewById(R.id.textViewForgotPassword);
        buttonLogin = getView().findViewById(R.id.buttonLogin);

        // Opens the password reset web page in whatever app handles ACTION_VIEW for that address.
        textViewForgotPassword.setOnClickListener(v -> {
            Timber.d("Clicked on forgot password");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://portal.example/password/reset"));
            startActivity(intent);

        });

        editTextPasswordLogin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action on the password field passes the login button to
                // Utilities.performClick; returning true marks the action handled, other actions
                // fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utilities.performClick(buttonLogin);
                    return true;
                }
                return false;
            }
        });

        // RxTextView.textChanges emits the current text on subscribe; skip(1) drops that value so
        // validation starts with the first real edit, and LATEST keeps only the newest text if a
        // consumer lags.
        emailChangeObservable = RxTextView
                .textChanges(editTextEmailLogin)
                .skip(1)
                .toFlowable(BackpressureStrategy.LATEST);

        passwordChangeObservable = RxTextView
                .textChanges(editTextPasswordLogin)
                .skip(1)
                .toFlowable(BackpressureStrategy.LATEST);


        // Switches the email field to a smaller font above 20 characters and back below 20; at
        // exactly 20 neither branch runs. Example: 21 characters gives small, shrinking to 20
        // keeps small, 19 gives medium.
        emailChangeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSubscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                if (charSequence.length() > 20 && !flagSmallText) {
                    flagSmallText = true;
                    float textSize = ACTIVITY.getResources().getDimension(R.dimen.abc_text_size_small_material);
                    editTextEmailLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else if (charSequence.length() < 20 && flagSmallText) {
                    flagSmallText = false;
                    float textSize = ACTIVITY.getResources().getDimension(R.dimen.abc_text_size_medium_material);
                    editTextEmailLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });

        combineLatestEvents();

    }

    /**
     * combineLatest emits only after both streams have emitted at least once, so the button stays
     * inactive until both fields have been edited; after that, each edit re-checks both.
     */
    private void combineLatestEvents() {
        disposableObserver = new DisposableSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean valid) {
                if (valid) {
                    activateButton(true);
                } else {
                    activateButton(false);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
            }

        };

        // No scheduler is set, so the check runs on the thread that delivered the text change, the
        // main thread for RxTextView, where setError and the button changes may run.
        Flowable.combineLatest(emailChangeObservable, passwordChangeObservable,
                (email, password) -> {

                    boolean isUsernameValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                    if (!isUsernameValid) {
                        editTextEmailLogin.setError("Λάθος Email!");
                    }
                    boolean isPasswordValid = !TextUtils.isEmpty(password);
                    if (!isPasswordValid) {
                        editTextPasswordLogin.setError("Κενό Password!");
                    }
                    return isUsernameValid && isPasswordValid;
                }).subscribe(disposableObserver);
    }

    /**
     * The clickable state also serves as the "button_activated" value that onSaveInstanceState
     * stores.
     */
    private void activateButton(boolean state) {
        if (state) {
            buttonLogin.setBackground(ContextCompat.getDrawable(ACTIVITY,
                    R.drawable.states_round_button));
            buttonLogin.setClickable(true);
        } else {
            buttonLogin.setBackground(ContextCompat.getDrawable(ACTIVITY,
                    R.drawable.states_round_button_inactive));
            buttonLogin.setClickable(false);
        }
    }


    /**
     * Disposing the validation and login subscriptions stops their callbacks from running after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Destroyed, disposing subscribers!");
        if (disposableObserver != null) {
            disposableObserver.dispose();
        }
        if (disposableCompletableObserver != null) {
            disposableCompletableObserver.dispose();
        }
    }

    /**
     * The values are read back in onActivityCreated, so both fields and the button state come back
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", editTextEmailLogin.getText().toString());
        outState.putString("password", editTextPasswordLogin.getText().toString());
        outState.putBoolean("button_activated", buttonLogin.isClickable());
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
