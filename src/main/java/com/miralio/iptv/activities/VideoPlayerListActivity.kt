/*
 * Plays an IPTV stream with ExoPlayer and adds a side drawer that lists the playlist's channels,
 * so the user can switch streams, step to the neighbouring channel, toggle orientation or jump to
 * the live edge. A caller builds the launch intent with getVideoPlayerIntent, which also stores
 * the picture-in-picture flag and the error listener in static fields. onCreate then reads the
 * URL, playlist and selected position from the extras and runs setupPlayer, setupChannelList and
 * setupDrawerBehavior in that order. videoUrl is the shared current-channel state that switching
 * and prev/next navigation compare against. The isFullScreen, isManuelFullScreen and isInPipMode
 * flags steer how the rotation, picture-in-picture and lifecycle callbacks lay out the player.
 */
package com.miralio.iptv.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.app.PictureInPictureParams
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.miralio.core.SharedApplication
import com.miralio.core.coreui.helpers.ProgressViewHelper
import com.miralio.iptv.R
import com.miralio.iptv.adapters.HighlightMode
import com.miralio.iptv.adapters.IptvAdapter
import com.miralio.iptv.models.M3uPlaylist
import java.io.IOException

/**
 * Implements IptvAdapter.OnItemClickListener so the channel list reports taps back through
 * onClicked with the row's URL and index.
 */
class VideoPlayerListActivity : AppCompatActivity(), IptvAdapter.OnItemClickListener {

    /**
     * URL of the stream now loaded; it comes from the intent and is replaced only in
     * switchChannel. Prev/next navigation finds the current row by matching this string exactly.
     */
    private lateinit var videoUrl: String
    /**
     * Index of the highlighted channel row; it starts from the SELECTED_POSITION extra (default
     * 0), is handed to IptvAdapter and is used to scroll the drawer when it opens.
     */
    private var lastScrollPosition = 0
    private lateinit var progressViewHelper: ProgressViewHelper
    private lateinit var errorView: TextView
    private lateinit var playerView: StyledPlayerView
    private lateinit var rootView: ConstraintLayout
    /**
     * Set true by configureFullScreen and false by configureMinimizedScreen; toggleOrientation and
     * the picture-in-picture exit path read it to pick which layout to restore.
     */
    private var isFullScreen = false
    private lateinit var player: ExoPlayer
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var channelRecyclerView: RecyclerView
    private lateinit var playList: M3uPlaylist
    /**
     * Set by the orientation button; while true, onConfigurationChanged ignores device rotation so
     * the user's choice holds.
     */
    private var isManuelFullScreen: Boolean = false
    /**
     * Mirrors the last onPictureInPictureModeChanged value; onResume and onStop branch on it.
     */
    private var isInPipMode: Boolean = false

    companion object {
        /**
         * Holds the running activity; onDestroy clears it only when it still points to this
         * instance, so a newer instance's value survives.
         */
        var appContext: Context? = null
        private var listener: Listener? = null
        /**
         * Static, so getVideoPlayerIntent sets it before launch rather than sending it in the
         * Intent; null counts as disabled because every check compares it with == true.
         */
        private var isPipModeEnabled: Boolean? = null
        private const val ARG_VIDEO_URL: String = "VideoPlayerActivity.URL"
        private const val ARG_VIDEO_LIST: String = "VideoPlayerActivity.LIST"
        private const val SELECTED_POSITION: String = "SelectedPosition"

        /**
         * Has the side effect of overwriting the static PiP flag and listener, so it must be
         * called for each launch. A null playlist goes in as a null extra and makes onCreate
         * finish.
         */
        fun getVideoPlayerIntent(
            streamUrl: String,
            pipMode: Boolean,
            listener: Listener?,
            playList: M3uPlaylist?,
            selectedPosition: Int,
        ): Intent {
            isPipModeEnabled = pipMode
            this.listener = listener
            return Intent(SharedApplication.context, VideoPlayerListActivity::class.java)
                .putExtra(ARG_VIDEO_URL, streamUrl)
                .putExtra(ARG_VIDEO_LIST, playList)
                .putExtra(SELECTED_POSITION, selectedPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = this
        setContentView(R.layout.activity_video_player_list)

        rootView = findViewById(R.id.activity_video_player_root)
        playerView = findViewById(R.id.simple_exo_player)
        drawerLayout = findViewById(R.id.drawerLayout)
        channelRecyclerView = findViewById(R.id.channelRecyclerView)
        errorView = findViewById(R.id.error_message_text_view)
        progressViewHelper = ProgressViewHelper(this)
        // The loading indicator cannot be dismissed by the user; only the analytics listener in
        // setupPlayer dismisses it.
        progressViewHelper.notCancelable()
        // A missing URL extra, a null URL or a missing playlist each finish the activity and
        // return before any setup runs.
        if (intent.hasExtra(ARG_VIDEO_URL)) {
            intent.getStringExtra(ARG_VIDEO_URL)?.let { videoUrl = it } ?: run {
                finish()
                return
            }
            intent.getSerializableExtra(ARG_VIDEO_LIST)?.let { playList = it as M3uPlaylist } ?: run {
                finish()
                return
            }

            lastScrollPosition = intent.getIntExtra(SELECTED_POSITION, 0)
        } else {
            finish()
            return
        }

        // Order matters: setupPlayer reads videoUrl set above, and setupChannelList needs playList
        // and lastScrollPosition.
        setupPlayer()
        setupChannelList()
        setupDrawerBehavior()
    }

    /**
     * Builds a fresh adapter on each call with lastScrollPosition as the highlighted row;
     * prev/next navigation calls it again after updating that index so the highlight moves. When
     * playlistItems is null no adapter is set, but the error text is still hidden.
     */
    private fun setupChannelList() {
        errorView.visibility = View.GONE
        playList.playlistItems?.let { items ->
            channelRecyclerView.layoutManager = LinearLayoutManager(this)
            channelRecyclerView.adapter =
                IptvAdapter(
                    items,
                    HighlightMode.ACTIVE,
                    lastScrollPosition,
                    this,
                )
        }
    }

    /**
     * A null URL is ignored. Otherwise the stream is switched (a no-op for the current URL), the
     * drawer closes and the tapped index is kept for the next time the drawer opens.
     */
    override fun onClicked(url: String?, position: Int) {
        url?.let {
            errorView.visibility = View.GONE
            switchChannel(it)
            drawerLayout.closeDrawer(Gravity.START)
            lastScrollPosition = position
        }
    }

    private fun switchChannel(newUrl: String) {
        // Re-selecting the playing channel returns here, so its stream is not restarted.
        if (newUrl == videoUrl) return
        videoUrl = newUrl

        // Stop and clear before adding the new source; without clearMediaItems the new source
        // would be queued after the old one.
        player.stop()
        player.clearMediaItems()

        val userAgent =
            Util.getUserAgent(
                this,
                applicationInfo.loadLabel(packageManager).toString(),
            )
        val defaultDataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        // The source type is inferred from the URL, e.g. a path ending in .m3u8 gives TYPE_HLS and
        // a plain media file gives TYPE_OTHER; any other type closes the activity.
        val type = Util.inferContentType(Uri.parse(videoUrl))
        when (type) {
            C.TYPE_HLS -> {
                val mediaSource =
                    HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
                player.addMediaSource(mediaSource)
                player.prepare()
            }
            C.TYPE_OTHER -> {
                val mediaSource =
                    ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
                player.addMediaSource(mediaSource)
                player.prepare()
            }
            else -> finish()
        }
        player.playWhenReady = true
    }

    private fun setupDrawerBehavior() {
        drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    // Brings row lastScrollPosition + 3 into view, e.g. row 13 when row 10 is
                    // selected, so the selected row is shown with a few rows after it instead of
                    // at the very edge.
                    channelRecyclerView.scrollToPosition(lastScrollPosition + 3)
                    // Controls are hidden while the drawer is open and restored when it closes.
                    playerView.useController = false
                }

                override fun onDrawerClosed(drawerView: View) {
                    playerView.useController = true
                }
            },
        )
    }

    /**
     * Shows the loading indicator, builds the player and loads the first stream with the same
     * HLS/progressive choice as switchChannel, then wires the analytics listener and the custom
     * controller buttons.
     */
    private fun setupPlayer() {
        progressViewHelper.show()
        val userAgent =
            Util.getUserAgent(
                this,
                applicationInfo.loadLabel(packageManager).toString(),
            )
        val defaultDataSourceFactory = DefaultDataSourceFactory(this, userAgent)

        player = ExoPlayer.Builder(this).build()
        player.playWhenReady = true

        val audioAttributes =
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build()
        // Passing true lets ExoPlayer manage audio focus for this media usage.
        player.setAudioAttributes(audioAttributes, true)

        val type = Util.inferContentType(Uri.parse(videoUrl))
        when (type) {
            C.TYPE_HLS -> {
                val mediaSource =
                    HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
                player.addMediaSource(mediaSource)
                player.prepare()
            }

            C.TYPE_OTHER -> {
                val mediaSource =
                    ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
                player.addMediaSource(mediaSource)
                player.prepare()
            }

            else -> finish()
        }

        player.addAnalyticsListener(
            object : AnalyticsListener {
                override fun onIsPlayingChanged(
                    eventTime: AnalyticsListener.EventTime,
                    isPlaying: Boolean,
                ) {
                    // Any change of the playing state, on or off, ends the loading indicator.
                    super.onIsPlayingChanged(eventTime, isPlaying)
                    progressViewHelper.dismiss()
                }

                override fun onLoadError(
                    eventTime: AnalyticsListener.EventTime,
                    loadEventInfo: LoadEventInfo,
                    mediaLoadData: MediaLoadData,
                    error: IOException,
                    wasCanceled: Boolean,
                ) {
                    progressViewHelper.dismiss()
                    // With PiP enabled the activity stays open and shows the error text, which the
                    // next channel pick hides again; otherwise the listener gets the failing URL
                    // and the activity closes.
                    if (Companion.isPipModeEnabled == true) {
                        super.onLoadError(
                            eventTime,
                            loadEventInfo,
                            mediaLoadData,
                            error,
                            wasCanceled,
                        )
                        errorView.visibility = View.VISIBLE
                    } else {
                        listener?.isNotVideoUrl(videoUrl)
                        finish()
                    }
                }
            },
        )

        // The player is attached before the buttons are bound because they are looked up inside
        // playerView's controller layout; the ?. skips any button id that layout lacks.
        playerView.player = player
        bindControllerButtons()
    }

    private fun bindControllerButtons() {
        playerView.findViewById<View>(R.id.btn_channels)?.setOnClickListener {
            drawerLayout.openDrawer(Gravity.START)
        }

        playerView.findViewById<View>(R.id.btn_prev_channel)?.setOnClickListener {
            playPreviousChannel()
        }

        playerView.findViewById<View>(R.id.btn_next_channel)?.setOnClickListener {
            playNextChannel()
        }

        playerView.findViewById<View>(R.id.btn_orientation)?.setOnClickListener {
            toggleOrientation()
        }

        playerView.findViewById<FrameLayout>(R.id.btn_live)?.setOnClickListener {
            goToLive()
        }
    }

    /**
     * Seeks to one second before the end of the known duration, e.g. 60000 ms gives 59000 ms. When
     * the duration is unknown (C.TIME_UNSET is negative) or zero, nothing happens.
     */
    private fun goToLive() {
        val duration = player.duration
        if (duration > 0L) {
            player.seekTo(duration - 1000L)
            player.play()
        }
    }

    private fun playPreviousChannel() {
        val items = playList.playlistItems ?: return
        // The current index is found by URL rather than lastScrollPosition, so it follows the
        // stream that is actually playing. Both -1 (not found) and 0 (first row) fail the > 0
        // check.
        val currentIndex = items.indexOfFirst { it.itemUrl == videoUrl }
        if (currentIndex > 0) {
            val previousUrl = items[currentIndex - 1].itemUrl
            if (previousUrl != null) {
                switchChannel(previousUrl)
                lastScrollPosition = currentIndex - 1
                setupChannelList()
            }
        }
    }

    private fun playNextChannel() {
        val items = playList.playlistItems ?: return
        val currentIndex = items.indexOfFirst { it.itemUrl == videoUrl }
        // The -1 check is needed here because -1 would pass the upper-bound test; on the last row
        // nothing happens, so there is no wrap-around.
        if (currentIndex != -1 && currentIndex < items.size - 1) {
            val nextUrl = items[currentIndex + 1].itemUrl
            // A row with a null URL stops the step instead of being skipped over.
            if (nextUrl != null) {
                switchChannel(nextUrl)
                lastScrollPosition = currentIndex + 1
                setupChannelList()
            }
        }
    }

    /**
     * Passes shouldListen = false so orientation locks to sensor landscape or portrait, and sets
     * isManuelFullScreen so later rotations do not undo the choice.
     */
    private fun toggleOrientation() {
        if (isFullScreen) {
            isManuelFullScreen = false
            configureMinimizedScreen(shouldListen = false)
        } else {
            isManuelFullScreen = true
            configureFullScreen(shouldListen = false)
        }
    }

    /**
     * Called with shouldListen true from rotation, where orientation stays free; false locks it to
     * landscape. RESIZE_MODE_FIXED_HEIGHT fills the height and derives the width from the video's
     * aspect ratio.
     */
    private fun configureFullScreen(shouldListen: Boolean = true) {
        requestedOrientation =
            if (shouldListen) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        playerView.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        playerView.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        isFullScreen = true
        hideSystemUI()
    }

    private fun configureMinimizedScreen(shouldListen: Boolean = true) {
        requestedOrientation =
            if (shouldListen) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        playerView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        playerView.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        isFullScreen = false
        showSystemUI()
    }

    /**
     * Draws behind the system bars and hides them; a swipe shows them briefly without leaving this
     * mode.
     */
    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, rootView).let {
            it.hide(WindowInsetsCompat.Type.systemBars())
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun showSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, rootView).show(WindowInsetsCompat.Type.systemBars())
    }

    @Deprecated("Deprecated in Java", ReplaceWith("finish()"))
    override fun onBackPressed() {
        if (packageManager.hasSystemFeature(FEATURE_PICTURE_IN_PICTURE)
            && isPipModeEnabled == true
        ) {
            enterPIPMode()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation drives the layout only while the user has not forced a mode with the
        // orientation button; other orientation values change nothing.
        if (!isManuelFullScreen) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                configureFullScreen()
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                configureMinimizedScreen()
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        isInPipMode = isInPictureInPictureMode
        // In PiP the controls are hidden and the video is fitted to the small window; on return
        // the previous full or minimized layout is re-applied from isFullScreen.
        if (isInPictureInPictureMode) {
            playerView.useController = false
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            playerView.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            playerView.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            playerView.useController = true
            if (isFullScreen) configureFullScreen()
            else configureMinimizedScreen()
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * Leaving the activity, e.g. by pressing home, tries to enter PiP; enterPIPMode does nothing
     * unless PiP is supported and enabled.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPIPMode()
    }

    private fun enterPIPMode() {
        if (packageManager.hasSystemFeature(FEATURE_PICTURE_IN_PICTURE) && isPipModeEnabled == true) {
            // On API O and above a 16:9 request is made and a refusal is checked at once; the
            // older call returns no result, so the state is checked after a 30 ms delay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val builder = PictureInPictureParams.Builder()
                val aspectRatio = Rational(16, 9)
                builder.setAspectRatio(aspectRatio)
                if (!enterPictureInPictureMode(builder.build())) checkPIPPermission()
            } else {
                @Suppress("DEPRECATION")
                enterPictureInPictureMode()
                Handler(Looper.getMainLooper()).postDelayed({ checkPIPPermission() }, 30)
            }
        }
    }

    // If picture-in-picture was not entered, disable it and leave normally.
    private fun checkPIPPermission() {
        // Once the flag is false, onBackPressed skips PiP, so the call below ends in normal back
        // handling and not another PiP attempt.
        isPipModeEnabled = isInPictureInPictureMode
        if (!isInPictureInPictureMode) onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback on return, since onStop paused it.
        player.playWhenReady = true
        // Controls stay hidden while the window is still in PiP.
        playerView.useController = !isInPipMode
    }

    override fun onDestroy() {
        super.onDestroy()
        if (appContext === this) appContext = null
        listener = null
        // The view is detached before release so it no longer refers to the player it held.
        playerView.player = null
        if (::player.isInitialized) player.release()
    }

    override fun onStop() {
        super.onStop()
        // Pauses on every stop; a stop while in PiP ends the activity and removes its task.
        player.playWhenReady = false
        if (packageManager.hasSystemFeature(FEATURE_PICTURE_IN_PICTURE) && isInPipMode) {
            finishAndRemoveTask()
        }
    }

    /**
     * Receives the URL that failed to load when PiP is not enabled, just before the activity
     * finishes.
     */
    interface Listener {
        fun isNotVideoUrl(videoUrl: String)
    }
}
