/*
 * Shows a horizontal list of workouts related to the current one, inside a parent
 * WorkoutDetailFragment. On creation it takes the workout from the hosting activity's resource
 * data. It observes the parent view model's related-workouts live data and fetches using a V1 DTO
 * of that workout. A non-empty result fills the RecyclerView. A tap logs a tracking event and then
 * opens a new WorkoutDetailActivity for the tapped workout. An empty result makes the parent
 * remove this fragment.
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toV1Dto
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.loadstatus.LoadStatusAnimation
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

/**
 * Note: remove when Workout Detail no longer used
 */
@Deprecated("Remove when removing WorkoutDetail")
class RelatedWorkoutsFragment : LoadStatusChildFragment<WorkoutDetailActivity, WorkoutDetailFragment>() {

    companion object {
        fun newInstance(): RelatedWorkoutsFragment {
            return RelatedWorkoutsFragment()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_related_workouts
    }

    private fun getWorkoutDetailFragment(): WorkoutDetailFragment {
        return parentFragment as WorkoutDetailFragment
    }

    private fun loadRelatedWorkouts(workout: Workout) {
        // The observer is registered before the fetch, so the fetched list reaches showResult.
        observeLoadStatus(
            getWorkoutDetailFragment().workoutDetailViewModel.relatedWorkoutsLiveData,
            this,
            LoadStatusAnimation.LoadStatusProgress(com.beltelio.shared.R.string.network_loading_workouts),
            ::showResult
        )
        executeAndAllowRetry {
            // The view model takes the DTO form, so the model workout is converted here.
            getWorkoutDetailFragment().workoutDetailViewModel.fetchRelatedWorkouts(
                workout.toV1Dto()
            )
        }
    }

    private fun showResult(workouts: List<Workout>) {
        // An empty list becomes null, so it goes to the removal branch.
        val workoutList = workouts.takeIf { it.isNotEmpty() }

        if (workoutList != null) {
            val adapter = RelatedWorkoutAdapter(workoutList.toMutableList())
            // The position indexes workoutList, which has the same order as the adapter's copy.
            // Tracking is recorded before the detail screen is started.
            adapter.onWorkoutClickListener = { position, scope ->
                val workout = workoutList[position]
                App.instance.injection.tracking.workoutCardOpen(
                    TrackingPosition.WORKOUT_DETAIL,
                    workout.title,
                    workout.id
                )
                startWorkoutDetail(workout, scope)
            }

            val linearLayoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            requireView().findViewById<RecyclerView>(R.id.listRelatedWorkouts).apply {
                layoutManager = linearLayoutManager
                // setHasFixedSize declares that content changes do not resize the list, and a null
                // itemAnimator turns off change animations.
                setHasFixedSize(true)
                itemAnimator = null
                this.adapter = adapter
            }
        } else {
            getWorkoutDetailFragment().removeRelatedWorkouts(this)
        }
    }

    private fun startWorkoutDetail(workout: Workout, scope: ResourceAccessScope) {
        // The scope comes from the tapped card, and isFromProgram is false because this path is
        // the related-workouts list.
        val resourceData = ResourceData(workout = workout, scope = scope, isFromProgram = false)
        (controller as WorkoutDetailActivity?)?.startActivity(
            WorkoutDetailActivity.newIntent(resourceData)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no controller or no resourceData, nothing is fetched and the list stays empty.
        val resourceData = (controller as WorkoutDetailActivity?)?.resourceData
        resourceData?.run {
            loadRelatedWorkouts(workout)
        }
    }
}
