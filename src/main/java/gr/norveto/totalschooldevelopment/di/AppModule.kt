/*
 * Registers the app's shared objects with the Koin dependency container, so screens and
 * repositories ask Koin for them instead of building their own. The single definitions give one
 * shared instance each: an image loader backed by a disk-cached HTTP client, the database, a JSON
 * converter and two repositories. The view model definitions build a fresh model for each screen
 * that requests one.
 */
package gr.norveto.totalschooldevelopment.di

import com.google.gson.GsonBuilder
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.networking.ImageRepository
import gr.norveto.totalschooldevelopment.networking.SchoolRepository
import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.ui.buses.BusesViewModel
import gr.norveto.totalschooldevelopment.ui.chat.ChatViewModel
import gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningViewModel
import gr.norveto.totalschooldevelopment.ui.financials.FinancialsViewModel
import gr.norveto.totalschooldevelopment.ui.login.LoginViewModel
import gr.norveto.totalschooldevelopment.ui.main.MainViewModel
import gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel
import gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel
import gr.norveto.totalschooldevelopment.ui.more.MoreViewModel
import gr.norveto.totalschooldevelopment.ui.settings.SettingsViewModel
import gr.norveto.totalschooldevelopment.ui.settings.configuremenu.ConfigureMenuViewModel
import gr.norveto.totalschooldevelopment.ui.splash.SplashViewModel
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single {
        val okHttpClient = OkHttpClient.Builder()
            .cache(Cache(TotalSchoolDevelopment.masterContext.cacheDir, 50 * 1024 * 1024)).build()
        Picasso.Builder(TotalSchoolDevelopment.masterContext).downloader(OkHttp3Downloader(okHttpClient))
            .indicatorsEnabled(false).build()
    }

    // Passing the application context, not a screen's context, ties the database to the process
    // lifetime.
    single {  AppDatabase.getInstance(androidApplication().applicationContext) }
    single { GsonBuilder().create() }
    single { ImageRepository() }
    // get() fills the constructor argument with whichever definition in this module matches its
    // parameter type.
    single { SchoolRepository(get()) }
    // None of these view models takes constructor arguments, so none draws on the singles above
    // through Koin.
    viewModel { LoginViewModel() }
    viewModel { SettingsViewModel() }
    viewModel { SplashViewModel() }
    viewModel { MainViewModel() }
    viewModel { ConfigureMenuViewModel() }
    viewModel { MoreViewModel() }
    viewModel { ELearningViewModel() }
    viewModel { ChatViewModel() }
    viewModel { BusesViewModel() }
    viewModel { FinancialsViewModel() }
    viewModel { PhotosViewModel() }
    viewModel { VideosViewModel() }
}
