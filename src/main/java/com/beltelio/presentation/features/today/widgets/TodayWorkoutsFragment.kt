/*
 * Shows a horizontal list of workout cards under a title whose wording depends on the first
 * workout's date and on how many workouts there are. Callers inject the margin and spacing
 * providers before the view is created. They push data through setUserWorkouts, which maps each
 * UserWorkout to a TodayWorkoutModel and hands the list to an adapter held by the fragment. The
 * title is refreshed at once only while resumed; otherwise onResume rebuilds it from the adapter's
 * current workouts. Card width, paddings and item spacing are set in onViewCreated from the
 * providers and the screen width.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.core.extensions.MAX
import com.beltelio.core.extensions.isToday
import com.beltelio.core.extensions.isTomorrow
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.getDateString
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.extensions.videoState
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.workout.UserWorkoutCardsAdapter
import com.beltelio.presentation.common.workout.UserWorkoutClickListener
import com.beltelio.presentation.features.today.MarginProvider
import com.beltelio.presentation.features.today.SpacingProvider
import com.beltelio.presentation.features.today.workout.TodayWorkoutModel

import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentTodayWorkoutsBinding

import java.util.Locale

import kotlinx.datetime.LocalDate

class TodayWorkoutsFragment :
    Fragment(R.layout.fragment_today_workouts) {

    private val binding: FragmentTodayWorkoutsBinding by FragmentViewBindingDelegate(
        FragmentTodayWorkoutsBinding::class.java,
        this
    )

    /**
     * Held by the fragment rather than the view, so workouts and the click listener given before a
     * view exists are kept and reattached to each new list.
     */
    private val adapter = UserWorkoutCardsAdapter()

    /**
     * Both providers are lateinit and read in onViewCreated, so they must be injected before the
     * view is created.
     */
    private lateinit var marginProvider: MarginProvider
    private lateinit var spacingProvider: SpacingProvider

    /**
     * Picks the today, tomorrow or upcoming plural for the count; only the upcoming form gets the
     * formatted date, passed as the first argument before the count.
     */
    private fun getWidgetHeader(
        scheduleDate: LocalDate,
        workoutCount: Int
    ): String {
        return when {
            scheduleDate.isToday() -> resources.getQuantityString(
                com.beltelio.shared.R.plurals.workout_immediate_today,
                workoutCount,
                workoutCount
            )
            scheduleDate.isTomorrow() -> resources.getQuantityString(
                com.beltelio.shared.R.plurals.workout_immediate_tomorrow,
                workoutCount,
                workoutCount
            )
            else -> resources.getQuantityString(
                com.beltelio.shared.R.plurals.workout_upcoming,
                workoutCount,
                scheduleDate.getDateString(requireContext(), Locale.getDefault(), true),
                workoutCount
            )
        }
    }

    private fun mapToDownloadState(workoutDownload: Workout.Download): DownloadState {
        // Each of the four statuses maps to one state; paused and downloading also carry the
        // download's progress.
        return when (workoutDownload.status) {
            Workout.Download.Status.DOWNLOADED -> {
                DownloadState.Complete
            }
            Workout.Download.Status.QUEUED -> {
                DownloadState.Pending
            }
            Workout.Download.Status.PAUSED -> {
                DownloadState.Paused(workoutDownload.progress)
            }
            Workout.Download.Status.DOWNLOADING -> {
                DownloadState.Downloading(workoutDownload.progress)
            }
        }
    }

    private fun mapToWorkoutModel(userWorkout: UserWorkout): TodayWorkoutModel {
        val workout = userWorkout.workout
        // A workout with no download record is shown as Idle.
        val downloadState = workout.download?.let { mapToDownloadState(it) } ?: DownloadState.Idle
        // Program and plan fields stay null for workouts without a program or schedule. A missing
        // finished and scheduled date becomes LocalDate.MAX, so the date is never null. Tools are
        // joined with commas, giving an empty string when there are none.
        return TodayWorkoutModel(
            workout.id,
            userWorkout.id,
            userWorkout.schedule?.planId,
            userWorkout.program?.id?.value,
            userWorkout.getFinishedDateOrScheduleDate() ?: LocalDate.MAX,
            workout.title,
            workout.durationInSeconds,
            userWorkout.program?.title,
            userWorkout.program?.goal?.color,
            userWorkout.workout.image.medium.toString(),
            workout.calories,
            workout.muscleGroup.name,
            workout.tools.joinToString(", ") { it.name },
            workout.trainer.name,
            workout.isFavorite,
            downloadState,
            userWorkout.videoState,
            userWorkout.isDone()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageMarginInPx = marginProvider.margin

        // The connectivity check runs only at view creation; updateTitle later replaces this text
        // once workouts exist and the fragment resumes.
        val titleStringId =
            if (hasAnyConnection()) {
                com.beltelio.shared.R.string.lets_go
            } else {
                com.beltelio.shared.R.string.dashboard_program_workouts
            }

        val widthSpacingPx = spacingProvider.spacing

        // maxCardWidth:= screen width minus the page margin on both sides
        val maxCardWidth =
            (view.context.resources.displayMetrics.widthPixels - (pageMarginInPx * 2))
        // Caps cards at the tablet width: on a 1080 px screen with a 48 px margin, maxCardWidth is
        // 984, so a 600 px dimension gives 600 px cards, while a 500 px screen gives 404 px.
        val cardWidthPx = minOf(
            maxCardWidth,
            view.context.dimen(R.dimen.tablet_dashboard_width)
        )

        // Recomputed on each view creation, so a new screen width, as after rotation, is picked
        // up.
        adapter.cardWidth = cardWidthPx

        binding.apply {
            list.adapter = adapter
            // The adapter outlives each view, so it is detached when the view lifecycle ends;
            // otherwise it would keep referring to the destroyed list.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    list.adapter = null
                }
            })
            list.setHorizontalPadding(pageMarginInPx)
            // Gaps between cards come from spacingProvider.spacing, while the list's outer padding
            // comes from the page margin.
            list.addItemDecoration(LinearItemDecoration(widthSpacingPx))
            txtTitle.setText(titleStringId)
            // Only the title's start padding and the show-more link's end padding follow the
            // margin, which lines their outer edges up with the list's padded edges.
            txtTitle.setPaddingRelative(
                pageMarginInPx,
                txtTitle.paddingTop,
                txtTitle.paddingEnd,
                txtTitle.paddingBottom
            )
            txtShowMore.setPaddingRelative(
                txtShowMore.paddingStart,
                txtShowMore.paddingTop,
                pageMarginInPx,
                txtShowMore.paddingBottom
            )
            txtShowMore.setOnClickListener {
                // The tap is tracked before navigating to the timeline.
                App.instance.injection.tracking().trainingShowAllWorkouts()
                findNavController().navigate(
                    NavigationGraphDirections.toTimeline()
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }

    fun setSpacingProvider(spacingProvider: SpacingProvider) {
        this.spacingProvider = spacingProvider
    }

    fun setTodayWorkoutClickedListener(listener: UserWorkoutClickListener) {
        adapter.setListener(listener)
    }

    /**
     * The adapter gets the models at once; only the title waits for onResume when the fragment is
     * not resumed.
     */
    fun setUserWorkouts(userWorkouts: List<UserWorkout>) {
        val models = userWorkouts.map { mapToWorkoutModel(it) }
        adapter.workouts = models
        if (isResumed) {
            updateTitle(models)
        }
    }

    /**
     * Uses the first model's date with the total count, e.g. three workouts whose first is dated
     * tomorrow give the tomorrow plural for 3; an empty list leaves the previous title in place.
     */
    private fun updateTitle(models: List<TodayWorkoutModel>) {
        if (models.isNotEmpty()) {
            val firstWorkout = models.first()
            val title = getWidgetHeader(
                firstWorkout.scheduledOrFinishedDate,
                models.size
            )
            binding.txtTitle.text = title
        }
    }

    /**
     * Applies any workouts that were pushed while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        updateTitle(adapter.workouts)
    }
}
