/*
 * A horizontal strip of workout cards with a title and a "show more" link, built in code rather
 * than from XML. The constructor sizes the cards, aligns the title, link and list on the same
 * padding, and wires the link to tracking and the caller's callback. setUserWorkouts converts each
 * UserWorkout into a TodayWorkoutModel, gives the list to the adapter, then rewrites the title
 * from the first model's date and the list size. Card clicks reach the adapter only through
 * setTodayWorkoutClickedListener.
 */
package com.beltelio.presentation.features.today.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.core.extensions.MAX
import com.beltelio.core.extensions.isToday
import com.beltelio.core.extensions.isTomorrow
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.getDateString
import com.beltelio.presentation.common.extensions.videoState
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.workout.UserWorkoutCardsAdapter
import com.beltelio.presentation.common.workout.UserWorkoutClickListener
import com.beltelio.presentation.features.today.workout.TodayWorkoutModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentTodayWorkoutsBinding
import kotlinx.datetime.LocalDate
import java.util.Locale
import kotlin.math.min

/**
 * Lint is suppressed because there is no standard (Context, AttributeSet) constructor, so this
 * view cannot be inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
class TodayWorkoutsLayout(
    context: Context,
    horizontalPadding: Int,
    itemSpacing: Int,
    onSeeTimelineClick: () -> Unit
) : FrameLayout(context) {

    /**
     * Lazy, so the view tree lifecycle owner is looked up on first use, which in this class is the
     * link click, after the view has been attached.
     */
    private val tracking: Tracking by lazy { App.instance.injection.tracking(findViewTreeLifecycleOwner()) }

    /**
     * Inflated with attachToParent true, so the binding's root becomes a child of this
     * FrameLayout.
     */
    private val binding = FragmentTodayWorkoutsBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = UserWorkoutCardsAdapter()

    init {
        val winWidth = context.resources.displayMetrics.widthPixels
        // Connectivity is checked once, at construction; the title chosen here stays only until a
        // non-empty list reaches updateTitle.
        val titleStringRes = if (hasAnyConnection()) {
            R.string.lets_go
        } else {
            R.string.dashboard_program_workouts
        }

        // Screen width minus padding on both sides, capped by the tablet dimension; for example,
        // 1080 px with 48 px padding gives 984, or the dimension if smaller.
        adapter.cardWidth =
            min(winWidth - horizontalPadding * 2, context.dimen(de.beltelio.app.beltelio.R.dimen.tablet_dashboard_width))

        binding.list.adapter = adapter
        binding.list.setHorizontalPadding(horizontalPadding)
        binding.list.addItemDecoration(LinearItemDecoration(itemSpacing))

        binding.txtTitle.setText(titleStringRes)
        // Only the start padding changes, so the title's text lines up with the list's padded
        // first card.
        binding.txtTitle.setPaddingRelative(
            horizontalPadding,
            binding.txtTitle.paddingTop,
            binding.txtTitle.paddingEnd,
            binding.txtTitle.paddingBottom
        )
        // Only the end padding changes, keeping the link flush with the list's padded end edge.
        binding.txtShowMore.setPaddingRelative(
            binding.txtShowMore.paddingStart,
            binding.txtShowMore.paddingTop,
            horizontalPadding,
            binding.txtShowMore.paddingBottom
        )

        // The tracking event is sent before the caller's callback runs.
        binding.txtShowMore.setOnClickListener {
            tracking.trainingShowAllWorkouts()
            onSeeTimelineClick()
        }
    }

    /**
     * The plural form is picked from workoutCount; the upcoming case passes the formatted date and
     * then the count as format arguments.
     */
    private fun getWidgetHeader(scheduleDate: LocalDate, workoutCount: Int): String {
        return when {
            scheduleDate.isToday() -> {
                resources.getQuantityString(R.plurals.workout_immediate_today, workoutCount, workoutCount)
            }

            scheduleDate.isTomorrow() -> {
                resources.getQuantityString(R.plurals.workout_immediate_tomorrow, workoutCount, workoutCount)
            }

            else -> {
                resources.getQuantityString(
                    R.plurals.workout_upcoming,
                    workoutCount,
                    scheduleDate.getDateString(context, Locale.getDefault(), true),
                    workoutCount
                )
            }
        }
    }

    /**
     * Exhaustive over the download statuses; only paused and downloading carry progress.
     */
    private fun mapToDownloadState(workoutDownload: Workout.Download): DownloadState {
        return when (workoutDownload.status) {
            Workout.Download.Status.QUEUED -> DownloadState.Pending
            Workout.Download.Status.PAUSED -> DownloadState.Paused(workoutDownload.progress)
            Workout.Download.Status.DOWNLOADING -> DownloadState.Downloading(workoutDownload.progress)
            Workout.Download.Status.DOWNLOADED -> DownloadState.Complete
        }
    }

    /**
     * A workout with neither finished nor scheduled date gets LocalDate.MAX, which is neither
     * today nor tomorrow, so it gets the upcoming header if first.
     */
    private fun mapToWorkoutModel(userWorkout: UserWorkout): TodayWorkoutModel {
        return userWorkout.workout.run {
            TodayWorkoutModel(
                workoutId = id,
                userResourceId = userWorkout.id,
                planId = userWorkout.schedule?.planId,
                programId = userWorkout.program?.id?.value,
                scheduledOrFinishedDate = userWorkout.getFinishedDateOrScheduleDate() ?: LocalDate.MAX,
                title = title,
                durationInSeconds = durationInSeconds,
                programName = userWorkout.program?.title,
                programColor = userWorkout.program?.goal?.color,
                imageUrl = userWorkout.workout.image.medium.toString(),
                calories = calories,
                bodyPartText = muscleGroup.name,
                equipmentText = tools.joinToString(", ") { it.name },
                trainerName = trainer.name,
                isFavorite = isFavorite,
                downloadState = download?.let { mapToDownloadState(it) } ?: DownloadState.Idle,
                videoState = userWorkout.videoState,
                isDone = userWorkout.isDone()
            )
        }
    }

    /**
     * An empty list leaves the current title unchanged; otherwise only the first model's date is
     * used, together with the size of the whole list.
     */
    private fun updateTitle(workouts: List<TodayWorkoutModel>) {
        if (workouts.isNotEmpty()) {
            val scheduleDate = workouts.first().scheduledOrFinishedDate
            getWidgetHeader(scheduleDate, workouts.size)?.let { binding.txtTitle.text = it }
        }
    }

    fun setTodayWorkoutClickedListener(listener: UserWorkoutClickListener) {
        adapter.setListener(listener)
    }

    /**
     * The caller's list order is kept, and it decides which workout's date sets the title.
     */
    fun setUserWorkouts(userWorkouts: List<UserWorkout>) {
        val workouts = userWorkouts.map { mapToWorkoutModel(it) }
        adapter.workouts = workouts
        updateTitle(workouts)
    }
}
