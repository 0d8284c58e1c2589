/*
 * Shows photo albums in a two-column grid and opens the pictures screen for a tapped album.
 * onCreateView inflates and binds the layout, and prepareUI wires an adapter whose click callback
 * leads to selectAlbum. Once the view exists, observers are registered and a refresh starts. The
 * progress bar shown by the refresh is hidden when the view model publishes the child-specific
 * album list. Page numbers emitted by the view model are passed back to getPhotoAlbums, so albums
 * load page by page.
 */
package gr.norveto.totalschooldevelopment.ui.media.pictures.album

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
import gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel
import gr.norveto.totalschooldevelopment.utilities.GridSpacingItemDecoration
import gr.norveto.totalschooldevelopment.utilities.Utilities

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class PhotoAlbumsFragment: BaseMainFragment() {
    /**
     * Set only by prepareUI. It stays null if binding fails, and list updates are then skipped
     * through the safe call.
     */
    private var adapter: MediaAlbumAdapter? = null
    private val photosViewModel: PhotosViewModel by viewModel()




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // With no parent container, nothing is inflated and null is returned.
        container?.let {
            val v = inflater.inflate(R.layout.fragment_albums_v, container, false)

            val binding: FragmentAlbumsVBinding? = DataBindingUtil.bind(v)


            if (binding != null) {
                prepareUI(binding)
            }

            return v
        }

        return null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the refresh so the albums observer is active to hide the
        // progress bar that refreshData shows.
        registerObservers()
        refreshData()
    }


    override fun refreshData() {
        ACTIVITY.showProgressBar()
        photosViewModel.refreshAlbumData()
    }


    /**
     * After the base class switches child, the view model is asked for that child's photos.
     */
    override fun switchChild(childId: Int) {
        super.switchChild(childId)
        photosViewModel.getSpecificStudentPhotos()
    }


    private fun registerObservers() {

        photosViewModel.mutableChildSpecificAlbums.observe(viewLifecycleOwner, { list ->
            Timber.d("NOW LOADING DA ALBUM")
            adapter?.submitList(list)
            ACTIVITY.hideProgressBar()
        })

        // Each emitted page number triggers a request for that page.
        photosViewModel.thereIsMoreAlbumDataSingleLiveData.observe(viewLifecycleOwner, { nextPage ->
            photosViewModel.getPhotoAlbums(nextPage)
        })


    }


    fun selectAlbum(album: MediaAlbum) {
        val bundle = Bundle()
        // The pictures screen receives the album under the keys "album_id" and "album_title".
        bundle.putInt("album_id", album.elementId)
        bundle.putString("album_title", album.elementName)
        ACTIVITY.switchFragment(FragmentTypes.PicturesFragment, bundle, MainActivity.SwitchType.ADD)
    }


    private fun prepareUI(binding: FragmentAlbumsVBinding) {
        val adapter = MediaAlbumAdapter {
            selectAlbum(it)
        }

        binding.recyclerViewAlbums.adapter = adapter
        binding.recyclerViewAlbums.layoutManager = GridLayoutManager(context, 2);
        // Adds 6 dp spacing for two columns, matching the GridLayoutManager span of 2.
        binding.recyclerViewAlbums.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                Utilities.myDpToPx(context, 6),
                true
            )
        );

        // Gives the list recyclerViewNoAlbums as its empty view.
        binding.recyclerViewAlbums.setEmptyView(binding.recyclerViewNoAlbums)
        this.adapter = adapter
    }


}
