/*
 * Loads paged photo albums, and the photos of one album, from the school API and appends each page
 * to LiveData lists that the UI observes. Sets of requested page numbers stop a page from being
 * fetched twice until a refresh clears them. Each response's pagination can emit a one-off
 * next-page number. After every album page, the albums are filtered down to those of the selected
 * child. Photo requests live in their own composite, so refreshing one album's photos leaves album
 * requests running.
 */
package gr.norveto.totalschooldevelopment.ui.media.pictures

import androidx.lifecycle.MutableLiveData

import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import gr.norveto.totalschooldevelopment.pojos.Photo
import gr.norveto.totalschooldevelopment.pojos.PhotoAlbum
import gr.norveto.totalschooldevelopment.ui.DisposableViewModel
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import gr.norveto.totalschooldevelopment.utilities.SingleLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class PhotosViewModel : DisposableViewModel() {
    val progressBarMutableVisibility = MutableLiveData<Boolean>()
    val thereIsMoreAlbumDataSingleLiveData = SingleLiveData<Int>()
    val thereIsMorePhotoDataSingleLiveData = SingleLiveData<Int>()

    private val mutableAllAlbums = MutableLiveData<List<PhotoAlbum>>()
    val mutableChildSpecificAlbums = MutableLiveData<List<PhotoAlbum>>()

    private val requestedAlbumPages = HashSet<Int>()
    private val requestedPhotoPages = HashSet<Int>()
    // The photo page requests, cancelled when refreshPhotoData starts the list again.
    private val photoRequests = CompositeDisposable().apply { addTo(disposable) }
    val mutablePhotos = MutableLiveData<List<Photo>>()

    fun refreshAlbumData() {
        requestedAlbumPages.clear()
        // Emptying the list first makes the next success handler assign page 1 rather than append
        // to stale albums.
        mutableAllAlbums.value = emptyList()
        getPhotoAlbums(1)
    }

    fun getPhotoAlbums(page: Int) {
        // Each page is requested at most once until refreshAlbumData clears the set. A page is
        // marked before the call returns and unmarked if it fails, so asking again retries it.
        if (requestedAlbumPages.contains(page)) return
        requestedAlbumPages.add(page)

        TotalSchoolDevelopment.authTSDApi.getPhotoAlbums(GlobalSettings.getSchoolId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The map runs after observeOn, so setting value here is on the main thread. For
                // example, totalPages 3 and currentPage 1 emit 2, while the last page emits
                // nothing.
                if (it.meta.pagination.totalPages > it.meta.pagination.currentPage)
                    thereIsMoreAlbumDataSingleLiveData.value = it.meta.pagination.currentPage + 1
                it.data
            }
            .subscribe( { data ->
                Timber.d("Success: $data")
                // A null or empty list means this is the first page and is replaced outright.
                // Later pages go through plus, which builds a new list with the page appended, so
                // observers receive a fresh instance.
                if (mutableAllAlbums.value.isNullOrEmpty())
                    mutableAllAlbums.value = data
                else
                    mutableAllAlbums.value = mutableAllAlbums.value?.plus(data)
                // Re-filtering after each page keeps the child-specific list in step with every
                // album loaded so far.
                getSpecificStudentPhotos()
            },{ error ->
                Timber.e("Error in getting photo albums: $error")
                requestedAlbumPages.remove(page)
            }).addTo(disposable)
    }

    fun getSpecificStudentPhotos() {
        // A null album list gives a null result. An album is kept when any of its student ids
        // equals Environment.selectedChild.
        mutableChildSpecificAlbums.value = mutableAllAlbums.value?.filter { album ->
            album.students.data.map{ it.id }.contains(Environment.selectedChild)
        }
    }

    fun refreshPhotoData(albumId: Int) {
        // Disposing pending requests before emptying the list stops late pages from a previous
        // album from being appended to the new one.
        photoRequests.clear()
        requestedPhotoPages.clear()
        mutablePhotos.value = emptyList()
        getPhotos(albumId, 1)
    }

    fun getPhotos(id: Int, page: Int) {
        // The page set does not record the album id. Page 2 of one album blocks page 2 of another
        // until refreshPhotoData clears the set.
        if (requestedPhotoPages.contains(page)) return
        requestedPhotoPages.add(page)

        TotalSchoolDevelopment.authTSDApi.getPhotos(GlobalSettings.getSchoolId(), id.toString(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                if (it.meta.pagination.totalPages > it.meta.pagination.currentPage)
                    thereIsMorePhotoDataSingleLiveData.value = it.meta.pagination.currentPage + 1
                it.data
            }
            .subscribe( { data ->
                Timber.d("Success, photos: $data")
                if (mutablePhotos.value.isNullOrEmpty())
                    mutablePhotos.value = data
                else
                    mutablePhotos.value = mutablePhotos.value?.plus(data)
            },{ error ->
                Timber.e("Error in getting photos from album: $error")
                requestedPhotoPages.remove(page)
            }).addTo(photoRequests)
    }

    fun showProgressBar(show:Boolean) {
        // postValue lets this be called from any thread, and the value reaches observers later on
        // the main thread.
        progressBarMutableVisibility.postValue(show)
    }
}
