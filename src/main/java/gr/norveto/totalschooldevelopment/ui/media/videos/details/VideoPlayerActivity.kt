/*
 * Plays one video, whose URI, title and MIME type come from the launching intent, full-screen with
 * the system bars hidden, and lets the user save or share it through the system DownloadManager.
 * prepareUI reads the extras, starts playback and wires the buttons. downloadFile either reuses a
 * file already at the target path or enqueues a download and records in shareMap whether that
 * download should be shared. The completion receiver, registered only between onResume and
 * onPause, checks the finished id against the last enqueued one and then shares or toasts. The
 * player is created in prepareUI and released in onDestroy.
 */
package gr.norveto.totalschooldevelopment.ui.media.videos.details

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import gr.norveto.totalschooldevelopment.BuildConfig
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.activities.BaseActivity
import gr.norveto.totalschooldevelopment.databinding.ActivityVideoPlayerBinding
import gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel
import gr.norveto.totalschooldevelopment.utilities.MyFileProvider
import gr.norveto.totalschooldevelopment.utilities.PermissionsHelper
import gr.norveto.totalschooldevelopment.utilities.showToast
import gr.norveto.totalschooldevelopment.utilities.string
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoPlayerActivity : BaseActivity(), PlayerView.ControllerVisibilityListener {

    private lateinit var exoPlayer: ExoPlayer

    private lateinit var dataBinding: ActivityVideoPlayerBinding
    private val videosViewModel: VideosViewModel by viewModel()

    private lateinit var permissionsHelper: PermissionsHelper
    /**
     * Holds only the most recently enqueued id, so if a second download starts before the first
     * finishes, the receiver ignores the first one's completion.
     */
    private var downloadId: Long = 0
    /**
     * Maps each enqueued download id to whether it came from the share button. Entries are not
     * removed, so they stay for the life of the activity.
     */
    private val shareMap: MutableMap<Long, Boolean?> = HashMap()
    /**
     * Set in onPause from playWhenReady, so onResume restarts playback only if the video was
     * playing when the screen was left.
     */
    private var playOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)

        dataBinding.viewModel = videosViewModel

        prepareUI()

        registerObservers()

        // Created after prepareUI is safe because it is only read inside the click handlers, which
        // cannot run before onCreate returns.
        permissionsHelper = PermissionsHelper(
            this,
            string(R.string.request_permission_files),
            string(R.string.request_permission_files_forbidden_by_user),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        )
    }

    override fun prepareUI() {
        super.prepareUI()

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Configure the behavior of the hidden system bars.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Hide both the status bar and the navigation bar.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

        exoPlayer = ExoPlayer.Builder(this).build()
        dataBinding.playerView.player = exoPlayer
        dataBinding.playerView.setControllerVisibilityListener(this)

        //Get intent extras
        val elementSource =
            if (intent.hasExtra("element_source")) intent.getStringExtra(
                "element_source"
            ) else null
        val elementTitle =
            if (intent.hasExtra("element_title")) intent.getStringExtra(
                "element_title"
            ) else null
        val videoMimeType =
            if (intent.hasExtra("video_mime_type")) intent.getStringExtra(
                "video_mime_type"
            ) else null

        elementSource?.let {
            // Build the media item.
            val mediaItem = MediaItem.fromUri(it)
            // Set the media item to be played.
            exoPlayer.setMediaItem(mediaItem)
            // Prepare the player.
            exoPlayer.prepare()
            // Start the playback.
            exoPlayer.play()
        }

        //Buttons
        dataBinding.btnClose.setOnClickListener {
            finish()
        }

        dataBinding.btnDownload.setOnClickListener {
            // Below Android Q, writing to public external storage needs WRITE_EXTERNAL_STORAGE.
            // When requestPermissions returns true the click ends without downloading, and the
            // user has to tap again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (permissionsHelper.requestPermissions()) return@setOnClickListener
            }

            downloadFile(elementSource, elementTitle, videoMimeType)
        }

        dataBinding.btnShare.setOnClickListener {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (permissionsHelper.requestPermissions()) return@setOnClickListener
            }

            downloadFile(elementSource, elementTitle, videoMimeType, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        dataBinding.layoutControls.visibility = visibility
    }

    private fun registerObservers() {
        videosViewModel.liveDataFileDownloaded.observe(this) {
            showToast(string(R.string.file_downloaded))
        }

        videosViewModel.liveDataFailToDownloadFile.observe(this) {
            showToast(string(R.string.notification_file_downloaded_unsuccessful))
        }
    }

    private fun downloadFile(
        videoSrc: String?,
        videoTitle: String?,
        videoMimeType: String?,
        alsoShare: Boolean = false,
    ) {
        // Takes the subtype after the last slash, e.g. "video/mp4" gives "mp4", so a title "Intro"
        // becomes "Intro.mp4".
        val documentExtension = videoMimeType?.split("/".toRegex())?.last()
        val videoFileName = "$videoTitle.$documentExtension"
        val destinationPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath

        // Copies made for sharing go to a separate .temp folder, e.g.
        // DCIM/TotalSchool/Videos/.temp/Intro.mp4, so a saved copy and a shared copy of the same
        // video are tracked apart.
        val videoLocationPath =
            if (alsoShare) "TotalSchool/Videos/.temp/$videoFileName"
            else "TotalSchool/Videos/$videoFileName"
        val fileLocation = "$destinationPath/$videoLocationPath"

        val fileToCheck = File(fileLocation)
        // A file already at the path is reused without downloading again: it is shared through the
        // FileProvider, or the user is only told it is downloaded.
        if (fileToCheck.exists()) {
            if (alsoShare) {
                shareFile(fileToCheck)
            } else {
                showToast(string(R.string.file_downloaded))
            }
        } else {
            videosViewModel.showProgressBar(true)

            // A null source is parsed as an empty string.
            val downloadUri = Uri.parse(videoSrc ?: "")
            val request = DownloadManager.Request(downloadUri).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // This relative path must match fileLocation built above, so that a later tap
                // finds the file through the exists check.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, videoLocationPath)
                setTitle("Video - $videoFileName")
                setDescription("Downloading")
            }

            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager.enqueue(request)
            // Keyed by the id so the receiver can tell a share download from a plain save.
            shareMap[downloadId] = alsoShare
        }
    }

    private val downloadCompleteBroadcastReceived = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Hidden on every completion broadcast, including ones whose id does not match
            // downloadId.
            videosViewModel.showProgressBar(false)

            // Falls back to -1 when the broadcast carries no id.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (id == downloadId) {
                val downloadManager = context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                // The DownloadManager content URI is shared directly, so no FileProvider mapping
                // is needed for freshly downloaded files; it is null when the download failed.
                val uri = downloadManager.getUriForDownloadedFile(downloadId)
                if (uri == null) {
                    this@VideoPlayerActivity.showToast(string(R.string.notification_file_downloaded_unsuccessful))
                } else if (shareMap.containsKey(id) && shareMap[id] == true) {
                    shareFile(uri)
                } else {
                    this@VideoPlayerActivity.showToast(string(R.string.file_downloaded))
                }
            }
        }
    }

    private fun shareFile(file: File) {
        // Files found on disk are plain paths, so they are turned into a content URI under the
        // authority formed from the application id plus ".provider" before they are handed to
        // another app.
        val fileUri: Uri = MyFileProvider.getUriForFile(
            this@VideoPlayerActivity,
            BuildConfig.APPLICATION_ID + ".provider",
            file
        )
        shareFile(fileUri)
    }

    private fun shareFile(fileUri: Uri) {
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
        }
        // The URI goes both in ClipData and in EXTRA_STREAM, with FLAG_GRANT_READ_URI_PERMISSION,
        // so the app picked in the chooser is granted read access to it.
        share.clipData = ClipData.newRawUri("", fileUri)
        share.putExtra(Intent.EXTRA_STREAM, fileUri)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, string(R.string.share_with)))
    }

    /**
     * The completion receiver is only registered while the screen is in the foreground, so a
     * download finishing in the background neither shares nor toasts; the system notification
     * still appears. Likewise the video plays only in the foreground: it is paused on leaving and
     * goes on on return if it was playing.
     */
    override fun onResume() {
        super.onResume()
        registerReceiver(
            downloadCompleteBroadcastReceived,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        // Stays false on the first resume, where playback was already started in prepareUI.
        if (playOnResume) exoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        // Balanced with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        unregisterReceiver(downloadCompleteBroadcastReceived)
        // Read before pause() because pausing sets playWhenReady to false.
        playOnResume = exoPlayer.playWhenReady
        exoPlayer.pause()
    }
}
