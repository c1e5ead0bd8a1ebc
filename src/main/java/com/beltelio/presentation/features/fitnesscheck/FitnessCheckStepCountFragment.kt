/*
 * Runs one timed step of the fitness check. It shows a fixed preparation countdown, then counts
 * down the step's own exercise time, then navigates to an input screen for the result. Steps
 * without a time skip the timers and go straight to input. The current step and the step list come
 * from a view model shared across the navigation graph. The single timer field holds the
 * preparation timer first; its onFinish replaces it with the exercise timer, and onDestroy cancels
 * whichever one is held.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.network.dtos.legacy.ImageSelection
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.navGraphViewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckStepTimerBinding
import kotlin.math.ceil
import com.beltelio.shared.R as SharedR

class FitnessCheckStepCountFragment : Fragment(R.layout.fragment_fitness_check_step_timer) {
    /**
     * Scoped to the navigationFitnessCheck graph, so this fragment and the input screens it
     * navigates to can share the same instance. provideFitnessCheckViewModel builds it when none
     * exists yet.
     */
    private val viewModel: FitnessCheckViewModel by navGraphViewModel(R.id.navigationFitnessCheck) {
        provideFitnessCheckViewModel()
    }

    private val binding by viewBinding(FragmentFitnessCheckStepTimerBinding::bind)

    /**
     * Null means the countdown has not started. It is never reset to null, so after the first tap
     * further taps do nothing.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the last whole second that started a fade during preparation. onTick compares against
     * it so the fade restarts once per second instead of on every 10 ms tick.
     */
    internal var previousTime: Int? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the timer's callbacks from updating views and navigating after the
        // fragment is gone.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding, activity as AppCompatActivity)
        setBackground(binding)
        binding.txtStartNow.visibility = View.VISIBLE
        // A null time marks a step with no timed part. A non-null value is the exercise length in
        // seconds.
        val timeInSeconds = viewModel.currentStep.time
        if (timeInSeconds != null) {
            // Timed exercises and tests
            // Seeded with the preparation length so the first tick, which also shows that number,
            // does not restart the fade already begun when the countdown starts.
            previousTime = getTime(INIT_TIME_IN_SECONDS)
            binding.txtCountdown.text = getTime(INIT_TIME_IN_SECONDS).toString()
            fillStepBar(binding, viewModel.getSteps(), viewModel.currentStep)
        } else {
            // Step count test
            moveToInput()
        }
        setOnClickListeners(
            binding,
            onStartNowClick = ::onClickStartNow,
            onCountDownClick = ::onClickStartNow,
            onProgressClick = ::onClickStartNow,
            onMainLayoutClick = ::onClickStartNow
        )
        view.updatePaddingOnNewInsets()
        // This callback runs only when the fragment is in at least the RESUMED lifecycle state
        requireActivity().addMenuProvider(
            HomeMenuProvider {
                // The close icon in the toolbar leaves the step by popping the back stack.
                findNavController().popBackStack()
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun moveToInput() {
        // An ImageSelection input opens the image picker screen. Every other input type opens free
        // number entry.
        if (viewModel.currentStep.input is ImageSelection) {
            val action = FitnessCheckStepCountFragmentDirections.toFitnessCheckStepImageValueInput()
            findNavController().navigate(action)
        } else {
            val action = FitnessCheckStepCountFragmentDirections.toFitnessCheckStepFreeNumberInput()
            findNavController().navigate(action)
        }
    }

    private fun onClickStartNow() {
        // All four tap targets route here, so this null check is what stops a second tap from
        // starting a second timer.
        if (countDownTimer == null) {
            val preparationTime: Int? = INIT_TIME_IN_SECONDS
            val exerciseTime = viewModel.currentStep.time
            // When the step has no time nothing starts; onViewCreated has already sent such steps
            // to input.
            exerciseTime?.let {
                startCountDownPreparation(binding, getTime(preparationTime!!), exerciseTime)
            }
        }
    }

    private fun setBackground(binding: FragmentFitnessCheckStepTimerBinding) {
        // SRC_ATOP draws the black_70 tint only over the image's own pixels, darkening the
        // Glide-loaded background.
        binding.background.setColorFilter(
            PorterDuffColorFilter(
                binding.root.context.color(SharedR.color.black_70),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        Glide.with(binding.background)
            .load(R.drawable.fitness_check_background)
            .into(binding.background)
    }

    private fun setOnClickListeners(
        binding: FragmentFitnessCheckStepTimerBinding,
        onStartNowClick: () -> Unit,
        onCountDownClick: () -> Unit,
        onProgressClick: () -> Unit,
        onMainLayoutClick: () -> Unit
    ) {
        binding.txtStartNow.setOnClickListener { onStartNowClick.invoke() }
        binding.txtCountdown.setOnClickListener { onCountDownClick.invoke() }
        binding.progressCountdown.setOnClickListener { onProgressClick.invoke() }
        binding.layoutMain.setOnClickListener { onMainLayoutClick.invoke() }
    }

    private fun setToolbar(binding: FragmentFitnessCheckStepTimerBinding, controller: AppCompatActivity) {
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayShowTitleEnabled(false)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.setHomeAsCloseWhite()
    }

    private fun fillStepBar(
        binding: FragmentFitnessCheckStepTimerBinding,
        steps: List<LegacyFitnessCheckProgram.Step>,
        currentStep: LegacyFitnessCheckProgram.Step
    ) {
        // Clearing first keeps repeated calls from stacking duplicate segments. Each step becomes
        // one equal-weight segment. Steps whose order is at or before the current one get their
        // own colour, and the rest get white_20. For example, with orders 1 to 4 and current order
        // 2, the first two segments are coloured.
        binding.layoutBottomBar.removeAllViews()
        for (step in steps) {
            val stepColor = View(requireContext())
            if (step.order <= currentStep.order) {
                stepColor.setBackgroundColor(step.color.toColorInteger())
            } else {
                stepColor.setBackgroundColor(binding.root.context.color(SharedR.color.white_20))
            }
            stepColor.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            binding.layoutBottomBar.addView(stepColor)
        }
    }

    /**
     * Returns its argument unchanged.
     */
    internal fun getTime(time: Int): Int {
        return time
    }

    private fun startCountDownPreparation(
        binding: FragmentFitnessCheckStepTimerBinding,
        preparationTimeInSecs: Int,
        exerciseTimeInSecs: Int
    ) {
        // The progress bar works in milliseconds, so 5 seconds gives a max of 5000.
        val maxTime = preparationTimeInSecs * 1000
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 1000
        binding.txtStartNow.visibility = View.GONE
        binding.progressCountdown.apply {
            setMax(maxTime)
        }
        // Ticks every 10 ms so the progress bar moves smoothly. secondsLeft rounds up: 4990 ms
        // left shows 5, and 4000 ms left shows 4.
        countDownTimer = object : CountDownTimer(maxTime.toLong(), 10L) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = ceil(millisUntilFinished / 1000f).toInt()
                binding.progressCountdown.setProgress((maxTime - millisUntilFinished).toInt())
                binding.txtCountdown.text = secondsLeft.toString()
                binding.txtCountdown.setTextColor(binding.root.context.color(R.color.white))
                // Stays true only when the shown second dropped below the stored one. With
                // previousTime seeded at 5, the first tick at about 4990 ms computes 5 and does
                // not restart the fade. At 4000 ms it computes 4, which stores 4 and fades again.
                val changedTimeText = previousTime == null || (previousTime != null && previousTime!! > secondsLeft)
                if (!changedTimeText)
                    return
                previousTime = secondsLeft
                binding.txtCountdown.startAnimation(animation)
            }

            override fun onFinish() {
                binding.progressCountdown.setProgress(maxTime)
                context?.let { SoundPlayer.play(it, R.raw.fitness_beep) }
                // Preparation chains straight into the exercise countdown, reusing the same
                // countDownTimer field.
                startCountDownExercise(binding, getTime(exerciseTimeInSecs))
            }
        }
        countDownTimer?.start()
        // The fade starts together with the timer so the first number shown, already set in
        // onViewCreated, animates without waiting for a tick.
        binding.txtCountdown.startAnimation(animation)
        binding.txtCountdown.animate()
    }

    internal fun startCountDownExercise(
        binding: FragmentFitnessCheckStepTimerBinding,
        exerciseTimeInSecs: Int
    ) {
        // The exercise length in milliseconds, so 30 seconds gives a max and timer length of
        // 30000.
        val maxTime = exerciseTimeInSecs * 1000
        // Preparation is over - set exercise visuals
        binding.txtCountdown.setTextColor(binding.root.context.color(R.color.primary03))
        binding.progressCountdown.apply {
            // Progress is reset to 0 before the new max is set, so the bar starts empty rather
            // than full from the end of preparation.
            setProgress(0)
            setMax(maxTime)
            setFinishedStrokeColor(binding.root.context.color(R.color.primary03))
        }
        // Uses the same 10 ms ticks and round-up seconds as preparation, but with no fade and
        // primary03 text.
        countDownTimer = object : CountDownTimer(maxTime.toLong(), 10L) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = ceil(millisUntilFinished / 1000f).toInt()
                binding.progressCountdown.setProgress((maxTime - millisUntilFinished).toInt())
                binding.txtCountdown.text = secondsLeft.toString()
                binding.txtCountdown.setTextColor(binding.root.context.color(R.color.primary03))
            }

            override fun onFinish() {
                binding.progressCountdown.setProgress(maxTime)
                context?.let { SoundPlayer.play(it, R.raw.fitness_beep) }
                // The label is set to 0 explicitly before the screen moves on to the result input.
                binding.txtCountdown.text = "0"
                moveToInput()
            }
        }
        countDownTimer?.start()
    }

    companion object {
        /**
         * The preparation length in seconds. It seeds previousTime and the label and is the
         * duration of the first timer.
         */
        private const val INIT_TIME_IN_SECONDS = 5
    }
}
