/*
 * Plays a video full screen in sensor landscape, taking its source from the launching intent:
 * either one program or a list of legacy URLs. onResume builds the media session, requests audio
 * focus, starts a 500 ms tick loop and creates a video controller on the surface view. onPause
 * undoes each of these and drops the controller. Player callbacks from the controller switch the
 * loading overlay, the control visibility and the videoPlaying flag, and the play/pause toggle
 * reads that flag to choose between pause and play.
 */
package com.beltelio.presentation.features.videoplayer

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
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyVideoUrl
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.features.base.BaseMobileActivity
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.url.VideoUrlV1Dto
import java.io.Serializable

/**
 * Listens to its own controller through PlayerStateListener and handles the back press through
 * CustomBackAction, registering itself for back presses only between onResume and onPause.
 */
open class SmallVideoPlayerActivity : BaseMobileActivity(), CustomBackAction, PlayerStateListener {
    /**
     * Set to true by onPlayerResumed and to false by onPlayerPaused. onPlayClicked reads it to
     * decide whether a toggle pauses or plays.
     */
    private var videoPlaying = false
    private var userIsSeeking = false
    private lateinit var audioFocusListener: AudioManager.OnAudioFocusChangeListener
    /**
     * Built anew by loadVideo on each resume and set back to null in onPause. While it is null,
     * tick, onPlayClicked and the focus callbacks do nothing.
     */
    private var videoController: SmallLocalVideoController? = null
    private var handler: Handler? = null
    private var animator: ObjectAnimator? = null
    /**
     * Replaced in onNewIntent, so the next onResume loads the video from the newest intent's
     * extras.
     */
    private var lastIntent: Intent? = null

    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Assigned in onResume, while onPause removes it from the handler, so onPause relies on a
     * prior onResume having set it.
     */
    private lateinit var task: Runnable

    private lateinit var uiControlsHider: UIControlsHider

    private var mediaSession: MediaSessionCompat? = null
    private var mediaControlReceiver: MediaControlReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_small_video_player)
        lastIntent = intent
        uiControlsHider = UIControlsHider(findViewById<AppCompatImageView>(R.id.imgExit))
        userIsSeeking = false
        // Uses the main looper so each tick, and the view work it triggers, runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        val videoProgressBar = findViewById<VideoProgressBar>(R.id.videoProgressBar)
        videoProgressBar.visibility = View.INVISIBLE
        // Built once and kept, because the pre-O abandonAudioFocus call must receive the same
        // listener instance that was passed when focus was requested.
        audioFocusListener = getAudioFocusChangeListener()
        setClickListeners()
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

    override fun allowOnlySensorLandscape() = true

    /**
     * Reacts only to ACTION_DOWN of the play/pause key, so a single press toggles once and not
     * again on key up.
     */
    internal fun handleMediaKey(keyCode: Int, event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                handleKeyCodeMediaPlayPause()
            }
        }
    }

    private fun handleKeyCodeMediaPlayPause() {
        onPlayClicked()
    }

    override fun onCustomBackAction(): Boolean {
        return false
    }

    private fun clearStayAwake() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setStayAwake() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Tears down in a fixed order: stop keeping the screen on, release the session and focus, stop
     * the tick loop, and pause and release the controller. Then it detaches the controller as a
     * surface holder callback and clears it, so later ticks and toggles find no controller.
     */
    override fun onPause() {
        clearStayAwake()
        abandonAudioFocus()
        handler?.removeCallbacks(task)
        removeCustomOnBackPressAction(this)
        videoController?.apply {
            pause()
            release()
        }
        videoController?.let {
            findViewById<SurfaceView>(R.id.surfaceViewVideoPlayer).holder.removeCallback(it)
        }
        videoController = null
        super.onPause()
    }

    private fun abandonAudioFocus() {
        mediaSession?.apply {
            isActive = false
            release()
        }

        // AudioFocusRequest exists only from API 26, and older releases use the deprecated
        // listener-based calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            abandonAudioFocusNewAPI()
        } else {
            abandonAudioFocusOldAPI()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun abandonAudioFocusNewAPI() {
        // Does nothing when no request was built, which is the case when focus was requested
        // through the pre-O path.
        audioFocusRequest?.apply { getAudioManager().abandonAudioFocusRequest(this) }
    }

    @Suppress("DEPRECATION")
    private fun abandonAudioFocusOldAPI() {
        getAudioManager().apply {
            abandonAudioFocus(audioFocusListener)
            unregisterMediaButtonEventReceiver(
                ComponentName(
                    this@SmallVideoPlayerActivity,
                    RemoteControlReceiver::class.java
                )
            )
        }
        // Also unregisters the broadcast receiver that requestAudioFocusOldAPI registers.
        unregisterMediaButtonEventReceiverOldAPI()
    }

    /**
     * Called on every resume, so each resume gets a new session, and abandonAudioFocus releases it
     * on pause. An IllegalArgumentException is swallowed and playback goes on.
     */
    private fun createMediaSession() {
        try {
            mediaSession = MediaSessionCompat(this, "BaseVideoPlayerActivity")
            val playbackStateBuilder =
                PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_STOP
                )
            mediaSession?.setPlaybackState(playbackStateBuilder.build())
            mediaSession?.setCallback(createMediaSessionCallback())
        } catch (ex: IllegalArgumentException) {
            // Playback continues without a media session
        }
    }

    /**
     * Both onPlay and onPause go to the same toggle, so the outcome depends on videoPlaying and
     * not on the command. For example, onPlay while videoPlaying is true pauses the video.
     */
    private fun createMediaSessionCallback(): MediaSessionCompat.Callback {
        return object : MediaSessionCompat.Callback() {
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

    private fun requestAudioFocus() {
        // The session is created and activated before focus is requested, so media buttons can
        // reach it while playback starts.
        createMediaSession()
        mediaSession?.apply {
            isActive = true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestAudioFocusNewAPI()
        } else {
            requestAudioFocusOldAPI()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun requestAudioFocusNewAPI() {
        val audioAttributes = AudioAttributes.Builder().apply {
            setUsage(AudioAttributes.USAGE_MEDIA)
            setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
        }.build()

        // Accepting delayed gain means a deferred grant arrives later as AUDIOFOCUS_GAIN on the
        // listener, which then starts playback.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
            setAudioAttributes(audioAttributes)
            setAcceptsDelayedFocusGain(true)
            setOnAudioFocusChangeListener(audioFocusListener)
        }.build()

        audioFocusRequest?.let { getAudioManager().requestAudioFocus(it) }
    }

    @Suppress("DEPRECATION")
    private fun requestAudioFocusOldAPI() {
        getAudioManager().apply {
            val result = requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
            // The system media button receiver is registered only when focus is granted. The app
            // broadcast receiver below is registered either way.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                registerMediaButtonEventReceiver(
                    ComponentName(
                        this@SmallVideoPlayerActivity,
                        RemoteControlReceiver::class.java
                    )
                )
            }
        }
        registerMediaButtonEventReceiverOldAPI()
    }

    private fun registerMediaButtonEventReceiverOldAPI() {
        // MediaControlReceiver passes each key code and event for this app-specific action to
        // handleMediaKey.
        val intentFilter = IntentFilter("de.beltelio.app.beltelio.ACTION_MEDIA_BUTTON")
        mediaControlReceiver = MediaControlReceiver { keyCode, event ->
            handleMediaKey(keyCode, event)
        }
        registerReceiver(mediaControlReceiver, intentFilter)
    }

    private fun unregisterMediaButtonEventReceiverOldAPI() {
        unregisterReceiver(mediaControlReceiver)
    }

    private fun getAudioFocusChangeListener(): AudioManager.OnAudioFocusChangeListener {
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

    private fun getAudioManager(): AudioManager {
        return getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun onResume() {
        super.onResume()
        requestAudioFocus()
        addCustomOnBackPressAction(this)
        uiControlsHider.hideSystemBarsDelayed(100)
        // The runnable reposts itself after each run, so tick repeats every UPDATE_INTERVAL until
        // onPause removes it. It is rebuilt on each resume.
        task = Runnable {
            tick()
            handler?.postDelayed(task, UPDATE_INTERVAL)
        }
        handler?.postDelayed(task, UPDATE_INTERVAL)
        loadVideo()
    }

    private fun tick() {
        // Skips the UI refresh while the loading overlay is visible or while there is no
        // controller.
        if (isLoading()) return
        when (val vc = videoController) {
            null -> return
            else -> {
                vc.getCurrentPosition()
                renderUI()
            }
        }
    }

    private fun loadVideo() {
        // A program extra takes precedence over the URL array. With neither present, the error
        // branch shows a toast and finishes.
        val program = lastIntent?.getSerializableExtra(ARG_PROGRAM)
        val urls: Array<LegacyVideoUrl>? =
            lastIntent?.getSerializableExtra(ARG_FITNESS_CHECK_URLS) as? Array<LegacyVideoUrl>
        if (program != null && program is ProgramV1Dto) {
            val videoUrls =
                listOf(VideoUrlV1Dto.builder().withId(".mp4").withUrl(program.videoUrl).build())
            continuePlayback(videoUrls)
        } else if (urls != null) {
            // Each legacy entry maps to one DTO with the same id and URL, in order. An empty array
            // gives an empty list that is still passed on.
            val videoUrls = urls.toList().map {
                VideoUrlV1Dto.builder().withId(it.id).withUrl(it.url).build()
            }
            continuePlayback(videoUrls)
        } else {
            onPlayerError()
        }
    }

    private fun continuePlayback(videoUrls: List<VideoUrlV1Dto>) {
        // Any earlier controller is released before it is replaced. The loading overlay stays
        // visible until the controller reports onPlayerLoaded.
        videoController?.release()
        setLoading(true)
        val holder = findViewById<SurfaceView>(R.id.surfaceViewVideoPlayer)
        videoController =
            SmallLocalVideoController(this, holder, videoUrls, VideoPlayerSettings())
        // initialize must follow construction, and the controller then reports progress through
        // the PlayerStateListener callbacks below.
        videoController!!.initialize()
    }

    private fun playVideoController() {
        videoController?.play()
    }

    private fun pauseVideoController() {
        videoController?.pause()
    }

    private fun renderUI() {
        findViewById<TextView>(R.id.txtTitle).text = ""
        findViewById<TextView>(R.id.txtRoundTime).text = ""
        val videoProgressBar = findViewById<VideoProgressBar>(R.id.videoProgressBar)
        videoProgressBar.visibility = View.INVISIBLE
    }

    private fun isLoading(): Boolean {
        val layoutLoading = findViewById<FrameLayout>(R.id.layoutLoading)
        // The safe call makes a missing layout count as not loading.
        return layoutLoading?.visibility == View.VISIBLE
    }

    private fun cancelProgressBar() {
        animator?.cancel()
    }

    private fun setClickListeners() {
        findViewById<AppCompatImageView>(R.id.imgExit).setOnClickListener {
            onExitClicked()
        }
        findViewById<SurfaceView>(R.id.surfaceViewVideoPlayer).setOnTouchListener { _, _ ->
            onVideoClicked()
        }
    }

    private fun onVideoClicked(): Boolean {
        uiControlsHider.toggleControls(videoPlaying)
        // Returning false leaves the touch unconsumed, so each touch event toggles the controls.
        return false
    }

    private fun onExitClicked() {
        videoController?.forceFinish()
        finish()
    }

    private fun onPlayClicked() {
        // Without a controller the toggle is a no-op. Otherwise it cancels any running progress
        // animation before pausing or playing.
        videoController ?: return
        cancelProgressBar()
        if (videoPlaying) {
            pauseVideoController()
        } else {
            playVideoController()
        }
    }

    override fun onPlayerError() {
        // The message comes from the shared module's resources, and finishing right after means an
        // unloadable video closes the player.
        Toast.makeText(
            this,
            com.beltelio.shared.R.string.error_could_not_load_video,
            Toast.LENGTH_LONG
        ).show()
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
     * When paused, the controls stay shown and the flag drops to false, so the next toggle plays.
     */
    override fun onPlayerPaused() {
        cancelProgressBar()
        uiControlsHider.showControls(false)
        setPlayStatus()
    }

    /**
     * When resumed, the controls hide after a delay and the flag rises to true, so the next toggle
     * pauses.
     */
    override fun onPlayerResumed() {
        uiControlsHider.hideControlsDelayed()
        setPauseStatus()
    }

    private fun setPlayStatus() {
        videoPlaying = false
    }

    private fun setPauseStatus() {
        videoPlaying = true
    }

    private fun setLoading(loading: Boolean) {
        val layoutLoading = findViewById<FrameLayout>(R.id.layoutLoading)
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space, and isLoading
        // reports true only for VISIBLE.
        layoutLoading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_PROGRAM = "PROGRAM"
        private const val ARG_FITNESS_CHECK_URLS = "FITNESS_CHECK_URLS"
        /**
         * Tick period in milliseconds for the runnable posted in onResume.
         */
        const val UPDATE_INTERVAL = 500L

        /**
         * Base intent aimed at this activity, which the public builders fill with one of the two
         * extras that loadVideo reads.
         */
        private fun newIntent(): Intent {
            return com.beltelio.presentation.common.extensions.newIntent(SmallVideoPlayerActivity::class.java)
        }

        fun newIntent(program: ProgramV1Dto): Intent {
            val intent = newIntent()
            intent.putExtra(ARG_PROGRAM, program)
            return intent
        }

        fun newIntent(step: LegacyFitnessCheckProgram.Step): Intent {
            val intent = newIntent()
            // The step's URLs are copied into a typed array and passed as Serializable to choose
            // that putExtra overload, matching the array cast in loadVideo.
            val videoUrlArray: Array<LegacyVideoUrl> = step.videoUrl.toTypedArray()
            intent.putExtra(ARG_FITNESS_CHECK_URLS, videoUrlArray as Serializable)
            return intent
        }
    }
}
