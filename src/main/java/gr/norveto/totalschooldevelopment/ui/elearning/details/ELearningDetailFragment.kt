/*
 * Shows the details of one e-learning item, read from the shared Environment.eLearningPojo rather
 * than from the arguments: its course name as the title, its curriculum and projects HTML in two
 * web views, and its files in a list. onCreateView binds the layout to the view model and fills
 * the views, and onViewCreated then registers the observers. Tapping a file row asks the view
 * model to download it, passing the title date taken from the arguments. The view model's result
 * comes back through two observers: one refreshes the list and opens the saved file, and the other
 * shows a toast on failure.
 */
package gr.norveto.totalschooldevelopment.ui.elearning.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentElearningDetailBinding
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.FilePojo
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.openFile
import gr.norveto.totalschooldevelopment.utilities.showToast
import gr.norveto.totalschooldevelopment.utilities.string
import gr.norveto.totalschooldevelopment.utilities.toVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class ELearningDetailFragment : BaseMainFragment() {
    private val eLearningViewModel by viewModel<ELearningViewModel>()
    private var titleDate: String = ""
    private var adapter: FilesAdapter? = null
    private var fileToBeDownloaded: FilePojo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_elearning_detail, container, false)
        // bind returns null if the inflated view is not a data-binding layout; then prepareUI
        // never runs and the view is returned with no content.
        DataBindingUtil.bind<FragmentElearningDetailBinding>(view)?.let {
            it.viewModel = eLearningViewModel
            prepareUI(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    private fun prepareUI(binding: FragmentElearningDetailBinding) {
        // Nothing is filled in unless arguments exist, even though only the title date comes from
        // them; a null Environment.eLearningPojo also leaves every view empty.
        arguments?.also { bundle ->
            val eLearningPojo = Environment.eLearningPojo ?: return
            if (bundle.containsKey("extra_data_2")) {
                // titleDate keeps its empty default when the key is missing. That value is passed
                // on with every download request.
                titleDate = bundle.getString("extra_data_2") ?: ""
            }

            binding.textViewTitleDetail.text = eLearningPojo.course.data.name
            val curriculum = eLearningPojo.curriculum
            val projects = eLearningPojo.projects
            binding.webViewCurriculum.visibility = true.toVisibility()
            // The HTML is loaded with a null base URL, and the font is referenced through the
            // absolute asset path written into wrapInHtmlPage.
            binding.webViewCurriculum.loadDataWithBaseURL(null, wrapInHtmlPage(curriculum), "text/html; charset=UTF-8", null, null)
            binding.webViewProjectsDetail.visibility = true.toVisibility()
            binding.webViewProjectsDetail.loadDataWithBaseURL(null, wrapInHtmlPage(projects), "text/html; charset=UTF-8", null, null)

            // The lambda reads the titleDate field when a row is clicked, not when the adapter is
            // built, so it uses whatever value prepareUI stored.
            val adapter = FilesAdapter(onClickItem = { filePojo: FilePojo ->
                fileToBeDownloaded = filePojo
                eLearningViewModel.downloadFile(filePojo, titleDate)
            })

            binding.recyclerViewFiles.adapter = adapter
            binding.recyclerViewFiles.itemAnimator = DefaultItemAnimator()
            adapter.submitList(eLearningPojo.files.data)
            // The adapter is kept in a field so the download observer can redraw the rows after a
            // file is saved.
            this.adapter = adapter
        }
    }

    // Wraps the HTML fragment in a page that uses the bundled app font
    private fun wrapInHtmlPage(content: String): String {
        // content is put into the body as it is, without escaping, so it must already be HTML
        // markup.
        return "<html><head>" +
            "<style type=\"text/css\">" + "@font-face {" + "font-family: MyFont;" +
            "src: url(\"file:///android_asset/fonts/neutra2normal.otf\")}" +
            "body{font-family: MyFont}" +
            "</style></head>" +
            "<body>" + content + "</body></html>"
    }

    override fun onBackPressed(): Boolean {
        ACTIVITY.switchFragment(FragmentTypes.ELearningFragment, switchType = MainActivity.SwitchType.SWITCH_BACK)
        return false
    }

    private fun registerObservers() {
        // Bound to viewLifecycleOwner, so events stop when the view is destroyed. pair.first is
        // the clicked FilePojo and pair.second is the file written to disk, and its mime type is
        // used to open it.
        eLearningViewModel.fileDownloadedLiveData.observe(viewLifecycleOwner, { pair ->
            adapter?.notifyDataSetChanged()
            openFile(pair.second, pair.first.mime, this, ACTIVITY)
        })
        eLearningViewModel.failedToDownloadFileLiveData.observe(viewLifecycleOwner, {
            ACTIVITY.showToast(string(R.string.notification_file_downloaded_unsuccessful))
        })
    }
}
