/*
 * Plays a user workout's media as audio inside a started service and shows a media notification
 * that keeps the service in the foreground. A start intent carries a workout id and a resume
 * position. onStartCommand then loads the workout and its icon synchronously and builds a player
 * and a data source chain, which puts the download cache in front of the network when there is no
 * connection. It also builds a DASH or plain media source. A main-looper runnable ticks every 500
 * ms to save the position into user settings; once 80% of the workout duration has passed, it
 * marks the workout done and reloads it. userSettings.audioPlayerRunning is set when the
 * notification is posted and cleared on stop, on end of playback, on cancellation and on destroy.
 */
package com.beltelio.presentation.features.videoplayer

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.d_2
import com.google.android.exoplayer2.source.q_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.c_2
import com.google.android.exoplayer2.upstream.j_2
import com.google.android.exoplayer2.upstream.k_2
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsDoneUseCase
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.drawable
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.features.download.StreamHelper
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import de.beltelio.app.beltelio.R
import hk.w0_2
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Also receives onPlaybackStateChanged, which ends the session when playback reaches
 * Player.STATE_ENDED.
 */
@Instrumented
class AudioPlayerService : Service(), Player.c_2 {

    /**
     * Connectivity is checked on every call. When offline, the upstream factory is wrapped in a
     * builder given App.getDownloadCache(), so downloaded data can be read; when online, upstream
     * is returned as is.
     */
    private fun buildDataSourceFactory(): DataSource.Factory {
        return if (isOffline()) {
            c_2.c_3()
                .i(App.getDownloadCache())
                .j(buildUpstreamFactory())
        } else {
            buildUpstreamFactory()
        }
    }

    /**
     * These getters read App.instance.injection again on every access instead of keeping a
     * reference.
     */
    private val useCaseFactory
        get() = App.instance.injection.useCaseFactory
    private val userSettings
        get() = App.instance.injection.userSettings

    /**
     * Both use cases are built lazily, on the first start or tick, not when the service is
     * constructed.
     */
    private val markUserWorkoutAsDone: MarkUserWorkoutAsDoneUseCase by lazy {
        useCaseFactory.getMarkUserWorkoutAsDoneUseCase()
    }
    private val getUserWorkoutUseCase: GetUserWorkoutUseCase by lazy {
        useCaseFactory.getGetUserWorkoutUseCase()
    }

    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory =
        k_2.b_2()
            .c(App.instance.injection.userAgent)

    /**
     * Assigned in startServiceInBackground before any URL lookup, so reading it earlier throws.
     */
    private lateinit var videoUrlsContainer: VideoUrlsContainer
    /**
     * Picks the source by URL suffix, ignoring case. A URL ending in VideoType.DASH.id gets a
     * DashMediaSource tagged application/dash+xml; any other URL goes through the generic q_2
     * factory with the same data source factory.
     */
    private fun buildMediaSource(url: String, mediaDataSourceFactory: DataSource.Factory): MediaSource {
        return if (url.endsWith(VideoType.DASH.id, true)) {
            d_2.a_2(mediaDataSourceFactory).let { factory ->
                DashMediaSource.Factory(factory, buildDataSourceFactory())
                    .apply {
                        // Only when offline are StreamHelper.downloadStreamKeys handed to the DASH
                        // factory.
                        if (isOffline()) p(
                            com.google.android.exoplayer2.offline.d_2(
                                yd.d_2(),
                                StreamHelper.downloadStreamKeys
                            )
                        )
                    }
                    .c(
                        MediaItem.c_2()
                            .i(Uri.parse(url))
                            .e("application/dash+xml")
                            .a()
                    )
            }
        } else {
            val mediaItem = MediaItem.c_2()
                .i(Uri.parse(url))
                .a()
            q_2.b_2(mediaDataSourceFactory).c(mediaItem)
        }
    }

    private fun buildUpstreamFactory(): DataSource.Factory {
        return j_2(this, buildHttpDataSourceFactory())
    }

    /**
     * True when hasAnyConnection reports no connection at all.
     */
    private fun isOffline() = !hasAnyConnection()

    companion object {
        private const val USER_WORKOUT_ID = "USER_WORKOUT_ID"
        private const val POSITION = "POSITION"
        private const val NOTIFICATION_ID = 4966636
        // Default for a missing workout extra; startAudioPlayer returns early on it and starts
        // nothing.
        private const val INVALID_USER_WORKOUT_ID = -1L
        private const val ACTION_START_AUDIO_PLAYER = "com.beltelio.presentation.features.videoplayer.action.ACTION_START_AUDIO_PLAYER"
        private const val ACTION_STOP_AUDIO_PLAYER = "com.beltelio.presentation.features.videoplayer.action.ACTION_STOP_AUDIO_PLAYER"

        // Fraction of the workout duration after which it counts as done. For example, 600 s gives
        // 600000 ms × 0.8 = 480000 ms.
        private const val END_THRESHOLD = 0.8f
        // Tick period in milliseconds.
        private const val UPDATE_INTERVAL = 500L

        // The only way playback starts. position is in milliseconds; when it is not C.TIME_UNSET,
        // it is handed to the player after preparation.
        fun startIntent(context: Context, position: Long, userWorkoutId: Long): Intent =
            Intent(context, AudioPlayerService::class.java).apply {
                action = ACTION_START_AUDIO_PLAYER
                putExtra(POSITION, position)
                putExtra(USER_WORKOUT_ID, userWorkoutId)
            }

        fun stopIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java).apply {
                action = ACTION_STOP_AUDIO_PLAYER
            }
    }

    private val adapter = Adapter()
    private val notificationListener = NotificationListener()

    /**
     * Uses the main looper, so ticks run on the same thread as the service callbacks.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Holds the self-reposting tick so that release and a later start can remove it.
     */
    private var task: Runnable? = null

    private var playerNotificationManager: PlayerNotificationManager? = null

    private var player: SimpleExoPlayer? = null

    /**
     * Loaded by startAudioPlayer. The tick, the threshold check and the notification adapter read
     * it with !!, so it must be set before a player exists.
     */
    internal var userWorkout: UserWorkout? = null
    /**
     * Resume position; release resets it to C.TIME_UNSET.
     */
    internal var position = C.TIME_UNSET

    /**
     * Fallback art used when the workout image cannot be fetched. The cast requires the drawable
     * to be a BitmapDrawable.
     */
    internal val defaultIcon: Bitmap by lazy {
        (applicationContext.drawable(R.drawable.ic_logo_outline_white_legacy) as BitmapDrawable).bitmap
    }

    /**
     * Assigned in startAudioPlayer before startServiceInBackground builds the notification, whose
     * adapter returns it.
     */
    internal lateinit var workoutIcon: Bitmap

    /**
     * runCatching turns any failure, such as a missing workout, a stream error or a decode
     * failure, into null, and the caller then uses defaultIcon.
     */
    internal fun getBitmapFromUrl(): Bitmap? {
        return kotlin.runCatching {
            userWorkout!!.workout.image.small.openStream().use { inputStream ->
                BitmapFactoryInstrumentation.decodeStream(inputStream)
            }
        }
            .getOrNull()
    }

    /**
     * Compares milliseconds against duration × 1000 × 0.8. With 600 s, a position of 480000 is
     * over the threshold and 479999 is not. With no player, the position counts as 0.
     */
    private fun isOverEndThreshold(): Boolean =
        (player?.currentPosition ?: 0L).toFloat() >= (userWorkout!!.workout.durationInSeconds.toLong() * 1000L) * END_THRESHOLD

    // Persists the playback position and marks the workout as done once the end threshold is passed.
    private fun playbackTick() {
        // Ticks do nothing until a workout is loaded.
        if (userWorkout == null) return
        player?.currentPosition?.let {
            // The unset sentinel is never written, so the last real position stays stored.
            if (it != C.TIME_UNSET) {
                userSettings.audioPlayerPosition = it
            }
        }
        // Reloading after marking makes isDone true, so later ticks skip this branch. If the
        // reload returns null, the old copy stays and the mark repeats on the next tick.
        if (!userWorkout!!.isDone && isOverEndThreshold()) {
            // runBlocking holds the main-looper thread until both suspend calls finish.
            runBlocking {
                markUserWorkoutAsDone(userWorkout!!.id)
                getUserWorkoutOrNull(userWorkout!!.id)?.let {
                    userWorkout = it
                }
            }
        }
    }

    /**
     * Resets the resume position, passes null to the notification manager's s, calls the player's
     * X0 and removes the pending tick. player itself is not set to null.
     */
    private fun release() {
        position = C.TIME_UNSET
        playerNotificationManager?.s(null)
        player?.X0()
        // Removing the callback breaks the tick's self-reposting loop.
        if (task != null) handler.removeCallbacks(task!!)
    }

    /**
     * The adapter supplies title and icon and the listener reacts to posting and cancellation. The
     * six boolean setters are applied before the player is attached.
     */
    private fun setPlayerNotificationManager() {
        playerNotificationManager = PlayerNotificationManager.b_2(
            this,
            NOTIFICATION_ID,
            "beltelio"
        )
            .b(adapter)
            .c(notificationListener)
            .a()
            .apply {
                u(false)
                w(false)
                y(true)
                v(true)
                t(false)
                x(false)
            }
        // Relies on player already being assigned; startServiceInBackground creates it before
        // calling this.
        playerNotificationManager?.s(player)
    }

    /**
     * Runs synchronously on the calling thread. An invalid id or a workout that fails to load
     * leaves loaded false, and nothing is built. position is stored before the workout load is
     * attempted.
     */
    private fun startAudioPlayer(userWorkoutId: Long, position: Long) {
        val loaded = runBlocking {
            if (userWorkoutId == INVALID_USER_WORKOUT_ID) return@runBlocking false
            this@AudioPlayerService.position = position
            userWorkout = getUserWorkoutOrNull(UserWorkout.Id(userWorkoutId)) ?: return@runBlocking false
            // The image fetch runs inside withContext, and defaultIcon replaces a null result.
            workoutIcon = withContext(w0_2.b()) {
                getBitmapFromUrl() ?: defaultIcon
            }
            true
        }
        if (loaded) startServiceInBackground()
    }

    /**
     * Waits for the flow to complete and keeps its last emission; a flow with no emissions gives
     * null.
     */
    private suspend fun getUserWorkoutOrNull(userWorkoutId: UserWorkout.Id): UserWorkout? =
        getUserWorkoutUseCase(userWorkoutId)
            .lastOrNull()

    /**
     * Each start first clears any earlier player and tick, so repeated start intents replace the
     * session instead of stacking ticks.
     */
    private fun startServiceInBackground() {
        videoUrlsContainer = VideoUrlsContainer(userWorkout!!.workout.videos, VideoType.DASH)
        val trackSelectionFactory = com.google.android.exoplayer2.trackselection.a_2.b_2()
        val trackSelector = DefaultTrackSelector(this, trackSelectionFactory)
        val trackSelectionParameters = rc.c_2.a_2()
            .b(false)
            .a()
        val renderersFactory = rc.d_2(this)
        player?.X0()
        task?.let { handler.removeCallbacks(it) }
        player = SimpleExoPlayer.b_2(this, renderersFactory)
            .c(trackSelector)
            .b(trackSelectionParameters)
            .a()
        val mediaDataSourceFactory = buildDataSourceFactory()
        val parameters = trackSelector.r()
            .y()
        trackSelector.V(parameters)
        // A download key is used only when offline and present. Otherwise the URL comes from the
        // container's choice for isOnCellular = true.
        val offlineUrl = userWorkout!!.workout.download?.key?.takeIf { isOffline() }
        val url = offlineUrl ?: videoUrlsContainer.getUrl(VideoPlayerSettings(isOnCellular = true))?.url
        setPlayerNotificationManager()
        // With no URL, the IllegalArgumentException propagates out of onStartCommand.
        val source = buildMediaSource(url ?: throw IllegalArgumentException("Required value was null."), mediaDataSourceFactory)
        player?.c1(source, false)
        player?.prepare()
        player?.i(true)
        player?.G(this)
        // Skipped for C.TIME_UNSET, so a start without a position keeps the player's default
        // start.
        if (position != C.TIME_UNSET) player?.t(0, position)
        // Each run reposts itself 500 ms later until release or the next start removes it.
        task = Runnable {
            playbackTick()
            handler.postDelayed(task!!, UPDATE_INTERVAL)
        }
        handler.postDelayed(task!!, UPDATE_INTERVAL)
    }

    /**
     * Guarded by the running flag, so a stop intent when nothing is playing has no effect.
     */
    private fun stopAudioPlayer() {
        if (userSettings.audioPlayerRunning) {
            release()
            stopForeground(true)
            userSettings.audioPlayerRunning = false
        }
    }

    /**
     * Always releases and clears the flag, whatever state the player was in.
     */
    override fun onDestroy() {
        release()
        userSettings.audioPlayerRunning = false
        super.onDestroy()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only the ended state is handled; all other states are ignored.
        if (playbackState != Player.STATE_ENDED) return
        stopForeground(true)
        release()
        userSettings.audioPlayerRunning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent arrives when the system recreates this sticky service, and no session is
        // resumed in that case.
        if (intent == null) {
            release()
        } else {
            when (intent.action) {
                ACTION_START_AUDIO_PLAYER ->
                    startAudioPlayer(
                        intent.getLongExtra(USER_WORKOUT_ID, INVALID_USER_WORKOUT_ID),
                        intent.getLongExtra(POSITION, C.TIME_UNSET)
                    )
                ACTION_STOP_AUDIO_PLAYER -> stopAudioPlayer()
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which then
        // delivers a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Feeds the notification: the title comes from the loaded workout, the text is always empty,
     * and there is no content intent. The large icon is returned directly, so the callback is
     * never used.
     */
    inner class Adapter : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence =
            userWorkout!!.workout.title

        override fun createCurrentContentIntent(player: Player): PendingIntent? = null

        override fun getCurrentContentText(player: Player): CharSequence? = ""

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? = workoutIcon
    }

    inner class NotificationListener : PlayerNotificationManager.e_2 {
        /**
         * Cancelling the notification stops the service, which leads to onDestroy and its release.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopSelf()
            userSettings.audioPlayerRunning = false
        }

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // Every post promotes the service to the foreground again and marks it as running.
            startForeground(notificationId, notification)
            userSettings.audioPlayerRunning = true
        }
    }
}
