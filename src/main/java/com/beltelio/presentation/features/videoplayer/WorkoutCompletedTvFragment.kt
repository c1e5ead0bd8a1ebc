/*
 * Shows the TV workout-completed screen with a calorie count and three difficulty cards.
 * newInstance stores calories and the user-workout id in the arguments bundle through property
 * setters, and the getters read them back, so the values survive fragment recreation. A card tap
 * sends one rating through the view model, which is created lazily from the stored id, and then
 * closes the video in the hosting activity.
 */
package com.beltelio.presentation.features.videoplayer

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.workout.WorkoutCompletedViewModel
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.TvFragmentWorkoutCompletedBinding
import beltelio.rest.dto.common.WorkoutDifficultyRating

class WorkoutCompletedTvFragment : BaseChildFragment<VideoPlayerActivity, Fragment>() {

    companion object {
        fun newInstance(calories: Int, id: UserWorkout.Id): WorkoutCompletedTvFragment {
            return WorkoutCompletedTvFragment().apply {
                this.calories = calories
                this.userWorkoutId = id
            }
        }
    }

    override fun getViewLayoutId(): Int = de.beltelio.app.beltelio.R.layout.tv_fragment_workout_completed

    private val binding: TvFragmentWorkoutCompletedBinding by viewBinding(
        TvFragmentWorkoutCompletedBinding::bind
    )

    /**
     * getInt returns 0 when the key is missing, so an unset value reads as 0 once arguments exist.
     */
    private var calories: Int = 0
        get() = arguments?.getInt("CAL") ?: field
        set(value) {
            // Reuses the existing arguments, so setting one value keeps the other key.
            val bundle = arguments ?: Bundle()
            bundle.putInt("CAL", value)
            arguments = bundle
            field = value
        }

    /**
     * Guards against repeated taps. It is held only in memory and not in the bundle, so it starts
     * false again after recreation.
     */
    private var videoFeedbackSent = false

    /**
     * Once arguments exist but lack this key, the getter returns Id(0), not Id.Invalid.
     */
    private var userWorkoutId: UserWorkout.Id = UserWorkout.Id.Invalid
        get() = arguments?.let { UserWorkout.Id(it.getLong("USER_WORKOUT")) } ?: field
        set(value) {
            val bundle = arguments ?: Bundle()
            bundle.putLong("USER_WORKOUT", value.value)
            arguments = bundle
            field = value
        }

    /**
     * Built on first access from userWorkoutId, so the id must already be in the arguments by
     * then.
     */
    private val viewModel: WorkoutCompletedViewModel by viewModel<WorkoutCompletedViewModel, TvViewModelMetaFactory> {
        provideWorkoutCompletedViewModel(userWorkoutId)
    }

    private fun sendVideoFeedback(workoutDifficultyRating: WorkoutDifficultyRating) {
        if (videoFeedbackSent) {
            return
        }

        videoFeedbackSent = true
        // valueOf maps by constant name and throws IllegalArgumentException if UserWorkout.Rating
        // has no constant with that name.
        viewModel.sendRating(
            UserWorkout.Rating.valueOf(workoutDifficultyRating.name)
        )
        (controller as VideoPlayerActivity?)?.closeVideo()
    }

    private fun setEventsListeners(binding: TvFragmentWorkoutCompletedBinding) {
        binding.cardWorkoutWasEasy.setOnClickListener {
            sendVideoFeedback(WorkoutDifficultyRating.TOO_EASY)
        }
        binding.cardWorkoutWasMedium.setOnClickListener {
            sendVideoFeedback(WorkoutDifficultyRating.JUST_RIGHT)
        }
        binding.cardWorkoutWasHard.setOnClickListener {
            sendVideoFeedback(WorkoutDifficultyRating.TOO_HARD)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEventsListeners(binding)
        updateView(calories)
    }

    private fun updateView(calories: Int) {
        SpannableStringBuilder().apply {
            append(getString(R.string.workout_done_tv_1))
            // The start index is taken before the second part is appended, so the colour span
            // covers exactly the calories text.
            val calIndexStart = length
            append(getString(R.string.workout_done_tv_2, calories))
            setSpan(
                ForegroundColorSpan(color(de.beltelio.app.beltelio.R.color.primary03)),
                calIndexStart,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With SPAN_EXCLUSIVE_EXCLUSIVE the span does not grow, so this trailing text stays
            // uncoloured.
            append(getString(R.string.workout_done_tv_3))
        }.also {
            binding.txtWorkoutDone.text = it
        }
    }
}
