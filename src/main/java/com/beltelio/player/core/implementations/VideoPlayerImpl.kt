/*
 * Wraps a Media3 MediaController connected to WorkoutPlaybackService and exposes its playback as a
 * StateFlow of VideoPlayerState. The controller is built asynchronously. Once it connects,
 * initialise creates the quality, language and audio selectors, applies the stored track config
 * and prepares the media item. State reaches the flow two ways: a Player.Listener that refreshes
 * on relevant events, and a coroutine loop that polls while playing. play starts that loop, pause
 * cancels it, and release frees the controller and ends the scope. Commands issued before the
 * controller connects do nothing, except setTrack, which stores its config for initialise.
 */
package com.beltelio.player.core.implementations

import android.content.ComponentName
import android.content.Context
import android.view.SurfaceView
import androidx.media3.common.Player
import androidx.media3.common.Player.REPEAT_MODE_OFF
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.beltelio.player.core.ManifestStrategy
import com.beltelio.player.core.Playback
import com.beltelio.player.core.Position
import com.beltelio.player.core.TrackConfig
import com.beltelio.player.core.TrackOptions
import com.beltelio.player.core.VideoPlayer
import com.beltelio.player.core.VideoPlayerState
import com.beltelio.player.service.WorkoutPlaybackService
import androidx.core.content.ContextCompat
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A [VideoPlayer] implementation using Media3.
 *
 * @param context The Android Context.
 * @param initialTrackConfig The initial track configuration for the player.
 * @param playWhenReady Whether the player should start playing as soon as it's ready.
 * @param manifestStrategy The strategy to use for getting media items.
 * @param updateIntervalInMs The interval in milliseconds at which the player's state should be updated.
 * @param coroutineContext The coroutine context in which the state updates run.
 * @constructor Creates a new [VideoPlayerImpl].
 */
class VideoPlayerImpl(
    context: Context,
    initialTrackConfig: TrackConfig,
    playWhenReady: Boolean,
    manifestStrategy: ManifestStrategy,
    updateIntervalInMs: Long = 508L,
    coroutineContext: CoroutineContext = Dispatchers.Main
) : VideoPlayer {

    /**
     * Last config requested or applied; setTrack compares against it, and initialise builds the
     * first media item from it.
     */
    private var currentTrackConfig = initialTrackConfig
    private val sessionToken = SessionToken(context, ComponentName(context, WorkoutPlaybackService::class.java))
    private val controllerFuture: ListenableFuture<MediaController>
    /**
     * Assigned in initialise together with the other two selectors; setTrack checks whether this
     * one is initialized to tell if the selectors exist yet.
     */
    private lateinit var qualitySelector: VideoQualitySelector
    private lateinit var languageSelector: VideoLanguageSelector
    private lateinit var audioStreamSelector: AudioStreamSelector
    /**
     * Null until the future completes, and also when it completed with a failure, because
     * runCatching swallows the exception; every command guarded by ?. quietly does nothing in that
     * window.
     */
    private val controller: MediaController? get() = if (controllerFuture.isDone) runCatching { controllerFuture.get() }.getOrNull() else null

    init {
        // The listener runs through the main executor, so initialise, selector creation and the
        // first state update run on the main thread; if the connection fails, get yields null and
        // initialise is skipped.
        controllerFuture = MediaController.Builder(context, sessionToken).buildAsync().apply {
            addListener(
                {
                    runCatching { get() }.getOrNull()?.let {
                        initialise(
                            mediaController = it,
                            context = context,
                            manifestStrategy = manifestStrategy,
                            playWhenReady = playWhenReady
                        )
                    }
                },
                ContextCompat.getMainExecutor(context)
            )
        }
    }

    /**
     * Clamped to 16..1000 ms: the default 508 stays 508, 5 becomes 16 and 5000 becomes 1000.
     */
    private val updateInterval = updateIntervalInMs.coerceIn(MIN_UPDATE_INTERVAL_MS, MAX_UPDATE_INTERVAL_MS)
    /**
     * Parent of every polling loop, so pause can cancel the loops through cancelChildren and still
     * reuse the scope, while release cancels the job itself.
     */
    private val updateJob = Job()
    private val scope = CoroutineScope(coroutineContext + updateJob)

    /**
     * Starts with zeroed playback and empty option lists; volume is 1f unless the controller is
     * already available at construction.
     */
    override val stateFlow: MutableStateFlow<VideoPlayerState> = MutableStateFlow(
        value = VideoPlayerState(
            playback = Playback(
                duration = 0.milliseconds,
                currentPosition = Position(0),
                bufferPosition = Position(0),
                isLoading = false,
                isPlaying = false
            ),
            currentTrack = currentTrackConfig,
            trackOptions = TrackOptions(emptyList(), emptyList(), emptyList()),
            volume = controller?.volume ?: 1f
        )
    )

    /**
     * The selectors are created first because the listener and updateStateFlow both read them.
     * Quality limits are set before prepare, so the first track selection already respects them.
     */
    private fun initialise(
        mediaController: MediaController,
        context: Context,
        manifestStrategy: ManifestStrategy,
        playWhenReady: Boolean
    ) {
        languageSelector = VideoLanguageSelector(context, mediaController, manifestStrategy)
        audioStreamSelector = AudioStreamSelector(manifestStrategy, mediaController, context)
        qualitySelector = VideoQualitySelector(controller = mediaController)

        qualitySelector.setVideoQuality(currentTrackConfig.quality)
        mediaController.playWhenReady = playWhenReady
        mediaController.setRepeatMode(REPEAT_MODE_OFF)
        mediaController.addListener(PlayerListener())
        mediaController.setMediaItem(
            manifestStrategy.createMediaItem(
                context = context,
                trackConfig = currentTrackConfig
            )
        )
        mediaController.prepare()
        // With autoplay, polling starts here, because play may never be called.
        if (playWhenReady) updateContinuously()
        updateStateFlow(mediaController)
    }

    private fun updateContinuously() {
        // Each call launches a separate loop, which keeps going until updateJob or its children
        // are cancelled; the cancellation is noticed at delay.
        scope.launch {
            while (isActive) {
                controller?.let { updateStateFlow(it) }
                delay(updateInterval)
            }
        }
    }

    inner class PlayerListener : Player.Listener {

        override fun onEvents(player: Player, events: Player.Events) {
            // Player event codes that affect the exposed state
            if (events.containsAny(Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED, Player.EVENT_SEEK_BACK_INCREMENT_CHANGED, Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED, Player.EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED, Player.EVENT_TRACKS_CHANGED, Player.EVENT_MEDIA_METADATA_CHANGED, Player.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED, Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_IS_LOADING_CHANGED, Player.EVENT_VOLUME_CHANGED)) {
                updateStateFlow(player)
            }
        }
    }

    /**
     * Atomically replaces playback, current track, options and volume, so every call rebuilds
     * playback from the player and reloads all three option lists from the selectors.
     */
    private fun updateStateFlow(player: Player) {
        stateFlow.update {
            // An unknown duration, which Media3 reports as a negative value, becomes zero instead
            // of a negative Duration.
            val playback = it.playback.copy(
                duration = player.duration.coerceAtLeast(0).milliseconds,
                currentPosition = Position(player.currentPosition),
                bufferPosition = Position(player.bufferedPosition),
                isLoading = player.isLoading,
                isPlaying = player.isPlaying
            )
            it.copy(
                playback = playback,
                currentTrack = currentTrackConfig,
                trackOptions = TrackOptions(
                    qualities = qualitySelector.getVideoQualities(),
                    languages = languageSelector.getVideoLanguages(),
                    streams = audioStreamSelector.getAudioStreams()
                ),
                volume = player.volume
            )
        }
    }

    override fun bindTo(view: SurfaceView) {
        controller?.setVideoSurfaceView(view)
    }

    override fun play() {
        controller?.play()
        updateContinuously()
    }

    override fun pause() {
        controller?.pause()
        // Cancels all polling loops but leaves updateJob active, so a later play can start a new
        // loop.
        updateJob.cancelChildren()
    }

    override fun release() {
        MediaController.releaseFuture(controllerFuture)
        // After this the scope is cancelled, so a later play launches no loop.
        updateJob.cancel()
    }

    override fun seekTo(position: Position) {
        controller?.seekTo(position.value)
    }

    override fun setVolume(volume: Float) {
        controller?.setVolume(volume)
    }

    override fun setTrack(config: TrackConfig) {
        // Before the controller connects, only the config is stored; initialise later applies its
        // quality and builds the media item from it.
        if (!::qualitySelector.isInitialized) {
            currentTrackConfig = config
            return
        }
        // Each part is applied only when it differs from the stored config, so repeating the same
        // config makes no selector calls; for example, changing only the stream calls
        // setAudioStream alone.
        val qualityArgChanged = config.quality != currentTrackConfig.quality
        if (qualityArgChanged) qualitySelector.setVideoQuality(config.quality)

        val languageArgChanged = config.language != currentTrackConfig.language
        if (languageArgChanged) languageSelector.setVideoLanguage(config)

        val streamChanged = config.stream != currentTrackConfig.stream
        if (streamChanged) audioStreamSelector.setAudioStream(trackConfig = config)

        // Stored last, so the comparisons above see the previous config.
        currentTrackConfig = config
    }

    private companion object {
        const val MIN_UPDATE_INTERVAL_MS = 16L
        const val MAX_UPDATE_INTERVAL_MS = 1_000L
    }
}
