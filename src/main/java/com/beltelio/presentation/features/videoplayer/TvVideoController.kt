/*
 * Plays a workout video through ExoPlayer on a SurfaceView and reports buffering, ready, pause,
 * resume, end and errors to PlayerStateListener. The constructor picks a URL from the workout's
 * videos using the player settings, then builds a DASH or progressive source that loads over
 * OkHttp and starts playback at once. VideoObserver holds the shared playback state: skips and
 * seeks move the player and the observer together. The observer's saved start position and playing
 * flag are applied once, when the player first reports ready. After release() the player is gone,
 * so no other call should follow it.
 */
package com.beltelio.presentation.features.videoplayer

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.beltelio.common.models.videoplayer.VideoCustomData
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.beltelio.logger.Logger
import com.beltelio.network.interceptors.TimeoutReportingInterceptor
import com.beltelio.presentation.app.App
import kotlin.ReplaceWith
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@SuppressLint("UnsafeOptInUsageError")
class TvVideoController(
    private val playerStateListener: PlayerStateListener,
    private val observer: VideoObserver,
    override val videoPlayerSettings: VideoPlayerSettings,
    private val surfaceView: SurfaceView
): VideoController, Player.Listener, SurfaceHolder.Callback {
    /**
     * Read from the observer at construction; init() seeks here on first ready, but only when it
     * is positive.
     */
    private val startPosition: Long
    /**
     * Makes the restore in onPlayerStateChanged run once; setupPlayer clears it before each new
     * source.
     */
    private var initialized: Boolean
    private val player: ExoPlayer

    override var videoId: Long
    override var videoUrlsContainer: VideoUrlsContainer

    /**
     * Window index and position that setupPlayer passes to the player's seek; release() overwrites
     * both.
     */
    private var playerWindow = 0
    private var playerPosition: Long = 0
    /**
     * Nullable so release() can drop it; the constructor's !! runs right after it is assigned, so
     * it cannot be null there.
     */
    private var defaultTrackSelector: DefaultTrackSelector?
    override val trackSelector: DefaultTrackSelector?
        get() = null

    override var videoCustomData: VideoCustomData? = null

    init {
        startPosition = observer.currentPosition
        initialized = false
        videoUrlsContainer = VideoUrlsContainer(observer.userWorkout?.workout?.videos ?: emptyList(), VideoType.DASH)
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        defaultTrackSelector = DefaultTrackSelector(surfaceView.context, trackSelectionFactory)
        // Buffers at least and at most 20 s, starts after 2.5 s and resumes after a rebuffer at 5
        // s; with time priority off, loading also stops once the default byte target is reached,
        // even below 20 s.
        val loadControl: LoadControl =
            DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(false)
                .setBufferDurationsMs(20_000, 20_000, 2_500, 5_000)
                .build()
        player =
            ExoPlayer.Builder(surfaceView.context, DefaultRenderersFactory(surfaceView.context))
                .setTrackSelector(defaultTrackSelector!!)
                .setLoadControl(loadControl)
                .build()
        player.setVideoSurfaceView(surfaceView)
        val videoUrl = videoUrlsContainer.getUrl(videoPlayerSettings)
        // With no URL for these settings, the error is logged with language, music and HD values
        // and reported, and the player is never prepared.
        if (videoUrl == null) {
            val workoutId = observer.userWorkout?.workout?.id
            val (language, music, hd) = videoPlayerSettings
            val error =
                IllegalStateException("WorkoutId=$workoutId is missing Video urls for settings: Language=$language, Music=$music, HD=$hd ")
            Logger.e(error, "Workout is missing Video urls")
            playerStateListener.onPlayerError()
        } else {
            setupPlayer(videoUrl)
        }
        // Falls back to 0 when the observer has no workout.
        videoId = observer.userWorkout?.id?.value ?: 0
    }

    private fun blockingClearSurface() {
        player.clearVideoSurface()
    }

    @Deprecated("HttpClientFactory", ReplaceWith("HttpClientFactory.getOkHttpClient()"))
    private fun createOkHttp(): OkHttpClient {
        // Uses 20 s connect, read and write timeouts, and TimeoutReportingInterceptor sees every
        // media request.
        return OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(TimeoutReportingInterceptor())
            .build()
    }

    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        val factory = OkHttpDataSource.Factory(createOkHttp())
        // Every media request carries the user agent from the app's use case factory.
        factory.setUserAgent(App.getInstance().injection.useCaseFactory.getUserAgentUseCase())
        return factory
    }

    /**
     * DefaultDataSource serves local schemes itself and passes http and https to the OkHttp
     * factory.
     */
    private fun buildUpstreamFactory(): DataSource.Factory {
        return DefaultDataSource.Factory(surfaceView.context, buildHttpDataSourceFactory())
    }

    private fun buildMediaSource(url: String): MediaSource {
        // Case-insensitive suffix test against the DASH type id; any other URL is loaded as a
        // single progressive file.
        return if (url.endsWith(VideoType.DASH.id, ignoreCase = true)) {
            val mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(MimeTypes.APPLICATION_MPD).build()
            // Manifest loading and segment loading each get their own upstream factory.
            DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(buildUpstreamFactory()),
                buildUpstreamFactory(),
            ).createMediaSource(mediaItem)
        } else {
            val mediaItem = MediaItem.Builder().setUri(Uri.parse(url)).build()
            ProgressiveMediaSource.Factory(buildUpstreamFactory()).createMediaSource(mediaItem)
        }
    }

    /**
     * Called from the first STATE_READY; it goes through seekTo so the observer records the
     * restored position, and resumes only if the observer was playing.
     */
    private fun init() {
        if (startPosition > 0) {
            seekTo(startPosition)
        }
        if (observer.videoPlaying) {
            play()
        }
    }

    /**
     * Order matters: track parameters go to the selector and the listener is attached before the
     * seek, and the source is set and prepared last.
     */
    private fun setupPlayer(videoUrlContainer: VideoUrlContainer) {
        initialized = false
        trackChanged(observer.trackSelectorParameters)
        // Uses the observer's saved parameters if any, else the selector's defaults;
        // requireNotNull throws when both are null.
        val parameters = requireNotNull(
            observer.trackSelectorParameters
                ?.buildUpon()
                ?: defaultTrackSelector?.buildUponParameters()
        )

        // Limits track choice to the physical display size; true allows that size in either
        // orientation.
        defaultTrackSelector?.setParameters(parameters.setViewportSizeToPhysicalDisplaySize(surfaceView.context, true).build())
        player.addListener(this)
        if (startPosition == C.TIME_UNSET) {
            player.seekToDefaultPosition(playerWindow)
        } else {
            player.seekTo(playerWindow, playerPosition)
        }
        updatePlayer(videoUrlContainer)
    }

    private fun updatePlayer(videoUrlContainer: VideoUrlContainer) {
        val videoSource: MediaSource = buildMediaSource(videoUrlContainer.url)
        // resetPosition is false, so the seek set in setupPlayer is kept.
        player.setMediaSource(videoSource, false)
        player.prepare()
        // play() also marks the observer as playing, so a new source always starts playing once
        // ready.
        play()
    }

    override fun forceFinish() {
        player.stop()
    }

    /**
     * Pauses during the jump and seeks only if observer.forward() reports a move, then resumes if
     * the observer still says playing.
     */
    override fun forward() {
        if (observer.videoPlaying) {
            player.playWhenReady = false
        }
        if (observer.forward()) {
            player.seekTo(observer.currentPosition)
        }
        if (observer.videoPlaying) {
            player.playWhenReady = true
        }
    }

    override val bufferPosition: Long
        get() {
            // Scales ExoPlayer's buffered percent to the observer's video length, e.g. 40% of
            // 600000 gives 240000.
            return player.bufferedPercentage * observer.videoLength / 100
        }

    override val currentPosition: Long
        get() {
            // Reports 0 until the player knows the duration.
            return if (player.duration != C.TIME_UNSET) {
                player.currentPosition
            } else {
                0
            }
        }

    override fun onPlayerError(error: PlaybackException) {
        // An error message containing "403" ends the video as if it had finished; any other error
        // releases the player, so this controller cannot play again.
        if (!TextUtils.isEmpty(error.message) && error.message?.contains("403") == true) {
            observer.onVideoFinished()
            playerStateListener.onPlayerFinished()
        } else {
            release()
            playerStateListener.onPlayerError()
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) { /*ignore*/ }

    /**
     * STATE_READY fires after every rebuffer too, which is why the initialized flag guards the
     * one-time restore; idle is ignored.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> playerStateListener.onPlayerLoading()
            Player.STATE_READY -> {
                playerStateListener.onPlayerLoaded()
                if (!initialized) {
                    initialized = true
                    init()
                }
            }
            Player.STATE_ENDED -> {
                observer.onVideoFinished()
                playerStateListener.onPlayerFinished()
            }
            else -> {}
        }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { /*ignore*/ }

    /**
     * Updates the player and the observer before notifying the listener.
     */
    override fun pause() {
        observer.videoPlaying = false
        player.playWhenReady = false
        playerStateListener.onPlayerPaused()
    }

    override fun play() {
        player.playWhenReady = true
        observer.videoPlaying = true
        playerStateListener.onPlayerResumed()
    }

    /**
     * Moves the player only and leaves it paused; the observer's position and playing flag are not
     * changed.
     */
    override fun previewSeekTo(progress: Long) {
        player.seekTo(progress)
        player.playWhenReady = false
    }

    /**
     * Unlike forward(), always seeks to the observer's position after observer.previous().
     */
    override fun previous() {
        if (observer.videoPlaying) {
            player.playWhenReady = false
        }
        observer.previous()
        player.seekTo(observer.currentPosition)
        if (observer.videoPlaying) {
            player.playWhenReady = true
        }
    }

    /**
     * The surface is detached and the listener removed before release(), so no callbacks arrive
     * from the released player.
     */
    override fun release() {
        blockingClearSurface()
        player.setVideoSurfaceHolder(null)
        player.setVideoSurface(null)
        player.removeListener(this)
        player.release()
        playerWindow = player.currentMediaItemIndex
        playerPosition = C.TIME_UNSET
        defaultTrackSelector = null
    }

    /**
     * Pauses, seeks, records the position in the observer, then resumes only if the observer says
     * playing.
     */
    override fun seekTo(progress: Long) {
        player.playWhenReady = false
        player.seekTo(progress)
        observer.jumpTo(progress)
        if (observer.videoPlaying) {
            player.playWhenReady = true
        }
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) { /*ignore*/ }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) { /*ignore*/ }

    /**
     * Detaches the player when the surface goes away, so it no longer renders to it.
     */
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        blockingClearSurface()
    }

    /**
     * Only stores the parameters in the observer; setupPlayer applies them to the selector when a
     * source is set up.
     */
    override fun trackChanged(parameters: DefaultTrackSelector.Parameters?) {
        observer.trackSelectorParameters = parameters
    }
}
