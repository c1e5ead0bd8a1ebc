/*
 * The activity puts the detail fragment into fragmentContainer once, and shares its view model
 * with that fragment. It collects the workout's load status and fills the collapsing header each
 * time a result arrives. The fragment's arrow-down callback is wired up through a fragment attach
 * listener. This wiring covers a fragment added on first creation and one restored after a
 * recreation alike. The play button chooses between the player and the premium screen, based on
 * the workout last shown.
 */
package com.beltelio.presentation.features.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ActivityWorkoutDetails2Binding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Host of WorkoutDetailFragment2: title, duration, goal and calories of the workout above its detail
 * sections, and a play button. Opened with createIntent or the graph's toWorkoutDetail2 action; both
 * hand over workoutId and userWorkoutId.
 */
class WorkoutDetailActivity2 : BaseMobileActivity() {

    companion object {
        private const val ARG_WORKOUT_ID = "workoutId"
        private const val ARG_USER_WORKOUT_ID = "userWorkoutId"

        fun createIntent(context: Context, workoutId: Long, userWorkoutId: Long): Intent =
            Intent(context, WorkoutDetailActivity2::class.java)
                .putExtra(ARG_WORKOUT_ID, workoutId)
                .putExtra(ARG_USER_WORKOUT_ID, userWorkoutId)
    }

    /**
     * Inflated on first access, which happens in onCreate after the activity is attached; NONE
     * skips locking because only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWorkoutDetails2Binding.inflate(layoutInflater) }

    /**
     * Shared with WorkoutDetailFragment2, which obtains it from this activity.
     */
    private val viewModel: WorkoutDetailViewModel2 by viewModels { App.instance.injection.viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before super.onCreate, which attaches the fragment restored after a recreation.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is WorkoutDetailFragment2) {
                // Collapses the app bar, then scrolls so that the top of the fragment container
                // reaches the top of the scroll view.
                fragment.onNavigateDownClicked = {
                    binding.appbar.setExpanded(false)
                    binding.scrollView.smoothScrollTo(0, binding.fragmentContainer.top)
                }
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras give -1, which is passed on unchanged to both the fragment and the view
        // model.
        val workoutId = intent.getLongExtra(ARG_WORKOUT_ID, -1L)
        val userWorkoutId = intent.getLongExtra(ARG_USER_WORKOUT_ID, -1L)

        // After a recreation the fragment manager restores the fragment itself, and replacing it
        // here would create a new instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, WorkoutDetailFragment2.newInstance(workoutId, userWorkoutId))
                .commit()
        }

        // The collection ends with the activity's lifecycle. collectLatest drops an unfinished
        // block when a newer status arrives. Statuses other than Result leave the header as it is.
        lifecycleScope.launch {
            viewModel.fetchWorkoutDetail(workoutId, userWorkoutId).collectLatest { status ->
                if (status is LoadStatus.Result) showWorkout(status.data, userWorkoutId)
            }
        }
    }

    private fun showWorkout(workout: WorkoutDetailModel, userWorkoutId: Long) {
        title = workout.title
        binding.txtTitle.text = workout.title
        // Integer division rounds down: 125 seconds shows 2 minutes, and 59 seconds shows 0.
        binding.txtInfoStart.text = getString(R.string.minutes, workout.durationInSeconds / 60)
        binding.txtInfoMid.text = workout.goalName
        binding.txtInfoEnd.text = getString(R.string.workout_calories, workout.calories)
        Glide.with(this).load(workout.imageUrl).into(binding.imgToolbarBackground)
        // The listener is set again on each result, so it acts on the latest workout.
        binding.btnPlayWorkout.setOnClickListener {
            if (workout.isPlayable) {
                PlayerNavigator(this).openPlayer(workout.id.value, userWorkoutId)
            } else {
                navigateToGoPremium(TrackingPosition.WORKOUT_DETAIL)
            }
        }
    }

    /**
     * Finishes the activity instead of navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
