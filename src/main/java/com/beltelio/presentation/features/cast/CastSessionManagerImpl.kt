/*
 * Bridges the Cast SDK to the player's CastSessionManager contract for VideoCustomData. A
 * SessionManagerListener fans Cast session events out to the registered StateCallbacks. A
 * RemoteMediaClient callback turns remote status updates into progress fractions and an
 * end-of-media signal, delivered through single-slot lambdas. SessionObserver attaches both
 * listeners only while the supplied lifecycle is resumed. Loading builds movie metadata and
 * attaches the workout ids as JSON custom data, which customData reads back to tell whether the
 * same video is already on the receiver. If the shared CastContext cannot be obtained, the state
 * queries report false or null and load does nothing.
 */
package com.beltelio.presentation.features.cast

import android.content.Context
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.logger.Logger
import com.beltelio.player.cast.CastSessionManager
import com.beltelio.player.cast.CastSessionManager.StateCallback
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.videoplayer.VideoCustomData
import org.json.JSONObject

class CastSessionManagerImpl(
    context: Context,
    lifecycle: Lifecycle
) : CastSessionManager<VideoCustomData> {

    companion object {
        private const val KEY_WORKOUT_ID = "workout.id"
        private const val KEY_USER_WORKOUT_ID = "user.workout.id"

        /**
         * Throws JSONException if either key is missing or is not numeric; getCustomData reads
         * only custom data that has both keys.
         */
        private fun JSONObject.toVideoCustomData(): VideoCustomData {
            return VideoCustomData(
                workoutId = Workout.Id(getLong(KEY_WORKOUT_ID)),
                userWorkoutId = UserWorkout.Id(getLong(KEY_USER_WORKOUT_ID))
            )
        }

        private fun VideoCustomData.toJSONObject(): JSONObject {
            return JSONObject()
                .put(KEY_WORKOUT_ID, workoutId.value)
                .put(KEY_USER_WORKOUT_ID, userWorkoutId.value)
        }

        /**
         * Cast counts as enabled only for the Google Play store build and only when no service
         * update is required.
         */
        fun isCastEnabled(): Boolean {
            return with(App) {
                storeIsGooglePlay() && !isServiceUpdateRequired()
            }
        }
    }

    /**
     * runCatching turns a failure of getSharedInstance into a logged error and a null context.
     * isEnabled then reports false, and every session lookup yields null.
     */
    private val castContext = runCatching {
        CastContext.getSharedInstance(context)
    }.onFailure {
        Logger.e(it, "Could not create CastContext")
    }.getOrNull()

    /**
     * A single instance is created so that onPause removes the same listener that onResume added.
     */
    private val sessionListener = createSessionManagerListener()

    private val remoteMediaCallback = object : RemoteMediaClient.Callback() {
        private fun sendEndStatusIfNeeded(mediaStatus: MediaStatus) {
            // Playback counts as ended only when the player is idle because the media finished,
            // not when it is idle for any other reason.
            val isEnded = mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED
            if (isEnded) {
                onMediaEnded.invoke()
            }
        }

        private fun sendProgress(mediaStatus: MediaStatus, mediaInfo: MediaInfo) {
            val streamPosition = mediaStatus.streamPosition
            val streamDuration = mediaInfo.streamDuration

            // Progress is the fraction of the duration played: 30000 ms into a 120000 ms stream
            // gives 0.25.
            val progress = streamPosition / streamDuration.toFloat()
            onMediaStatus.invoke(progress)
        }

        // Each status update first checks for the end of the media, then reports progress only if
        // media info is also available.
        override fun onStatusUpdated() {
            super.onStatusUpdated()
            getRemoteMediaClient()?.mediaStatus?.let { mediaStatus ->
                sendEndStatusIfNeeded(mediaStatus = mediaStatus)
                getRemoteMediaClient()?.mediaInfo?.let { mediaInfo ->
                    sendProgress(mediaStatus = mediaStatus, mediaInfo = mediaInfo)
                }
            }
        }
    }

    /**
     * Any number of state callbacks may be registered. Only one media-status lambda and one
     * media-ended lambda are held, and setting a new one replaces the old.
     */
    private val callbacks = mutableListOf<StateCallback>()
    private var onMediaStatus: ((progress: Float) -> Unit) = {}
    private var onMediaEnded: (() -> Unit) = {}

    /**
     * Nothing is listened to until the lifecycle is resumed.
     */
    init {
        lifecycle.addObserver(SessionObserver())
    }

    private fun createSessionManagerListener(): SessionManagerListener<CastSession> {
        return object : AbstractSessionManagerListener<CastSession>() {
            override fun onSessionEnding(session: CastSession) {
                // The approximate stream position is read before the session goes away and passed
                // to each callback; it is 0 when no media client exists.
                val position = session.remoteMediaClient?.approximateStreamPosition ?: 0L
                callbacks.forEach { it.onDisconnecting(atPositionInMillis = position) }
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                callbacks.forEach { it.onDisconnected() }
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                // Unregistering first avoids a second registration on a client that already holds
                // the callback, for example one added in onResume.
                session.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
                session.remoteMediaClient?.registerCallback(remoteMediaCallback)
                callbacks.forEach { it.onConnected() }
            }

            /**
             * A failed resume, like a failed start, is reported to callbacks as a disconnect.
             */
            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                callbacks.forEach { it.onDisconnected() }
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                session.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
                session.remoteMediaClient?.registerCallback(remoteMediaCallback)
                callbacks.forEach { it.onConnected() }
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                callbacks.forEach { it.onDisconnected() }
            }
        }
    }

    private fun getSessionManager(): SessionManager? {
        return castContext?.sessionManager
    }

    /**
     * @return the [RemoteMediaClient] if a session is available, otherwise returns null.
     */
    private fun getRemoteMediaClient(): RemoteMediaClient? {
        return getSessionManager()?.currentCastSession?.remoteMediaClient
    }

    /**
     * Reads back the custom data of the media on the receiver. It is null when there is no
     * session, no media, or either id key is missing.
     */
    override val customData: VideoCustomData?
        get() = getRemoteMediaClient()?.mediaInfo?.customData
            ?.takeIf { it.has(KEY_WORKOUT_ID) && it.has(KEY_USER_WORKOUT_ID) }?.toVideoCustomData()

    override fun addStateCallback(callback: StateCallback) {
        callbacks.add(callback)
    }

    /**
     * Also counts a session that is still connecting, whereas isConnected needs a fully connected
     * one.
     */
    override val isCasting: Boolean
        get() = isConnected || getSessionManager()?.currentSession?.isConnecting == true

    override val isConnected: Boolean
        get() = getSessionManager()?.currentSession?.isConnected ?: false

    override val isEnabled: Boolean
        get() = castContext != null

    override fun load(
        url: String,
        title: String,
        subtitle: String,
        contentType: String,
        customData: VideoCustomData,
        streamDurationInMs: Long,
        positionInMillis: Long,
        vararg images: String
    ) {
        val currentCustomData = this.customData
        // If the receiver already has media with equal custom data, the load is skipped rather
        // than restarting the same video.
        if (customData == currentCustomData) return

        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, title)
            putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            // Each image string is parsed as a URI and added in order, so the index choices in
            // ImagePickerImpl follow the vararg order.
            images.forEach { addImage(WebImage(Uri.parse(it))) }
        }

        val remodeMediaInfo = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setCustomData(customData.toJSONObject())
            .setStreamDuration(streamDurationInMs)
            .build()
        val options = MediaLoadOptions.Builder().apply {
            // Only a positive position sets a start point; 0 leaves the builder's default.
            if (positionInMillis > 0) {
                setPlayPosition(positionInMillis)
            }
        }
            .setAutoplay(true)
            .build()
        // Without a current session there is no client, and the call does nothing.
        getRemoteMediaClient()?.load(remodeMediaInfo, options)
    }

    override fun onMediaEnded(block: () -> Unit) {
        this.onMediaEnded = block
    }

    override fun onMediaUpdate(block: (progress: Float) -> Unit) {
        this.onMediaStatus = block
    }

    override fun removeStateCallback(callback: StateCallback) {
        callbacks.remove(callback)
    }

    /**
     * Attaches the session listener and the media callback on resume and detaches both on pause.
     * While the lifecycle is paused or stopped, state callbacks and progress lambdas receive
     * nothing.
     */
    inner class SessionObserver : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            getSessionManager()?.removeSessionManagerListener(sessionListener, CastSession::class.java)
            getRemoteMediaClient()?.unregisterCallback(remoteMediaCallback)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            getSessionManager()?.addSessionManagerListener(sessionListener, CastSession::class.java)
            getRemoteMediaClient()?.registerCallback(remoteMediaCallback)
        }
    }
}
