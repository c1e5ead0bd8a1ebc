/*
 * Drives workout playback on a Cast receiver through the cast session's RemoteMediaClient, so the
 * player activity can use it like any other VideoController. initialize builds a MediaInfo for the
 * observer's workout and either loads it with autoplay at the observer's position or keeps what
 * the receiver already plays. It registers itself as the client callback, and onStatusUpdated then
 * mirrors the receiver state into the activity's loading and play UI and into the observer.
 * Transport calls reach the receiver only while it is playing, paused or buffering. The observer
 * holds the position and playing flag shared with the activity, and release unregisters the
 * callback and clears the cast image.
 */
package com.beltelio.presentation.features.videoplayer

import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.R
import org.json.JSONObject

@Suppress("TooManyFunctions")
class CastVideoController(
    val activity: VideoPlayerActivity,
    val observer: VideoObserver,
    override val videoPlayerSettings: VideoPlayerSettings
) : VideoController,
    RemoteMediaClient.Callback() {

    /**
     * Has no initializer; the init block assigns it after the custom-data restore and the empty
     * check.
     */
    override var videoId: Long

    /**
     * Every read returns -1.
     */
    override val bufferPosition: Long get() = -1

    /**
     * Always null, so callers get no track selector here; trackChanged only records the parameters
     * on the observer.
     */
    override val trackSelector: DefaultTrackSelector? get() = null

    override var videoCustomData: VideoCustomData? = null

    /**
     * Built from the observer's workout videos as DASH, and empty when there is no workout, which
     * makes init call release.
     */
    override var videoUrlsContainer = VideoUrlsContainer(
        videos = observer.userWorkout?.workout?.videos ?: emptyList(),
        videoType = VideoType.DASH
    )
    /**
     * Reads the receiver's approximate position only while it is playing, paused or buffering;
     * with no client or an idle receiver it reads 0.
     */
    override val currentPosition: Long get() = executeIfPlaying { it.approximateStreamPosition } ?: 0
    /**
     * URL of the last thumbnail handed to Glide, so startOrResumeCasting reloads the image only
     * when the URL changes.
     */
    private var lastLoadedImage: String? = null

    init {
        // Restores custom data from media already on the receiver, but only when both keys exist,
        // because toVideoCustomData reads them with getLong, which throws on a missing key.
        execute { client ->
            client.mediaInfo?.customData?.takeIf { it.has(KEY_WORKOUT_ID) && it.has(KEY_USER_WORKOUT_ID) }?.let {
                videoCustomData = it.toVideoCustomData()
            }
        }

        // With no videos the controller unregisters itself and clears the cast image, but it is
        // still constructed.
        if (videoUrlsContainer.isEmpty()) {
            release()
        }

        // Falls back to 0 when the observer has no workout.
        videoId = observer.userWorkout?.workout?.id ?: 0
    }

    override fun forceFinish() {
        executeIfPlaying { it.stop() }
    }

    override fun forward() {
        executeIfPlaying {
            // The receiver seeks only when observer.forward returns true, and then jumps to the
            // observer's updated position and keeps playing after the seek.
            if (observer.forward()) {
                it.seek(
                    MediaSeekOptions.Builder()
                        .setPosition(observer.currentPosition)
                        .setResumeState(MediaSeekOptions.RESUME_STATE_PLAY)
                        .build()
                )
            }
        }
    }

    override fun initialize() {
        // Starts at the observer's current position, so a handover from local playback continues
        // where it stopped.
        castVideo(observer.userWorkout, observer.currentPosition)
    }

    override fun onStatusUpdated() {
        getRemoteMediaClient()?.let { client ->
            client.mediaStatus?.let {
                // Playing and paused both clear the loading state and push the stream duration,
                // buffering shows loading and counts as not playing, and any other state acts only
                // when isVideoFinished holds.
                when (it.playerState) {
                    MediaStatus.PLAYER_STATE_PLAYING,
                    MediaStatus.PLAYER_STATE_PAUSED -> {
                        updatePlayUIAndObserver(it.playerState == MediaStatus.PLAYER_STATE_PLAYING)
                        activity.setLoading(false)
                        observer.setStreamDuration(client.streamDuration)
                    }
                    MediaStatus.PLAYER_STATE_BUFFERING -> {
                        activity.setLoading(true)
                        updatePlayUIAndObserver(false)
                    }
                    else -> {
                        if (isVideoFinished(it)) {
                            observer.onVideoFinished()
                            activity.onPlayerFinished()
                        }
                    }
                }
            }
        }
    }

    override fun pause() {
        executeIfPlaying { it.pause() }
    }

    override fun play() {
        executeIfPlaying { it.play() }
    }

    override fun previewSeekTo(progress: Long) {
        // Preview scrubbing seeks the receiver directly, exactly like seekTo.
        seekTo(progress)
    }

    override fun previous() {
        executeIfPlaying {
            // Unlike forward, this seeks whatever observer.previous does, to the observer's new
            // position.
            observer.previous()
            it.seek(
                MediaSeekOptions.Builder()
                    .setPosition(observer.currentPosition)
                    .setResumeState(MediaSeekOptions.RESUME_STATE_PLAY)
                    .build()
            )
        }
    }

    override fun release() {
        getRemoteMediaClient()?.unregisterCallback(this)

        activity.findViewById<ImageView?>(R.id.imgCast)?.let { Glide.with(it.context).clear(it) }
    }

    override fun seekTo(progress: Long) {
        executeIfPlaying {
            // The observer moves first so the threshold check sees the new position; the seek is
            // still sent after a finish, and without a resume state.
            observer.jumpTo(progress)
            if (observer.isOverHighEndThreshold()) {
                observer.onVideoFinished()
                activity.onPlayerFinished()
            }
            it.seek(MediaSeekOptions.Builder().setPosition(progress).build())
        }
    }

    override fun trackChanged(parameters: DefaultTrackSelector.Parameters) {
        observer.trackSelectorParameters = parameters
    }

    private fun buildMediaInfo(video: Workout, url: String, contentType: String): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, video.title)
            putString(
                MediaMetadata.KEY_SUBTITLE,
                activity.getString(R.string.appname)
            )
            // The small image is added before the large one.
            addImage(WebImage(Uri.parse(video.image.small.toString())))
            addImage(WebImage(Uri.parse(video.image.large.toString())))
        }

        // Without custom data the receiver gets an empty object, so a later controller's init
        // finds neither key and restores nothing.
        val customDataJSON = videoCustomData?.toJSONObject()
            ?: emptyJsonObject()
        // The stream duration is in milliseconds, so a workout of 1800 seconds gives 1800 × 1000 =
        // 1,800,000.
        return MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setCustomData(customDataJSON)
            .setStreamDuration(video.durationInSeconds.toLong() * 1000L)
            .build()
    }

    private fun castVideo(userWorkout: UserWorkout?, startPosition: Long) {
        userWorkout?.workout?.let { video ->
            execute {
                // A receiver that already reports a finished video ends playback here instead of
                // reloading it; with no workout or no client nothing happens.
                if (isVideoFinished(it.mediaStatus)) {
                    observer.onVideoFinished()
                    activity.onPlayerFinished()
                } else {
                    startOrResumeCasting(it, video, startPosition)
                }
            }
        }
    }

    /**
     * Returns null when there is no cast session or client, and callers treat that as a no-op.
     */
    private fun <T : Any?> execute(call: (RemoteMediaClient) -> T?): T? {
        return getRemoteMediaClient()?.let {
            call(it)
        }
    }

    private fun <T> executeIfPlaying(call: (RemoteMediaClient) -> T?): T? {
        return execute {
            // An idle receiver skips the call and yields null.
            return@execute if (it.isPaused || it.isPlaying || it.isBuffering) {
                call(it)
            } else {
                null
            }
        }
    }

    /**
     * Any code not listed maps to IDLE_REASON_UNKNOWN.
     */
    private fun getIdleReason(idleReason: Int): String {
        return when (idleReason) {
            MediaStatus.IDLE_REASON_NONE -> "IDLE_REASON_NONE"
            MediaStatus.IDLE_REASON_FINISHED -> "IDLE_REASON_FINISHED"
            MediaStatus.IDLE_REASON_CANCELED -> "IDLE_REASON_CANCELED"
            MediaStatus.IDLE_REASON_INTERRUPTED -> "IDLE_REASON_INTERRUPTED"
            MediaStatus.IDLE_REASON_ERROR -> "IDLE_REASON_ERROR"
            else -> "IDLE_REASON_UNKNOWN"
        }
    }

    /**
     * Any state not listed maps to PLAYER_STATE_UNKNOWN.
     */
    private fun getStatusName(playerState: Int): String {
        return when (playerState) {
            MediaStatus.PLAYER_STATE_PLAYING -> "PLAYER_STATE_PLAYING"
            MediaStatus.PLAYER_STATE_BUFFERING -> "PLAYER_STATE_BUFFERING"
            MediaStatus.PLAYER_STATE_PAUSED -> "PLAYER_STATE_PAUSED"
            MediaStatus.PLAYER_STATE_IDLE -> "PLAYER_STATE_IDLE"
            else -> "PLAYER_STATE_UNKNOWN"
        }
    }

    /**
     * Null whenever the activity holds no cast session, and then every execute call does nothing.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? =
        activity.castSession?.remoteMediaClient

    /**
     * Idle with reason FINISHED is not enough on its own: if the observer is not over its start
     * threshold, the result is false and nothing is finished.
     */
    private fun isVideoFinished(mediaStatus: MediaStatus?): Boolean {
        return mediaStatus?.playerState == MediaStatus.PLAYER_STATE_IDLE &&
            mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED &&
            observer.isOverStartThreshold()
    }

    // currentPosition is the start position in msec
    private fun loadInPlayer(videoUrlContainer: VideoUrlContainer, currentPosition: Long = 0) {
        // negative positions start from the beginning
        val offset = (currentPosition).let { if (it < 0) 0 else it }

        // With no workout to describe, the activity gets an error instead of a load.
        val workout = observer.userWorkout?.workout
        if (workout != null) {
            val remoteMediaClient = getRemoteMediaClient()
            // Loads with autoplay at the clamped offset in milliseconds; for example, 30000 starts
            // 30 seconds in.
            remoteMediaClient?.load(
                buildMediaInfo(workout, videoUrlContainer.url, videoUrlContainer.videoType.contentType),
                MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(offset)
                    .build()
            )
        } else {
            activity.onPlayerError()
        }
    }

    private fun startOrResumeCasting(remoteMediaClient: RemoteMediaClient, workout: Workout, startPosition: Long) {
        // check for paused state
        val isPaused = remoteMediaClient.isPaused

        // check for player state
        val isInPlayer = remoteMediaClient.isPlaying

        // A missing URL ends here before the callback is registered or anything is loaded.
        val url = videoUrlsContainer.getUrl(videoPlayerSettings)
        if (url == null) {
            activity.onPlayerError()
            return
        }

        // resuming video on the receiver?
        val needToLoad = if (isInPlayer || isPaused) {
            // check if the receiver is still on the same url
            url.url != remoteMediaClient.mediaInfo.contentId
        } else {
            // A receiver that is neither playing nor paused always gets a fresh load.
            true
        }

        // load thumbnail using glide
        val imageUrl = workout.image.medium.toString()
        // isEmpty covers the first call, when lastLoadedImage is still null.
        if (TextUtils.isEmpty(lastLoadedImage) || imageUrl != lastLoadedImage) {
            lastLoadedImage = imageUrl

            activity.findViewById<ImageView?>(R.id.imgCast)?.let { imageView ->
                Glide.with(imageView.context)
                    .load(imageUrl)
                    .centerCrop()
                    .into(imageView)
            }
        }

        // register for any remote status changes
        remoteMediaClient.unregisterCallback(this)
        // Runs on every cast start and before any load, so status updates from that load reach
        // onStatusUpdated.
        remoteMediaClient.registerCallback(this)

        if (needToLoad) {
            loadInPlayer(url, startPosition)
        } else {
            // same url already loaded: resume if paused while it should play, otherwise just stop loading
            if (isPaused && observer.videoPlaying) {
                // play goes through executeIfPlaying, which a paused receiver passes.
                play()
            } else {
                activity.setLoading(false)
            }
        }
    }

    private fun updatePlayUIAndObserver(isPlaying: Boolean) {
        // startOrResumeCasting reads this flag to decide whether a paused receiver should resume.
        observer.videoPlaying = isPlaying

        if (isPlaying) {
            activity.onPlayerResumed()
        } else {
            activity.onPlayerPaused()
        }
    }

    companion object {
        /**
         * Both keys must be present in the receiver's custom data for init to restore it.
         */
        private const val KEY_WORKOUT_ID: String = "workout.id"
        private const val KEY_USER_WORKOUT_ID: String = "user.workout.id"

        /**
         * Each call returns a new JSONObject, so later puts never affect another call's object.
         */
        private fun emptyJsonObject() = JSONObject()

        /**
         * Throws JSONException when a key is missing, which the has() check in init rules out.
         */
        fun JSONObject.toVideoCustomData(): VideoCustomData {
            return VideoCustomData(
                workoutId = getLong(KEY_WORKOUT_ID),
                userWorkoutId = getLong(KEY_USER_WORKOUT_ID)
            )
        }

        /**
         * Writes the same two keys that toVideoCustomData reads, so the ids survive a round trip
         * through the receiver.
         */
        private fun VideoCustomData.toJSONObject(): JSONObject {
            return emptyJsonObject()
                .put(KEY_WORKOUT_ID, this.workoutId)
                .put(KEY_USER_WORKOUT_ID, this.userWorkoutId)
        }
    }
}
