/*
 * Plays short local videos in landscape from a program or a fitness-check step passed as intent
 * extras. Each onResume requests audio focus and creates a media session, starts a 500 ms tick
 * loop, and builds a SmallLocalVideoController from the URLs in the latest intent. onPause undoes
 * all of this, so every resume starts playback afresh. The controller reports back through
 * PlayerStateListener callbacks, which drive the loading overlay, the visibility of the controls
 * and the videoPlaying flag. Audio-focus changes, media-session callbacks and media-button
 * broadcasts all end in the same play, pause or finish paths.
 */
package com.beltelio.presentation.features.videoplayer.legacy

import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.logger.Logger
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyVideoUrl
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.videoplayer.MediaControlReceiver
import com.beltelio.presentation.features.videoplayer.PlayerStateListener
import com.beltelio.presentation.features.videoplayer.RemoteControlReceiver
import com.beltelio.presentation.features.videoplayer.SmallLocalVideoController
import com.beltelio.presentation.features.videoplayer.UIControlsHider
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ActivitySmallVideoPlayerBinding
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.url.VideoUrlV1Dto

/**
 * Activity to present the small local videos
 */
open class SmallVideoPlayerActivity : BaseMobileActivity(), CustomBackAction, PlayerStateListener {

    /**
     * Inflated lazily on first use in onCreate; NONE skips locking because only the main thread
     * touches the binding.
     */
    private val binding: ActivitySmallVideoPlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySmallVideoPlayerBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate; every player callback and onResume rely on it being set by then.
     */
    private lateinit var uiControlsHider: UIControlsHider
    /**
     * Rebuilt in each onResume, so the instance onPause removes is the one that was posted.
     */
    private lateinit var task: Runnable
    /**
     * Null between onPause and the next onResume; all uses are safe calls, so late callbacks or
     * key presses do nothing then.
     */
    private var videoController: SmallLocalVideoController? = null
    private var handler: Handler? = null
    private var userIsSeeking = false
    /**
     * Set only by onPlayerResumed and onPlayerPaused, so it mirrors what the player reported
     * rather than what was last requested.
     */
    private var videoPlaying = false
    /**
     * Updated by onNewIntent so that the next onResume's loadVideo reads the new extras.
     */
    private var lastIntent: Intent? = null

    /**
     * Media Control
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Created and registered only on the pre-O audio-focus path.
     */
    private var mediaControlReceiver: MediaControlReceiver? = null
    /**
     * Built once in onCreate, so the same instance is passed when requesting and when abandoning
     * focus on the old API.
     */
    private lateinit var audioFocusListener: AudioManager.OnAudioFocusChangeListener
    /**
     * Set only on API 26 and above; the old-API path leaves it null.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Animator
     */
    private var animator: ObjectAnimator? = null

    override fun allowOnlySensorLandscape(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lastIntent = intent
        uiControlsHider = UIControlsHider(binding.includeVideoPlayerTop.imgExit)
        userIsSeeking = false
        // Bound to the main looper, so tick and its UI updates run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        binding.includeVideoPlayerTop.videoProgressBar.visibility = View.INVISIBLE
        audioFocusListener = getAudioFocusChangeListener()
        setClickListeners()
        // Keeps the screen on during playback; onPause and onDestroy clear the flag.
        setStayAwake()
    }

    override fun onDestroy() {
        clearStayAwake()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lastIntent = intent
    }

    override fun onPause() {
        clearStayAwake()
        abandonAudioFocus()
        handler?.removeCallbacks(task)
        // Pairs with addCustomOnBackPressAction in onResume.
        removeCustomOnBackPressAction(this)

        // Pauses and releases the controller, then detaches it as a SurfaceHolder callback so the
        // surface no longer calls into it.
        videoController?.pause()
        videoController?.release()
        videoController?.let { binding.surfaceViewVideoPlayer.holder.removeCallback(it) }
        videoController = null
        super.onPause()
    }

    /**
     * Also reached from loadVideo when the intent carries neither extra.
     */
    override fun onPlayerError() {
        Toast.makeText(this, R.string.error_could_not_load_video, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onPlayerFinished() {
        finish()
    }

    override fun onPlayerLoaded() {
        setLoading(false)
    }

    override fun onPlayerLoading() {
        setLoading(true)
    }

    /**
     * Cancels the animator, keeps the controls visible and clears videoPlaying, so the next toggle
     * plays.
     */
    override fun onPlayerPaused() {
        cancelProgressBar()
        uiControlsHider.showControls(false)
        setPlayStatus()
    }

    /**
     * Schedules the controls to hide and sets videoPlaying, so the next toggle pauses.
     */
    override fun onPlayerResumed() {
        uiControlsHider.hideControlsDelayed()
        setPauseStatus()
    }

    override fun onResume() {
        super.onResume()
        requestAudioFocus()
        addCustomOnBackPressAction(this)
        uiControlsHider.hideSystemBarsDelayed(100)
        // Reposts itself after each run, ticking every UPDATE_INTERVAL (500 ms) until onPause
        // removes it.
        task = Runnable {
            tick()
            handler?.postDelayed(task, UPDATE_INTERVAL)
        }
        handler?.postDelayed(task, UPDATE_INTERVAL)
        // Runs after the focus request; playback starts whether or not focus was granted.
        loadVideo()
    }

    override fun onCustomBackAction(): Boolean = false

    private fun setClickListeners() {
        with(binding) {
            includeVideoPlayerTop.imgExit.setOnClickListener { onExitClicked() }
            // The touch listener returns false, so the surface does not consume the event.
            surfaceViewVideoPlayer.setOnTouchListener { _, _ ->
                onVideoClicked()
            }
        }
    }

    private fun onExitClicked() {
        // Stops the controller explicitly before closing, as a loss of audio focus also does.
        videoController?.forceFinish()
        finish()
    }

    private fun onVideoClicked(): Boolean {
        uiControlsHider.toggleControls(videoPlaying)
        return false
    }

    /**
     * Called when the player resumes; sets videoPlaying to true.
     */
    private fun setPauseStatus() {
        videoPlaying = true
    }

    /**
     * Called when the player pauses; sets videoPlaying to false.
     */
    private fun setPlayStatus() {
        videoPlaying = false
    }

    private fun abandonAudioFocus() {
        // Deactivates and releases the session created in requestAudioFocus; a new one is built on
        // the next resume.
        mediaSession?.let { session ->
            session.isActive = false
            session.release()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            abandonAudioFocusNewAPI()
        } else {
            abandonAudioFocusOldAPI()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun abandonAudioFocusNewAPI() {
        audioFocusRequest?.let { request ->
            getAudioManager(this).abandonAudioFocusRequest(request)
        }
    }

    @Suppress("DEPRECATION")
    private fun abandonAudioFocusOldAPI() {
        // Undoes both registrations made in requestAudioFocusOldAPI: the focus listener and the
        // RemoteControlReceiver component.
        getAudioManager(this).also { audioManager ->
            audioManager.abandonAudioFocus(audioFocusListener)
            audioManager.unregisterMediaButtonEventReceiver(
                ComponentName(this, RemoteControlReceiver::class.java)
            )
        }

        // Always unregisters, matching requestAudioFocusOldAPI, which always registers this
        // receiver.
        unregisterMediaButtonEventReceiverOldAPI()
    }

    private fun cancelProgressBar() {
        animator?.cancel()
    }

    private fun clearStayAwake() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Releases any existing controller first and shows the loading overlay until onPlayerLoaded
     * hides it.
     */
    private fun continuePlayback(urls: List<VideoUrlV1Dto>) {
        videoController?.release()
        setLoading(true)
        videoController = SmallLocalVideoController(
            this,
            binding.surfaceViewVideoPlayer,
            urls,
            VideoPlayerSettings()
        ).apply { initialize() }
    }

    private fun createMediaSession() {
        @Suppress("TooGenericExceptionCaught")
        try {
            // If construction throws IllegalArgumentException, the error is logged and playback
            // goes on without a new session.
            mediaSession = MediaSessionCompat(this, "BaseVideoPlayerActivity")
            // Advertises stop, play and play/pause to media controllers.
            val playbackStateBuilder = PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                )

            mediaSession?.setPlaybackState(playbackStateBuilder.build())
            mediaSession?.setCallback(createMediaSessionCallback())
        } catch (e: IllegalArgumentException) {
            Logger.e(e, "Media session creation failed")
        }
    }

    private fun createMediaSessionCallback(): MediaSessionCompat.Callback {
        return object : MediaSessionCompat.Callback() {
            /**
             * Both callbacks toggle, so the direction comes from videoPlaying and not from which
             * callback fired.
             */
            override fun onPause() {
                super.onPause()
                handleKeyCodeMediaPlayPause()
            }

            override fun onPlay() {
                super.onPlay()
                handleKeyCodeMediaPlayPause()
            }
        }
    }

    private fun getAudioFocusChangeListener(): AudioManager.OnAudioFocusChangeListener {
        // A gain resumes playback, a permanent loss stops and closes the screen, and a transient
        // loss pauses. Other changes, such as ducking, are ignored.
        return AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    playVideoController()
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    videoController?.forceFinish()
                    finish()
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    pauseVideoController()
                }
            }
        }
    }

    private fun getAudioManager(context: Context): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private fun handleKeyCodeMediaPlayPause() {
        onPlayClicked()
    }

    /**
     * Called by MediaControlReceiver; it reacts only to ACTION_DOWN so that the key-up event does
     * not toggle a second time.
     */
    fun handleMediaKey(keyCode: Int, event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                handleKeyCodeMediaPlayPause()
            }
        }
    }

    /**
     * Uses the overlay's visibility as the loading state, which setLoading keeps in step.
     */
    private fun isLoading(): Boolean = binding.layoutLoading.visibility == View.VISIBLE

    private fun loadVideo() {
        // The as? casts yield null for a missing or wrong-typed extra; a program takes precedence
        // over fitness-check URLs.
        val program = lastIntent?.getSerializableExtra(ARG_PROGRAM) as? ProgramV1Dto
        val fitnessCheckUrls = lastIntent?.getSerializableExtra(ARG_FITNESS_CHECK_URLS) as? Array<LegacyVideoUrl>

        if (program != null) {
            // The program's single video URL becomes a one-entry list.
            continuePlayback(listOf(VideoUrlV1Dto.builder().withId(".mp4").withUrl(program.videoUrl).build()))
        } else if (fitnessCheckUrls != null) {
            // Each step URL keeps its own id.
            continuePlayback(fitnessCheckUrls.map { item -> VideoUrlV1Dto.builder().withId(item.id).withUrl(item.url).build() })
        } else {
            onPlayerError()
        }
    }

    @Suppress("DEPRECATION")
    private fun onPlayClicked() {
        // Ignores requests while no controller exists, for example after onPause.
        videoController ?: return
        cancelProgressBar()

        if (videoPlaying) {
            pauseVideoController()
        } else {
            playVideoController()
        }
    }

    private fun pauseVideoController() {
        videoController?.pause()
    }

    private fun playVideoController() {
        videoController?.play()
    }

    @Suppress("DEPRECATION")
    private fun registerMediaButtonEventReceiverOldAPI() {
        // The receiver is registered as not exported, so only broadcasts from this app for this
        // action reach it.
        val mediaButtonIntentFilter = IntentFilter("de.beltelio.app.beltelio.ACTION_MEDIA_BUTTON")
        mediaControlReceiver = MediaControlReceiver { keyCode: Int, event: KeyEvent ->
            handleMediaKey(keyCode, event)
        }
        ContextCompat.registerReceiver(
            this,
            mediaControlReceiver,
            mediaButtonIntentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun renderUI() {
        // Clears the title and round time and hides the progress bar on each tick; the position
        // only gates the call.
        binding.includeVideoPlayerTop.txtTitle.text = ""
        binding.includeVideoPlayerTop.txtRoundTime.text = ""
        binding.includeVideoPlayerTop.videoProgressBar.visibility = View.INVISIBLE
    }

    private fun requestAudioFocus() {
        createMediaSession()
        // The session is activated before the focus request on both API paths.
        mediaSession?.isActive = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocusNewAPI()
        } else {
            requestAudioFocusOldAPI()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun requestAudioFocusNewAPI() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .build()
        // With delayed gain accepted, a later grant arrives as AUDIOFOCUS_GAIN in the listener,
        // which then starts playback.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .build()
        // The request result is ignored on this path.
        audioFocusRequest?.let { getAudioManager(this).requestAudioFocus(it) }
    }

    @Suppress("DEPRECATION")
    private fun requestAudioFocusOldAPI() {
        val audioManager = getAudioManager(this)
        val result = audioManager.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        // The component receiver is registered only when focus is granted, but the broadcast
        // receiver below always is.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            getAudioManager(this).registerMediaButtonEventReceiver(
                ComponentName(this, RemoteControlReceiver::class.java)
            )
        }
        registerMediaButtonEventReceiverOldAPI()
    }

    private fun setLoading(isLoading: Boolean) {
        binding.layoutLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun setStayAwake() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun tick() {
        // Don't update time during loading state
        if (isLoading()) {
            return
        }
        videoController?.getCurrentPosition()?.let { renderUI() }
    }

    @Suppress("DEPRECATION")
    private fun unregisterMediaButtonEventReceiverOldAPI() {
        // Removes the receiver stored by registerMediaButtonEventReceiverOldAPI.
        unregisterReceiver(mediaControlReceiver)
    }

    companion object {
        private const val ARG_PROGRAM = "PROGRAM"
        private const val ARG_FITNESS_CHECK_URLS = "FITNESS_CHECK_URLS"
        /**
         * Tick period in milliseconds.
         */
        const val UPDATE_INTERVAL = 500L

        /**
         * Base intent shared by the public factories, each of which adds exactly one extra.
         */
        private fun newIntent(): Intent {
            return newIntent(SmallVideoPlayerActivity::class.java)
        }

        fun newIntent(program: ProgramV1Dto): Intent {
            return newIntent().apply {
                putExtra(ARG_PROGRAM, program)
            }
        }

        fun newIntent(step: LegacyFitnessCheckProgram.Step): Intent {
            return newIntent().apply {
                // The step's video URLs are stored as an array, which loadVideo reads back as
                // Array<LegacyVideoUrl>.
                putExtra(ARG_FITNESS_CHECK_URLS, step.videoUrl.toTypedArray())
            }
        }
    }
}
