/*
 * Plays one video URL in either a TextureView or a SurfaceView, with optional looping. The public
 * constructors each supply exactly one of the two views, and the context getter and setupPlayer
 * depend on that. initialize builds the ExoPlayer, attaches the view, wraps the URL in a DASH or
 * progressive media source and starts preparing with play-when-ready already on. Ready and ended
 * states are forwarded to PlayerStateListener. With a TextureView, surface-texture callbacks swap
 * or release the Surface and scale the view to the given video size. Call initialize first and
 * release last; after release every player call is a no-op.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Size
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.source.LoopingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App


/**
 * The video size is only passed with the TextureView, because only that path adjusts the aspect
 * ratio.
 */
class SimpleVideoController private constructor(
    private val textureView: TextureView?,
    private val surfaceView: SurfaceView?,
    private var listener: PlayerStateListener,
    private val videoUrlContainer: VideoUrlContainer,
    private val loop: Boolean,
    private val videoSize: Size? = null
) : Player.Listener, TextureView.SurfaceTextureListener {

    /**
     * Null before initialize, after release, or if setup failed before build; every use goes
     * through a safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * Set in setupPlayer before buildMediaSource reads it, so it carries the bandwidth meter into
     * segment loading.
     */
    private var mediaDataSourceFactory: DataSource.Factory? = null

    private var playerPosition: Long = 0L
    /**
     * Surface this class made from the current SurfaceTexture; kept so it can be released when
     * replaced or destroyed.
     */
    private var videoSurface: Surface? = null

    constructor(
        textureView: TextureView,
        listener: PlayerStateListener,
        videoUrlContainer: VideoUrlContainer,
        loop: Boolean,
        videoSize: Size
    ) : this(textureView, null, listener, videoUrlContainer, loop, videoSize)

    constructor(
        surfaceView: SurfaceView,
        listener: PlayerStateListener,
        videoUrlContainer: VideoUrlContainer,
        loop: Boolean
    ) : this(null, surfaceView, listener, videoUrlContainer, loop)

    //region Media source, Datasource
    private val context: Context
        get() {
            // Takes the context from whichever view the constructor supplied; it throws only if
            // neither is present.
            return textureView?.context ?: surfaceView?.context
            ?: throw IllegalStateException("Surface is mandatory.")
        }

    private fun buildDataSourceFactory(useBandwidthMeter: Boolean): DataSource.Factory {
        // A meter is only created when requested, so manifest requests can skip bandwidth
        // estimation.
        return buildDataSourceFactory(if (useBandwidthMeter) DefaultBandwidthMeter.Builder(context).build() else null)
    }

    private fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?): DataSource.Factory {
        return DefaultDataSourceFactory(
            context,
            bandwidthMeter,
            DefaultHttpDataSource.Factory()
                .setUserAgent(App.instance.injection.userAgent)
        )
    }

    /**
     * DASH is picked when the URL ends with the DASH id, ignoring case; for example "clip.MPD"
     * matches if the id is ".mpd". Every other URL is played as a progressive file.
     */
    private fun buildMediaSource(url: String): MediaSource {

        val dataSourceFactory = mediaDataSourceFactory
            ?: throw IllegalArgumentException("MediaDataSourceFactory is mandatory")

        val mediaSource = when {
            url.endsWith(VideoType.DASH.id, ignoreCase = true) -> {
                val videoSourceUri = MediaItem.Builder()
                    .setUri(Uri.parse(url))
                    .setMimeType("application/dash+xml")
                    .build()
                // Segments load through the metered factory, while the manifest uses a new factory
                // without a meter.
                DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory), buildDataSourceFactory(false))
                    .createMediaSource(videoSourceUri)
            }
            else -> {
                val videoSourceUri = MediaItem.Builder()
                    .setUri(Uri.parse(url))
                    .build()
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(videoSourceUri)
            }
        }
        if (loop) {
            // Wrapping the source makes playback restart from the beginning instead of reaching
            // the ended state.
            return LoopingMediaSource(mediaSource)
        }
        return mediaSource
    }
    //endregion

    //region Player set up
    private fun updateVideoSurface(surface: Surface) {
        player?.setVideoSurface(surface)
    }

    /**
     * The player moves to the new Surface before the old one is released, so it never renders into
     * a released Surface.
     */
    private fun updateVideoSurface(surfaceTexture: SurfaceTexture) {
        val previousSurface = videoSurface
        val newSurface = Surface(surfaceTexture)
        videoSurface = newSurface
        updateVideoSurface(newSurface)
        previousSurface?.release()
    }

    private fun blockingClearSurface() {
        player?.clearVideoSurface()
    }

    private fun attachTextureViewToPlayer() {
        player?.setVideoTextureView(textureView)
    }

    private fun attachSurfaceViewToPlayer() {
        player?.setVideoSurfaceView(surfaceView)
    }

    /**
     * It must run after construction, because it reads the view context and sets
     * mediaDataSourceFactory before buildMediaSource needs it.
     */
    private fun setupPlayer() {
        mediaDataSourceFactory = buildDataSourceFactory(true)
        val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())

        player = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(trackSelector)
            .setLoadControl(DefaultLoadControl())
            .build()

        when {
            textureView != null -> {
                attachTextureViewToPlayer()
                // Registers this class for texture callbacks, so a Surface and the aspect-ratio
                // transform are applied when the texture becomes available.
                textureView.surfaceTextureListener = this
            }
            surfaceView != null -> {
                attachSurfaceViewToPlayer()
            }
            else -> {
                // The exception is caught and logged by initialize, so callers only see a player
                // with no media.
                throw Exception("Surface is mandatory.")
            }
        }

        player?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        player?.addListener(this)
        player?.seekToDefaultPosition()
        player?.setPlayWhenReady(true)

        val videoUri = videoUrlContainer.url
        // Setting the source without a position reset keeps the default position chosen just
        // above.
        player?.setMediaSource(buildMediaSource(videoUri), false)
        player?.prepare()
    }

    /**
     * Scales the TextureView so the video fills it while keeping its proportions, cropping the
     * overflow evenly on both sides. Example: a 1000x1000 view and a 2000x1000 video give a ratio
     * of 0.5 and newHeight 500. The view height of 1000 is larger, so newWidth is 2000, newHeight
     * is 1000 and xoff is -500, a 2 by 1 scale shifted left by half a view.
     */
    private fun adjustAspectRatio(videoWidth: Int, videoHeight: Int) {
        textureView?.let { view ->
            var videoWidth = videoWidth
            var videoHeight = videoHeight
            val viewWidth = view.width
            val viewHeight = view.height
            // Portrait views use the video dimensions swapped
            if (viewHeight > viewWidth) {
                val swap = videoHeight
                videoHeight = videoWidth
                videoWidth = swap
            }
            // Landscape example: a 1920x1080 view and a 1280x720 video give a ratio of 0.5625 and
            // newHeight 1080. The view height is not larger, so newWidth stays 1920 and yoff is
            // 0. The result is a scale of 1 by 1.
            val aspectRatio = videoHeight.toDouble() / videoWidth

            val newWidth: Int
            var newHeight = (viewWidth * aspectRatio).toInt()
            if (viewHeight > newHeight) {
                newWidth = (viewHeight / aspectRatio).toInt()
                newHeight = viewHeight
            } else {
                newWidth = viewWidth
            }
            val xoff = (viewWidth - newWidth) / 2
            val yoff = (viewHeight - newHeight) / 2
            val txform = Matrix()
            view.getTransform(txform)
            // setScale replaces the matrix read by getTransform, so the result does not build on
            // an earlier transform.
            txform.setScale(newWidth.toFloat() / viewWidth, newHeight.toFloat() / viewHeight)
            txform.postTranslate(xoff.toFloat(), yoff.toFloat())
            view.setTransform(txform)
        }
    }
    //endregion

    //region Player API
    fun initialize() {
        // Any setup failure is logged instead of thrown.
        try {
            setupPlayer()
        } catch (exception: Exception) {
            Logger.e(exception, "Player setup failed")
        }
    }

    fun getPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    fun play() {
        player?.setPlayWhenReady(true)
    }

    fun pause() {
        player?.setPlayWhenReady(false)
    }

    /**
     * Playback resumes after the seek, even if it was paused.
     */
    fun seekTo(progress: Long) {
        player?.setPlayWhenReady(true)
        player?.seekTo(progress)
    }

    fun release() {
        blockingClearSurface()

        player?.removeListener(this)
        player?.release()

        playerPosition = C.TIME_UNSET
        // Clearing the reference turns every later call into a no-op and makes getPosition return
        // 0.
        player = null
    }

    //endregion

    //region Player event listener
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The callback runs when either play-when-ready or the state changes, so onPlayerLoaded
        // can fire again, for example after a pause while ready.
        when (playbackState) {
            Player.STATE_READY -> {
                listener.onPlayerLoaded()
            }
            Player.STATE_ENDED -> {
                listener.onPlayerFinished()
            }
            else -> {
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }
    //endregion

    //region Surface events
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Runs after the view has a size, so the aspect-ratio step reads real view dimensions.
        updateVideoSurface(surface)
        videoSize?.run {
            adjustAspectRatio(videoSize.width, videoSize.height)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture.
        blockingClearSurface()
        // The surface is cleared from the player first, so it is never released while the player
        // still renders to it.
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    //endregion
}
