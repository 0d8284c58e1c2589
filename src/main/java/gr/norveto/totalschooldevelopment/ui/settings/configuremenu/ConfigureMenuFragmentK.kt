/*
 * Lets the user reorder menu entries by dragging and saves the new order when the fragment is
 * destroyed. onCreateView binds the layout, registers a LiveData observer and then asks the view
 * model to load all entries. Each list delivered is wrapped into index-keyed pairs for a
 * ConfigureMenuItemAdapter. A drag that moves an item sets flagChanged, which decides both how
 * back or confirm navigates and whether onDestroy writes each entry back with its new position as
 * ordering. Refreshing on the host activity is off while this screen exists.
 */
package gr.norveto.totalschooldevelopment.ui.settings.configuremenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.woxthebox.draglistview.DragListView

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentConfigureMenuBinding
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.utilities.toVisibility

import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfigureMenuFragmentK : BaseMainFragment() {

    /**
     * Kept so onDestroy can read the adapter's reordered list.
     */
    private var dataBinding: FragmentConfigureMenuBinding? = null
    private val viewModel: ConfigureMenuViewModel by viewModel()
    /**
     * False until a drag ends in a different slot, and nothing in this fragment sets it back to
     * false.
     */
    private var flagChanged: Boolean = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_configure_menu, container, false)
        DataBindingUtil.bind<FragmentConfigureMenuBinding>(view)?.let {
            dataBinding = it
            registerObservers(it)
            prepareUI(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with enableRefreshing(true) in onDestroy.
        ACTIVITY.enableRefreshing(false)
    }

    private fun prepareUI(bind: FragmentConfigureMenuBinding) {
        // Adjusts the activity's shared action bar: the title and confirm layouts get
        // true.toVisibility(), and the new-message layout gets false.
        ACTIVITY.findViewById<View>(R.id.layoutActionbarTitle).setVisibility(true.toVisibility())
        ACTIVITY.findViewById<View>(R.id.layoutNewMessage).setVisibility(false.toVisibility())
        ACTIVITY.findViewById<View>(R.id.layoutConfirm).setVisibility(true.toVisibility())

        bind.dragListViewMenu.setDragListListener(object : DragListView.DragListListener {
            override fun onItemDragStarted(position: Int) {}
            override fun onItemDragging(itemPosition: Int, x: Float, y: Float) {}
            override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
                // Any drag that moved an item sets the flag; a later drag dropped in its own slot
                // leaves it set.
                if (fromPosition != toPosition) flagChanged = true
            }
        })
        this.activity?.let {
            bind.dragListViewMenu.setLayoutManager(LinearLayoutManager(it))
        }
        // Starts the load whose result reaches the observer registered in onCreateView just before
        // this call.
        viewModel.getAllMenuEntries()
        // Confirm and back both go through onBackPressed, so they take the same path.
        ACTIVITY.findViewById<View>(R.id.layoutConfirm).setOnClickListener { onBackPressed() }
    }

    private fun registerObservers(bind: FragmentConfigureMenuBinding) {
        // Rebuilds the whole adapter on each emission; ids are list positions, so a list of three
        // entries gets ids 0, 1 and 2.
        val observer = Observer<List<MenuEntry>> { list ->
            val mItemArray: MutableList<Pair<Long, MenuEntry>> = ArrayList()
            list.forEachIndexed { index, entry ->
                mItemArray.add(Pair(index.toLong(), entry))
            }
            // R.id.image is the grab handle inside each row, and false is passed for
            // dragOnLongPress.
            val listAdapter = ConfigureMenuItemAdapter(mItemArray, R.id.image, false)
            with(bind.dragListViewMenu) {
                setAdapter(listAdapter, true)
                setCanDragHorizontally(false)
                setLongClickable(false)
                setClickable(false)
            }
        }
        viewModel.menuEntriesLiveData.observe(this, observer)
    }

    override fun onBackPressed(): Boolean {
        // With no change, this code switches back to SettingsFragment itself and returns false;
        // after a change, the base class handles back.
        return when (flagChanged) {
            true -> super.onBackPressed()
            false -> {
                ACTIVITY.switchFragment(FragmentTypes.SettingsFragment, switchType = MainActivity.SwitchType.SWITCH_BACK)
                false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ACTIVITY.enableRefreshing(true)
        ACTIVITY.findViewById<View>(R.id.layoutConfirm).setVisibility(false.toVisibility())

        // Update DB if things have changed
        if (flagChanged) dataBinding?.dragListViewMenu?.adapter?.itemList?.let {
            // Each entry's ordering becomes its position in the adapter's current list, e.g.
            // dragging the entry at 3 to 0 gives it ordering 0 and shifts the old 0 to 1.
            viewModel.insertMenuEntries(
                it.mapIndexed { index, pair ->
                    ((pair as Pair<*, *>).second as MenuEntry).copy(ordering = index)
                }
            ) {
                // Passed to insertMenuEntries as its callback; it asks the activity to refresh the
                // bottom navigation menu.
                ACTIVITY.refreshBottomNavigationMenu(true)
            }
        }
    }
}
