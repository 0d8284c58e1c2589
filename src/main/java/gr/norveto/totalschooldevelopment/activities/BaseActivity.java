/*
 * Provides a shared base activity that creates a lifecycle scope provider and a toast in onCreate,
 * turns network and user-type failures into modal dialogs, and disposes a held single observer in
 * onDestroy. Subclasses call activityHandleNetworkError from their failure paths. It tags the
 * caller in Crashlytics, logs the error, and then shows the no-internet exit dialog for an unknown
 * host or a generic error dialog for anything else. isInvalidUser accepts two user types and shows
 * a rejection dialog for any other. The three dialogs inflate the same confirmation layout, hide
 * its cancel area and use the ok area as their only button.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.UserPojo;

import io.reactivex.observers.DisposableSingleObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Subclasses may assign this; onDestroy disposes it when it is non-null.
     */
    protected DisposableSingleObserver singleObserver;
    /**
     * Built from this activity in onCreate, so it stays null until super.onCreate has run.
     */
    protected AndroidLifecycleScopeProvider scopeProvider;
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scopeProvider = AndroidLifecycleScopeProvider.from(this);
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    /**
     * Needs to be overridden by inheritors.
     */
    protected void prepareUI() {
        // The default only logs a debug line; LoginActivity overrides it to look up its progress
        // bar.
        Timber.d("Not implemented in this activity");
    }


    /**
     * A null callerClass becomes an empty string so the Crashlytics key is always set. Only
     * UnknownHostException leads to the exit dialog; ConnectException, timeouts and every other
     * throwable get the generic dialog. No dialog is shown while the activity is finishing.
     */
    public void activityHandleNetworkError(Throwable e, String callerClass) {
        Timber.d("PAOKARA now we're activityHandleNetworkError");
        if (callerClass == null) {
            callerClass = "";
        }
        FirebaseCrashlytics.getInstance().setCustomKey("class", callerClass);
        String error_message = "activityHandleNetworkError with error: " + e.getLocalizedMessage();
        // Wrapping the message in a new Exception makes Timber log a throwable whose stack trace
        // starts here rather than at the original failure; a null localized message is appended as
        // the text null.
        Timber.e(new Exception(error_message));
        if (e instanceof UnknownHostException) {
            if (!isFinishing()) showInternetExitRationale();
        } else {
            if (!isFinishing()) {
                // Showing a dialog can throw BadTokenException when the window is no longer valid;
                // it is caught here so the error path does not crash. showInternetExitRationale
                // catches it itself.
                try {
                    showSomethingWentWrong();
                } catch (WindowManager.BadTokenException bte) {
                    bte.printStackTrace();
                }
            }
        }
    }

    /**
     * Only logs and shows nothing. The three connectivity exception types are logged at warning
     * level and anything else at error level.
     */
    public void timberReportError(Throwable e) {
        if (e instanceof UnknownHostException) {
            Timber.w("error: " + e);
        } else if (e instanceof ConnectException) {
            Timber.w("error: " + e);
        } else if (e instanceof SocketTimeoutException) {
            Timber.w("error: " + e);
        } else {
            Timber.e("error: " + e);
        }
    }

    /**
     * Method that checks whether the {@link DataPojo<UserPojo>} is valid.
     * The current user must be a guardian or a student; otherwise the
     * rejection reason is shown.
     *
     * @param userPojo the data pojo that was returned from the user
     * @param finishWhenClicked whether to go back to login when the dialog is dismissed
     * @return TRUE if user rejected, FALSE otherwise
     */
    public boolean isInvalidUser(DataPojo<UserPojo> userPojo, boolean finishWhenClicked) {
        // The guardian check is case-sensitive, but the student check lowercases first, so
        // "Student" passes while "Guardian" does not. A null data object or type throws
        // NullPointerException.
        if (userPojo.getData().getType().equals("guardian")
                || userPojo.getData().getType().toLowerCase().equals("student")) {
            return false;
        } else {
            Timber.e(new Exception
                    ("Wrong user type: " + userPojo.getData().getType() + " for user: " + userPojo.getData().getEmail()));
            showUserRejectionReason(finishWhenClicked);
        }
        return true;
    }

    /**
     * When finishWhenClicked is true, the dialog cannot be cancelled, so ok is the only way out;
     * it dismisses, opens LoginActivity and finishes this activity. When it is false, the dialog
     * is cancellable and ok only dismisses it.
     */
    public void showUserRejectionReason(boolean finishWhenClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertDialogView = getLayoutInflater().inflate(R.layout.custom_dialog_confirmation, null);
        builder.setView(alertDialogView);
        builder.setCancelable(!finishWhenClicked);
        TextView dialogTextMessage = alertDialogView.findViewById(R.id.textViewDialogMessage);
        dialogTextMessage.setText(getString(R.string.app_available_only_for_guardians_students));
        // The button views are looked up on the dialog after show, so the click listener is wired
        // only once the dialog exists.
        Dialog userMessageDialog = builder.show();
        TextView dialogTextButton = userMessageDialog.findViewById(R.id.textViewLayoutOk);
        dialogTextButton.setText(android.R.string.ok);
        userMessageDialog.findViewById(R.id.layoutOk).setOnClickListener(view -> {
            userMessageDialog.dismiss();
            if (finishWhenClicked) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        });
        // Hiding the cancel area leaves ok as the single action.
        userMessageDialog.findViewById(R.id.layoutCancel).setVisibility(View.GONE);
    }

    public void showSomethingWentWrong() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertDialogView = getLayoutInflater().inflate(R.layout.custom_dialog_confirmation, null);
        builder.setView(alertDialogView);
        // Cancellable, and ok only dismisses, so the activity stays open after a generic error.
        builder.setCancelable(true);
        TextView dialogTextMessage = alertDialogView.findViewById(R.id.textViewDialogMessage);
        dialogTextMessage.setText(getString(R.string.oops_something_went_wrong));
        Dialog userMessageDialog = builder.show();
        TextView dialogTextButton = userMessageDialog.findViewById(R.id.textViewLayoutOk);
        dialogTextButton.setText(android.R.string.ok);
        userMessageDialog.findViewById(R.id.layoutOk).setOnClickListener(view -> {
            userMessageDialog.dismiss();
        });
        userMessageDialog.findViewById(R.id.layoutCancel).setVisibility(View.GONE);
    }

    /**
     * Create a dialog that notifies user that app needs
     * internet connection to proceed. Then, offer the exit
     * button.
     */
    public void showInternetExitRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertDialogView = getLayoutInflater().inflate(R.layout.custom_dialog_confirmation, null);
        builder.setView(alertDialogView);
        // Not cancellable, so the ok button, which finishes the activity, is the only way to close
        // it.
        builder.setCancelable(false);
        TextView dialogTextMessage = alertDialogView.findViewById(R.id.textViewDialogMessage);
        dialogTextMessage.setText(getString(R.string.app_needs_internet_to_operate));
        // Only the show and the button wiring are guarded. If BadTokenException is thrown, it is
        // logged and no dialog appears.
        try {
            Dialog userMessageDialog = builder.show();
            TextView dialogTextButton = userMessageDialog.findViewById(R.id.textViewLayoutOk);
            dialogTextButton.setText(android.R.string.ok);
            userMessageDialog.findViewById(R.id.layoutOk).setOnClickListener(view -> {
                userMessageDialog.dismiss();
                finish();
            });
            userMessageDialog.findViewById(R.id.layoutCancel).setVisibility(View.GONE);
        } catch (WindowManager.BadTokenException bte) {
            Timber.e("Caught bad token exception");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (singleObserver != null) {
            // Disposing ends the subscription so that a later result does not reach this destroyed
            // activity.
            singleObserver.dispose();
        }
    }
}
