/*
 * Robolectric tests of the photo and video albums: album lists loaded over two pages, the
 * full-screen picture pager with its hideable controls, the video player's pause on leaving and
 * play on return, and the download and share buttons. Robolectric's DownloadManager does not
 * download, so completeDownload fetches the last request's file from the test server into its
 * destination, sets its status and sends the completion broadcast. Downloads are saved under
 * DCIM/TotalSchool; a share downloads into a .temp folder and passes the DownloadManager URI, and
 * a repeated share of a file already there passes a file provider URI with no new request.
 */
package gr.norveto.totalschooldevelopment

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import gr.norveto.totalschooldevelopment.ui.main.MainActivity
import gr.norveto.totalschooldevelopment.ui.media.pictures.details.FullScreenPictureActivity
import gr.norveto.totalschooldevelopment.ui.media.videos.details.VideoPlayerActivity
import gr.norveto.totalschooldevelopment.utilities.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

class MediaTest : AppTest() {

    @Before
    fun storageAsOnADevice() {
        // Robolectric keeps public folders apart from the external storage root; a device has them inside it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).parentFile!!.toPath())
    }

    /**
     * Read anew on each use, so requestCount is current.
     */
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))

    /** The albums shown: (count, title) of each row. */
    private fun albums(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recyclerViewAlbums)!!
        .let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)).take(2) } }

    /** Does what DownloadManager does with the app's last request (or its failure), then sends its completion broadcast. */
    private fun completeDownload(activity: Activity, failed: Boolean = false): Pair<Uri, File> {
        val id = downloads.requestCount - 1L // the shadow numbers requests from 0
        val request = shadowOf(downloads.getRequest(id))
        // The destination is a file URI; its parent folders are made here because no real download
        // created them.
        val file = File(request.destination.path!!)
        file.parentFile!!.mkdirs()
        // The bytes come from the request's own URI, so the saved file holds what the test server
        // serves there.
        if (!failed) file.writeBytes(URL(request.uri.toString()).readBytes())
        // The status is set before the broadcast, so any query of this id on completion sees the
        // final state.
        request.status = if (failed) DownloadManager.STATUS_FAILED else DownloadManager.STATUS_SUCCESSFUL
        // The extra carries the request id, e.g. 0 for a test's first request.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitUntil("the completion") { true }
        return request.uri to file
    }

    private fun sharedStream(activity: Activity): Uri {
        // nextStartedActivity consumes the chooser, so each call checks a new share.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared file is the EXTRA_STREAM of the ACTION_SEND intent wrapped in the chooser.
        return send.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }

    /**
     * Taps [album], waits for both pages of its [grid] (the second asked for as [secondPage]), then opens the item at
     * [position] in the activity of [type].
     */
    private fun <T : Activity> openFromAlbum(main: MainActivity, album: String, grid: Int, secondPage: String, position: Int, type: Class<T>): ActivityController<T> {
        tap(main.window.decorView, album)
        val items = main.findViewById<RecyclerView>(grid)
        // the grid's last row is on screen, so binding it asks for the next page at once
        waitUntil("both pages of $album") { items.adapter?.itemCount == 7 }
        assertTrue(server.requests().contains(secondPage))
        // The item is clicked by adapter position, e.g. 1 is the second photo and opens as 2/7.
        items.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return follow(main, type)
    }

    private fun tapCentre(view: View) {
        // The view's centre in its own coordinates; the down and up 50 ms apart count as a tap,
        // well under the long-press timeout.
        val (x, y) = view.width / 2f to view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        waitUntil("the tap") { true }
    }

    @Test
    fun photoAlbumsPicturesAndTheFullScreenPicture() {
        val main = openMain()
        tapBottom(main, string(R.string.title_photos))
        waitUntil("both album pages") { texts(main).contains("First day of school") }
        // The page=2 request shows the album list went on to its second page.
        assertTrue(server.requests().contains("GET /photo-gallery/albums?include=students&page=2"))
        assertEquals(listOf(listOf("1", "A1 art corner"), listOf("2", "Autumn leaves"), listOf("2", "A1 museum visit"),
            listOf("7", "First day of school")), albums(main))
        // The albums are laid out in two columns.
        assertEquals(2, (main.findViewById<RecyclerView>(R.id.recyclerViewAlbums).layoutManager as GridLayoutManager).spanCount)

        val full = openFromAlbum(main, "First day of school", R.id.recyclerViewPhotos, "GET /photo-gallery/albums/1/images?page=2",
            1, FullScreenPictureActivity::class.java).get()
        val indicator = full.findViewById<TextView>(R.id.textViewIndicator)
        // The indicator counts from one: position 1 reads 2/7.
        assertEquals("2/7", indicator.text.toString())
        val pager = full.findViewById<ViewPager>(R.id.viewPager)!!
        // Moves the pager as a swipe would; the indicator follows to 3/7.
        pager.currentItem = 2
        waitUntil("the swipe") { indicator.text.toString() == "3/7" }

        val buttons = listOf(R.id.btnClose, R.id.btnDownload, R.id.btnShare).map { full.findViewById<View>(it) }
        // The page on screen is the pager child whose left edge equals the pager's scroll offset.
        val photo = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
            .findViewById<View>(R.id.imageViewPicture)!!
        // The controls start hidden; a tap in the photo's centre shows them, and a second tap at
        // the end hides them.
        assertTrue(buttons.none { it.visibility == View.VISIBLE })
        tapCentre(photo)
        waitUntil("the controls") { buttons.all { it.visibility == View.VISIBLE } }

        buttons[1].performClick()
        // No permission is asked for before downloading.
        assertNull(shadowOf(full).lastRequestedPermission)
        val (src, saved) = completeDownload(full)
        assertEquals(server.baseUrl() + "files/photos/1/3.png", src.toString())
        assertTrue(saved.path.endsWith("DCIM/TotalSchool/Photos/1/2.jpg"))
        assertEquals(string(R.string.file_downloaded), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A second download of a saved photo only repeats the toast; requestCount stays 1.
        buttons[1].performClick() // saved already
        assertEquals(string(R.string.file_downloaded), ShadowToast.getTextOfLatestToast())
        assertEquals(1, downloads.requestCount)

        buttons[2].performClick()
        val (_, temp) = completeDownload(full)
        assertTrue(temp.path.endsWith("DCIM/TotalSchool/Photos/.temp/1/2.jpg"))
        // The first share, after a fresh download, passes the DownloadManager URI ending in 1, the
        // id of the test's second request.
        assertEquals("content://downloads/all_downloads/1", sharedStream(full).toString())
        buttons[2].performClick() // saved already: through MyFileProvider
        assertEquals("content://gr.norveto.totalschooldevelopment.provider/total_school/Photos/.temp/1/2.jpg", sharedStream(full).toString())
        // Still two requests: the repeated share reused the .temp file.
        assertEquals(2, downloads.requestCount)
        // A share whose download fails: the failure, and nothing to share.
        pager.currentItem = 3
        waitUntil("the swipe") { indicator.text.toString() == "4/7" }
        buttons[2].performClick()
        completeDownload(full, failed = true)
        assertEquals(string(R.string.notification_file_downloaded_unsuccessful), ShadowToast.getTextOfLatestToast())
        // No chooser is started after the failed download.
        assertNull(shadowOf(full).nextStartedActivity)

        tapCentre(photo)
        waitUntil("the controls to hide") { buttons.none { it.visibility == View.VISIBLE } }
    }

    @Test
    fun videoAlbumsVideosAndThePlayer() {
        val main = openMain()
        tapBottom(main, more)
        tap(main.window.decorView, string(R.string.title_videos))
        waitUntil("both album pages") { texts(main).contains("School concert") }
        assertEquals(listOf(listOf("1", "A1 science"), listOf("1", "Sports day"), listOf("1", "A1 play"), listOf("7", "School concert")),
            albums(main))
        val controller = openFromAlbum(main, "School concert", R.id.recyclerViewVideos, "GET /videos/albums/1/videos?is_published=1&page=2",
            0, VideoPlayerActivity::class.java)
        val player = controller.get()
        val exo = player.findViewById<PlayerView>(R.id.playerView).player as ExoPlayer
        // The player is given the server URL of the album's first video.
        assertEquals(server.baseUrl() + "files/videos/1/1.mp4", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Waits until the player has asked the server for the video's bytes.
        waitUntil("the video's bytes") { server.requests().contains("GET /files/videos/1/1.mp4") }
        // Leaving the app pauses the video; coming back plays it on.
        controller.pause().stop()
        assertFalse(exo.playWhenReady)
        controller.start().resume()
        assertTrue(exo.playWhenReady)

        player.findViewById<View>(R.id.btnDownload).performClick()
        assertNull(shadowOf(player).lastRequestedPermission)
        val (_, saved) = completeDownload(player)
        // The video is saved under its title, Opening song.mp4, not the server's file name 1.mp4.
        assertTrue(saved.path.endsWith("DCIM/TotalSchool/Videos/Opening song.mp4"))
        assertEquals(string(R.string.file_downloaded), ShadowToast.getTextOfLatestToast())
        player.findViewById<View>(R.id.btnShare).performClick()
        completeDownload(player)
        // As with photos: the first share passes the DownloadManager URI of request 1, and the
        // repeat passes the provider URI of the .temp file, with the space encoded as %20.
        assertEquals("content://downloads/all_downloads/1", sharedStream(player).toString())
        player.findViewById<View>(R.id.btnShare).performClick()
        assertEquals("content://gr.norveto.totalschooldevelopment.provider/total_school/Videos/.temp/Opening%20song.mp4",
            sharedStream(player).toString())
        player.findViewById<View>(R.id.btnClose).performClick()
        // Close finishes the player activity.
        assertTrue(player.isFinishing)
    }

    @Test
    fun aFailedVideoDownloadIsToldAsFailed() {
        val main = openMain()
        tapBottom(main, more)
        tap(main.window.decorView, string(R.string.title_videos))
        val player = openFromAlbum(main, "School concert", R.id.recyclerViewVideos, "GET /videos/albums/1/videos?is_published=1&page=2",
            1, VideoPlayerActivity::class.java).get()
        player.findViewById<View>(R.id.btnDownload).performClick()
        completeDownload(player, failed = true)
        // Only the failure toast shows; the download's status was set to failed before the
        // broadcast.
        assertEquals(string(R.string.notification_file_downloaded_unsuccessful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharingTheSamePlaceInAnotherAlbumSharesThatAlbumsPhoto() {
        val main = openMain()
        tapBottom(main, string(R.string.title_photos))
        val first = openFromAlbum(main, "First day of school", R.id.recyclerViewPhotos, "GET /photo-gallery/albums/1/images?page=2",
            1, FullScreenPictureActivity::class.java).get()
        first.findViewById<View>(R.id.btnShare).performClick()
        completeDownload(first)
        sharedStream(first)
        first.finish()
        // The first full-screen activity is finished and back returns to the album list.
        main.onBackPressed()
        tap(main.window.decorView, "Autumn leaves")
        val photos = main.findViewById<RecyclerView>(R.id.recyclerViewPhotos)
        // The second album holds two photos.
        waitUntil("the album") { photos.adapter?.itemCount == 2 }
        photos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val other = follow(main, FullScreenPictureActivity::class.java).get()
        other.findViewById<View>(R.id.btnShare).performClick()
        // completeDownload returns the request's source URI, which must be the other album's
        // picture, not the one shared before.
        assertEquals(server.baseUrl() + "files/photos/4/13.png", completeDownload(other).first.toString())
    }
}
