/*
 * Shows the app's language choice as a radio group and applies the user's pick. onCreateView
 * inflates and binds the layout. prepareUI then checks the button matching the current application
 * locale and only afterwards attaches the change listener. That listener maps the checked button
 * to a language tag, passes it to GlobalSettings and sets it as the AppCompat application locale.
 */
package gr.norveto.totalschooldevelopment.ui.settings.changelanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.databinding.DataBindingUtil

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentChangeLanguageBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings

import timber.log.Timber

/**
 * A fragment for selecting the language
 */
class ChangeLanguageFragment : BaseMainFragment() {

    /**
     * Sets up the UI
     *
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_change_language, container, false)
        DataBindingUtil.bind<FragmentChangeLanguageBinding>(view)?.let {
            prepareUI(it)
        }
        return view
    }

    private fun prepareUI(bind: FragmentChangeLanguageBinding) {
        val locales = AppCompatDelegate.getApplicationLocales()
        Timber.d("Current language locale: ${locales.toLanguageTags()}")

        // Only a tag list of exactly "en" checks English; an empty list, "en-US" or "en,el" all
        // fall to the Greek button.
        if (locales.toLanguageTags() == "en")
            bind.radioGroupLanguage.check(R.id.radioButtonEnglish)
        else
            bind.radioGroupLanguage.check(R.id.radioButtonGreek)

        // Registered after the initial check, so setting the starting button does not fire a
        // locale change.
        bind.radioGroupLanguage
            .setOnCheckedChangeListener { _, checkedId ->
                val language = when {
                    checkedId == R.id.radioButtonGreek -> "el"
                    else -> "en"
                }
                Timber.d("Selected: $language")
                GlobalSettings.setLocale(language)
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
            }
    }
}
