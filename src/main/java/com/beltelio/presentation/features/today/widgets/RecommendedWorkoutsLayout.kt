/*
 * Shows recommended workouts as a two-column card grid. Card taps arrive at one
 * `WorkoutCardClickListener`. Favourite and premium taps go straight to the injected listeners.
 * Open and play taps first log a tracking event with the workout id, its adapter position, the
 * source "today" and the current dashboard state, and then call the matching callback. Callers
 * should call `setTrackingState` before the user can tap. Until then the logged state is null.
 * `setWorkouts` passes the list to the adapter without further processing.
 */
package com.beltelio.presentation.features.today.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.common.workout.FavoriteClickListener
import com.beltelio.presentation.common.workout.WorkoutCardClickListener
import com.beltelio.presentation.common.workout.WorkoutCardsAdapter
import com.beltelio.presentation.common.workout.WorkoutClickListener
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.workout.WorkoutListModel

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentRecommendedWorkoutsBinding

import java.util.Locale

class RecommendedWorkoutsLayout(
    context: Context,
    horizontalPadding: Int,
    downloadClickListener: DownloadClickListener,
    private val favoriteClickListener: FavoriteClickListener,
    private val workoutClickListener: WorkoutClickListener,
    private val onPlayWorkoutClick: (workoutId: Workout.Id) -> Unit,
    private val onOpenWorkoutDetailClick: (workoutId: Workout.Id) -> Unit
) : FrameLayout(context) {

    /**
     * Stays null until `setTrackingState` is called, and then the tracking calls get null instead
     * of a state name.
     */
    private var trackingState: DashboardState? = null

    /**
     * Resolved on the first tap, when the view is normally attached, because
     * `findViewTreeLifecycleOwner` returns null for a view that is not yet in an attached tree.
     */
    private val tracking: Tracking by lazy {
        App.instance.injection.tracking(findViewTreeLifecycleOwner())
    }

    private val binding = FragmentRecommendedWorkoutsBinding.inflate(LayoutInflater.from(context), this, true)

    private val cardClickListener = object : WorkoutCardClickListener {
        override fun onFavoriteClicked(workoutId: Workout.Id) {
            favoriteClickListener.onFavoriteWorkoutClicked(workoutId)
        }

        override fun onOpenGoPremiumClicked() {
            workoutClickListener.onOpenGoPremiumScreen(TrackingPosition.WORKOUT_RECOMMENDATION)
        }

        override fun onOpenWorkoutClicked(workoutId: Workout.Id) {
            // The argument order here differs from `playWorkoutClicked` below: the position comes
            // before the source "today".
            tracking.openWorkoutClicked(
                workoutId.value, adapter.getPosition(workoutId), "today",
                trackingState?.toString()
            )
            onOpenWorkoutDetailClick.invoke(workoutId)
        }

        override fun onPlayWorkoutClicked(workoutId: Workout.Id) {
            tracking.playWorkoutClicked(
                workoutId.value, "today", adapter.getPosition(workoutId),
                trackingState?.toString()
            )
            onPlayWorkoutClick.invoke(workoutId)
        }
    }

    /**
     * The adapter sends every card tap back to `cardClickListener`, whose handlers look up
     * positions in this same adapter.
     */
    private val adapter: WorkoutCardsAdapter by lazy {
        WorkoutCardsAdapter(cardClickListener, downloadClickListener)
    }

    init {
        with(binding) {
            txtTitle.setHorizontalPadding(horizontalPadding)
            recyclerWorkouts.adapter = adapter
            recyclerWorkouts.layoutManager = GridLayoutManager(context, 2)
            // Together with the horizontal padding below, this lets grid items scroll through the
            // padded edge instead of being clipped at it.
            recyclerWorkouts.clipToPadding = false
            // Adds spacing of `spacing_12` between the grid cells.
            recyclerWorkouts.addItemDecoration(GridItemDecoration(dimen(R.dimen.spacing_12)))
            recyclerWorkouts.setHorizontalPadding(horizontalPadding)
        }
    }

    fun setTrackingState(trackingState: DashboardState) {
        this.trackingState = trackingState
    }

    fun setWorkouts(workouts: List<WorkoutListModel>) {
        adapter.setWorkouts(workouts)
    }

    enum class DashboardState {
        REST_DAY,
        PAUSED_PROGRAM,
        NO_PLAN;

        /**
         * Produces the state name in lowercase as the tracking label, for example REST_DAY becomes
         * "rest_day". The fixed English locale keeps the result the same whatever the device
         * language is.
         */
        override fun toString(): String =
            super.toString().lowercase(Locale.ENGLISH)
    }
}
