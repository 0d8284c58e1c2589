/*
 * Shows the photos of one album in a two-column grid and opens a full-screen viewer when one is
 * tapped. onCreateView builds the grid and its adapter. onViewCreated then reads the album id and
 * title from the arguments, registers observers and asks the view model for photos. Each list the
 * view model emits goes to the adapter and hides the progress bar. When the view model reports
 * that more data exists for a page, the adapter gets a callback that requests that page. Tapping a
 * photo puts the whole current list in ImageRepository and starts FullScreenPictureActivity at the
 * chosen position.
 */
package gr.norveto.totalschooldevelopment.ui.media.pictures.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentPhotosBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.networking.ImageRepository
import gr.norveto.totalschooldevelopment.pojos.MediaElement
import gr.norveto.totalschooldevelopment.pojos.Photo
import gr.norveto.totalschooldevelopment.ui.media.MediaAdapter
import gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel
import gr.norveto.totalschooldevelopment.utilities.GridSpacingItemDecoration
import gr.norveto.totalschooldevelopment.utilities.Utilities

import java.io.Serializable

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PicturesFragment : BaseMainFragment() {
    private val photosViewModel: PhotosViewModel by viewModel()
    private val imageRepository: ImageRepository by inject()

    /**
     * Set in prepareUI; it stays null if there is no container or binding fails, and then list
     * updates and photo selection do nothing.
     */
    private var adapter: MediaAdapter? = null
    private var albumId: Int? = null
    private var albumTitle: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null container, no view is inflated and null is returned.
        return container?.run {
            val view = inflater.inflate(R.layout.fragment_photos, this, false)
            DataBindingUtil.bind<FragmentPhotosBinding>(view)?.let {
                prepareUI(it)
            }
            view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // The title is read only when an id is present; without an id, refreshData never loads
            // photos.
            if (this.containsKey(ARG_ALBUM_ID)) {
                albumId = getInt(ARG_ALBUM_ID)
                if (containsKey(ARG_ALBUM_TITLE)) albumTitle = getString(ARG_ALBUM_TITLE)
            }
        }

        // The observers use viewLifecycleOwner, which exists only once the view is created, so
        // they are registered here rather than earlier.
        registerObservers()
        refreshData()
    }

    override fun refreshData() {
        super.refreshData()

        // If albumId is null, only the base refresh runs.
        albumId?.let {
            photosViewModel.refreshPhotoData(it)
        }
    }

    private fun registerObservers() {
        photosViewModel.mutablePhotos.observe(viewLifecycleOwner) {
            adapter?.submitList(it)

            ACTIVITY.hideProgressBar()
        }
        // Each emission replaces the adapter's callback, so later requests use the most recent
        // page for the current album.
        photosViewModel.thereIsMorePhotoDataSingleLiveData.observe(viewLifecycleOwner) { page ->
            adapter?.setRequestMoreDataCallback {
                albumId?.let { id -> photosViewModel.getPhotos(id, page) }
            }
        }
    }

    private fun prepareUI(binding: FragmentPhotosBinding) {
        val newAdapter = MediaAdapter { mediaElement ->
            selectPhoto(mediaElement)
        }
        binding.recyclerViewPhotos.apply {
            adapter = newAdapter
            // The span count of 2 matches the decoration's column count, with 6 dp of spacing
            // converted to pixels.
            layoutManager = GridLayoutManager(this@PicturesFragment.context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, Utilities.myDpToPx(this@PicturesFragment.context, 6), true))
        }.setEmptyView(binding.recyclerViewNoPhotos)

        adapter = newAdapter
    }

    @Suppress("UNCHECKED_CAST")
    private fun selectPhoto(mediaElement: MediaElement) {
        val photosList = mutableListOf<Photo>()
        // The unchecked cast assumes every element in the adapter list is a Photo.
        adapter?.currentList?.let { photosList.addAll(it as List<Photo>) }
        // indexOf uses equals, so an element that is not in the list gives -1.
        val selectedIndex = photosList.indexOf(mediaElement)

        val intent = Intent(ACTIVITY, FullScreenPictureActivity::class.java)

        // The list is passed through the shared ImageRepository instead of the Intent; only the
        // position, title and id go as extras.
        imageRepository.photosList = ArrayList(photosList)

        intent.putExtra(ARG_POSITION, selectedIndex)
        intent.putExtra(ARG_ALBUM_TITLE, albumTitle)
        // Casting to Serializable? selects the Serializable overload, so a null id can still be
        // stored.
        intent.putExtra(ARG_ALBUM_ID, albumId as Serializable?)

        ACTIVITY.startActivity(intent)
        // Zero for both animations starts the activity without a transition.
        ACTIVITY.overridePendingTransition(0, 0)
    }

    companion object {
        const val ARG_POSITION = "position"
        const val ARG_ALBUM_ID = "album_id"
        const val ARG_ALBUM_TITLE = "album_title"
    }
}
