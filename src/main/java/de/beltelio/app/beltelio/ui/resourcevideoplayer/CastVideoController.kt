/*
 * Drives playback of one video on a Cast receiver through the session's RemoteMediaClient, and
 * mirrors receiver state into a VideoObserver and the player activity. The constructor binds views
 * and builds the UrlProvider. initialize() then casts the observer's video and registers this
 * object as the client callback, so onStatusUpdated turns receiver player states into loading,
 * play-state and finish updates. Most control calls go through executeIfPlaying and do nothing
 * unless the receiver is paused, playing or buffering. release() unregisters, unbinds and drops
 * the activity and observer, after which every client lookup yields null.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer

import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.video.VideoObserver
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.helper.ImageHelper

import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto

class CastVideoController(activity: VideoResourcePlayerActivity?, observer: VideoObserver?, private val includeMusic: Boolean) : RemoteMediaClient.Callback(), VideoController {

    /**
     * ButterKnife fills this in init only when an activity is passed; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.img_cast)
    lateinit var imgCast: ImageView

    private var unbinder: Unbinder? = null
    var activity: VideoResourcePlayerActivity? = activity
    var observer: VideoObserver? = observer
    /**
     * Stays null without an observer; startOrResumeCasting then passes a null selection and
     * loadInPlayer loads nothing.
     */
    private var urlProvider: UrlProvider? = null
    /**
     * Holds the image URL last sent to imgCast, so repeated casting of the same video does not
     * reload the artwork.
     */
    private var lastLoadedImage: String? = null

    init {
        this.activity?.let {
            unbinder = ButterKnife.bind(this, it)
        }
        this.observer?.let {
            urlProvider = UrlProvider.buildUrlProvider(it.video, includeMusic)
        }
    }

    override fun getUrlProvider(): UrlProvider? = urlProvider

    /**
     * Null when the activity, its cast session or its client is missing; execute treats that as
     * "do nothing".
     */
    private fun getRemoteMediaClient() = activity?.castSession?.remoteMediaClient

    private fun buildMediaInfo(video: AbstractVideoResourceV1Dto, typedVideoUri: TypedVideoUri): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, video.title)
        // Falls back to an empty subtitle when no activity is attached.
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, activity?.getString(R.string.appname) ?: "")

        if (!TextUtils.isEmpty(video.imageUrl)) {
            val imageUrl = ImageHelper.getResourceImageUrl(video.imageUrl)
            movieMetadata.addImage(WebImage(Uri.parse(imageUrl)))
            movieMetadata.addImage(WebImage(Uri.parse(imageUrl)))
        }

        // Duration is given in milliseconds, e.g. 90 seconds gives 90000; a null durationSeconds
        // throws at the !!.
        return MediaInfo.Builder(typedVideoUri.uri.toString())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(typedVideoUri.videoType.contentType)
                .setMetadata(movieMetadata)
                .setStreamDuration(video.durationSeconds!!.toLong() * 1000L)
                .build()
    }

    /**
     * Reads the receiver's estimated position, and yields 0 when there is no client or no active
     * media.
     */
    override fun getCurrentPosition() = executeIfPlaying {
        approximateStreamPosition
    } ?: 0L

    /**
     * Cast gives no buffer progress, so -1 is reported.
     */
    override fun getBufferPosition(): Long = -1

    /**
     * The observer is moved first so its threshold check sees the new position; the finish is
     * reported before the receiver itself seeks.
     */
    override fun seekTo(progress: Long) {
        executeIfPlaying {
            observer?.jumpTo(progress)
            if (observer?.isOverHighEndThreshold() == true) {
                observer?.onVideoFinished()
                activity?.onVideoFinished()
            }
            seek(progress)
        }
    }

    /**
     * Cast has no separate preview, so a preview drag performs a real seek.
     */
    override fun previewSeekTo(progress: Long) {
        seekTo(progress)
    }

    override fun play() {
        executeIfPlaying {
            // Inside the receiver lambda this resolves to RemoteMediaClient.play(), not to this
            // controller's play().
            play()
        }
    }

    override fun pause() {
        executeIfPlaying {
            pause()
        }
    }

    /**
     * Keeps the observer's playing flag and the activity's play button in step.
     */
    private fun updatePlayUIAndObserver(isPlaying: Boolean) {
        observer?.videoPlaying = isPlaying
        activity?.onPlayStateChanged(isPlaying)
    }

    override fun forceFinish() {
        executeIfPlaying { stop() }
    }

    /**
     * The observer steps back and decides the target; the receiver then seeks there and resumes
     * playback.
     */
    override fun previous() {
        executeIfPlaying {
            observer?.let {
                it.previous()
                seek(it.currentPosition, RemoteMediaClient.RESUME_STATE_PLAY)
            }
        }
    }

    override fun forward() {
        executeIfPlaying {
            observer?.let {
                // Seeks only when the observer reports that it actually moved forward.
                if (it.forward()) {
                    seek(it.currentPosition, RemoteMediaClient.RESUME_STATE_PLAY)
                }
            }
        }
    }

    /**
     * Pause, play and buffer are the states with loaded media; idle or unknown states skip the
     * call and return null.
     */
    private fun <T> executeIfPlaying(call: RemoteMediaClient.() -> T?): T? {
        return execute {
            if ((isPaused || isPlaying || isBuffering)) {
                call()
            } else null
        }
    }

    private fun <T> execute(call: RemoteMediaClient.() -> T): T? {
        return getRemoteMediaClient()?.let {
            call.invoke(it)
        }
    }

    /**
     * The callback is unregistered before activity is nulled, because the client is reached
     * through the activity.
     */
    override fun release() {
        getRemoteMediaClient()?.unregisterCallback(this)
        activity?.let {
            GlideApp.with(it).clear(imgCast)
        }
        try {
            // An IllegalStateException from unbinding is swallowed so release still goes on to
            // clear the references.
            unbinder?.unbind()
        } catch (e: IllegalStateException) {
            // ignore
        }
        activity = null
        observer = null
    }

    /**
     * Yields 0 when there is no observer or video.
     */
    override fun getVideoId() = observer?.video?.id ?: 0L

    override fun isIncludingMusic() = includeMusic

    /**
     * Reloads the new selection at the current position, so switching quality keeps the viewer's
     * place.
     */
    override fun updatePlayer(selection: TypedVideoUri?) {
        loadInPlayer(selection, getCurrentPosition())
    }

    /**
     * Needs both the observer's video and a selection; the receiver then starts playing at
     * playPosition in milliseconds.
     */
    private fun loadInPlayer(selection: TypedVideoUri?, playPosition: Long) {
        observer?.video?.let {
            if (selection == null) return
            getRemoteMediaClient()?.load(buildMediaInfo(it, selection),
                    MediaLoadOptions.Builder()
                            .setAutoplay(true)
                            .setPlayPosition(playPosition)
                            .build())
        }
    }

    /**
     * Returning false tells the caller that no quality selector is built while casting.
     */
    override fun buildQualitySelector(layoutQualitySelector: ViewGroup?): Boolean {
        return false
    }

    override fun trackChanged(isHd: Boolean) {
        activity?.trackChanged(isHd)
    }

    override fun onStatusUpdated() {
        getRemoteMediaClient()?.let {
            it.mediaStatus?.let { mediaStatus ->
                when (mediaStatus.playerState) {
                    MediaStatus.PLAYER_STATE_PAUSED,
                    MediaStatus.PLAYER_STATE_PLAYING -> {
                        // Both states end loading; the playing flag is true only for PLAYING, and
                        // the receiver's duration replaces the observer's length.
                        updatePlayUIAndObserver(mediaStatus.playerState == MediaStatus.PLAYER_STATE_PLAYING)
                        activity?.setLoading(false)
                        observer?.videoLength = it.streamDuration
                    }
                    MediaStatus.PLAYER_STATE_IDLE -> {
                        when {
                            // Only a natural finish is handled, and only once the observer is past
                            // its end threshold; other idle reasons are ignored.
                            mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED -> {
                                if (observer?.isOverEndThreshold() == true) {
                                    observer?.onVideoFinished()
                                    activity?.onVideoFinished()
                                }
                            }
                        }
                    }
                    // Buffering shows the loading indicator and counts as not playing.
                    MediaStatus.PLAYER_STATE_BUFFERING -> {
                        activity?.setLoading(true)
                        updatePlayUIAndObserver(false)
                    }
                }
            }
        }
    }

    override fun initialize() {
        // Starts from the observer's saved position, or 0 without an observer.
        castVideo(observer?.video, observer?.currentPosition ?: 0)
    }

    private fun castVideo(video: AbstractVideoResourceV1Dto?, startPosition: Long) {
        video?.let {
            execute {
                startOrResumeCasting(it, startPosition)
            }
        }
    }

    fun RemoteMediaClient.startOrResumeCasting(video: AbstractVideoResourceV1Dto, startPosition: Long) {
        // The receiver state is captured before anything changes, so the decisions below use the
        // state at entry.
        var isAReload = false
        val isPaused = isPaused
        val isPlaying = isPlaying

        val typedVideoUri = urlProvider?.urlForVideo
        val url = typedVideoUri?.uri.toString()

        // A receiver that is neither playing nor paused means a new cast: it is tracked and always
        // loaded. Otherwise a load happens only if the wanted URL differs from the loaded
        // contentId, e.g. a quality change.
        if (!isPlaying && !isPaused) {
            ServiceLocator.tracking.track_cast_started(video.id, video.title)
            isAReload = true
        } else {
            isAReload = url != mediaInfo?.contentId
        }

        val imgUrl = ImageHelper.getResourceImageUrl(video.imageUrl)
        if (TextUtils.isEmpty(lastLoadedImage) || imgUrl != lastLoadedImage) {
            lastLoadedImage = imgUrl
            GlideApp.with(App.context)
                    .load(imgUrl)
                    .centerCrop()
                    .into(imgCast)
        }

        // Unregistering first means a repeated call does not stack a second registration of this
        // controller.
        unregisterCallback(this@CastVideoController)
        registerCallback(this@CastVideoController)
        activity?.notifyResourceChanged()

        if (isAReload) {
            loadInPlayer(typedVideoUri, startPosition)
        } else {
            // Same media already loaded: a paused receiver is resumed when the observer last saw
            // playback; otherwise only the loading indicator is cleared.
            if (isPaused && observer?.videoPlaying == true) {
                this@CastVideoController.play()
            } else {
                activity?.setLoading(false)
            }
        }
    }

    /**
     * Maps an idle reason to its constant name, with unknown codes giving "IDLE_REASON_UNKNOWN".
     */
    private fun getIdleReason(idleReason: Int): String = when (idleReason) {
        MediaStatus.IDLE_REASON_NONE -> "IDLE_REASON_NONE"
        MediaStatus.IDLE_REASON_FINISHED -> "IDLE_REASON_FINISHED"
        MediaStatus.IDLE_REASON_CANCELED -> "IDLE_REASON_CANCELED"
        MediaStatus.IDLE_REASON_INTERRUPTED -> "IDLE_REASON_INTERRUPTED"
        MediaStatus.IDLE_REASON_ERROR -> "IDLE_REASON_ERROR"
        else -> {
            "IDLE_REASON_UNKNOWN"
        }
    }

    /**
     * Maps a player state to its constant name, with unknown codes giving "PLAYER_STATE_UNKNOWN".
     */
    private fun getStatusName(playerState: Int): String = when (playerState) {
        MediaStatus.PLAYER_STATE_IDLE -> "PLAYER_STATE_IDLE"
        MediaStatus.PLAYER_STATE_PLAYING -> "PLAYER_STATE_PLAYING"
        MediaStatus.PLAYER_STATE_PAUSED -> "PLAYER_STATE_PAUSED"
        MediaStatus.PLAYER_STATE_BUFFERING -> "PLAYER_STATE_BUFFERING"
        else -> {
            "PLAYER_STATE_UNKNOWN"
        }
    }
}
