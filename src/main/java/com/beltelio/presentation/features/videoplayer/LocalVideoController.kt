/*
 * Plays a workout video with ExoPlayer on the given SurfaceView, using DASH or progressive media
 * that comes from the network or, when offline, from the download cache. Position, the playing
 * flag and track parameters live in the shared videoObserver, so the controller reads them at
 * setup and writes them back on play, pause, seeks and track changes. Construction builds the
 * player, initialize() picks a URL and prepares it, and the first STATE_READY runs init() to
 * restore duration, position and play state. release() or forceFinish() tear the player down, and
 * playerStateListener hears about loading, finishing and errors.
 */
package com.beltelio.presentation.features.videoplayer

import android.net.Uri
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.features.download.StreamHelper

/**
 * Local Player = Use ExoPlayer
 * */
class LocalVideoController(
    private val playerStateListener: PlayerStateListener,
    private val videoObserver: VideoObserver,
    private val shouldForceOffline: Boolean,
    override val videoPlayerSettings: VideoPlayerSettings,
    private val surfaceView: SurfaceView
) : VideoController, Player.Listener, SurfaceHolder.Callback {

    /**
     * Built once in the init block; after release() the same instance is kept, so this controller
     * cannot play again.
     */
    private val player: SimpleExoPlayer
    /**
     * Cleared by release(); setupPlayer then relies on saved observer parameters.
     */
    override var trackSelector: DefaultTrackSelector? = null
        private set
    /**
     * Reset by setupPlayer so that only the first STATE_READY after each setup runs init().
     */
    private var initialized = false
    private var playerWindow = 0
    /**
     * Starts at 0 and is set to C.TIME_UNSET by release(); with playerWindow it is the target of
     * the seek in setupPlayer.
     */
    private var playerPosition = 0L
    /**
     * Set in setupPlayer; buildMediaSource throws IllegalArgumentException if it is still null.
     */
    private var mediaDataSourceFactory: DataSource.Factory? = null
    override var videoCustomData: VideoCustomData? = null
    /**
     * Holds an empty list when the observer has no workout.
     */
    override var videoUrlsContainer: VideoUrlsContainer =
        VideoUrlsContainer(videoObserver.userWorkout?.workout?.videos ?: emptyList(), VideoType.DASH)
    override var videoId = 0L
    /**
     * Called before surfaces are detached in release() and when the surface is destroyed, so the
     * player stops drawing into it.
     */
    private fun blockingClearSurface() {
        player.clearVideoSurface()
    }

    /**
     * When offline, reads are served from the app's download cache and only fall through to the
     * network factory on a miss; online reads go straight to the network factory.
     */
    private fun buildDataSourceFactory(): DataSource.Factory {
        return if (isOffline())
            CacheDataSource.Factory()
                .setCache(App.getDownloadCache())
                .setUpstreamDataSourceFactory(buildUpstreamFactory())
        else buildUpstreamFactory()
    }

    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().setUserAgent(App.instance.injection.userAgent)
    }

    /**
     * A URL counts as DASH when it ends with VideoType.DASH.id, case-insensitive; anything else is
     * played as a single progressive file. For DASH, segments load through the stored factory and
     * the manifest through a newly built one.
     */
    private fun buildMediaSource(url: String): MediaSource {
        val isDASH = url.endsWith(VideoType.DASH.id, ignoreCase = true)
        val dataSourceFactory = requireNotNull(mediaDataSourceFactory) {
            "MediaDataSourceFactory is mandatory"
        }
        return if (isDASH) {
            val factory = DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(dataSourceFactory),
                buildDataSourceFactory()
            )
            // only filter keys if offline
            if (isOffline()) factory.setManifestParser(
                FilteringManifestParser(DashManifestParser(), StreamHelper.downloadStreamKeys)
            )
            factory.createMediaSource(
                MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(MimeTypes.APPLICATION_MPD)
                    .build()
            )
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.Builder().setUri(Uri.parse(url)).build()
            )
        }
    }

    /**
     * Local URIs are handled directly, and http(s) requests go through the HTTP factory, which
     * carries the app's user agent.
     */
    private fun buildUpstreamFactory(): DataSource.Factory {
        return DefaultDataSourceFactory(surfaceView.context, buildHttpDataSourceFactory())
    }

    /**
     * Adaptive track selection lets quality follow bandwidth; with time not prioritized over size,
     * buffering stops once the size target is reached.
     */
    init {
        trackSelector = DefaultTrackSelector(
            surfaceView.context,
            AdaptiveTrackSelection.Factory()
        )
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
        val renderersFactory = DefaultRenderersFactory(surfaceView.context)
        val builder = SimpleExoPlayer.Builder(surfaceView.context, renderersFactory)
        player = builder
            .setTrackSelector(trackSelector!!)
            .setLoadControl(loadControl)
            .build()
        player.setVideoSurfaceView(surfaceView)
        videoId = videoObserver.userWorkout?.id ?: 0L
    }

    private fun getStartPosition(): Long = videoObserver.currentPosition

    /**
     * Duration is only known once the player is ready, so it is stored here and skipped while it
     * is C.TIME_UNSET. The restore goes through seekTo, which also updates the observer.
     */
    private fun init() {
        if (player.duration != C.TIME_UNSET) {
            videoObserver.streamDuration = player.duration
        }
        val startPosition = getStartPosition()
        if (startPosition > 0) seekTo(startPosition)
        if (videoObserver.videoPlaying) play()
    }

    private fun isOffline(): Boolean = !hasAnyConnection() || shouldForceOffline

    /**
     * The check reads the observer's position, but the seek target is playerWindow/playerPosition
     * (0 and 0 on first setup); the real resume seek happens later in init(). requireNotNull
     * throws when neither saved nor selector parameters exist.
     */
    private fun setupPlayer(url: String) {
        initialized = false
        trackChanged(videoObserver.trackSelectorParameters)
        mediaDataSourceFactory = buildDataSourceFactory()

        val parameters = requireNotNull(
            videoObserver.trackSelectorParameters?.buildUpon()
                ?: this.trackSelector?.buildUponParameters()
        )
            .setViewportSizeToPhysicalDisplaySize(surfaceView.context, true)
            .build()
        trackSelector?.setParameters(parameters)
        player.addListener(this)
        val haveStartPosition = getStartPosition() != C.TIME_UNSET
        if (haveStartPosition) {
            player.seekTo(playerWindow, playerPosition)
        } else {
            player.seekToDefaultPosition(playerWindow)
        }
        updatePlayer(url)
    }

    /**
     * resetPosition false keeps the seek made in setupPlayer; play() marks the observer as playing
     * before loading ends.
     */
    private fun updatePlayer(url: String) {
        val source = buildMediaSource(url)
        player.setMediaSource(source, false)
        player.prepare()
        play()
    }

    /**
     * When offline and the workout has a download key, that key is used as the URL; otherwise the
     * container picks a URL from the settings. A missing URL goes through onPlayerError, which
     * releases the player and reports an error.
     */
    override fun initialize() {
        val urlStream = videoObserver.userWorkout
            ?.workout?.download?.key?.takeIf { isOffline() } ?: videoUrlsContainer
            .getUrl(videoPlayerSettings)?.url
        if (urlStream != null) {
            setupPlayer(urlStream)
        } else {
            onPlayerError(ExoPlaybackException.createForRemote("The url is missing."))
        }
    }

    override fun play() {
        player.playWhenReady = true
        videoObserver.videoPlaying = true
        playerStateListener.onPlayerResumed()
    }

    override fun pause() {
        videoObserver.videoPlaying = false
        player.playWhenReady = false
        playerStateListener.onPlayerPaused()
    }

    /**
     * Playback is held during the jump so the old position is not played on, and it resumes only
     * if the observer still says playing.
     */
    override fun previous() {
        if (videoObserver.videoPlaying) player.playWhenReady = false
        videoObserver.previous()
        player.seekTo(videoObserver.currentPosition)
        if (videoObserver.videoPlaying) player.playWhenReady = true
    }

    override fun forward() {
        if (videoObserver.videoPlaying) player.playWhenReady = false
        // forward() tells whether the observer moved; no seek happens when it did not.
        if (videoObserver.forward()) {
            player.seekTo(videoObserver.currentPosition)
        }
        if (videoObserver.videoPlaying) player.playWhenReady = true
    }

    /**
     * Always pauses first; jumpTo keeps the observer's position in line with the player.
     */
    override fun seekTo(progress: Long) {
        player.playWhenReady = false
        player.seekTo(progress)
        videoObserver.jumpTo(progress)
        if (videoObserver.videoPlaying) player.playWhenReady = true
    }

    /**
     * The observer is not told, so its position stays where it was.
     */
    override fun previewSeekTo(progress: Long) {
        // Seek without resuming playback while previewing
        player.seekTo(progress)
        player.playWhenReady = false
    }

    override fun forceFinish() {
        player.stop()
        release()
    }

    override fun trackChanged(parameters: DefaultTrackSelector.Parameters?) {
        videoObserver.trackSelectorParameters = parameters
    }

    /**
     * Surfaces are cleared before the player is released. The window index is read after release
     * to remember it, and the position is marked unknown.
     */
    override fun release() {
        blockingClearSurface()
        player.setVideoSurfaceHolder(null)
        player.setVideoSurface(null)
        player.removeListener(this)
        player.release()
        playerWindow = player.currentWindowIndex
        playerPosition = C.TIME_UNSET
        trackSelector = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        blockingClearSurface()
    }

    /**
     * STATE_IDLE is ignored; the other states are passed to the listener.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                playerStateListener.onPlayerLoading()
            }
            Player.STATE_READY -> {
                playerStateListener.onPlayerLoaded()
                if (!initialized) {
                    initialized = true
                    init()
                }
            }
            Player.STATE_ENDED -> {
                videoObserver.onVideoFinished()
                playerStateListener.onPlayerFinished()
            }
        }
    }

    /**
     * Any message containing "403", for example a response code 403, ends the video as finished
     * rather than as an error; every other error releases the player.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (!TextUtils.isEmpty(error.message) && error.message?.contains("403") == true) {
            videoObserver.onVideoFinished()
            playerStateListener.onPlayerFinished()
        } else {
            release()
            playerStateListener.onPlayerError()
        }
    }

    /**
     * Returns 0 while the duration is still unknown.
     */
    override fun getCurrentPosition(): Long = if (player.duration == C.TIME_UNSET) {
        null
    } else {
        player.currentPosition
    } ?: 0L

    /**
     * For example, 40 percent buffered of a video length of 600000 gives 240000.
     */
    override fun getBufferPosition(): Long {
        return player.bufferedPercentage * videoObserver.getVideoLength() / 100
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}
}
