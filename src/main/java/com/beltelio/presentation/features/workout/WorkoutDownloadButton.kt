/*
 * Shows and drives the download control for one workout: a view that draws a DownloadState as an
 * arrow, a progress bar, a pending spinner or a circle, and turns taps into download actions.
 * initialize must run first. It stores the workout, tints the parts, reads the stored download
 * record for premium users and installs the click handler. A tap in NONE runs a chain of
 * asynchronous checks (download count limit, free internal space, existing record) before asking
 * the use case factory to add the download. Other states open an overflow menu for pause, resume,
 * cancel or delete. Status changes arrive through a local broadcast registered while the view is
 * attached, and every path ends in setState, which redraws through updateState.
 */
package com.beltelio.presentation.features.workout

import android.annotation.SuppressLint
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
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.Database
import com.beltelio.domain.usecases.workout.VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.LocalBroadcastHelper
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.DownloadState
import com.beltelio.presentation.features.download.DownloadActivity
import com.beltelio.presentation.features.download.getAvailableInternalMemorySize
import com.beltelio.presentation.features.download.getValidActionForSettings
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.databinding.ViewWorkoutDownloadButtonBinding
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.beltelio.shared.R as SharedR

/**
 * Holds its inflated binding as children of this ConstraintLayout; the JvmOverloads constructor
 * lets XML inflation create it with or without a style.
 */
@SuppressLint("ResourceType")
@Suppress("TooManyFunctions")
class WorkoutDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Picks the app bar palette (text_primary) over the default gray and primary colors in every
     * tinting step.
     */
    private var isAppBar = false
    /**
     * Set only by initialize. The click, menu and database paths read it without checking, so
     * initialize must run before the view is tapped; the broadcast receiver checks isInitialized
     * instead.
     */
    internal lateinit var workout: Workout
    /**
     * Decides both what is drawn and what a tap does; it is written only through setState, so the
     * child views stay in step with it.
     */
    private var currentState = DownloadState.NONE
    /**
     * Passed to tracking when a download starts.
     */
    private var trackingPosition = TrackingPosition.UNKNOWN

    private val useCaseFactory = App.instance.injection.useCaseFactory

    /**
     * Receives progress broadcasts for every workout and acts only on the one whose id matches.
     * When extras are missing, id is null and progress is 0, and a status of another type or none
     * becomes null, which refreshState draws as NONE.
     */
    private val updateDownloadProgress = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id: Long? = intent.extras?.getLong("ARG_WORKOUT_ID")
            val progress = intent.extras?.getInt("ARG_WORKOUT_PROGRESS", 0) ?: 0
            val status = intent.extras?.getSerializable("ARG_WORKOUT_STATUS") as? Workout.Download.Status
            if (::workout.isInitialized && workout.id == id) {
                refreshState(progress, status)
            }
        }
    }

    /**
     * The delegate inflates the layout and attaches it to this view, so binding fields refer to
     * this view's own children.
     */
    private val binding: ViewWorkoutDownloadButtonBinding by ViewBindingDelegate(
        viewBindingClass = ViewWorkoutDownloadButtonBinding::class.java,
        attachViewBindingToParent = true,
    )

    init {
        visibility = View.VISIBLE
    }

    fun initialize(
        workout: Workout,
        isAppBar: Boolean = false,
        position: TrackingPosition = TrackingPosition.UNKNOWN,
        freemiumCallback: () -> Unit
    ) {
        this.workout = workout
        this.isAppBar = isAppBar
        this.trackingPosition = position
        // The pending spinner and the completion circle are tinted only here; later state changes
        // retint only the progress bar and the arrow.
        setColor(binding.pendingBar.indeterminateDrawable, if (isAppBar) R.color.text_primary else R.color.black_20)
        setColor(binding.viewCircle.background, primaryColor)

        // Set again here, so the button is visible after initialize even if it was hidden earlier.
        visibility = View.VISIBLE

        // Non-premium users always see NONE. Premium users get their state from the first emission
        // of the stored download list, matched by workout id.
        if (App.instance.injection.accountManager.isPremium()) {
            CoroutineScope(Dispatchers.Main).launch {
                val localWorkout = Database.getInstance(context.applicationContext).workoutDao().getAnyDownloadStatus()
                    .first().find {
                        it.id == workout.id
                    }
                val download = localWorkout?.download
                // Progress goes to the bar before refreshState, which writes it again only for
                // DOWNLOADING, so a paused record keeps its stored progress. A workout with no
                // record gets 0 and NONE.
                binding.progressBar.progress = download?.progress ?: 0
                refreshState(binding.progressBar.progress, download?.status?.toModel())
            }
        } else {
            setState(DownloadState.NONE)
        }
        // Premium status is read again on each tap, so a change made after initialize takes effect
        // without another call.
        setOnClickListener {
            if (App.instance.injection.accountManager.isPremium()) {
                onClick()
            } else {
                freemiumCallback()
            }
        }
    }

    /**
     * Allows the download only when free internal storage is strictly greater than the estimate
     * for all unfinished downloads plus this workout. Example: unfinished records of 300 and 600
     * seconds and this workout at 900 seconds need 1800 × ESTIMATED_BYTES_PER_SECOND bytes.
     */
    private fun checkIfDownloadCanBePerformed(callbackAllowed: () -> Unit, callbackForbidden: () -> Unit) {
        fun verifyInternalSpace(resourceSize: Double) {
            // A null data directory counts as not enough space.
            val availableSizeEnough = Environment.getDataDirectory()?.let {
                getAvailableInternalMemorySize(it) > resourceSize
            } ?: false

            if (availableSizeEnough) callbackAllowed() else callbackForbidden()
        }

        val database = Database.getInstance(context.applicationContext)

        CoroutineScope(Dispatchers.Main).launch {
            // Records with no download or with any status other than DOWNLOADED all count toward
            // the space still needed.
            val downloadedResources = database.workoutDao().getAnyDownloadStatus().first()
                .filter { it.download?.status != com.beltelio.database.entities.Workout.Download.Status.DOWNLOADED }
                .sumOf { it.durationInSeconds } * ESTIMATED_BYTES_PER_SECOND

            verifyInternalSpace(downloadedResources + getEstimatedResourceSize())
        }
    }

    /**
     * Counts downloaded workouts from the first emission. When it refuses, it also resets the
     * PENDING state that onClick set.
     */
    private fun checkIfDownloadsReachedLimit(block: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // Proceeds only while fewer than DOWNLOAD_LIMIT_WARN workouts are downloaded. At 10 or
            // more, the state returns to NONE and the snackbar shows.
            if (Database.getInstance(context.applicationContext).workoutDao().getDownloaded().first().size < DOWNLOAD_LIMIT_WARN) {
                block()
            } else {
                setState(DownloadState.NONE)
                Snackbar.make(this@WorkoutDownloadButton, SharedR.string.too_many_downloads, Snackbar.LENGTH_LONG)
                    .asPrimary().show()
            }
        }
    }

    /**
     * Reads the first emission and matches by id, so a workout that already has any record is
     * never added a second time.
     */
    internal fun checkIfDownloadExistsAndStart() {
        CoroutineScope(Dispatchers.Main).launch {
            val download = Database.getInstance(context.applicationContext).workoutDao().getAnyDownloadStatus()
                .first().find { it.id == workout.id }?.download
            // Starts only when the database has no download record for this workout; otherwise the
            // stored state is shown.
            if (download == null) startDownload() else refreshState(download.progress, download.status?.toModel())
        }
    }

    /**
     * When space is short, the PENDING state from onClick is reset before the dialog opens.
     */
    private fun checkIfDownloadIsAllowedAndStart() {
        checkIfDownloadCanBePerformed({ checkIfDownloadExistsAndStart() }) {
            setState(DownloadState.NONE)
            notifyNotEnoughSpace()
        }
    }

    /**
     * Builds a menu from the given resource. Each item's work runs in a main-thread coroutine, and
     * the listener reports every click as handled.
     */
    private fun createOverflowMenu(overflowMenuRes: Int, anchor: View): PopupMenu {
        val menu = PopupMenu(context, anchor)
        menu.menuInflater.inflate(overflowMenuRes, menu.menu)
        menu.setOnMenuItemClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                when (it.itemId) {
                    // Cancel and delete differ only in the confirmation text; both end in
                    // removeDownloadUseCase.
                    R.id.menu_download_cancel -> {
                        showCancelConfirmation(SharedR.string.download_cancel_confirm)
                        menu.dismiss()
                    }

                    R.id.menu_download_delete -> {
                        showCancelConfirmation(SharedR.string.download_delete_confirm)
                        menu.dismiss()
                    }

                    // Pause leaves currentState unchanged, so the icon changes only when
                    // refreshState runs again.
                    R.id.menu_download_pause -> {
                        useCaseFactory.pauseDownloadUseCase()
                        menu.dismiss()
                    }

                    // Resume shows PENDING at once, before the use case runs.
                    R.id.menu_download_resume -> {
                        setState(DownloadState.PENDING)
                        useCaseFactory.resumeDownloadUseCase()
                        menu.dismiss()
                    }
                }
            }
            true
        }
        return menu
    }

    /**
     * Accent for the progress bar, the paused arrow and the circle: text_primary in the app bar,
     * primary elsewhere.
     */
    private val primaryColor
        get() = if (isAppBar) R.color.text_primary else R.color.primary

    /**
     * The estimate grows in a straight line with duration; a 60-second workout counts as 60 ×
     * ESTIMATED_BYTES_PER_SECOND bytes.
     */
    private fun getEstimatedResourceSize() = workout.durationInSeconds * ESTIMATED_BYTES_PER_SECOND

    /**
     * Runs in its own coroutine, so it does not hold up the space check; the snackbar appears only
     * when the use case returns true.
     */
    private fun notifyFirstDownload() = CoroutineScope(Dispatchers.Main).launch {
        val useCase = VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl(
            userSettings = App.instance.injection.userSettings,
        )
        if (!useCase()) return@launch
        Snackbar.make(this@WorkoutDownloadButton, SharedR.string.first_download, Snackbar.LENGTH_LONG)
            .asPrimary().show()
    }

    /**
     * Offers two ways out: the downloads screen, or a settings action when
     * getValidActionForSettings returns one. When it returns null, the negative button only closes
     * the dialog.
     */
    private fun notifyNotEnoughSpace() {
        context.getAlertBuilder()
            .setTitle(R.string.not_enough_space_title)
            .setMessage(R.string.not_enough_space_description)
            .setPositiveButton(R.string.menu_downloads) { _, _ ->
                val intent = DownloadActivity.newIntent()
                context.startActivity(intent)
            }
            .setNegativeButton(R.string.menu_settings) { _, _ ->
                getValidActionForSettings(context.packageManager)?.let {
                    val intent = Intent(it)
                    // NEW_TASK with CLEAR_TASK opens the settings screen in a fresh task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                }
            }
            .show()
    }

    /**
     * NONE shows PENDING at once, then runs the limit check, the first-download notice and the
     * space check before starting. PENDING falls to the else branch, so taps are ignored while a
     * request is open.
     */
    private fun onClick() = when (currentState) {
        DownloadState.NONE -> {
            setState(DownloadState.PENDING)
            checkIfDownloadsReachedLimit {
                notifyFirstDownload()
                checkIfDownloadIsAllowedAndStart()
            }
        }

        DownloadState.PAUSED,
        DownloadState.DOWNLOADING,
        DownloadState.COMPLETE -> {
            getOverflowMenuForCurrentStateByAnchor(this)?.show()
        }

        else -> Unit
    }

    /**
     * Maps a stored or broadcast status to a view state; null and any status not listed give NONE.
     * Example: DOWNLOADING at 40 while the manager reports downloads paused sets the bar to 40 and
     * shows PAUSED.
     */
    private fun refreshState(progress: Int, downloadStatus: Workout.Download.Status?) {
        when (downloadStatus) {
            Workout.Download.Status.PAUSED -> setState(DownloadState.PAUSED)
            Workout.Download.Status.QUEUED -> setState(DownloadState.PENDING)
            Workout.Download.Status.DOWNLOADING -> {
                binding.progressBar.progress = progress
                // Shown as paused when no download manager is available
                val paused = App.getDownloadManager()?.downloadsPaused != false
                setState(
                    if (paused) {
                        DownloadState.PAUSED
                    } else {
                        DownloadState.DOWNLOADING
                    },
                )
            }

            Workout.Download.Status.DOWNLOADED -> setState(DownloadState.COMPLETE)
            else -> setState(DownloadState.NONE)
        }
    }

    /**
     * SRC_IN replaces the drawable's colors with the given color and keeps its alpha, so shapes
     * stay the same. The color is resolved against App.context, not the view's context.
     */
    private fun setColor(drawable: Drawable, @ColorRes color: Int) {
        drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(App.context, color),
            PorterDuff.Mode.SRC_IN,
        )
    }

    /**
     * Every state change passes through here; updateState then redraws from currentState alone.
     */
    internal fun setState(state: DownloadState) {
        currentState = state
        updateState()
    }

    /**
     * Every flag defaults to false, so each call hides every part it does not name, and GONE also
     * frees the space those parts took.
     */
    private fun setVisibilities(
        showArrow: Boolean = false,
        showProgress: Boolean = false,
        showPending: Boolean = false,
        showCircle: Boolean = false,
    ) {
        binding.imgArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        binding.pendingBar.visibility = if (showPending) View.VISIBLE else View.GONE
        binding.viewCircle.visibility = if (showCircle) View.VISIBLE else View.GONE
    }

    internal fun showCancelConfirmation(@StringRes messageStringRes: Int) {
        context.getAlertBuilder()
            .setTitle(SharedR.string.warning)
            .setMessage(messageStringRes)
            .setPositiveButton(R.string.ok) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    App.instance.injection.useCaseFactory.removeDownloadUseCase(workout.id)
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun startDownload() {
        App.instance.injection.tracking.downloadWorkoutsInitiated(trackingPosition)
        CoroutineScope(Dispatchers.Main).launch {
            App.instance.injection.useCaseFactory.addDownloadUseCase(workout.id)
        }
    }

    /**
     * NONE fills the bar in a neutral color behind the arrow. DOWNLOADING shows only the bar, in
     * the accent color. COMPLETE pairs the arrow with the circle, and PAUSED keeps the last
     * progress under an accent arrow. PENDING shows only the spinner, and any other state leaves
     * the views unchanged.
     */
    private fun updateState() {
        when (currentState) {
            DownloadState.NONE -> {
                Draw.loadVector(SharedR.drawable.ic_arrow_down).colorRes(
                    if (isAppBar) R.color.text_primary else R.color.text_gray_dark,
                ).into(binding.imgArrow)
                // A full bar works as a fixed outline, not as progress; refreshState writes the
                // real value for a DOWNLOADING status.
                binding.progressBar.progress = 100
                setColor(
                    binding.progressBar.progressDrawable,
                    if (!isAppBar) R.color.text_gray_dark else R.color.text_primary,
                )
                setVisibilities(showArrow = true, showProgress = true)
            }

            DownloadState.PENDING -> setVisibilities(showPending = true)

            DownloadState.DOWNLOADING -> {
                setColor(binding.progressBar.progressDrawable, primaryColor)
                setVisibilities(showProgress = true)
            }

            DownloadState.COMPLETE -> {
                Draw.loadVector(SharedR.drawable.ic_arrow_down).colorRes(
                    if (isAppBar) R.color.text_gray_dark else R.color.text_primary,
                ).into(binding.imgArrow)
                setVisibilities(showArrow = true, showCircle = true)
            }

            DownloadState.PAUSED -> {
                Draw.loadVector(SharedR.drawable.ic_arrow_down).colorRes(primaryColor).into(binding.imgArrow)
                setColor(binding.progressBar.progressDrawable, primaryColor)
                setVisibilities(showArrow = true, showProgress = true)
            }

            else -> {}
        }
    }

    /**
     * Returns null for NONE, PENDING and any other state, so callers must handle a missing menu.
     * The anchor is a parameter, so the menu can open next to a view other than this one.
     */
    fun getOverflowMenuForCurrentStateByAnchor(anchor: View) = when (currentState) {
        DownloadState.COMPLETE -> {
            createOverflowMenu(R.menu.menu_download_complete, anchor)
        }

        DownloadState.DOWNLOADING -> {
            createOverflowMenu(R.menu.menu_download_downloading, anchor)
        }

        DownloadState.PAUSED -> {
            createOverflowMenu(R.menu.menu_download_paused, anchor)
        }

        else -> null
    }

    fun isComplete() = currentState == DownloadState.COMPLETE

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listens only while attached, so a detached button misses broadcasts and keeps its last
        // drawn state; this pairs with the unregister in onDetachedFromWindow.
        LocalBroadcastHelper.register(context, updateDownloadProgress, "REFRESH_DOWNLOAD_STATUS")
    }

    override fun onDetachedFromWindow() {
        // Unregisters before super, the reverse of the order used in onAttachedToWindow.
        LocalBroadcastHelper.unregister(context, updateDownloadProgress)
        super.onDetachedFromWindow()
    }

    companion object {
        // Rough download size per second of workout duration
        private const val ESTIMATED_BYTES_PER_SECOND = 178257.92
        /**
         * The count at which checkIfDownloadsReachedLimit refuses new downloads; it is public, so
         * code outside this class can read it too.
         */
        const val DOWNLOAD_LIMIT_WARN = 10
    }
}
