/*
 * Runs Media3 background downloads for workout media and shows their combined progress in a
 * foreground notification. Subclasses supply the activity intent that the notification opens and
 * whether mobile data may be used. The companion helpers send add, pause, resume and remove
 * commands to a concrete subclass, and each add request is limited to a fixed pair of stream keys.
 * The download manager comes from PlayerDefaults, and its network requirement is reapplied on each
 * access, so the mobile data setting is read again whenever the notification is rebuilt.
 */
package com.beltelio.player.service

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler

import com.beltelio.logger.Logger
import com.beltelio.player.PlayerDefaults
import com.beltelio.player.R

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class WorkoutDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID) {

    companion object {

        /**
         * Each key gives a period, group and stream index; every add request is restricted to
         * these two, so only the listed streams of adaptive media are fetched.
         */
        private val streamKeys: List<StreamKey> = listOf(StreamKey(0, 0, 1), StreamKey(0, 1, 0))

        /**
         * Takes a KClass instead of a reified type because a public inline function could not read
         * the private streamKeys. The request id is what sendRemoveDownload later matches, and
         * passing false delivers the command without asking for a foreground start.
         */
        fun sendAddDownload(context: Context, id: String, uri: Uri, type: KClass<out WorkoutDownloadService>) {
            DownloadRequest.Builder(id, uri)
                .setStreamKeys(streamKeys)
                .build()
                .also { DownloadService.sendAddDownload(context, type.java, it, false) }
        }

        /**
         * Each reified helper resolves the concrete subclass from T; those taking the false flag
         * deliver their command without a foreground start.
         */
        inline fun <reified T : WorkoutDownloadService> sendPauseDownloads(context: Context) {
            DownloadService.sendPauseDownloads(context, T::class.java, false)
        }

        inline fun <reified T : WorkoutDownloadService> sendRemoveAllDownloads(context: Context) {
            DownloadService.sendRemoveAllDownloads(context, T::class.java, false)
        }

        inline fun <reified T : WorkoutDownloadService> sendRemoveDownload(context: Context, id: String) {
            DownloadService.sendRemoveDownload(context, T::class.java, id, false)
        }

        inline fun <reified T : WorkoutDownloadService> sendResumeDownloads(context: Context) {
            DownloadService.sendResumeDownloads(context, T::class.java, false)
        }

        /**
         * Starts the service so the manager can carry on with downloads it already holds.
         */
        inline fun <reified T : WorkoutDownloadService> start(context: Context) {
            DownloadService.start(context, T::class.java)
        }

        inline fun <reified T : WorkoutDownloadService> startForeground(context: Context) {
            DownloadService.startForeground(context, T::class.java)
        }

        /**
         * Id passed to the base class for the ongoing notification built by
         * getForegroundNotification.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 1338
        private const val ICON_PLAY = android.R.drawable.ic_media_play
        private const val ICON_PAUSE = android.R.drawable.ic_media_pause
    }

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and the handler logs
     * uncaught failures instead of letting them crash the process; the scope lives until onDestroy
     * cancels it.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(
        Dispatchers.Default
            .plus(SupervisorJob())
            .plus(CoroutineName("WorkoutDownloadServiceCoroutine"))
            .plus(
                object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                    override fun handleException(
                        context: CoroutineContext,
                        exception: Throwable
                    ) {
                        Logger.e(exception, "WorkoutDownloadService failed")
                    }
                }
            )
    )

    /**
     * Lazy because getString needs the service context, which is not attached yet while properties
     * initialise; each action is built once and reused by every notification.
     */
    private val pauseAction: NotificationCompat.Action by lazy {
        createAction(ACTION_PAUSE_DOWNLOADS, ICON_PAUSE, R.string.pause)
    }

    private val resumeAction: NotificationCompat.Action by lazy {
        createAction(ACTION_RESUME_DOWNLOADS, ICON_PLAY, R.string.resume)
    }

    override fun onDestroy() {
        // The scope is cancelled before the base class tears the service down, so no coroutine
        // outlives it.
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * With no Scheduler, downloads waiting on unmet network requirements only restart while the
     * process is still alive.
     */
    public override fun getScheduler(): Scheduler? = null

    abstract fun getTargetIntent(): Intent

    abstract fun isMobileDataEnabled(): Boolean

    /**
     * Targets the concrete subclass with one of DownloadService's command actions; both actions
     * use request code 0 but differ in action, so the system keeps them as separate
     * PendingIntents.
     */
    private fun createAction(action: String, icon: Int, title: Int) = NotificationCompat.Action(icon, getString(title),
        PendingIntent.getService(
            this,
            0,
            Intent(this, this::class.java).setAction(action),
            PendingIntent.FLAG_IMMUTABLE
        )
    )

    private fun createDownloadPendingIntent(): PendingIntent {
        // Builds the target activity with its parent stack so back navigation from the
        // notification walks up the app hierarchy; FLAG_UPDATE_CURRENT refreshes the extras on
        // every rebuild.
        return TaskStackBuilder.create(this).run {
            addNextIntentWithParentStack(getTargetIntent())
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    public override fun getDownloadManager(): DownloadManager =
        PlayerDefaults.getDownloadManager(this).also {
            // When mobile data is allowed any network is enough, otherwise downloads wait for an
            // unmetered one. This runs on every call, including the downloadManager read in
            // getForegroundNotification.
            it.setRequirements(Requirements(if (isMobileDataEnabled()) Requirements.NETWORK else Requirements.NETWORK_UNMETERED))
        }

    public override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Each percentage is rounded, then summed against a maximum of 100 per download: 40.4% and
        // 79.6% give 40 + 80 = 120 out of 200.
        val totalPercentage = downloads
            .map { it.percentDownloaded }
            .sumOf { it.roundToInt() }

        // Offers resume while the manager has downloads paused, and pause otherwise.
        val actionItem = if (downloadManager.downloadsPaused) {
            resumeAction
        } else {
            pauseAction
        }
        // Posted on the beltelio_downloads channel, with the plural subtitle chosen by the
        // download count. With no downloads the progress maximum is 0, so the bar is shown as
        // indeterminate instead.
        return NotificationCompat.Builder(this, "beltelio_downloads")
            .setContentTitle(getString(R.string.download_notification_title))
            .setContentText(
                resources.getQuantityString(
                    R.plurals.download_notification_subtitle,
                    downloads.size,
                    downloads.size
                )
            )
            .setSmallIcon(R.drawable.ic_logo_outline)
            .setWhen(0L)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(createDownloadPendingIntent())
            .addAction(actionItem)
            .setProgress(100 * downloads.size, totalPercentage, downloads.isEmpty())
            .build()
    }
}
