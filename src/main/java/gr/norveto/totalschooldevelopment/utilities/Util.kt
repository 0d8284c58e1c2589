/*
 * Collects app-wide helpers, most of them reached through TotalSchoolDevelopment.masterContext.
 * They cover copying a content Uri into the app's external files directory, string, plural and
 * array lookups in the locale from GlobalSettings.getLocale(), relative-time text, quote escaping
 * for HTML, view and activity helpers, a single shared toast and an Rx loading flag. The
 * Int.string extensions go through getStringByLocale, which falls back to the context's own string
 * when the resource is not found. fileFromMedia runs readBinaryStream and then writeFile, and it
 * turns any failure into null.
 */
package gr.norveto.totalschooldevelopment.utilities

import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.squareup.picasso.Picasso
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.DataPojo
import gr.norveto.totalschooldevelopment.pojos.UserPojo
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import io.reactivex.Single
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Utility methods.
 */
@Suppress("unused", "BlockingMethodInNonBlockingContext")
object Util {

    /**
     * @param resolver  the content resolver to open file descriptor with
     * @param imageUri  the image uri pointing to selected image file
     * @param fileName the new file name to use
     * @return null if file and file read fail, else the file object
     */
    fun fileFromMedia(
        resolver: ContentResolver,
        imageUri: Uri,
        fileName: String
    ): File? {

        // Every failure is caught below and returned as null. This includes a null descriptor from
        // openFile, which !! turns into a NullPointerException.
        try {

            val fileDescriptor = resolver.openFile(imageUri, "r", null)!!
            val fileInputStream = FileInputStream(fileDescriptor.fileDescriptor)
            // statSize only sizes the read buffer. A size of zero or below falls back to 4096
            // bytes in readBinaryStream, and the loop reads to the end of the stream either way.
            val size = fileDescriptor.statSize.toInt()
            val imageBytes = readBinaryStream(fileInputStream, size)

            val externalFilesDir = TotalSchoolDevelopment.masterContext.getExternalFilesDir(null)

            val outputFile = File(externalFilesDir, fileName)

            // A failed write returns null, as the file may be missing or partial.
            if (!writeFile(outputFile, imageBytes)) return null

            return outputFile

        } catch (ex: Exception) {

            return null
        }

    }

    /**
     * Returns true only after the data is written and flushed. use closes the stream on both
     * paths, and any exception gives false.
     */
    private fun writeFile(cachedFile: File, data: ByteArray): Boolean {
        try {
            BufferedOutputStream(FileOutputStream(cachedFile)).use { fos ->
                fos.write(data)
                fos.flush()
            }
            return true
        } catch (e: Exception) {
            // strip error and continue
        }
        return false
    }

    /**
     * A read error is thrown on, so no partial copy is returned; the stream is always closed.
     */
    private fun readBinaryStream(inputStream: InputStream, contentLength: Int): ByteArray {

        val swapStream = ByteArrayOutputStream()
        try {
            val respBuffer: ByteArray

            // Example: contentLength 0 or -1 gives a 4096-byte buffer, while 10000 gives a
            // 10000-byte buffer, filled in one or more reads.
            respBuffer = ByteArray(if (contentLength > 0) contentLength else 4096)

            while (true) {
                // read returns -1 at the end of the stream. Only the nBytes actually read are
                // copied, so a short read adds no leftover bytes from the buffer.
                val nBytes = inputStream.read(respBuffer)
                if (nBytes < 0) break
                swapStream.write(respBuffer, 0, nBytes)
            }

        } catch (ex: IOException) {
            ex.printStackTrace()
            throw ex
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return swapStream.toByteArray()
    }

}

// Single shared toast so a new message replaces the previous one
private var toast: Toast? = null

/**
 * Resolves the resource in the locale held by GlobalSettings rather than the device locale.
 */
fun @receiver:StringRes Int.string(): String {
    return TotalSchoolDevelopment.masterContext.getStringByLocale(
        this,
        Locale(GlobalSettings.getLocale())
    )
}

@JvmName("stringOf")
fun string(@StringRes stringRes: Int): String = stringRes.string()

/**
 * Same lookup as string(), with args filling the resource's format placeholders.
 */
fun @receiver:StringRes Int.string(vararg args: Any): String {
    return TotalSchoolDevelopment.masterContext.getStringByLocale(
        this,
        Locale(GlobalSettings.getLocale()),
        *args
    )
}

fun color(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(TotalSchoolDevelopment.masterContext, colorRes)
}

fun dimen(@DimenRes dimenRes: Int): Float {
    return TotalSchoolDevelopment.masterContext.resources.getDimension(dimenRes)
}

/**
 * Follows baseContext through the ContextWrapper chain until an AppCompatActivity turns up.
 * Returns null if the chain reaches a context that is not a wrapper first. The binding adapters
 * use the result as the LifecycleOwner for their observers.
 */
fun getParentActivity(view: View): AppCompatActivity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity)
            return context
        context = context.baseContext
    }

    return null
}

/**
 * Picks the largest whole unit that is at least 1: days, then hours, then minutes, else seconds.
 * Example: 90 minutes ago gives 0 days and 1 hour, so the hours string with 1. A timestamp in the
 * future gives negative values and falls through to seconds.
 */
fun Long.convertToBusTimeAgo(): String {
    val diffInMillis = Calendar.getInstance().timeInMillis - this

    val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis)
    if (diffInDays > 0) {
        return TotalSchoolDevelopment.masterContext.getString(R.string.days, diffInDays)
    }

    val diffInHours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
    if (diffInHours > 0) {
        return TotalSchoolDevelopment.masterContext.getString(R.string.hours, diffInHours)
    }

    val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
    if (diffInMinutes > 0) {
        return TotalSchoolDevelopment.masterContext.getString(R.string.minutes, diffInMinutes)
    }

    val diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)
    return TotalSchoolDevelopment.masterContext.getString(R.string.seconds, diffInSeconds)
}

fun String.convertReceivedDate(): Long? {
    // The pattern expects seconds followed by a numeric zone offset such as +0200. Text that does
    // not match makes parse throw ParseException.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale(GlobalSettings.getLocale()))
    return simpleDateFormat.parse(this)?.time
}

/**
 * Escapes double and single quotes as HTML entities. reintroduceAhref restores the quotes only
 * around anchor href values, so <a href="x"> becomes <a href=&quot;x&quot;> and then returns to
 * its first form.
 */
fun String.sanitize(): String {
    return this.replace("\"", "&quot;").replace("'", "&apos;")
}

fun String.reintroduceAhref(): String {
    // The lazy group stops at the first &quot; after the href, so each link's URL is restored on
    // its own.
    val regex = Regex("(<a href=&quot;)(.*?)(&quot;)")
    return this.replace(regex, "<a href=\"$2\"")
}

fun AppCompatActivity.registerForActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback(it)
    }
}

/**
 * Shows the logo placeholder until url loads. fit() scales the image to the ImageView's measured
 * size.
 */
fun Picasso.loadImage(imageView: ImageView, url: String, payload: Any? = null) {
    this.load(url)
        .placeholder(R.mipmap.logo_placeholder)
        .fit()
        .into(imageView)
}

/**
 * Measures every adapter row with unspecified specs and returns the widest width plus 15%. A row
 * view is passed back as convertView only while the view type stays the same. Example: rows
 * measuring 100 and 200 px give 230; no rows give 0.
 */
fun measureContentWidth(listAdapter: ListAdapter, context: Context): Int {
    var mMeasureParent: ViewGroup? = null
    var maxWidth = 0
    var view: View? = null
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val count = listAdapter.count
    var type = 0

    for (i in 0 until count) {
        val positionType = listAdapter.getItemViewType(i)
        if (positionType != type) {
            type = positionType
            view = null
        }

        if (mMeasureParent == null) {
            mMeasureParent = FrameLayout(context)
        }

        view = listAdapter.getView(i, view, mMeasureParent)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        val w = view.measuredWidth
        // Extra 15% of the measured width as padding
        val textPadding = w.times(0.15).toInt()
        val textWidth = w + textPadding
        if (textWidth > maxWidth) {
            maxWidth = textWidth
        }
    }

    return maxWidth
}

/**
 * Suspends for the given milliseconds and then invokes callback. If the calling coroutine is
 * cancelled during the delay, the callback does not run.
 */
suspend fun setGenericCountdownBombTicker(detonateTimeInMillis: Long, callback: (Unit) -> Unit) {
    delay(detonateTimeInMillis)
    callback(Unit)
}

fun isInvalidUser(userPojoDataPojo: DataPojo<UserPojo>): Boolean {
    // The type is compared to guardian with case kept but to student with case ignored. So Student
    // passes, while Guardian is reported and returns true.
    if (userPojoDataPojo.data.type != "guardian" && userPojoDataPojo.data.type.lowercase(Locale.getDefault()) != "student") {
        Timber.e(Exception("Wrong user type: ${userPojoDataPojo.data.type} for user: ${userPojoDataPojo.data.email}"))
        return true
    }

    return false
}

/**
 * Reuses the one top-level toast. The first call creates it from this context; later calls cancel
 * the message on screen and show the new text and duration.
 */
fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    if (toast == null) toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)

    toast?.cancel()
    toast?.setText(text)
    toast?.duration = duration
    toast?.show()
}

/**
 * Sets the flag to true on subscribe and to false on success or error. postValue makes this work
 * from any thread. A null flag returns the Single unchanged.
 */
fun <T> Single<T>.bindSingleLoading(mutableVisibility: MutableLiveData<Boolean>?): Single<T> {
    if (mutableVisibility == null) return this

    return this
        .doOnSubscribe { mutableVisibility.postValue(true) }
        .doOnSuccess { mutableVisibility.postValue(false) }
        .doOnError { mutableVisibility.postValue(false) }
}

/**
 * Does nothing when the fragment is not added. The Uri from MyFileProvider, together with the
 * read-grant flag, lets the chosen app read the file. The chooser opens only if some activity
 * resolves the ACTION_VIEW intent; otherwise a toast is shown.
 */
fun openFile(file: File?, fileMime: String?, fragment: BaseMainFragment, mainActivity: MainActivity) {
    if (!fragment.isAdded) return

    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    val uri = MyFileProvider.getUriForFile(mainActivity, "gr.norveto.totalschooldevelopment.provider", file!!)
    intent.setDataAndType(uri, fileMime)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    val list = mainActivity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    if (list.size > 0)
        fragment.startActivity(Intent.createChooser(intent, "Άνοιγμα αρχείου με:"))
    else
        mainActivity.showToast(R.string.no_apps_to_open_file.string())
}

/**
 * Short-circuits, so performClick runs only on a view that is both enabled and clickable;
 * otherwise returns false.
 */
fun View.performClickIfEnabled(): Boolean {
    return this.isEnabled && this.isClickable && this.performClick()
}

/**
 * Builds a new task for the launcher activity, waits 500 ms on the calling thread, starts the task
 * and then ends the process with exit(0).
 */
fun restartApp() {
    val mStartActivity = TotalSchoolDevelopment.totalSchoolDevelopment.packageManager.getLaunchIntentForPackage(TotalSchoolDevelopment.totalSchoolDevelopment.packageName)

    val intent = Intent.makeRestartActivityTask(mStartActivity!!.component)
    Thread.sleep(500)
    TotalSchoolDevelopment.totalSchoolDevelopment.startActivity(intent)
    Runtime.getRuntime().exit(0)
}

/**
 * On Resources.NotFoundException it retries with the context's own getString, without formatArgs.
 */
fun Context.getStringByLocale(stringRes: Int, locale: Locale, vararg formatArgs: Any): String {
    try {
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        return createConfigurationContext(config).resources.getString(stringRes, *formatArgs)
    } catch (notFoundException: Resources.NotFoundException) {
        return getString(stringRes)
    }
}

fun Context.getArrayByLocale(arrayRes: Int, locale: Locale): Array<String> {
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config).resources.getStringArray(arrayRes)
}

/**
 * hours and days are totals rather than remainders, months is days/7 and years is days/30.
 * listOfNotNull keeps order and first() takes the earliest non-null entry. So 7 or more days give
 * an announcement date, 1 to 6 days the days plural, then hours, then minutes. Under a minute, 10
 * seconds or fewer give just now. Example: 2 h 30 min ago gives the hours plural with 2. The last
 * entry is never null, so first() always finds one.
 */
fun Long.toCreatedTimeAgoOrDateString(): String {
    val now = Date()
    val diffInMillies = now.time - this

    val diff = diffInMillies / 1000
    val seconds = diff % 60
    val minutes = (diff / 60) % 60
    val hours = (diff / 60) / 60
    val days = (diff / 60) / 60 / 24
    val months = (diff / 60) / 60 / 24 / 7
    val years = (diff / 60) / 60 / 24 / 30
    val yearsSpecial = (diff / 60) / 60 / 24 / 30 / 12

    return listOfNotNull(
        if (yearsSpecial == 0L) null else Utilities.convertTimeToAnnouncementDate(this),
        if (years == 0L) null else Utilities.convertTimeToAnnouncementDate(this),
        if (months == 0L) null else Utilities.convertTimeToAnnouncementDate(this),
        if (days == 0L) null else TotalSchoolDevelopment.totalSchoolDevelopment.getPluralsByLocale(
                    R.plurals.days_relative,
                    days.toInt(),
                    Locale(GlobalSettings.getLocale()),
                    days
            ),
        if (hours == 0L) null else TotalSchoolDevelopment.totalSchoolDevelopment.getPluralsByLocale(
                    R.plurals.hours_relative,
                    hours.toInt(),
                    Locale(GlobalSettings.getLocale()),
                    hours
            ),
        if (minutes == 0L) null else TotalSchoolDevelopment.totalSchoolDevelopment.getPluralsByLocale(
            R.plurals.minutes_relative,
            minutes.toInt(),
            Locale(GlobalSettings.getLocale()),
            minutes
        ),
        if (seconds <= 10) R.string.just_now.string() else TotalSchoolDevelopment.totalSchoolDevelopment.getPluralsByLocale(
                    R.plurals.seconds_relative,
                    seconds.toInt(),
                    Locale(GlobalSettings.getLocale()),
                    seconds
            )
    ).first()
}

/**
 * quantity picks the plural form, and formatArgs fills its placeholder in the given locale.
 */
fun Context.getPluralsByLocale(pluralRes: Int, quantity: Int, locale: Locale, formatArgs: Long): String {
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config).resources.getQuantityString(pluralRes, quantity, formatArgs)
}

/**
 * Streams the body into filePath and replaces any existing file. use closes both streams even when
 * copying throws, and the exception then propagates.
 */
fun ResponseBody.saveFile(filePath: String) {
    val outputFile = File(filePath)

    this.byteStream().use { input ->
        FileOutputStream(outputFile).use { output ->
            input.copyTo(output)
        }
    }
}

/**
 * false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun Boolean.toVisibility(): Int {
    return if (this) View.VISIBLE else View.GONE
}
