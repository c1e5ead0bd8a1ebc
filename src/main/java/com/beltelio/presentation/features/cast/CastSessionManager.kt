/*
 * Drives a Google Cast receiver for the video player. It loads media with workout ids packed into
 * customData, and it reports progress and end-of-media through single stored lambdas. It also
 * relays session connect and disconnect events to a list of StateCallbacks. A lifecycle observer
 * attaches the session listener and the media callback on resume and detaches them on pause, so
 * events arrive only while the owner is resumed. When CastContext cannot be created, every
 * operation falls through null-safe calls and does nothing.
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
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.logger.Logger
import com.beltelio.player.cast.CastSessionManager.StateCallback
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.videoplayer.VideoCustomData

import org.json.JSONObject

class CastSessionManager(
    context: Context,
    lifecycle: Lifecycle
) : com.beltelio.player.cast.CastSessionManager<VideoCustomData> {
    /**
     * getSharedInstance can throw; the failure is logged and castContext stays null, which makes
     * isEnabled false.
     */
    private val castContext = runCatching { CastContext.getSharedInstance(context) }
        .onFailure { Logger.e(it, "Could not create CastContext") }
        .getOrNull()

    /**
     * Only one progress lambda and one end lambda are kept; each onMediaUpdate or onMediaEnded
     * call replaces the previous one, and both default to no-ops.
     */
    private var onMediaStatus: (Float) -> Unit = {}
    private var onMediaEnded: () -> Unit = {}

    private val sessionManager: SessionManager?
        get() = castContext?.sessionManager

    /**
     * Re-read on every access from the current session, so it follows session changes and is null
     * when no session exists.
     */
    private val remoteMediaClient: RemoteMediaClient?
        get() = sessionManager?.currentCastSession?.remoteMediaClient

    override fun onMediaUpdate(block: (Float) -> Unit) {
        onMediaStatus = block
    }

    override fun onMediaEnded(block: () -> Unit) {
        onMediaEnded = block
    }

    /**
     * Receives onConnected, onDisconnecting and onDisconnected from the session listener; adding
     * the same callback twice doubles its events, and remove drops one occurrence.
     */
    private val callbacks = mutableListOf<StateCallback>()
    override fun addStateCallback(callback: StateCallback) {
        callbacks.add(callback)
    }

    override fun removeStateCallback(callback: StateCallback) {
        callbacks.remove(callback)
    }

    override val isEnabled get() = castContext != null

    /**
     * A session that is still connecting counts as casting, while isConnected needs a finished
     * connection.
     */
    override val isCasting get() = isConnected || sessionManager?.currentSession?.isConnecting == true

    override val isConnected get() = sessionManager?.currentSession?.isConnected ?: false

    /**
     * Null when the receiver's customData lacks either key, as media of another sender does.
     */
    override val customData get() = remoteMediaClient?.mediaInfo?.customData
        ?.takeIf { it.has(KEY_WORKOUT_ID) && it.has(KEY_USER_WORKOUT_ID) }?.toVideoCustomData()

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
        // The same media is already loaded on the receiver
        if (customData == this.customData) return

        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, title)
            putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            images.forEach { image ->
                addImage(WebImage(Uri.parse(image)))
            }
        }

        // Both ids go into customData so that the customData getter can recognize this media
        // later.
        val mediaInfo = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setCustomData(customData.toJSONObject())
            .setStreamDuration(streamDurationInMs)
            .build()

        val options = MediaLoadOptions.Builder().run {
            // A position of 0 or below leaves the play position unset; for example, 90000 starts
            // playback at 1:30.
            if (positionInMillis > 0) setPlayPosition(positionInMillis)
            setAutoplay(true).build()
        }
        // Does nothing when no session or client is current.
        remoteMediaClient?.load(mediaInfo, options)
    }

    private fun createSessionManagerListener(): SessionManagerListener<CastSession> = object : AbstractSessionManagerListener<CastSession>() {
        // Unregistering first avoids a second registration of the same callback on a client that
        // onResume already registered it with.
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            session.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
            session.remoteMediaClient?.registerCallback(remoteMediaCallback)
            callbacks.forEach { it.onConnected() }
        }

        // A failed start, a failed resume and an ended session all map to onDisconnected for
        // listeners.
        override fun onSessionStartFailed(session: CastSession, error: Int) {
            callbacks.forEach { it.onDisconnected() }
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            session.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
            session.remoteMediaClient?.registerCallback(remoteMediaCallback)
            callbacks.forEach { it.onConnected() }
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            callbacks.forEach { it.onDisconnected() }
        }

        override fun onSessionEnding(session: CastSession) {
            // The position is read while the session is ending and the client is still reachable;
            // it falls back to 0 without a client.
            val timestamp: Long = session.remoteMediaClient?.approximateStreamPosition ?: 0
            callbacks.forEach { it.onDisconnecting(timestamp) }
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            callbacks.forEach { it.onDisconnected() }
        }
    }
    /**
     * Built once and reused, so removeSessionManagerListener receives the same instance that was
     * added.
     */
    private val sessionListener = createSessionManagerListener()

    /**
     * One instance serves every session; it reads status from the current remoteMediaClient rather
     * than from the client that fired.
     */
    private val remoteMediaCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            super.onStatusUpdated()
            remoteMediaClient?.mediaStatus?.let { mediaStatus ->
                sendEndStatusIfNeeded(mediaStatus)
                remoteMediaClient?.mediaInfo?.let { mediaInfo -> sendProgress(mediaStatus, mediaInfo) }
            }
        }

        private fun sendEndStatusIfNeeded(mediaStatus: MediaStatus) {
            val playerStateIdle = mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE
            val idleReasonFinished = mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED

            // Only an idle player whose reason is FINISHED counts as ended; idleness for any other
            // reason is ignored.
            if (playerStateIdle && idleReasonFinished) {
                onMediaEnded()
            }
        }

        private fun sendProgress(mediaStatus: MediaStatus, mediaInfo: MediaInfo) {
            // Progress is a fraction: position 30000 ms over duration 120000 ms gives 0.25; a zero
            // duration gives Infinity or NaN under float division.
            onMediaStatus(mediaStatus.streamPosition / mediaInfo.streamDuration.toFloat())
        }
    }

    init {
        // If the lifecycle is already resumed, the observer catches up and its onResume runs right
        // away.
        lifecycle.addObserver(SessionObserver())
    }

    inner class SessionObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
            // Registers on the client of any session already current at resume time.
            remoteMediaClient?.registerCallback(remoteMediaCallback)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            // After pause, no progress, end or connection events are delivered until the next
            // resume.
            sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
            remoteMediaClient?.unregisterCallback(remoteMediaCallback)
        }
    }

    companion object {

        /**
         * The customData getter treats receiver media as this app's only when both keys are
         * present.
         */
        private const val KEY_WORKOUT_ID = "workout.id"
        private const val KEY_USER_WORKOUT_ID = "user.workout.id"

        /**
         * getLong throws on non-numeric values; this is reached only after the getter has checked
         * that both keys exist.
         */
        private fun JSONObject.toVideoCustomData() = VideoCustomData(
            workoutId = Workout.Id(this.getLong(KEY_WORKOUT_ID)),
            userWorkoutId = UserWorkout.Id(this.getLong(KEY_USER_WORKOUT_ID))
        )

        private fun VideoCustomData.toJSONObject() = JSONObject()
            .put(KEY_WORKOUT_ID, workoutId.value)
            .put(KEY_USER_WORKOUT_ID, userWorkoutId.value)

        /**
         * Requires a Google Play store build with no required service update, independently of the
         * per-instance isEnabled.
         */
        val isCastEnabled: Boolean
            get() = App.storeIsGooglePlay() && App.isServiceUpdateRequired().not()
    }
}
