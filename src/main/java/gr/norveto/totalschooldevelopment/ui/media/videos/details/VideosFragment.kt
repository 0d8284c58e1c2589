/*
 * Shows one album's videos in a two-column grid and opens a player activity when a video is
 * tapped. The album id and title come from the fragment arguments. onViewCreated reads them,
 * registers the observers, then has the shared view model load that album's videos. Each list
 * published on mutableVideos goes to the adapter, and each page event re-arms the adapter's
 * load-more callback for that page. The adapter is created in onCreateView, before the observers
 * that use it exist.
 */
package gr.norveto.totalschooldevelopment.ui.media.videos.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.FragmentVideosBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.MediaElement
import gr.norveto.totalschooldevelopment.pojos.Video
import gr.norveto.totalschooldevelopment.ui.media.MediaAdapter
import gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel
import gr.norveto.totalschooldevelopment.utilities.GridSpacingItemDecoration
import gr.norveto.totalschooldevelopment.utilities.RecyclerViewEmptySupportK
import gr.norveto.totalschooldevelopment.utilities.Utilities
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VideosFragment : BaseMainFragment() {


    /**
     * Scoped to the activity, so it is shared with the albums screen; the player screen gets the
     * chosen video through the intent's extras.
     */
    private val videosViewModel by sharedViewModel<VideosViewModel>()
    private var adapter: MediaAdapter? = null
    private var albumTitle: String? = null


    /**
     * Stays null when the arguments lack "album_id"; then refreshData and the load-more callback
     * do nothing.
     */
    private var albumId : Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container no binding is made, so adapter stays null and the observers' adapter
        // calls are skipped.
        if (container == null) return null
        val view = inflater.inflate( R.layout.fragment_videos, container, false)
        val binding = DataBindingUtil.bind<FragmentVideosBinding>(view)
        // If bind gives null, prepareUI is skipped and the list never gets an adapter.
        binding?.let { prepareUI(it) }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        bundle?.let{
            if (bundle.containsKey("album_id")) {
                albumId = bundle.getInt("album_id")

                // The title is read only when an album id is present.
                if (bundle.containsKey("album_title")) {
                    albumTitle = bundle.getString("album_title")
                }

            }
        }
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again when it is recreated.
        registerObservers()
        refreshData()
    }


    override fun refreshData() {
        super.refreshData()
        albumId?.let{
            videosViewModel.refreshVideoData(it)
        }

    }

    private fun registerObservers(){
        videosViewModel.mutableVideos.observe(viewLifecycleOwner, Observer<List<Video>> { videosMutableList ->

            adapter?.submitList(videosMutableList)
            // Hidden on every emission, including an empty list.
            ACTIVITY.hideProgressBar()
        })

        // When more data is available, the adapter requests the next part for the current album
        videosViewModel.thereIsMoreVideoDataSingleLiveData.observe(viewLifecycleOwner, Observer<Int>{ nextPage ->

            adapter?.setRequestMoreDataCallback {
                albumId?.let {
                    videosViewModel.getVideos(it, nextPage)
                }
            }
        })
    }




    private fun prepareUI(binding: FragmentVideosBinding) {

        // Clicks arrive through selectVideo, passed as a bound reference.
        val adapter = MediaAdapter ( this::selectVideo )

        binding.recyclerViewVideos.adapter = adapter
        binding.recyclerViewVideos.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerViewVideos.addItemDecoration(
            GridSpacingItemDecoration(2, Utilities.myDpToPx(context, 6), true))
        binding.recyclerViewVideos.setEmptyView(binding.recyclerViewNoVideos)

        this.adapter = adapter

    }

    private fun selectVideo(mediaElement: MediaElement){
        // Throws ClassCastException for a non-Video element; this adapter is only given
        // List<Video> here.
        val selectedVideo = mediaElement as Video ;
        videosViewModel.selectedVideo = selectedVideo
        val intent = Intent(ACTIVITY, VideoPlayerActivity::class.java)
        intent.putExtra("element_source", mediaElement.src)
        intent.putExtra("element_title", mediaElement.title)
        intent.putExtra("video_mime_type", selectedVideo.mimeType)
        ACTIVITY.startActivity(intent)
        // Passing 0 for both animations turns off the transition into the player.
        ACTIVITY.overridePendingTransition(0, 0)
    }



}
