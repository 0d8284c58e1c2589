/*
 * Sets up the process-wide services when the app starts: dependency injection, the app locale, the
 * security provider and API client, the Picasso image loader, error logging to Crashlytics, and
 * OneSignal push handling. The init block stores the instance in the companion before onCreate
 * runs, so masterContext is already usable when initializePicasso builds Picasso. The companion
 * caches the plain and authenticated API clients and builds each lazily on first access. After
 * OneSignal starts, setOneSignalUserId polls for the device's player id and registers the device
 * with the authenticated API once a user is logged in.
 */
package gr.norveto.totalschooldevelopment

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.multidex.MultiDexApplication
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.picasso.OkHttp3Downloader
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import gr.norveto.totalschooldevelopment.di.appModule
import gr.norveto.totalschooldevelopment.retrofit.TotalSchoolDevelopmentApi
import gr.norveto.totalschooldevelopment.retrofit.TotalSchoolDevelopmentService
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.Utilities
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.json.JSONObject
import org.koin.core.context.startKoin
import timber.log.Timber

class TotalSchoolDevelopment : MultiDexApplication() {

    init {
        totalSchoolDevelopment = this
    }

    /**
     * Number of setOneSignalUserId attempts so far, used to cap its polling.
     */
    var counter = 0
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@TotalSchoolDevelopment)
            modules(listOf(appModule))
        }
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(
                GlobalSettings.getLocale()
            )
        )
        try {
            ProviderInstaller.installIfNeeded(this)
            // Only runs if the provider install succeeds; otherwise api stays null and tSDApi
            // builds it on first use.
            api = TotalSchoolDevelopmentService.createTSDService()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
        initializePicasso()
        Timber.plant(FirebaseTree())

        //One Signal
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        // additionalData may be null, which openNotification accepts.
        OneSignal.setNotificationOpenedHandler { openNotification(it.notification.additionalData) }

        setOneSignalUserId()
    }

    /**
     * Opens MainActivity at the notification's custom_url (announcements/{id} or messages/{id}),
     * naming its sender_name.
     */
    fun openNotification(data: JSONObject?) {
        val intent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // optString yields an empty string when a key is missing, so both extras are always
        // present when data is non-null.
        data?.let { intent.putExtra("custom_url", it.optString("custom_url")).putExtra("sender_name", it.optString("sender_name")) }
        startActivity(intent)
    }

    private fun setOneSignalUserId() {
        // Post-increment compares the old value, so calls see 0 through 5 and proceed, and the
        // seventh call returns: six attempts, with five 5-second waits between them.
        if (counter++ > 5)
            return
        OneSignal.getDeviceState()?.let { deviceState ->
            deviceState.userId?.let {
                GlobalSettings.setOneSignalPlayerID(it)
                // Registers the device at most once: only while the put-device flag is unset and
                // an auth key is stored, and the flag is set only after the request succeeds.
                if (!GlobalSettings.hasPutDevice() && !GlobalSettings.getAuthKey().equals("")) {
                    authTSDApi.putDevice(Utilities.getDeviceInfo())
                        .subscribeOn(Schedulers.io()).subscribe({
                            GlobalSettings.setPutDevice(true)
                        }, {
                            Timber.e("Failed to put device")
                        })
                }
            } ?: GlobalScope.launch {
                delay(5000)
                setOneSignalUserId()
            }
        } ?: GlobalScope.launch {
            delay(5000)
            setOneSignalUserId()
        }
    }

    private fun initializePicasso() {
        val builder = OkHttpClient.Builder()
        // 50 * 1024 * 1024 bytes = 52,428,800 bytes (50 MiB) of disk cache in the app cache
        // directory; the Long factor makes the product a Long.
        builder.cache(Cache(cacheDir, 50 * 1024 * 1024.toLong()))
        val okHttpClient = builder.build()
        val picasso = Picasso.Builder(masterContext)
            .downloader(OkHttp3Downloader(okHttpClient))
            .indicatorsEnabled(false)
            .build()
        try {
            // Picasso throws IllegalStateException if a singleton was already set, so a second
            // setup is logged, not fatal.
            Picasso.setSingletonInstance(picasso)
        } catch (e: IllegalStateException) {
            Timber.e("PICASSO error: %s", e.message)
        }
    }

    companion object {
        private var api: TotalSchoolDevelopmentApi? = null
        private var authApi: TotalSchoolDevelopmentApi? = null

        lateinit var totalSchoolDevelopment: TotalSchoolDevelopment
            private set

        val masterContext: Context
            get() {
                return totalSchoolDevelopment.applicationContext
            }

        /**
         * Replaces any cached authenticated client so later authTSDApi calls use this key.
         */
        fun createAuthenticatedTSDService(authKey: String) {
            authApi = TotalSchoolDevelopmentService.createAuthenticatedTSDService(authKey)
        }

        val authTSDApi: TotalSchoolDevelopmentApi
            get() {
                // If none has been made, builds one from the auth key currently stored in
                // GlobalSettings.
                if (authApi == null) {
                    authApi =
                        TotalSchoolDevelopmentService.createAuthenticatedTSDService(
                            GlobalSettings.getAuthKey()
                        )
                }
                return authApi!!
            }

        val tSDApi: TotalSchoolDevelopmentApi
            get() {
                if (api == null) {
                    api = TotalSchoolDevelopmentService.createTSDService()
                }
                return api!!
            }
    }

    private class FirebaseTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only ERROR-level logs reach Crashlytics; all other priorities are dropped.
            if (priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance().setUserId(GlobalSettings.getUserId())
                if (t != null) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                } else {
                    // With no throwable, the message is wrapped in an Exception so it is still
                    // recorded as a non-fatal error.
                    FirebaseCrashlytics.getInstance().recordException(Exception(message))
                }
            }
        }
    }
}
