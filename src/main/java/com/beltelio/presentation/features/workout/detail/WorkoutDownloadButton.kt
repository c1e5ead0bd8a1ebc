/*
 * A custom view that downloads one workout for offline use and draws the download's progress as
 * one DownloadState, rendered by updateState through arrow, progress, pending and circle subviews.
 * initialize must run first: it stores the workout, app-bar styling and tracking position, loads
 * any stored download for premium accounts and installs the click listener. A tap in NONE runs a
 * chain of main-thread coroutines (download-count limit, first-download notice, free-space
 * estimate, existing-download lookup) before startDownload asks the add-download use case to
 * begin. Taps in DOWNLOADING, PAUSED or COMPLETE open an overflow menu for pause, resume, cancel
 * or delete. While the view is attached, a local broadcast receiver feeds progress and status for
 * the matching workout back through refreshState.
 */
package com.beltelio.presentation.features.workout.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.exoplayer.offline.Download
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.Workout
import com.beltelio.logger.Logger
import com.beltelio.player.PlayerDefaults
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.LocalBroadcastHelper
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.DownloadState
import com.beltelio.presentation.features.download.DownloadActivity
import com.beltelio.presentation.features.download.availableInternalMemorySize
import com.beltelio.presentation.features.download.getValidActionForSettings
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.databinding.ViewWorkoutDownloadButtonBinding
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.roundToLong
import com.beltelio.shared.R as SharedR

class WorkoutDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set only by initialize. The receiver guards it with isInitialized, but
     * estimatedResourceSize, showCancelConfirmation, startDownload and the download lookups read
     * it directly and need initialize to have run.
     */
    internal lateinit var workout: Workout
    private var isAppBar: Boolean = false
    /**
     * Written only by setState, which re-renders it at once. onClick and
     * getOverflowMenuForCurrentStateByAnchor decide what a tap does from this value.
     */
    private var currentState: DownloadState = DownloadState.NONE
    private var trackingPosition = TrackingPosition.UNKNOWN

    /**
     * Lazy, so the lifecycle-owner lookup runs on first use in startDownload rather than during
     * construction, when the view has no parent to search.
     */
    private val tracking: Tracking by lazy {
        App.instance.injection.tracking(this.findViewTreeLifecycleOwner())
    }
    internal val useCaseFactory = App.instance.injection.useCaseFactory

    /**
     * Reads isAppBar, so it gives primary03 until initialize sets the app-bar flag.
     */
    private val primaryColor: Int
        @ColorRes
        get() = if (isAppBar) R.color.text_primary else R.color.primary03

    /**
     * Every attached button receives the same broadcast, so each one acts only on the workout id
     * that matches its own.
     */
    private val updateDownloadProgress: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // getLong without a default yields 0 when the key is absent. The status is null when
            // it is missing or of another type, and refreshState maps null to NONE.
            val workoutId = intent.extras?.getLong("ARG_WORKOUT_ID")
            val progress = intent.extras?.getInt("ARG_WORKOUT_PROGRESS", 0) ?: 0
            val downloadStatus = intent.extras?.getSerializable("ARG_WORKOUT_STATUS") as? Workout.Download.Status

            if (::workout.isInitialized && workout.id.value == workoutId) {
                Logger.d("Received Broadcast workoutId: $workoutId")
                refreshState(progress, downloadStatus)
            }
        }
    }

    private val binding: ViewWorkoutDownloadButtonBinding by ViewBindingDelegate(
        ViewWorkoutDownloadButtonBinding::class.java,
        attachToRoot = true,
    )

    init {
        setVisibility(VISIBLE)
    }

    /**
     * Only DOWNLOADING, PAUSED and COMPLETE have actions. For NONE and PENDING this returns null,
     * so onClick shows nothing.
     */
    fun getOverflowMenuForCurrentStateByAnchor(anchor: View): PopupMenu? = when (currentState) {
        DownloadState.DOWNLOADING -> createOverflowMenu(R.menu.menu_download_downloading, anchor)
        DownloadState.PAUSED -> createOverflowMenu(R.menu.menu_download_paused, anchor)
        DownloadState.COMPLETE -> createOverflowMenu(R.menu.menu_download_complete, anchor)
        else -> null
    }

    @Suppress("DEPRECATION")
    private fun createOverflowMenu(overflowMenuRes: Int, anchor: View): PopupMenu {
        val menu = PopupMenu(context, anchor).apply {
            menuInflater.inflate(overflowMenuRes, this.menu)
        }
        // The listener returns true right away and runs the chosen action in its own main-thread
        // coroutine. Delete and cancel both go through the same confirmation dialog and differ
        // only in its message.
        menu.setOnMenuItemClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                when (it.itemId) {
                    R.id.menu_download_delete -> {
                        showCancelConfirmation(SharedR.string.download_delete_confirm)
                        menu.dismiss()
                    }
                    R.id.menu_download_cancel -> {
                        showCancelConfirmation(SharedR.string.download_cancel_confirm)
                        menu.dismiss()
                    }
                    // Pause leaves currentState untouched. The paused look appears only when a
                    // broadcast or another refreshState call reports it.
                    R.id.menu_download_pause -> {
                        useCaseFactory.pauseDownloadUseCase.invoke()
                        menu.dismiss()
                    }
                    R.id.menu_download_resume -> {
                        // PENDING is shown before resuming, so the spinner stays up until a later
                        // status replaces it.
                        setState(DownloadState.PENDING)
                        useCaseFactory.resumeDownloadUseCase.invoke()
                        menu.dismiss()
                    }
                }
            }
            true
        }

        return menu
    }

    /**
     * Derives the total size from bytes per percent point. Example: 50,000,000 bytes at 25% gives
     * 2,000,000 per point, times the remaining 75, so 150,000,000 bytes. At 0% it returns 0, which
     * skips the division.
     */
    private fun getRemainingBytesToDownload(download: Download): Long = when (download.percentDownloaded) {
        0f -> 0
        else -> ((100 - download.percentDownloaded) * (download.bytesDownloaded / download.percentDownloaded)).roundToLong()
    }

    /**
     * Adds the remaining bytes of every current download in the download manager to this workout's
     * estimate. It then compares the total with free internal storage. The check is strict, so an
     * exact fit counts as forbidden. A null data directory leaves the available space at 0, so
     * that case is forbidden too. Both callbacks run on the main thread.
     */
    private fun checkIfDownloadCanBePerformed(callbackAllowed: () -> Unit, callbackForbidden: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            var totalSpaceToAllocate = 0L
            PlayerDefaults.getDownloadManager(context).currentDownloads.map {
                totalSpaceToAllocate += getRemainingBytesToDownload(it)
            }

            var availableSpace = 0L
            // availableInternalMemorySize is read from the system data directory, not from the
            // directory where downloads are stored.
            val dataDirectory: File? = Environment.getDataDirectory()
            if (dataDirectory != null) {
                availableSpace = dataDirectory.availableInternalMemorySize
            }

            if (totalSpaceToAllocate + estimatedResourceSize < availableSpace) {
                callbackAllowed()
            } else {
                callbackForbidden()
            }
        }
    }

    internal fun checkIfDownloadExistsAndStart() {
        CoroutineScope(Dispatchers.Main).launch {
            val download = App.instance.injection.useCaseFactory.getDownloadsByWorkoutIdUseCase()
                .map { it[workout.id] }
                .firstOrNull()
            // Starts only when the stored downloads hold none for this workout; otherwise the
            // stored state is shown.
            if (download == null) startDownload() else refreshState(download.progress, download.status)
        }
    }

    /**
     * The forbidden path undoes the PENDING set by onClick and explains the failure in a dialog.
     * The allowed path still checks the stored downloads before it starts anything.
     */
    private fun checkIfDownloadIsAllowedAndStart() {
        checkIfDownloadCanBePerformed(
            callbackAllowed = ::checkIfDownloadExistsAndStart,
            callbackForbidden = {
                setState(DownloadState.NONE)
                notifyNotEnoughSpace()
            },
        )
    }

    private fun checkIfDownloadsReachedLimit(block: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val downloadCount = App.instance.injection.useCaseFactory.getDownloadsByWorkoutIdUseCase()
                .map { it.size }
                .firstOrNull()

            // Counts entries in the downloads result, which initialize indexes by workout id. An
            // empty flow counts as 0. At 10 or more, the state returns to NONE, the snackbar shows
            // and block is skipped.
            if ((downloadCount ?: 0) >= DOWNLOAD_LIMIT_WARN) {
                setState(DownloadState.NONE)
                Snackbar.make(this@WorkoutDownloadButton, SharedR.string.too_many_downloads, Snackbar.LENGTH_LONG)
                    .asPrimary()
                    .show()
            } else {
                // The block runs inside this coroutine on the main thread, after the count has
                // been read.
                block.invoke()
            }
        }
    }

    /**
     * Estimated from duration alone. Example: a 600-second workout gives 600 × 178257.92 =
     * 106,954,752 bytes.
     */
    private val estimatedResourceSize: Double
        get() = workout.durationInSeconds * ESTIMATED_BYTES_PER_SECOND

    /**
     * Reached only for premium accounts, through the listener set in initialize. PENDING and any
     * other state ignore taps.
     */
    private fun onClick() {
        when (currentState) {
            DownloadState.NONE -> {
                // PENDING is shown at once while the limit and space checks run, so further taps
                // start nothing twice. The forbidden paths reset it to NONE.
                setState(DownloadState.PENDING)
                checkIfDownloadsReachedLimit {
                    // The notice and the space check each launch their own coroutine, so the
                    // snackbar does not wait for the space check or block it.
                    notifyFirstDownload()
                    checkIfDownloadIsAllowedAndStart()
                }
            }
            DownloadState.DOWNLOADING,
            DownloadState.PAUSED,
            DownloadState.COMPLETE,
            -> {
                getOverflowMenuForCurrentStateByAnchor(this)?.show()
            }
            else -> {
            }
        }
    }

    private fun notifyFirstDownload() {
        CoroutineScope(Dispatchers.Main).launch {
            val flag = App.instance.injection.useCaseFactory.verifyUserAddedFirstWorkoutToDownloadsUseCase()
            // The snackbar appears only when the use case returns true.
            if (flag) {
                Snackbar.make(this@WorkoutDownloadButton, SharedR.string.first_download, Snackbar.LENGTH_LONG)
                    .asPrimary().show()
            }
        }
    }

    private fun notifyNotEnoughSpace() {
        val context = context
        // The positive button opens the downloads screen. The negative button opens whatever
        // settings action getValidActionForSettings finds, in a new, cleared task, and does
        // nothing when it returns null.
        context.getAlertBuilder()
            .setTitle(R.string.not_enough_space_title)
            .setMessage(R.string.not_enough_space_description)
            .setPositiveButton(R.string.menu_downloads) { _, _ ->
                context.startActivity(DownloadActivity.newIntent(context))
            }
            .setNegativeButton(R.string.menu_settings) { _, _ ->
                getValidActionForSettings(context.packageManager)?.let { intentAction ->
                        val i = Intent(intentAction)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(i)
                    }
            }
            .show()
    }

    /**
     * Maps a stored or broadcast status to a view state. Only DOWNLOADING writes the progress bar.
     * A DOWNLOADING item shows as PAUSED while the download manager has all downloads paused. A
     * null status and any unlisted status fall back to NONE.
     */
    private fun refreshState(progress: Int, downloadStatus: Workout.Download.Status?) {
        when (downloadStatus) {
            Workout.Download.Status.QUEUED -> setState(DownloadState.PENDING)
            Workout.Download.Status.DOWNLOADING -> {
                binding.progressBar.progress = progress

                val newDownloadState = when {
                    PlayerDefaults.getDownloadManager(context).downloadsPaused -> DownloadState.PAUSED
                    else -> DownloadState.DOWNLOADING
                }
                setState(newDownloadState)
            }
            Workout.Download.Status.DOWNLOADED -> setState(DownloadState.COMPLETE)
            Workout.Download.Status.PAUSED -> setState(DownloadState.PAUSED)
            else -> setState(DownloadState.NONE)
        }
    }

    /**
     * SRC_IN replaces the drawable's colors with the tint and keeps its alpha, so only its shape
     * takes the new color.
     */
    private fun setColor(drawable: Drawable, @ColorRes color: Int) {
        drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, color),
            PorterDuff.Mode.SRC_IN,
        )
    }

    /**
     * The only writer of currentState. Every change goes straight through updateState, so the
     * visible subviews always match the state.
     */
    internal fun setState(downloadState: DownloadState) {
        currentState = downloadState
        updateState()
    }

    private fun setVisibilities(arrow: Boolean, progress: Boolean, pending: Boolean, circle: Boolean) {
        binding.imgArrow.visibility = if (arrow) VISIBLE else GONE
        binding.progressBar.visibility = if (progress) VISIBLE else GONE
        binding.pendingBar.visibility = if (pending) VISIBLE else GONE
        binding.viewCircle.visibility = if (circle) VISIBLE else GONE
    }

    /**
     * OK removes the download on the IO dispatcher. Neither button changes currentState here, so
     * the view keeps its look until refreshState or setState runs again.
     */
    internal fun showCancelConfirmation(@StringRes messageStringRes: Int) {
        context.getAlertBuilder()
            .setTitle(SharedR.string.warning)
            .setMessage(messageStringRes)
            .setPositiveButton(R.string.ok) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    App.instance.injection.useCaseFactory.removeDownloadUseCase.invoke(workout.id)
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }.show()
    }

    private fun startDownload() {
        // The tracking event is sent before the add-download use case is launched, so it is
        // recorded even if adding fails.
        tracking.downloadWorkoutsInitiated(trackingPosition)
        CoroutineScope(Dispatchers.Main).launch {
            App.instance.injection.useCaseFactory.addDownloadUseCase.invoke(workout.id)
        }
    }

    /**
     * NONE and PAUSED show the arrow over the determinate bar: neutral colors for NONE and
     * primaryColor for PAUSED. PENDING shows only the indeterminate bar. DOWNLOADING shows only
     * the tinted progress. COMPLETE shows the arrow on the circle tinted in initialize, with the
     * arrow colors swapped relative to NONE.
     */
    private fun updateState() {
        when (currentState) {
            DownloadState.NONE -> {
                Draw.loadVector(SharedR.drawable.ic_arrow_down)
                    .colorRes(if (isAppBar) R.color.text_primary else R.color.gray_dark)
                    .into(binding.imgArrow)
                // A full bar replaces progress left from an earlier download, so NONE draws the
                // whole track in the neutral tint.
                binding.progressBar.progress = 100
                setColor(
                    binding.progressBar.progressDrawable,
                    if (isAppBar) R.color.text_primary else R.color.gray_dark,
                )
                setVisibilities(arrow = true, progress = true, pending = false, circle = false)
            }
            DownloadState.PENDING -> {
                setVisibilities(arrow = false, progress = false, pending = true, circle = false)
            }
            DownloadState.DOWNLOADING -> {
                setColor(binding.progressBar.progressDrawable, primaryColor)
                setVisibilities(arrow = false, progress = true, pending = false, circle = false)
            }
            DownloadState.PAUSED -> {
                Draw.loadVector(SharedR.drawable.ic_arrow_down)
                    .colorRes(primaryColor)
                    .into(binding.imgArrow)
                setColor(binding.progressBar.progressDrawable, primaryColor)
                setVisibilities(arrow = true, progress = true, pending = false, circle = false)
            }
            DownloadState.COMPLETE -> {
                Draw.loadVector(SharedR.drawable.ic_arrow_down)
                    .colorRes(if (isAppBar) R.color.gray_dark else R.color.text_primary)
                    .into(binding.imgArrow)
                setVisibilities(arrow = true, progress = false, pending = false, circle = true)
            }
        }
    }

    /**
     * The fields are assigned before the setColor calls because primaryColor reads isAppBar.
     * Calling initialize again replaces the workout, the styling and the click listener.
     */
    fun initialize(
        workout: Workout,
        isAppBar: Boolean = false,
        position: TrackingPosition = TrackingPosition.UNKNOWN,
        freemiumCallback: () -> Unit
    ) {
        this.workout = workout
        this.isAppBar = isAppBar
        this.trackingPosition = position

        setColor(
            binding.pendingBar.indeterminateDrawable,
            if (isAppBar) R.color.text_primary else SharedR.color.black_20,
        )
        setColor(binding.viewCircle.background, primaryColor)

        setVisibility(VISIBLE)

        // Non-premium accounts always start in NONE. Premium accounts show the stored download's
        // progress and status, with 0 and NONE when none is stored.
        if (App.instance.injection.accountManager.isPremium()) {
            CoroutineScope(Dispatchers.Main).launch {
                val download = App.instance.injection.useCaseFactory.getDownloadsByWorkoutIdUseCase()
                    .map { it[workout.id] }
                    .firstOrNull()

                binding.progressBar.progress = download?.progress ?: 0
                // The progress is written to the bar first and read back, so refreshState receives
                // the same value, and 0 when there is no download.
                refreshState(binding.progressBar.progress, download?.status)
            }
        } else {
            setState(DownloadState.NONE)
        }

        setOnClickListener {
            // Premium status is checked again on every tap, so a change after initialize takes
            // effect without calling initialize again.
            if (App.instance.injection.accountManager.isPremium()) {
                onClick()
            } else {
                freemiumCallback.invoke()
            }
        }
    }

    /**
     * True only while currentState is COMPLETE, including COMPLETE restored from stored downloads
     * in initialize.
     */
    fun isComplete() = currentState == DownloadState.COMPLETE

    companion object {
        // about 0.17 MiB per second of workout
        private const val ESTIMATED_BYTES_PER_SECOND = 178257.92
        const val DOWNLOAD_LIMIT_WARN = 10
    }

    /**
     * The receiver is registered only while the view is in a window. The action string must match
     * the one the sender broadcasts.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastHelper.register(
            context,
            updateDownloadProgress,
            "REFRESH_DOWNLOAD_STATUS",
        )
    }

    override fun onDetachedFromWindow() {
        // Unregistered before the superclass detaches, so no progress broadcast reaches a view
        // that has left its window.
        LocalBroadcastHelper.unregister(context, updateDownloadProgress)
        super.onDetachedFromWindow()
    }
}
