package gr.norveto.totalschooldevelopment.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.interfaces.RequestPermissionsCallback;

/**
 * Asks for a group of permissions, shows a rationale dialog or sends the user to settings; results
 * arrive in requestPermissionsCallback.
 */
public class PermissionsHelper {

    private static final String TAG = "PermissionsHelper";

    public static final int PERMISSION_ALL = 1;

    /**
     * Per instance only, so a new helper forgets that the user was already asked.
     */
    private boolean userSelectedDoNotAskAgain = false;
    private Activity activity;
    private String messageTextToBeShown;
    private String userForbiddenPermissionRequest;
    private String[] permissionsArray;

    public PermissionsHelper(Activity activity, String messageTextToBeShown, String userForbiddenPermissionRequest, String[] permissionsArray) {
        this.activity = activity;
        this.messageTextToBeShown = messageTextToBeShown; //IT WILL APPEAR ON THE DIALOG IF "DO NOT ASK ME AGAIN" IS NOT TICKED
        this.userForbiddenPermissionRequest = userForbiddenPermissionRequest; //IT WILL APPEAR ON THE DIALOG AFTER "DO NOT ASK ME AGAIN" HAS BEEN SELECTED
        this.permissionsArray = permissionsArray;
    }

    /**
     * Returns true when any permission was missing, meaning a request or dialog was started.
     */
    public boolean requestPermissions() {
        Log.d(TAG, "(Step 1): About to ask permissions");
        Boolean haveFailure = false;
        //loop through input items to see which permission failed
        for (String permission : permissionsArray) {
            //If permission is not granted, haveFailure will be true
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "(Step 2): Something with permissions failed");
                haveFailure = true;
            }
        }

        //Check if you had a permissions failure then ask the user for permission to access hardware or not
        if (haveFailure) {
            Log.d(TAG, "(Step 3): Should we show an explanation?");

            //initialize flag to see if explanation should be shown
            Boolean shouldShowExplanation = false;

            //loop through all input items to see if explanation should be shown
            for (String permission : permissionsArray)
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Log.d(TAG, "(Step 4a):Yes, show one");
                    shouldShowExplanation = true;
                }
            //perform permission request
            if (shouldShowExplanation) {
                // Runnable is run directly on the calling thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        showRequestRationale();
                    }
                }).run();
            } else {
                Log.d(TAG, "(Step 4b): No need, just ask for permission");

                //Check whether the user has chosen "do not ask me again". If so then open the permissions app of this application and activate the necessary permissions
                if (userSelectedDoNotAskAgain) {
                    cannotAskForPermissionsAgain(); //allow the user to set the permission manually from the permission's settings screen
                } else {
                    // Set after the first direct request; a second call with no rationale is taken
                    // as "do not ask again".
                    userSelectedDoNotAskAgain = true;
                    //create the permission request
                    ActivityCompat.requestPermissions(activity, permissionsArray, PERMISSION_ALL);
                }
            }
        }

        return haveFailure;
    }

    /**
     * Creates the dialog that is shown to the user with the information regarding permission(s)
     */
    private void showRequestRationale() {
        //init dialog
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.PermissionsDialogTheme)).create();
        alertDialog.setTitle("Permissions Request");
        alertDialog.setMessage(messageTextToBeShown);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        //set callback listener for the OK button presented to user
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //create the permission request
                    ActivityCompat.requestPermissions(activity, permissionsArray, PERMISSION_ALL);
                    //hide the dialog
                    dialog.dismiss();
                }
            });

        //show the dialog
        alertDialog.show();
    }

    /**
     * Reports the result of the permission request to the given callback
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void requestPermissionsCallback(int requestCode, String permissions[], int[] grantResults, RequestPermissionsCallback requestPermissionsCallback) {
        // Only PERMISSION_ALL results are handled; other codes are ignored.
        if (requestCode == PermissionsHelper.PERMISSION_ALL) {
            Log.d(TAG, "(Step 5): Result of permission request");
            // Success only when every requested permission was granted.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                // permission was granted!
                Log.d(TAG, "(Step 6a): Result POSITIVE!");
                requestPermissionsCallback.onSuccess();
            } else {
                Log.d(TAG, "(Step 6b): Result NEGATIVE! Returning with failure");

                requestPermissionsCallback.onFailure();
            }
        }
    }

    /**
     * Opens settings activity and forces the user to proceeds manually
     */
    private void cannotAskForPermissionsAgain() {
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.PermissionsDialogTheme)).create();
        alertDialog.setTitle("Permissions Request");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(userForbiddenPermissionRequest);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                // The activity is closed so it reopens with the new permissions.
                activity.finish();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
