/*
 * Shows the menu screen: it sets up the host activity's action bar, builds a MoreAdapter, and
 * fills the adapter from MoreViewModel. onCreateView binds the layout and calls prepareUI, which
 * creates the adapter. onViewCreated then registers the observer and starts the load, so the
 * adapter already exists when a list arrives. A click on an entry sets that entry's title in the
 * action bar and asks the activity to switch to the entry's fragment type.
 */
package gr.norveto.totalschooldevelopment.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentMoreBinding
import gr.norveto.totalschooldevelopment.factories.MenuFactoryK
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.string
import gr.norveto.totalschooldevelopment.utilities.toVisibility
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : BaseMainFragment() {

    private val viewModel by viewModel<MoreViewModel>()

    /**
     * This stays null if DataBindingUtil.bind returns null in onCreateView, because prepareUI is
     * then never called; the safe call in the observer then skips submitList.
     */
    private var adapter: MoreAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        DataBindingUtil.bind<FragmentMoreBinding>(view)?.let {
            prepareUI(it)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerObservers()

        // The load runs on every view creation, so the list is read from the database again each
        // time this screen's view is rebuilt.
        viewModel.getAllMenuEntries()
    }

    private fun registerObservers() {
        // The view is the lifecycle owner here, so the observer lives until the view is
        // destroyed, and a new view registers its own.
        viewModel.menuEntriesLiveData.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list)
        }
    }

    private fun prepareUI(binding: FragmentMoreBinding) {
        // These views belong to the activity's shared action bar: the title area is shown, the
        // new-message area is hidden, and the title is set for this screen.
        ACTIVITY.findViewById<View>(R.id.layoutActionbarTitle).visibility = true.toVisibility()
        ACTIVITY.findViewById<View>(R.id.layoutNewMessage).visibility = false.toVisibility()
        ACTIVITY.findViewById<TextView>(R.id.textViewActionBarTitle).text = R.string.title_more.string()

        val adapter = MoreAdapter { menuEntry ->
            ACTIVITY.findViewById<TextView>(R.id.textViewActionBarTitle).text = MenuFactoryK.getFragmentTypeTitle(menuEntry)
            val bundle = Bundle().apply {
                // The opened fragment receives a bundle whose "more" flag is true.
                putBoolean("more", true)
            }
            ACTIVITY.switchFragment(menuEntry.fragmentType, bundle, MainActivity.SwitchType.SWITCH_FRONT)
        }

        binding.recyclerViewMore.adapter = adapter
        // The adapter is kept in the field so the observer in registerObservers can submit lists
        // to it.
        this.adapter = adapter
    }
}
