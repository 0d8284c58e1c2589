/*
 * Static helpers for the app: building a device description from the instance ID, model, OS and
 * push player ID; parsing server timestamps and formatting epoch milliseconds in the locale from
 * GlobalSettings; checking for the system download UI; converting dp to pixels; and saving a
 * downloaded response body under the app's external files directory. The save path is checked
 * twice by isInsideDirectory, once for the target folder and once for the file, so a name that
 * resolves outside the base directory is refused before anything is written.
 */
package gr.norveto.totalschooldevelopment.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.iid.InstanceID;

import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.pojos.DevicePojo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class Utilities {

    /**
     * TAG for logging
     */
    private static final String TAG = "Utilities";

    /**
     * Returns a DevicePojo object with client's info
     * @return DevicePojo
     */
    public static DevicePojo getDeviceInfo() {
        DevicePojo devicePojo = new DevicePojo();

        // The ID comes from InstanceID bound to the application-wide context, so it stays the same
        // across calls within one app installation.
        devicePojo.setDeviceId(InstanceID.getInstance(TotalSchoolDevelopment.Companion.getMasterContext()).getId());
        Log.d(TAG, "Device id: " + devicePojo.getDeviceId());
        // A fixed suffix is appended, so the reported model is never the bare device name.
        devicePojo.setDeviceModel(Devices.getDeviceName() + " - @2.0.8");
        Log.d(TAG, "Devices getDeviceName and version name: " + devicePojo.getDeviceModel());
        devicePojo.setDeviceOs("Android");
        Log.d(TAG, "Device OS: " + devicePojo.getDeviceOs());
        devicePojo.setOSVersion(Build.VERSION.RELEASE);
        Log.d(TAG, "Device OS version: " + devicePojo.getOSVersion());
        devicePojo.setOneSignalPlayerId(GlobalSettings.getOneSignalPlayerID());
        Log.d(TAG, "One Signal User Id: " + devicePojo.getOneSignalPlayerId());

        return devicePojo;
    }

    /**
     * Converts date format to time in milliseconds
     */
    public static long convertReceivedDate(String receivedDate) throws ParseException {
        // The pattern 'Z' reads numeric offsets such as +0300, and the returned milliseconds are
        // absolute, independent of the device time zone; text that does not match the pattern
        // throws ParseException to the caller.
        String CURRENT_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
        // A new SimpleDateFormat is built on every call because the class is not thread-safe; the
        // locale only affects how text is read, not the instant.
        return new SimpleDateFormat(CURRENT_FORMAT, new Locale(GlobalSettings.getLocale())).parse(receivedDate).getTime();
    }

    /**
     * Convert time in milliseconds to readable date format
     */
    public static String convertTimeToHumanReadable(long timeInMillis) {
        Date date = new Date(timeInMillis);
        // EEEE gives the full weekday name in the configured locale, and d and M are unpadded, so
        // single-digit days and months show one digit.
        return new SimpleDateFormat("EEEE d.M.yyyy", new Locale(GlobalSettings.getLocale())).format(date);
    }

    /**
     * Convert time in milliseconds to readable date and time format
     */
    public static String convertTimeToHumanReadableTimeAndDate(long timeInMillis) {
        Date date = new Date(timeInMillis);
        return new SimpleDateFormat("EEEE d.M.yyyy, HH:mm:ss", new Locale(GlobalSettings.getLocale())).format(date);
    }

    /**
     * Convert time in milliseconds to a title formatted date (used in events)
     */
    public static String convertTimeToEventTitle(long timeInMillis) {
        Date date = new Date(timeInMillis);
        return new SimpleDateFormat("EEEE d MMMM", new Locale(GlobalSettings.getLocale())).format(date);
    }

    /**
     * Returns a string containing start and end date (used in events)
     */
    public static String convertTimeToEventStartEnd(long beginTimeInMillis, long endTimeInMillis) {
        Date beginTime = new Date(beginTimeInMillis);
        Date endTime = new Date(endTimeInMillis);
        // One formatter serves both ends so they share locale and the device's default time zone;
        // abbreviated month names depend on the locale.
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy HH:mm", new Locale(GlobalSettings.getLocale()));
        return format.format(beginTime) + " - " + format.format(endTime);
    }

    /**
     * Returns a string containing start and end date time (used in events)
     */
    public static String convertTimeToEventStartEndTime(long beginTimeInMillis, long endTimeInMillis) {
        Date beginTime = new Date(beginTimeInMillis);
        Date endTime = new Date(endTimeInMillis);
        // Only hours and minutes are shown, so a range crossing midnight gives no hint that the
        // days differ.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", new Locale(GlobalSettings.getLocale()));
        return format.format(beginTime) + " - " + format.format(endTime);
    }

    /**
     * Returns a string containing announcement date format
     */
    public static String convertTimeToAnnouncementDate(long timeInMillis) {
        Date creationDate = new Date(timeInMillis);
        return new SimpleDateFormat("d MMM yyyy", new Locale(GlobalSettings.getLocale())).format(creationDate);
    }

    /**
     * Returns a string containing announcement time format
     */
    public static String convertTimeToAnnouncementTime(long timeInMillis) {
        Date creationTime = new Date(timeInMillis);
        return new SimpleDateFormat("HH:mm", new Locale(GlobalSettings.getLocale())).format(creationTime);
    }

    /**
     * Checks for Download Manager availability
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The activity is named explicitly, so if that package is missing or disabled the
            // query resolves nothing and the list is empty.
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        } catch (Exception e) {
            // Any failure, including a missing package manager, is reported as no download
            // manager.
            return false;
        }
    }

    public static boolean performClick(View view) {
        // Short-circuiting means performClick is only invoked on an enabled, clickable view;
        // otherwise false is returned without firing listeners.
        return view.isEnabled() && view.isClickable() && view.performClick();
    }

    /**
     * Converts dp to pixels
     *
     * @return Pixels
     */
    public static int myDpToPx(Context context, int dp) {
        // applyDimension multiplies dp by the display density, for example 16 dp at density 2.0
        // gives 32.0, then rounding yields 32.
        return Math.round(TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, dp,
                        context.getResources().getDisplayMetrics()));
    }

    /**
     * Method used to write response to file from download retrofit async calls
     */
    public static Pair<Boolean, File> writeResponseBodyToDisk(ResponseBody body, String originalFilename, String extension, String titleDate) {
        // Appending "" turns the File into its path string.
        String baseDir = TotalSchoolDevelopment.Companion.getMasterContext().getExternalFilesDir(null) + "";
        String storageDir = baseDir;

        // An empty titleDate stores the file directly in the base directory; otherwise titleDate
        // becomes a subfolder.
        if (!titleDate.equals(""))
            storageDir = storageDir + "/" + titleDate;

        File dir = new File(storageDir);
        // Rejects a titleDate such as "../x" that would leave the base directory, before any
        // folder is created.
        if (!isInsideDirectory(new File(baseDir), dir))
            return new Pair<>(false, null);
        // The mkdirs result is not checked; if it fails, opening the output stream throws and the
        // inner catch reports failure.
        if (!dir.exists())
            dir.mkdirs();

        try {
            String filename = originalFilename + "." +extension;
            File outputFile = new File(storageDir+"/", filename);
            // Second check on the file name, so separators or ".." in the name or extension cannot
            // escape the folder.
            if (!isInsideDirectory(dir, outputFile))
                return new Pair<>(false, null);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength can be -1 when the size is unknown; it is only used in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Timber.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // The finally block still runs after this return; an IOException thrown while
                // closing reaches the outer catch and turns the result into (false, null).
                return new Pair<>(true, outputFile);
            } catch (IOException e) {
                // A partially written file may remain on disk; it is returned so the caller can
                // locate it.
                return new Pair<>(false, outputFile);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return new Pair<>(false, null);
        }
    }

    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so "/a/bc" is not taken as inside "/a/b"; an exact match
            // counts, which lets the base directory pass when titleDate is empty.
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // If canonical paths cannot be resolved, the file is treated as outside.
            return false;
        }
    }
}
