/*
 * Runs the login screen. It binds the layout, wires the login button, the forgot-password link and
 * the keyboard Done action, then subscribes to LoginViewModel's live data to drive the button
 * state, the progress bar, toasts, error dialogs and the switch to MainActivity. Edits to the
 * email and password fields are turned into Flowables and handed to the view model, which reports
 * back through loginEnabledLiveData whether activateButton should enable login. The listener and
 * observer setup runs only when binding succeeds, and the host referenced as ACTIVITY shows every
 * visible result.
 */
package gr.norveto.totalschooldevelopment.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding2.widget.RxTextView
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentLoginBinding
import gr.norveto.totalschooldevelopment.fragments.BaseLoginFragment
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.performClickIfEnabled
import gr.norveto.totalschooldevelopment.utilities.string
import io.reactivex.BackpressureStrategy
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import timber.log.Timber

class LoginFragment : BaseLoginFragment() {

    /**
     * Kept as a field so that activateButton, which runs later from an observer, can reach the
     * login button. It stays null if binding the inflated view fails.
     */
    var binding: FragmentLoginBinding? = null
    private val viewModel: LoginViewModel by viewModel<LoginViewModel>()


    override fun onBackPressed(): Boolean = true //Disable Back button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // DataBindingUtil.bind gives null when the view is not a data-binding layout. The view is
        // still returned then, but no listeners or observers are registered.
        var binding = DataBindingUtil.bind<FragmentLoginBinding>(view)
        if (binding != null) {
            this.binding = binding
            prepareUI(binding, savedInstanceState)
            registerObservers(binding)
        }
        return view
    }

    private fun prepareUI(
        binding: FragmentLoginBinding,
        savedInstanceState: Bundle?
    ) {
        // The field texts are read at click time, so each login attempt sends the current email
        // and password along with the client secret string resource.
        binding.buttonLogin.setOnClickListener {
            viewModel.login(
                binding.editTextEmailLogin.text.toString(),
                binding.editTextPasswordLogin.text.toString(),
                string(R.string.client_secret)
            )
        }
        binding.textViewForgotPassword.setOnClickListener {
            val url = "https://accounts.example/password/reset"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        // Done on the password keyboard goes through performClickIfEnabled, so it is meant to
        // follow the button's state. Returning true consumes Done, and any other action returns
        // false so the system handles it.
        binding.editTextPasswordLogin.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    binding.buttonLogin.performClickIfEnabled()
                    true
                }
                else -> false
            }
        }
    }


    private fun registerObservers(binding: FragmentLoginBinding) {
        // This observer and the progress bar observer use viewLifecycleOwner. The others use the
        // fragment itself, so they stay active for the fragment's whole lifecycle rather than only
        // while its view exists.
        viewModel.loginEnabledLiveData.observe(viewLifecycleOwner, Observer {
            activateButton(it)
        })
        viewModel.showUserRejectionReason.observe(this, Observer {
            ACTIVITY.showUserRejectionReason(false)
        })
        viewModel.errorNoStudentsLiveData.observe(this, Observer {
            ACTIVITY.mToast.setText(R.string.no_students)
            ACTIVITY.mToast.show()
        })
        viewModel.progressBarLiveData.observe(viewLifecycleOwner, Observer {
            if (it)
                ACTIVITY.showProgressBar()
            else
                ACTIVITY.hideProgressBar()
        })
        // Each error is reported first. An UnknownHostException shows a toast, an HttpException
        // opens a dialog, and anything else is only logged.
        viewModel.networkError.observe(this, Observer {
            ACTIVITY.timberReportError(it)
            if (it is UnknownHostException) {
                ACTIVITY.mToast.setText(R.string.network_error)
                ACTIVITY.mToast.show()
            } else if (it is HttpException) {
                val builder = AlertDialog.Builder(ACTIVITY)
                val dialogLayout =
                    ACTIVITY.layoutInflater.inflate(R.layout.custom_dialog_confirmation, null)
                builder.setView(dialogLayout)
                // A 401 response gets the authentication message. Any other HTTP code gets the
                // generic login error message.
                if (it.code() == 401) {
                    val textView =
                        dialogLayout.findViewById<TextView>(R.id.textViewDialogMessage)
                    textView.setText(
                        ACTIVITY.getString(R.string.authentication_error)
                    )
                } else {
                    val textView =
                        dialogLayout.findViewById<TextView>(R.id.textViewDialogMessage)
                    textView.setText(
                        ACTIVITY.getString(R.string.some_error_login)
                    )
                }
                val dialog = builder.show()
                // These lookups run on the dialog after it has been shown, and they use safe
                // calls, so a missing id just skips that step.
                val textViewOk = dialog.findViewById<TextView>(R.id.textViewLayoutOk)
                textViewOk?.setText(android.R.string.ok) //Default text "OK".
                val okButton = dialog.findViewById<View>(R.id.layoutOk)
                okButton?.setOnClickListener {
                    dialog.dismiss()
                }
                val cancelButton = dialog.findViewById<View>(R.id.layoutCancel)
                // Hiding Cancel leaves OK as the only way to close the dialog from its layout.
                cancelButton?.visibility = View.GONE
            } else {
                Timber.e("Error while logging in: $it")
            }
        })
        viewModel.loginSuccessful.observe(this, Observer {
            val intent = Intent(ACTIVITY, MainActivity::class.java)
            ACTIVITY.startActivity(intent)
            // Finishing the activity after starting MainActivity keeps the login screen out of the
            // back stack.
            ACTIVITY.finish()
        })

        // skip(1) drops the initial text emitted on subscription
        val emailTextChangeEvent =
            RxTextView.textChanges(binding.editTextEmailLogin).skip(1)
                .toFlowable(BackpressureStrategy.LATEST)
        val passwordTextChangeEvent =
            RxTextView.textChanges(binding.editTextPasswordLogin).skip(1)
                .toFlowable(BackpressureStrategy.LATEST)
        // The email Flowable is passed both here and to combineEvents, together with the EditText
        // views, so the view model can react to the field directly.
        viewModel.observeForTextSizeChange(
            emailTextChangeEvent,
            binding.editTextEmailLogin
        )
        viewModel.combineEvents(
            emailTextChangeEvent,
            passwordTextChangeEvent,
            binding.editTextEmailLogin,
            binding.editTextPasswordLogin
        )
    }


    private fun activateButton(active: Boolean) {
        val binding = binding
        if (binding != null) {
            binding.buttonLogin.setBackground(
                ContextCompat.getDrawable(
                    ACTIVITY,
                    if (active) R.drawable.states_round_button else R.drawable.states_round_button_inactive
                )
            )
            // Clickability follows the same flag as the drawable, so the inactive-looking button
            // also ignores taps. Nothing happens if binding is null.
            binding.buttonLogin.setClickable(active)
        }
    }

}
