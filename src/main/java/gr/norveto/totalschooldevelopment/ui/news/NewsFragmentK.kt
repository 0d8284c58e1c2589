/*
 * Inflates the news layout, binds it through data binding and fills in the "no announcements"
 * text. While binding, it also records in isLandScape whether the device is in any orientation
 * other than portrait.
 */
package gr.norveto.totalschooldevelopment.ui.news

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentNewsBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.utilities.string

class NewsFragmentK : BaseMainFragment() {
    private var isLandScape = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container nothing is inflated and the method returns null, so the
        // fragment gets no view.
        container?.run {
            val view = inflater.inflate(R.layout.fragment_news, container, false)
            // If binding the inflated view gives null, prepareUI is skipped, but the bare view is
            // still returned.
            DataBindingUtil.bind<FragmentNewsBinding>(view)?.run {
                prepareUI(this)
            }
            return view
        }
        return null
    }

    private fun prepareUI(binding: FragmentNewsBinding) {
        // Any orientation that is not portrait counts as landscape here, including undefined.
        isLandScape = resources.configuration.orientation !=
                Configuration.ORIENTATION_PORTRAIT
        binding.textViewNoAnnouncements.text = string(R.string.no_announcements)
    }


}
