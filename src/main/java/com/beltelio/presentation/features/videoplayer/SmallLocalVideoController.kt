/*
 * Plays one of several video URLs in a SurfaceView and forwards playback state to a
 * PlayerStateListener. The constructor builds the track selector and player at once and reports an
 * error if the URL list is empty. initialize picks a URL according to videoPlayerSettings, then
 * builds a DASH or progressive source whose data is read from the download cache when no
 * connection is available. Errors release the player, except a message containing 403, which is
 * reported as a finish. Call initialize after construction and release at the end.
 */
package com.beltelio.presentation.features.videoplayer

import android.net.Uri
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasAnyConnection

import beltelio.rest.dto.v1.url.VideoUrlV1Dto


class SmallLocalVideoController(
    private var playerStateListener: PlayerStateListener,
    private val surfaceView: SurfaceView,
    urls: List<VideoUrlV1Dto>,
    val videoPlayerSettings: VideoPlayerSettings
) : Player.Listener, SurfaceHolder.Callback {

    private val player: ExoPlayer

    /**
     * Public so callers can read or change track parameters; setupPlayer limits it to the display
     * size.
     */
    val trackSelector: DefaultTrackSelector

    /**
     * Media item index restored by setupPlayer; it is stored in release.
     */
    private var playerWindow: Int = 0
    private var playerPosition: Long = 0L

    private val videoUrlsContainer = VideoUrlsContainer.createFromUrlList(urls, VideoType.DASH)
    private var mediaDataSourceFactory: DataSource.Factory? = null

    init {

        val trackSelector = AdaptiveTrackSelection.Factory()
        this.trackSelector = DefaultTrackSelector(surfaceView.context, trackSelector)

        // With false, buffering stops once the size target is reached, even if the time target is
        // not yet met.
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()

        player = ExoPlayer
            .Builder(surfaceView.context, DefaultRenderersFactory(surfaceView.context))
            .setTrackSelector(this.trackSelector)
            .setLoadControl(loadControl)
            .build()

        player.setVideoSurfaceView(surfaceView)

        // Checked once the player exists, since the error path releases it.
        if (videoUrlsContainer.isEmpty()) {
            val exception: ExoPlaybackException = ExoPlaybackException.createForRemote("The url is missing.")
            onPlayerError(exception)
        }
    }

    //region Media source, Datasource
    private fun buildDataSourceFactory(): DataSource.Factory {
        // The connection is checked each time a factory is built. Offline, reads go through the
        // download cache, with the network factory behind it for misses.
        val dataSourceFactory = if (isOffline()) {
            CacheDataSource.Factory()
                .setCache(App.getDownloadCache())
                .setUpstreamDataSourceFactory(buildUpstreamFactory())
        } else {
            buildUpstreamFactory()
        }
        return dataSourceFactory
    }

    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
            .setUserAgent(App.instance.injection.userAgent)
    }

    private fun buildUpstreamFactory(): DataSource.Factory {
        return DefaultDataSourceFactory(surfaceView.context, buildHttpDataSourceFactory())
    }

    private fun isOffline(): Boolean {
        return !hasAnyConnection()
    }

    private fun buildMediaSource(url: String): MediaSource {

        // The URL suffix alone decides the format, compared without regard to case.
        val isDash = url.endsWith(VideoType.DASH.id, ignoreCase = true)
        val dataSourceFactory = mediaDataSourceFactory
            ?: throw IllegalArgumentException("MediaDataSourceFactory is mandatory")

        val mediaSource = if (isDash) {
            val videoSourceUri = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMimeType("application/dash+xml")
                .build()
            // The manifest factory is built anew here, so it uses the connection state at this
            // moment.
            DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory), buildDataSourceFactory())
                .createMediaSource(videoSourceUri)
        } else {
            val videoSourceUri = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .build()
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoSourceUri)
        }

        return mediaSource
    }
    //endregion

    //region Player set up

    private fun blockingClearSurface() {
        player.clearVideoSurface()
    }

    private fun setupPlayer(selectedUri: VideoUrlContainer) {
        mediaDataSourceFactory = buildDataSourceFactory()
        // Keeps adaptive selection from picking tracks larger than the physical display, and
        // allows for a change in orientation.
        val trackSelectorParameters = trackSelector.buildUponParameters()
            .setViewportSizeToPhysicalDisplaySize(surfaceView.context, true)
            .build()
        trackSelector.setParameters(trackSelectorParameters)

        // Player
        player.addListener(this)
        // playerWindow is captured in release, so a later initialize passes the stored value to
        // seekToDefaultPosition.
        player.seekToDefaultPosition(playerWindow)
        updatePlayer(selectedUri)
    }

    private fun updatePlayer(videoUrlContainer: VideoUrlContainer) {
        val mediaSource: MediaSource = buildMediaSource(videoUrlContainer.url)
        player.setMediaSource(mediaSource, false)
        player.prepare()
        // Notifies onPlayerResumed right away, before the player reaches the ready state.
        play()
    }
    //endregion

    //region Player control

    fun initialize() {
        // A null result, meaning no URL matches the settings, goes to the same error path as an
        // empty list.
        val videoUrlContainer = videoUrlsContainer.getUrl(videoPlayerSettings)
        if (videoUrlContainer != null) {
            setupPlayer(videoUrlContainer)
        } else {
            val exception: ExoPlaybackException = ExoPlaybackException.createForRemote("The url is missing.")
            onPlayerError(exception)
        }
    }

    fun getCurrentPosition(): Long {
        // Returns 0 while the duration is C.TIME_UNSET.
        val player = this.player.takeIf { it.duration != C.TIME_UNSET }
        return player?.currentPosition ?: 0L
    }

    fun getDuration(): Long = player.duration

    /**
     * Multiplies before dividing so integer division loses less. For example, a buffered
     * percentage of 40 and a duration of 60000 give 24000.
     */
    fun getBufferPosition(): Long = player.bufferedPercentage * player.duration / 100

    fun play() {
        player.setPlayWhenReady(true)
        playerStateListener.onPlayerResumed()
    }

    fun pause() {
        player.setPlayWhenReady(false)
        playerStateListener.onPlayerPaused()
    }

    /**
     * Stops loading and playback without releasing the player or notifying the listener.
     */
    fun forceFinish() {
        player.stop()
    }

    /**
     * Unlike play and pause, this leaves the listener unnotified; playback always ends up playing.
     */
    fun seekTo(progress: Long) {
        player.setPlayWhenReady(false)
        player.seekTo(progress)
        player.setPlayWhenReady(true)
    }

    /**
     * Unlike seekTo, ends with setPlayWhenReady(false) after moving instead of true.
     */
    fun previewSeekTo(progress: Long) {
        player.seekTo(progress)
        player.setPlayWhenReady(false)
    }

    /**
     * Runs both from callers and from onPlayerError. The surface is detached before the player is
     * released.
     */
    fun release() {
        blockingClearSurface()
        player.setVideoSurfaceHolder(null)
        player.setVideoSurface(null)
        player.removeListener(this)
        player.release()

        playerWindow = player.currentMediaItemIndex
        playerPosition = C.TIME_UNSET
    }
    //endregion

    //region Player event listener
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Other states, such as idle, are ignored.
        when (playbackState) {
            Player.STATE_READY -> {
                playerStateListener.onPlayerLoaded()
            }
            Player.STATE_BUFFERING -> {
                playerStateListener.onPlayerLoading()
            }
            Player.STATE_ENDED -> {
                playerStateListener.onPlayerFinished()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // A 403 response finishes playback instead of reporting an error
        if (!TextUtils.isEmpty(error.message)
            && error.message?.contains("403") == true
        ) {
            playerStateListener.onPlayerFinished()
            return
        }

        release()
        playerStateListener.onPlayerError()
    }
    //endregion

    //region Surface events
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaches the player so it does not render into a surface that is being destroyed.
        blockingClearSurface()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}
    //endregion
}
