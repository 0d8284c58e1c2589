/*
 * Loads a school's video albums, and the videos of one album, page by page from the authenticated
 * API, and keeps the growing lists in LiveData for the UI. Each fetch records its page number in a
 * set, so a page is requested at most once until a refresh clears the set. When pagination reports
 * more pages, the next page number is sent through a single-event LiveData. After each album page
 * arrives, the albums are filtered down to those that list the selected child as a student. The
 * refresh methods reset the state and start again from page 1.
 */
package gr.norveto.totalschooldevelopment.ui.media.videos

import androidx.lifecycle.MutableLiveData
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.pojos.Video
import gr.norveto.totalschooldevelopment.pojos.VideoAlbum
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import timber.log.Timber

class VideosViewModel: DisposableViewModel() {


    /**
     * Holds every album page loaded so far. The UI gets only the child-filtered copy in
     * mutableChildSpecificAlbums.
     */
    private val mutableAllAlbums = MutableLiveData<List<VideoAlbum>>()
     val mutableChildSpecificAlbums =  MutableLiveData<List<VideoAlbum>>()
     val mutableVideos = MutableLiveData<List<Video>>()
     var selectedVideo: Video? = null



    val progressBarMutableVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val liveDataFileDownloaded = SingleLiveData<String>()
    val liveDataShareFile = SingleLiveData<Pair<String,File>>()
    val liveDataFailToDownloadFile = SingleLiveData<Unit>()

    private val requestedAlbumPages: HashSet<Int> = HashSet()
    /**
     * Emits the number of the next album page to ask for. Nothing is emitted on the last page.
     */
    val thereIsMoreAlbumDataSingleLiveData = SingleLiveData<Int>()

    fun refreshAlbumData(){
        requestedAlbumPages.clear()
        // The list is emptied before page 1 is fetched, so the new results replace the old list
        // instead of being appended to it.
        mutableAllAlbums.value = emptyList()
        getVideoAlbums(1)
    }

    fun getVideoAlbums(page: Int){
        // A page already in the set is skipped until refreshAlbumData clears it; a failed
        // request takes its page out again.
        if (requestedAlbumPages.contains(page)){
            return
        }
        requestedAlbumPages.add(page)

            TotalSchoolDevelopment.authTSDApi
                .getVideoAlbums(GlobalSettings.getSchoolId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { videoAlbums ->
                    if (videoAlbums.meta.pagination.totalPages > videoAlbums.meta.pagination.currentPage)
                        // The map step runs after observeOn, so it is on the main thread and may
                        // set the value directly. For example, totalPages 3 and currentPage 1 emit
                        // 2.
                        thereIsMoreAlbumDataSingleLiveData.value = videoAlbums.meta.pagination.currentPage+1
                    videoAlbums.data
                }
                .subscribe(
                    {
                        Timber.d("Success: $it")
                        // An empty or null list is replaced by the page. Otherwise the page is
                        // appended, in the order the responses arrive.
                        mutableAllAlbums.value.let{ albums ->
                            if (albums.isNullOrEmpty()) mutableAllAlbums.value = it
                            else mutableAllAlbums.value = (mutableAllAlbums.value?.plus(it))
                        }
                        // The child filter is rerun after every page, so the child's albums cover
                        // everything loaded so far.
                        getSpecificStudentVideos()
                    },
                    {
                        Timber.e("Error in getting video albums: $it")
                        requestedAlbumPages.remove(page)
                    }
                )
                .addTo(disposable)
    }

    fun getSpecificStudentVideos(){
        // Stays null if no album page has loaded yet. An album is kept when any of its student ids
        // equals Environment.selectedChild.
        mutableChildSpecificAlbums.value = mutableAllAlbums.value?.filter {
            it.students.data.map { students ->  students.id }.contains(Environment.selectedChild)
        }
    }

    fun showProgressBar(show: Boolean){
        // postValue allows this to be called from any thread.
        progressBarMutableVisibility.postValue(show)
    }

    fun refreshVideoData(albumId: Int){
        // Clearing the set lets page 1 and later pages be fetched again for the new album, and
        // the requests still running for the earlier one are cancelled.
        videoRequests.clear()
        requestedVideoPages.clear()
        mutableVideos.value = emptyList()
        getVideos(albumId, 1)
    }

    private val requestedVideoPages: HashSet<Int> = HashSet()
    /**
     * Added to the inherited disposable, so clearing the view model also disposes video fetches,
     * while videoRequests.clear() cancels only these fetches.
     */
    private val videoRequests = CompositeDisposable().apply { addTo(disposable) }
    val thereIsMoreVideoDataSingleLiveData = SingleLiveData<Int>()

    fun getVideos(id: Int, page: Int){
        if (requestedVideoPages.contains(page)){
            return
        }
        requestedVideoPages.add(page)
            TotalSchoolDevelopment.authTSDApi
                .getVideos(GlobalSettings.getSchoolId(), id.toString(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { videos ->
                    if(videos.meta.pagination.totalPages > videos.meta.pagination.currentPage)
                        // Works the same way as the album paging: the next page number is emitted
                        // only while currentPage is below totalPages.
                        thereIsMoreVideoDataSingleLiveData.value = videos.meta.pagination.currentPage+1
                    videos.data
                }
                .subscribe(
                    {
                        Timber.d("Success, videos: $it")
                        mutableVideos.value.let{ currentVideos ->
                            if (currentVideos.isNullOrEmpty()) mutableVideos.value = it
                            else mutableVideos.value = mutableVideos.value?.plus(it)
                        }

                    },
                    {
                        Timber.e("Error in getting videos from album: $it")
                        // Taking the page out of the set lets a later call retry it.
                        requestedVideoPages.remove(page)
                    }
                )
                .addTo(videoRequests)
    }



}
