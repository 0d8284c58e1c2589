/*
 * Shows a two-column grid of video albums from a shared VideosViewModel and opens an album's
 * videos when one is tapped. onCreateView inflates the layout and builds the adapter.
 * onViewCreated then registers LiveData observers and asks the view model to refresh. Album lists
 * go to the adapter and hide the progress bar. A next-page signal installs a callback through
 * which the adapter requests more albums. Switching child reloads that child's videos through the
 * view model.
 */
package gr.norveto.totalschooldevelopment.ui.media.videos.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentAlbumsVBinding
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.MediaAlbum
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.media.MediaAlbumAdapter
import gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel
import gr.norveto.totalschooldevelopment.utilities.GridSpacingItemDecoration
import gr.norveto.totalschooldevelopment.utilities.Utilities
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class VideoAlbumsFragment : BaseMainFragment() {

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so this album state is shared
     * with other fragments of the same activity.
     */
    private val videosViewModel: VideosViewModel by sharedViewModel()

    /**
     * Assigned in prepareUI; it stays null when no view is built, and the observers' adapter calls
     * then do nothing.
     */
    private var adapter: MediaAlbumAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a parent container no view is inflated and null is returned.
        container?.let {

            val root = inflater.inflate(
                R.layout.fragment_albums_v,
                container,
                false
            )

            DataBindingUtil.bind<FragmentAlbumsVBinding>(root)?.let { binder ->
                prepareUI(binder)
            }

            return root
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("LOADED VIDEO ALBUMS FRAGMENT")

        registerObservers()
        refreshData()
    }

    override fun refreshData() {
        // The progress bar stays visible until the album observer receives data.
        ACTIVITY.showProgressBar()
        videosViewModel.refreshAlbumData()
    }

    override fun switchChild(childId: Int) {
        super.switchChild(childId)
        // The base class handles the switch first, then the view model reloads data for the
        // selected child.
        videosViewModel.getSpecificStudentVideos()
    }

    private fun registerObservers() {
        videosViewModel.mutableChildSpecificAlbums.observe(viewLifecycleOwner) { data ->
            adapter?.submitList(data)
            ACTIVITY.hideProgressBar()
        }

        // When more albums are available, let the adapter request the next page on demand
        videosViewModel.thereIsMoreAlbumDataSingleLiveData.observe(viewLifecycleOwner) { nextPage ->
            adapter?.setRequestMoreDataCallback {
                // The callback captures the page number from this emission, and a later emission
                // installs a new callback.
                videosViewModel.getVideoAlbums(nextPage)
            }
        }
    }

    internal fun selectAlbum(album: MediaAlbum) {
        val b = Bundle()
        // The album's id and name are passed under these keys.
        b.putInt("album_id", album.elementId)
        b.putString("album_title", album.elementName)
        ACTIVITY.switchFragment(FragmentTypes.VideosFragment, b, MainActivity.SwitchType.ADD)
    }

    private fun prepareUI(binding: FragmentAlbumsVBinding)  {
        val myAdapter = MediaAlbumAdapter { album ->
            selectAlbum(album)
        }
        binding.recyclerViewAlbums.adapter = myAdapter
        binding.recyclerViewAlbums.layoutManager = GridLayoutManager(context, 2)
        // The span count of 2 matches the GridLayoutManager above, and the 6 dp spacing is
        // converted to pixels.
        binding.recyclerViewAlbums.addItemDecoration(
            GridSpacingItemDecoration(
                2, Utilities.myDpToPx(
                    context,
                    6
                ), true
            )
        )
        binding.recyclerViewAlbums.setEmptyView(binding.recyclerViewNoAlbums)

        adapter = myAdapter
    }
}
