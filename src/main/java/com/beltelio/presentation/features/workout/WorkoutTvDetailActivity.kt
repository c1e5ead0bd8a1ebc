/*
 * Shows one workout's detail on TV. createIntent packs the workout and user-workout ids as Long
 * extras, and onCreate reads them back to place a WorkoutDetailFragment. Row changes that fragment
 * reports then swap the activity background.
 */
package com.beltelio.presentation.features.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.core.extensions.toURL
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.base.BackgroundTvActivity
import de.beltelio.app.beltelio.R

class WorkoutTvDetailActivity : BackgroundTvActivity(), WorkoutDetailFragment.Listener {

  companion object {
    const val ARG_USER_WORKOUT_ID = "USER_WORKOUT_ID"
    private const val NO_USER_WORKOUT_ID = -1L
    const val ARG_WORKOUT_ID = "WORKOUT_ID"

    fun createIntent(
      context: Context,
      workoutId: Workout.Id,
      userWorkoutId: UserWorkout.Id = UserWorkout.Id.Invalid,
    ): Intent = Intent(context, WorkoutTvDetailActivity::class.java).apply {
      putExtra(ARG_USER_WORKOUT_ID, userWorkoutId.value)
      putExtra(ARG_WORKOUT_ID, workoutId.value)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.tv_activity_resource_detail)
    // A missing workout id reads as the -1 sentinel and ends the activity before any fragment is
    // shown.
    val workoutId = intent.getLongExtra(ARG_WORKOUT_ID, NO_USER_WORKOUT_ID)
    if (workoutId == NO_USER_WORKOUT_ID) {
      finish()
      return
    }
    // Not checked: an absent user-workout id is passed on as -1.
    val userWorkoutId = intent.getLongExtra(ARG_USER_WORKOUT_ID, NO_USER_WORKOUT_ID)
    showFragmentInContainer(
      fragment = WorkoutDetailFragment.newInstance(
        userWorkoutId = userWorkoutId,
        workoutId = workoutId,
      ),
      addToBackStack = false,
    )

    // Sets this activity as the callback of each WorkoutDetailFragment attached after this point.
    supportFragmentManager.addFragmentOnAttachListener { _, f ->
      if (f is WorkoutDetailFragment) {
        f.setListener(this)
      }
    }
  }

  override fun onRowPositionChanged(rowPosition: Int, imageUrl: String) {
    // Only row 0 keeps a sharp background; row 3, for example, gives blurred = true.
    changeBackground(imageUrl = imageUrl.toURL(), blurred = rowPosition > 0)
  }
}
