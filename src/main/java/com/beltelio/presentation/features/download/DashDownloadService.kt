/*
 * Runs offline workout downloads as a foreground service on top of ExoDownloadService, using the
 * download manager from PlayerDefaults. onCreate registers a listener and sets the network
 * requirements and the one-at-a-time limit; onDestroy removes the listener. The listener reports
 * completed and stopped downloads to tracking. On a failed download it pauses all downloads and
 * posts a storage notice, and it posts or clears a mobile-data notice as the network requirements
 * change. The foreground notification carries a pause or resume button whose intents come back to
 * onStartCommand, which tracks pauses and checks the network before passing each intent on.
 */
package com.beltelio.presentation.features.download

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler
import com.beltelio.logger.Logger
import com.beltelio.player.PlayerDefaults
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

class DashDownloadService : ExoDownloadService(NOTIFICATION_ID) {

    /**
     * Registered in onCreate and removed in onDestroy, so it only reacts while the service exists.
     */
    private val downloadManagerListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            super.onDownloadChanged(downloadManager, download, finalException)
            // Send Tracking
            download.request.id.toLongOrNull()?.let {
                when (download.state) {
                    Download.STATE_COMPLETED -> App.instance.injection.tracking().downloadWorkoutCompleted(it)
                    Download.STATE_STOPPED -> App.instance.injection.tracking().downloadWorkoutCanceled(it)
                    // Any failed download pauses every download by sending the pause action to
                    // this service, which also records downloadsPaused in onStartCommand, and then
                    // posts the not-enough-space notice.
                    Download.STATE_FAILED -> {
                        ContextCompat.startForegroundService(
                            this@DashDownloadService,
                            Intent(this@DashDownloadService, this@DashDownloadService.javaClass)
                                .setAction("com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS")
                        )
                        notifyNotEnoughSpace()
                    }
                    else -> {}
                }
            }
        }

        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager,
            requirements: Requirements,
            notMetRequirements: Int
        ) {
            super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements)
            when {
                // `and` binds tighter than `==`, so this tests the unmetered bit alone: when only
                // unmetered networking is missing and downloads are pending, the mobile-data
                // notice is shown; with no pending downloads nothing is posted.
                notMetRequirements and Requirements.NETWORK_UNMETERED == Requirements.NETWORK_UNMETERED && downloadManager.currentDownloads.isNotEmpty() -> {
                    showMobileDataNotification()
                }
                // Once every requirement is met, the notice under the shared id is cancelled;
                // other unmet combinations change nothing.
                notMetRequirements == 0 -> removeMobileDataNotification()
                else -> {}
            }
        }
    }

    /**
     * Built lazily by createNotificationActions on the first notification and reused afterwards.
     */
    private var pauseAction: NotificationCompat.Action? = null
    private var resumeAction: NotificationCompat.Action? = null

    override fun getDownloadManager(): DownloadManager {
        return PlayerDefaults.getDownloadManager(this)
    }

    override fun getScheduler(): Scheduler? {
        return null
    }

    /**
     * Called with the current downloads to rebuild the foreground notification on each update.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        Logger.d("Downloads Size: ${downloads?.size} - Paused: ${downloadManager.downloadsPaused}")
        downloads?.joinToString(separator = "\n") {
            "WorkoutId: ${it.request.id} - ${it.percentDownloaded}% - state: ${it.state}"
        }?.let { downloadLog ->
            Logger.d(downloadLog)
        }

        val firstDownload = downloads?.firstOrNull()
        // Because only one download runs at a time, the bar follows the first entry; for example,
        // 42.6 percent rounds to 43. With no downloads the value is 100, but the empty branch
        // below shows an indeterminate bar instead.
        val progress = if (downloads != null && firstDownload != null) {
            firstDownload.percentDownloaded
        } else {
            MAX_PROGRESS.toFloat()
        }.roundToInt()

        createNotificationActions()
        val notificationBuilder = createNewNotificationBuilder().also {
            // Shows resume while downloads are paused and pause otherwise, so the button always
            // offers the opposite state.
            it.addAction(if (downloadManager.downloadsPaused) resumeAction else pauseAction)
        }

        if (downloads.isNullOrEmpty()) {
            notificationBuilder
                .setProgress(0, 0, true)
                .setContentText(getString(R.string.download_cancel))
        } else {
            notificationBuilder
                .setProgress(MAX_PROGRESS, progress, false)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(getString(R.string.download_notification_subtitle, 1, downloads.size))
                )
        }

        return notificationBuilder.build()
    }

    override fun onCreate() {
        super.onCreate()
        downloadManager.addListener(downloadManagerListener)
        // Uses the instance createRequirements, which reads the user's mobile-data setting at the
        // moment the service is created.
        downloadManager.requirements = createRequirements()
        downloadManager.maxParallelDownloads = MAX_PARALLEL_DOWNLOADS
    }

    @Suppress("EmptyFunctionBlock")
    override fun onDestroy() {
        // The listener is removed before the base class tears down, so no callbacks arrive during
        // destruction.
        downloadManager.removeListener(downloadManagerListener)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Tracking and network checks run before super, so the base class still handles every
        // action afterwards.
        intent?.let { incomingIntent ->
            if (incomingIntent.action == "com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS") {
                App.instance.injection.tracking().downloadsPaused()
            }

            if (incomingIntent.action == "com.google.android.exoplayer.downloadService.action.RESUME_DOWNLOADS") {
                // Resuming counts as allowed when the current requirements are already met or the
                // user allows mobile data; otherwise the mobile-data notice is posted.
                val hasValidNetworkRequirements =
                    downloadManager.requirements.checkRequirements(this) ||
                        App.instance.injection.useCaseFactory.verifyUserHasMobileDataEnabledUseCase()

                if (!hasValidNetworkRequirements) {
                    showMobileDataNotification()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun notifyNotEnoughSpace() {
        val style = NotificationCompat.BigTextStyle().bigText(getString(R.string.not_enough_space_description))
        // Ongoing keeps the notice from being swiped away; tapping the settings action routes
        // through NotificationRedirectActivity, which cancels it by id.
        val builder = NotificationCompat.Builder(this, "beltelio_downloads")
            .setContentTitle(getString(R.string.not_enough_space_title))
            .setStyle(style)
            .setSmallIcon(R.drawable.ic_logo_outline)
            .setWhen(0L)
            .setOngoing(true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_SYSTEM)

        addActionForDownloadSection(builder)

        // The settings button is added only when some installed activity handles one of the
        // settings actions.
        addActionForSettingsIfAvailable(builder)

        NotificationManagerCompat.from(this).notify(NOTIFICATION_NOT_ENOUGH_SPACE_ID, builder.build())
    }

    private fun addActionForDownloadSection(builder: NotificationCompat.Builder) {
        // The back stack is built from the app's download activity intent, so pressing back from
        // it follows that activity's parents.
        val resultPendingIntent = TaskStackBuilder.create(this).also {
            it.addNextIntentWithParentStack(App.instance.downloadActivityIntent)
        }.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val actionDownload = NotificationCompat.Action.Builder(
            R.drawable.ic_file_download,
            getString(R.string.menu_downloads),
            resultPendingIntent
        ).build()

        builder.addAction(actionDownload)
    }

    private fun addActionForSettingsIfAvailable(builder: NotificationCompat.Builder) {
        val packageManager = this@DashDownloadService.packageManager
        // If there is any action available, add it as an action to the notification
        getValidActionForSettings(packageManager)?.let { action ->
            val actionSettings = NotificationCompat.Action.Builder(
                R.drawable.ic_nav_settings,
                getString(R.string.menu_settings),
                getSettingsPendingIntent(action)
            ).build()
            builder.addAction(actionSettings)
        }
    }

    /**
     * The intent carries the notice id so the redirect activity can cancel this notice before
     * opening the settings screen.
     */
    private fun getSettingsPendingIntent(action: String): PendingIntent {
        val resultIntent = NotificationRedirectActivity.newIntent(
            context = this@DashDownloadService,
            notificationId = NOTIFICATION_NOT_ENOUGH_SPACE_ID,
            action = action
        )

        val resultPendingIntent = TaskStackBuilder.create(this)
            .also { it.addNextIntentWithParentStack(resultIntent) }
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        return resultPendingIntent
    }

    /**
     * Posted under NOTIFICATION_NOT_ENOUGH_SPACE_ID, so it replaces a storage notice and is
     * replaced by one; the content intent opens the account deep link.
     */
    private fun showMobileDataNotification() {
        val builder = NotificationCompat.Builder(this, "beltelio_downloads")
            .setContentTitle(getString(R.string.download_data_notification_title))
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.download_data_notification)))
            .setSmallIcon(R.drawable.ic_logo_outline)
            .setOngoing(true)
            .setWhen(0L)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(App.instance.accountDeepLinkPendingIntent)

        val notification = builder.build()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_NOT_ENOUGH_SPACE_ID, notification)
    }

    private fun removeMobileDataNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelling this id also clears a storage notice that is showing.
        notificationManager.cancel(NOTIFICATION_NOT_ENOUGH_SPACE_ID)
    }

    private fun createRequirements(): Requirements {
        // Any network is enough when the user allows mobile data; otherwise downloads wait for an
        // unmetered network.
        val notMetRequirement = if (App.instance.injection.useCaseFactory.verifyUserHasMobileDataEnabledUseCase()) {
            Requirements.NETWORK
        } else {
            Requirements.NETWORK_UNMETERED
        }

        return Requirements(notMetRequirement)
    }

    private fun createNewNotificationBuilder(): NotificationCompat.Builder {
        val contentPendingIntent = TaskStackBuilder.create(this).also {
            it.addNextIntentWithParentStack(App.instance.downloadActivityIntent)
        }.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder = NotificationCompat.Builder(
            this,
            "beltelio_downloads"
        )
            .setContentTitle(getString(R.string.download_notification_title))
            .setSmallIcon(R.drawable.ic_logo_outline)
            .setContentIntent(contentPendingIntent)
            .setWhen(0L)
            .setPriority(NotificationCompat.PRIORITY_MAX)
        return notificationBuilder
    }

    private fun createNotificationActions() {
        if (pauseAction == null) {
            // Both actions use request code 0, but their intent actions differ, so the system
            // keeps two separate pending intents.
            pauseAction = NotificationCompat.Action(
                android.R.drawable.ic_media_pause,
                getString(R.string.title_pause),
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, DashDownloadService::class.java)
                        .setAction("com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        if (resumeAction == null) {
            resumeAction = NotificationCompat.Action(
                android.R.drawable.ic_media_play,
                getString(R.string.resume),
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, DashDownloadService::class.java)
                        .setAction("com.google.android.exoplayer.downloadService.action.RESUME_DOWNLOADS"),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    companion object {
        /**
         * With one parallel download, the foreground progress bar tracks a single active item.
         */
        private const val MAX_PARALLEL_DOWNLOADS = 1
        private const val NOTIFICATION_ID = 1337
        /**
         * Public so the redirect activity intent can carry it and cancel the notice.
         */
        const val NOTIFICATION_NOT_ENOUGH_SPACE_ID = 1338
        private const val MAX_PROGRESS = 100

        /**
         * Sends requirements rebuilt from the current mobile-data setting to the service through
         * ExoDownloadService.sendSetRequirements, passing true as the last argument.
         */
        fun stopAllRequirementsAndStartService(context: Context) {
            ExoDownloadService.sendSetRequirements(context, DashDownloadService::class.java, createRequirements(), true)
        }

        private fun createRequirements(): Requirements {
            val notMetRequirement = if (App.instance.injection.useCaseFactory.verifyUserHasMobileDataEnabledUseCase()) {
                Requirements.NETWORK
            } else {
                Requirements.NETWORK_UNMETERED
            }

            return Requirements(notMetRequirement)
        }
    }
}
