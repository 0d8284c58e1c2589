/*
 * Shows the splash layout full screen and decides which screen comes next. With a blank stored
 * auth key it asks the view model to route to login. Otherwise it builds the authenticated service
 * from the key and asks the view model for user info. The view model answers through observed
 * LiveData: each navigation event starts the login or main activity and finishes this one, a
 * rejection event shows the reason, and a network error goes to activityHandleNetworkError.
 */
package gr.norveto.totalschooldevelopment.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.activities.BaseActivity
import gr.norveto.totalschooldevelopment.activities.LoginActivity
import gr.norveto.totalschooldevelopment.databinding.ActivitySplashBinding
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.splash.SplashViewModel.NextScreen
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.TimeoutException

class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivitySplashBinding>(this, R.layout.activity_splash)

        // Make app full screen
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Observers are attached before either request below is made, so the events those requests
        // trigger already have an observer.
        registerObservers()

        val authKey = GlobalSettings.getAuthKey()
        if (authKey.isBlank()) {
            viewModel.goToNextScreen(NextScreen.LOGIN)
        } else {
            TotalSchoolDevelopment.createAuthenticatedTSDService(authKey)
            viewModel.getUserInfo()
        }
    }

    private fun registerObservers() {
        viewModel.launchLoginActivity.observe(this, Observer { goToLoginScreen() })
        viewModel.launchMainActivity.observe(this, Observer { goToMainScreen() })
        viewModel.showUserRejectionReason.observe(this, Observer { showUserRejectionReason(it) })
        viewModel.networkError.observe(this, Observer {
            activityHandleNetworkError(it, SplashActivity::class.java.simpleName)
        })
    }

    override fun activityHandleNetworkError(throwable: Throwable?, className: String?) {
        // HTTP errors send the user to login, and a timeout still continues to the main screen.
        // Any other error, including null, falls back to the base class handling.
        when (throwable) {
            is HttpException -> {
                Timber.d("HttpException in Splash Activity")
                timberReportError(throwable)
                goToLoginScreen()
            }
            is TimeoutException -> {
                timberReportError(throwable)
                Timber.e(Throwable("TimeoutException in Splash Screen"))
                goToMainScreen()
            }
            else -> super.activityHandleNetworkError(throwable, className)
        }
    }

    private fun goToMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish()
    }

    private fun goToLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
