/*
 * Shows an album's photos as a swipeable full-screen pager and lets the user save or share the
 * photo on screen. onCreate reads the start position and album keys from the intent, takes the
 * photo list from the injected ImageRepository, and builds the pager, whose page changes keep
 * globalPosition current. Save and share both go through downloadFile, which reuses a file already
 * in DCIM or hands the URL to DownloadManager. The completion broadcast, registered only between
 * onResume and onPause, then shares the file or shows a toast, using the download id to look up
 * which button started it.
 */
package gr.norveto.totalschooldevelopment.ui.media.pictures.details

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.activities.BaseActivity
import gr.norveto.totalschooldevelopment.databinding.ActivityFullScreenPictureBinding
import gr.norveto.totalschooldevelopment.pojos.Photo
import gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel
import gr.norveto.totalschooldevelopment.utilities.MyFileProvider
import gr.norveto.totalschooldevelopment.utilities.PermissionsHelper
import gr.norveto.totalschooldevelopment.utilities.showToast
import gr.norveto.totalschooldevelopment.utilities.string
import gr.norveto.totalschooldevelopment.utilities.toVisibility

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import gr.norveto.totalschooldevelopment.networking.ImageRepository

class FullScreenPictureActivity : BaseActivity() {

    private val imageRepository: ImageRepository by inject()
    private val viewModel: PhotosViewModel by  viewModel()

    /**
     * Index into photosList of the page on screen; set from the intent, then by onPageSelected,
     * and read by downloadFile to pick the photo and its file name.
     */
    var globalPosition = 0
    private var albumTitle = ""
    private var albumId = 0
    private lateinit var permissionsHelper: PermissionsHelper
    /**
     * Starts false, so the first tap passed up from the adapter fades the three buttons in.
     */
    private var visibleButtons = false
    var photosList = ArrayList<Photo>()
    /**
     * Holds only the id of the most recent enqueue; the receiver acts only on a completion whose
     * id equals this value.
     */
    private var downloadId: Long = 0
    /**
     * Maps each enqueued download id to whether it came from the share button; written in
     * downloadFile and read in the receiver.
     */
    private val shareMap = HashMap<Long, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityFullScreenPictureBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_full_screen_picture
        )
        binding.viewModel = viewModel
        // Each extra is read only when present, so a missing key leaves the field at its initial
        // value.
        if (intent.hasExtra("position")) {
            globalPosition = intent.getIntExtra("position", 0)
        }
        if (intent.hasExtra("album_title")) {
            albumTitle = intent.getStringExtra("album_title").orEmpty()
        }
        if (intent.hasExtra("album_id")) {
            albumId = intent.getIntExtra("album_id", 0)
        }
        // globalPosition indexes into this list, so the repository must already hold the album's
        // photos when the activity starts.
        photosList = imageRepository.photosList
        prepareUI(binding)
        // Created after prepareUI, but it is first used inside the button click listeners, which
        // can only run after onCreate returns, so the lateinit is set by then.
        permissionsHelper = PermissionsHelper(
            this,
            string(R.string.request_permission_files),
            string(R.string.request_permission_files_forbidden_by_user),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }

    fun prepareUI(binding: ActivityFullScreenPictureBinding) {
        val adapter = FullScreenPictureAdapter(
            photosList,
            { toggleButtonsVisibility(binding) },
            {
                finish()
                // The adapter passes a signed value when asking to close: a negative one slides
                // the page out the top, zero or positive out the bottom.
                overridePendingTransition(
                    0,
                    if (it < 0) R.anim.slide_top_out else R.anim.slide_bottom_out
                )
            }
        )
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.currentItem = globalPosition
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                binding.textViewIndicator.text = "${position + 1}/${photosList.size}"
                globalPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The page listener was added after currentItem was set, so it did not fire for the
        // starting page and the indicator is filled here, e.g. position 0 of 12 photos shows
        // "1/12".
        binding.textViewIndicator.text = "${globalPosition + 1}/${photosList.size}"
        binding.btnShare.setOnClickListener {
            // Below Android 10, writing to the public DCIM directory needs WRITE_EXTERNAL_STORAGE;
            // a true result means it is not yet held, so the click ends here and the user must tap
            // again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val needsPermission = permissionsHelper.requestPermissions()
                if (needsPermission) return@setOnClickListener
            }
            downloadFile(true)
        }
        binding.btnDownload.setOnClickListener {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val needsPermission = permissionsHelper.requestPermissions()
                if (needsPermission) return@setOnClickListener
            }
            downloadFile(false)
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    private fun downloadFile(alsoShare: Boolean) {
        // The file name is the page index, so the same photo always maps to the same path and a
        // repeat save or share finds it through file.exists.
        val title = globalPosition.toString()
        val image = photosList[globalPosition]
        val src = image.src
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val extension = ".jpg"

        // Shared images go to a common .temp folder keyed by album and position, so position 3
        // of album 12 maps to .temp/12/3.jpg and an existing one is reused.
        val relativePath = if (alsoShare) {
            "TotalSchool/Photos/.temp/$albumId/$title$extension"
        } else {
            "TotalSchool/Photos/$albumId/$title$extension"
        }

        val path = "${root.absolutePath}/$relativePath"

        val file = File(path)
        // An existing file skips the network: share opens the chooser at once, save only reports
        // success.
        if (file.exists()) {
            if (alsoShare) {
                shareFile(file)
            } else {
                showToast(string(R.string.file_downloaded))
            }
        } else {
            // The progress bar is turned off in the receiver on any completion broadcast, before
            // the id is checked.
            viewModel.showProgressBar(true)
            val request = DownloadManager.Request(Uri.parse(src))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DCIM,
                    relativePath
                )
                .setTitle("$albumId - $title")
                .setDescription("Downloading")
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager.enqueue(request)
            // Recorded after enqueue so the receiver can tell a share from a save by the id it
            // gets back.
            shareMap[downloadId] = alsoShare
        }
    }

    private fun shareFile(file: File) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        // The File is turned into a content Uri under this authority, and the read-grant flag lets
        // the chosen app open it.
        val uri =
            MyFileProvider.getUriForFile(this, "gr.norveto.totalschooldevelopment.provider", file)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)))
    }

    /**
     * Used after a DownloadManager completion, where getUriForDownloadedFile already yields a
     * content Uri, so no provider lookup is needed.
     */
    private fun shareFile(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)))
    }

    private val downloadCompleteBroadcastReceived = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.showProgressBar(false)
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // Completions of any other download are ignored; only the one this activity last
            // enqueued is handled.
            if (id == downloadId) {

                val downloadManager =
                    context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                // The Uri is null when the download failed.
                val uri = downloadManager.getUriForDownloadedFile(downloadId)

                if (uri == null) {
                    showToast(string(R.string.notification_file_downloaded_unsuccessful))
                } else if (shareMap.containsKey(id) && shareMap[id] == true) {
                    shareFile(uri)
                } else {
                    showToast(string(R.string.file_downloaded))
                }
            }
        }
    }

    private fun toggleButtonsVisibility(binding: ActivityFullScreenPictureBinding) {
        // Every call passes !visibleButtons before the flag is flipped, so all three buttons move
        // to the same new state.
        animateViewAndSetVisibility(binding.btnClose, !visibleButtons)
        animateViewAndSetVisibility(binding.btnDownload, !visibleButtons)
        animateViewAndSetVisibility(binding.btnShare, !visibleButtons)
        visibleButtons = !visibleButtons
    }

    private fun animateViewAndSetVisibility(view: View, show: Boolean) {
        val alpha = if (show) 1F else 0F
        // The alpha fades over 300 ms, and the view's visibility is set only when that animation
        // ends.
        view.animate().alpha(alpha).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = show.toVisibility()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so completions are handled only while the
        // activity is in front; a download finishing while paused is neither shared nor reported
        // here.
        registerReceiver(
            downloadCompleteBroadcastReceived,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(downloadCompleteBroadcastReceived)
    }
}
