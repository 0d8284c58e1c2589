/*
 * Hosts the login flow as a single swappable fragment in a full-screen container and switches
 * among the login, password-recovery and new-user screens. onCreate either restores the current
 * fragment reference from the saved bundle or commits the login screen. It also locks portrait
 * orientation when a resource flag says so and asks for the phone-state permission through
 * PermissionsHelper. switchContent and switchContentBack replace the fragment using opposite slide
 * animations, and onSaveInstanceState stores the current fragment under the key that onCreate
 * reads. A back press goes to the current fragment first; leaving then needs a second press within
 * three seconds.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.fragments.BaseLoginFragment;
import gr.norveto.totalschooldevelopment.fragments.NewUserFragment;
import gr.norveto.totalschooldevelopment.fragments.PasswordRecoveryFragment;
import gr.norveto.totalschooldevelopment.interfaces.RequestPermissionsCallback;
import gr.norveto.totalschooldevelopment.ui.login.LoginFragment;
import gr.norveto.totalschooldevelopment.utilities.PermissionsHelper;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * The same key is used both to put the fragment into the saved state and to get it back out.
     */
    private static final String SAVED_INSTANCE = "saved_instance";
    /**
     * The fragment now in R.id.container; each switch replaces it, and it is saved with the
     * instance state and asked first about back presses.
     */
    private BaseLoginFragment mContent;
    /**
     * Assigned in prepareUI, so showProgressBar and hideProgressBar check it for null.
     */
    private ProgressBar progressBar;
    /**
     * True only during the three seconds after a first unconsumed back press.
     */
    private boolean exit = false;
    private PermissionsHelper permissionsHelper;
    /**
     * A separate field from BaseActivity's private toast; prepareUI creates it with the
     * application context.
     */
    public Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run after setContentView, because prepareUI looks up the progress bar in the
        // inflated layout.
        prepareUI();

        Timber.d("showing content: LoginActivity");
        // On recreation, the saved fragment reference is fetched instead of committing a new login
        // fragment.
        if (savedInstanceState != null) {
            mContent = (BaseLoginFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, SAVED_INSTANCE);
        } else {
            //onCreate do not have restore data
            selectFragment(FragmentTypes.LoginFragment);
        }

        // The portrait lock depends on a boolean resource, so it can differ by resource qualifier.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //Request the phone state permission
        permissionsHelper = new PermissionsHelper(this,
                getString(R.string.request_permission_phone_state),
                getString(R.string.request_permission_phone_state_forbidden_by_user),
                new String[]{Manifest.permission.READ_PHONE_STATE});
        // The return value is ignored here; the outcome arrives later in
        // onRequestPermissionsResult.
        permissionsHelper.requestPermissions();
    }

    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // bringToFront keeps the bar drawn above the fragment container.
            progressBar.bringToFront();
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Commits with no animation and an empty tag; onCreate uses this only for the first screen.
     */
    private void selectFragment(FragmentTypes segment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentTypes fragmentType = null;
        switch (segment) {
            case LoginFragment:
                fragmentType = FragmentTypes.LoginFragment;
                break;

            case PasswordRecoveryFragment:
                fragmentType = FragmentTypes.PasswordRecoveryFragment;
                break;

            case NewUserFragment:
                fragmentType = FragmentTypes.NewUserFragment;
                break;
        }

        mContent = getBaseLoginFragmentInstance(fragmentType);

        if (mContent != null) {
            fragmentTransaction.replace(R.id.container, mContent, "");
            fragmentTransaction.commit();
        }
    }

    /**
     * Forward navigation slides left. The arguments are set before commit, and if the type matches
     * none of the three cases, nothing is committed and mContent becomes null.
     */
    public void switchContent(FragmentTypes fragment, Bundle arguments) {
        mContent = getBaseLoginFragmentInstance(fragment);
        if (mContent != null) {
            mContent.setArguments(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_left_in,
                    R.anim.slide_left_out);
            fragmentTransaction.replace(R.id.container, mContent, "");
            fragmentTransaction.commit();
        }
    }

    /**
     * Backward navigation is the mirror of switchContent, with slide-right animations.
     */
    public void switchContentBack(FragmentTypes fragment, Bundle arguments) {
        mContent = getBaseLoginFragmentInstance(fragment);
        if (mContent != null) {
            mContent.setArguments(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_right_out);
            fragmentTransaction.replace(R.id.container, mContent, "");
            fragmentTransaction.commit();
        }
    }

    /**
     * Each call builds a new fragment, so returning to a screen does not reuse its earlier
     * instance.
     */
    private BaseLoginFragment getBaseLoginFragmentInstance(FragmentTypes segment) {
        BaseLoginFragment loginFragment = null;
        switch (segment) {
            case LoginFragment:
                loginFragment = new LoginFragment();
                break;

            case PasswordRecoveryFragment:
                loginFragment = new PasswordRecoveryFragment();
                break;

            case NewUserFragment:
                loginFragment = new NewUserFragment();
                break;
        }
        return loginFragment;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // The helper handles the request code and grant results. On failure the permission is
        // requested again, so each denial leads to another request.
        permissionsHelper.requestPermissionsCallback(requestCode, permissions, grantResults, new RequestPermissionsCallback() {
            @Override
            public void onSuccess() {
                Timber.d("Success with permissions. Do nothing");
            }

            @Override
            public void onFailure() {
                Timber.d("Fail with Permissions");
                if (!permissionsHelper.requestPermissions()) {
                    Timber.d("error but try again");
                }
            }
        });
    }

    @Override
    protected void prepareUI() {
        progressBar = findViewById(R.id.progressBar);
        // Uses the application context, so the toast does not hold a reference to this activity.
        mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressed() {
        // Defaults to true, so with no current fragment the exit logic runs; a fragment that
        // returns false consumes the press.
        boolean propagate = true;
        if (mContent != null) {
            propagate = mContent.onBackPressed();
        }

        if (propagate) {
            // For example, a press at 0 ms shows the toast, and a second press before 3000 ms
            // calls super and leaves. After the reset, the next press shows the toast again.
            if (exit) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
                exit = true;
                // The Handler is created on the UI thread, so the reset runs on it 3000 ms later.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs mContent to be a fragment that is currently added to this fragment
        // manager.
        getSupportFragmentManager().putFragment(outState, SAVED_INSTANCE, mContent);
    }


}
