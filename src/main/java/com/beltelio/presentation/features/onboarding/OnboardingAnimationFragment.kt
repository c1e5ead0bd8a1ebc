/*
 * Shows the user's onboarding choices as a list of checked rows, plays a chain of animations, then
 * opens PostLoginActivity and finishes the host activity. setupUi fills the views from
 * OnboardingSettings and hides them. After the first layout, startAnimations slides the progress
 * ring and the attribute list in together. The ring then fills from 0 to 25 and spins until
 * onDestroyView cancels it. The list shrinks and fades out, the "preparing your program" text
 * fades in, and after a 4 s hold the screen navigates away. Every step checks isAdded, so a
 * detached fragment stops the chain, and back presses are consumed from onResume to onPause.
 */
package com.beltelio.presentation.features.onboarding

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.base.CustomBackStack
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.headline5
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.features.onboarding.postlogin.PostLoginActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingAnimationBinding
import de.beltelio.app.beltelio.databinding.IncludeProgressRingBinding
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.common.Level
import java.util.HashMap
import com.beltelio.shared.R as SharedR

class OnboardingAnimationFragment : Fragment(R.layout.fragment_onboarding_animation) {

    private val binding by viewBinding(FragmentOnboardingAnimationBinding::bind)
    /**
     * Holds the endless rotation so onDestroyView can cancel it; it is null until animateRingEnd
     * runs and again after the view is destroyed.
     */
    private var ringRotation: ObjectAnimator? = null

    companion object {
        fun newInstance() = OnboardingAnimationFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
        // Runs after the first layout pass, so view positions used by the animations are known.
        view.post {
            // If the view was destroyed or recreated before this runnable ran, this.view no longer
            // matches, and the animations are not started on a stale binding.
            if (this.view === view) startAnimations(binding)
        }
    }

    override fun onResume() {
        // Nothing is registered when the host activity is not a CustomBackStack; the action is
        // removed again in onPause.
        addCustomOnBackPressAction(customBackAction)
        super.onResume()
    }

    override fun onPause() {
        removeCustomOnBackPressAction(customBackAction)
        super.onPause()
    }

    override fun onDestroyView() {
        // The animator repeats forever, so without this cancel it would keep rotating the progress
        // bar of a destroyed view.
        ringRotation?.cancel()
        ringRotation = null
        super.onDestroyView()
    }

    // Consumes back presses while the animation is shown
    private val customBackAction = object : CustomBackAction {
        override fun onCustomBackAction() = true
    }

    private fun setupUi(binding: FragmentOnboardingAnimationBinding) {
        val configuration = OnboardingSettings.getOnboardingConfiguration()

        // A missing configuration or a negative ordinal falls back to ordinal 0; any gender other
        // than FEMALE shows the male string.
        val gender = Gender.getByOrdinal((configuration?.genderOrdinal ?: 0).coerceAtLeast(0))
        val levelOrdinal = configuration?.levelOrdinal ?: 0
        val genderString = getString(if (gender == Gender.FEMALE) R.string.female else R.string.male)
        addAttribute(binding, genderString)
        // A null configuration gives level ordinal 0; getLevelString maps MEDIUM and DIFFICULT to
        // their own strings and every other level to easy.
        addAttribute(binding, getLevelString(Level.values()[levelOrdinal.coerceAtLeast(0)]))

        val bodyParts = configuration?.bodyParts ?: HashMap()
        // Only the map values are shown and the keys are ignored; each value adds one row in map
        // iteration order, and an empty map adds none.
        for ((_, value) in bodyParts) {
            addAttribute(binding, value)
        }

        // A missing or empty name falls back to the shared "user" string; otherwise the first
        // letter is capitalized, so "anna" becomes "Anna".
        val firstName = configuration?.firstName?.takeIf { it.isNotEmpty() }?.capitalize()
            ?: binding.string(SharedR.string.user)

        val ringBinding = binding.layoutProgressBar
        // The ring is drawn full before it slides in; animateRingStart later drops it to 0 and
        // fills it to 25.
        resetProgressBar(ringBinding)

        binding.txtPreparingProgram.text = getString(SharedR.string.we_are_preparing_your_program, firstName)

        // All three views start hidden, and the animation listeners reveal them one at a time.
        binding.txtPreparingProgram.visibility = View.INVISIBLE
        binding.layoutProgressBar.root.visibility = View.INVISIBLE
        binding.layoutAttributes.visibility = View.INVISIBLE
    }

    private fun startAnimations(binding: FragmentOnboardingAnimationBinding) {
        val progress = binding.dimen(SharedR.dimen.onboarding_progress_ring_end)

        // On phones and in portrait the ring slides down from the dimen's distance above its
        // place; in tablet landscape it slides in from the left. With a 200 px dimen it starts at
        // -200 and reaches 0 after 2 s.
        val animation = if (!DeviceProperties.isTabletLandscape) {
            TranslateAnimation(0f, 0f, -progress.toFloat(), 0f)
        } else {
            TranslateAnimation(-progress.toFloat(), 0f, 0f, 0f)
        }
        animation.duration = 2000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                if (!isAdded) return
                binding.layoutProgressBar.root.visibility = View.VISIBLE
                resetProgressBar(binding.layoutProgressBar)
            }

            override fun onAnimationEnd(p0: Animation?) {
                if (!isAdded) return
                animateRingStart(binding.layoutProgressBar)
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        })
        // The ring slide and the attribute slide start together and both last 2000 ms, so they run
        // in parallel.
        binding.layoutProgressBar.root.startAnimation(animation)

        textAnimationStart(binding)
    }

    private fun animateRingStart(ringBinding: IncludeProgressRingBinding) {
        // Over 1 s the progress moves from 0 to 25, so the full ring set at slide start drops to
        // empty and fills to a quarter.
        val progressBarAnimation = ProgressBarAnimation(ringBinding.progressBar, 0F, 25F)
        progressBarAnimation.duration = 1000L
        progressBarAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) = Unit

            override fun onAnimationEnd(p0: Animation?) {
                if (!isAdded) return
                animateRingEnd(ringBinding)
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        })
        ringBinding.progressBar.startAnimation(progressBarAnimation)
    }

    private fun animateRingEnd(ringBinding: IncludeProgressRingBinding) {
        // Turns the bar 360 degrees every 2 s at a constant speed and restarts without end, giving
        // a steady spin.
        val rotateAnimation = ObjectAnimator.ofFloat(ringBinding.progressBar, "rotation", 0f, 360f)
        rotateAnimation.duration = 2000L
        rotateAnimation.repeatCount = ObjectAnimator.INFINITE
        rotateAnimation.repeatMode = ObjectAnimator.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.start()
        ringRotation = rotateAnimation
    }

    private fun textAnimationStart(binding: FragmentOnboardingAnimationBinding) {
        // The list starts twice its top offset below its laid-out position and slides up; with top
        // = 300 px it starts 600 px lower.
        val y = binding.layoutAttributes.top * 2

        val translateAnimation = TranslateAnimation(0f, 0f, y.toFloat(), 0f)
        translateAnimation.duration = 2000L
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                if (!isAdded) return
                binding.layoutAttributes.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {
                if (!isAdded) return
                textAnimationEnd(binding)
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        })

        binding.layoutAttributes.startAnimation(translateAnimation)
    }

    private fun textAnimationEnd(binding: FragmentOnboardingAnimationBinding) {
        // Shrinks the list to nothing around its centre on both axes over the same 1000 ms as the
        // fade.
        val scaleX = ScaleAnimation(
            1f, 0f,
            1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleX.duration = 1000L

        val fadeOut = AlphaAnimation(1F, 0F)
        fadeOut.duration = 1000L
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) = Unit

            override fun onAnimationEnd(p0: Animation?) {
                if (!isAdded) return
                // View animations do not change the view itself, so without GONE the list would
                // show again at full size once the set ends.
                binding.layoutAttributes.visibility = View.GONE
                textProgramAnimationStart(binding)
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        })

        // The set passes true and so gives both animations one shared interpolator. The scale and
        // the fade start and end together, and only the fade's listener moves the sequence on.
        val animationSet = AnimationSet(true)
        animationSet.apply {
            addAnimation(scaleX)
            addAnimation(fadeOut)
        }
        binding.layoutAttributes.startAnimation(animationSet)
    }

    private fun textProgramAnimationStart(binding: FragmentOnboardingAnimationBinding) {
        val animation = AlphaAnimation(0F, 1F)
        animation.duration = 1000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) = Unit

            override fun onAnimationEnd(p0: Animation?) {
                if (!isAdded) return
                textProgramAnimationEnd()
                // Once the fade-in ends it no longer applies, so VISIBLE keeps the text on screen.
                binding.txtPreparingProgram.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        })
        binding.txtPreparingProgram.startAnimation(animation)
    }

    private fun textProgramAnimationEnd() {
        // The final text stays for 4 s before navigation. The runnable is not cancelled, but the
        // isAdded check makes it do nothing once the fragment is gone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            animationsFinished()
        }, 4000L)
    }

    private fun addAttribute(binding: FragmentOnboardingAnimationBinding, text: String) {
        val textHeight = binding.dimen(SharedR.dimen.onboarding_attribute_height)

        // Each row has a fixed height from onboarding_attribute_height and a width that wraps its
        // text. A check icon tinted primary03 sits at its start. The padding of 16 is in raw
        // pixels.
        val textView = TextView(context).apply {
            headline5(FontColor.WHITE)
            this.text = text
            compoundDrawablePadding = 16
            gravity = Gravity.CENTER_VERTICAL

            Draw
                .loadVector(R.drawable.ic_check)
                .maxSizeRes(SharedR.dimen.onboarding_attribute_icon)
                .direction(DrawableDirection.START)
                .colorRes(R.color.primary03)
                .into(this)

            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight)
        }

        // Rows are added in call order: gender, then level, then body parts.
        binding.layoutAttributes.addView(textView)
    }

    private fun getLevelString(level: Level) = when (level) {
        Level.MEDIUM -> getString(SharedR.string.level_medium_hr)
        Level.DIFFICULT -> getString(SharedR.string.level_hard_hr)
        else -> getString(SharedR.string.level_easy_hr)
    }

    private fun resetProgressBar(ringBinding: IncludeProgressRingBinding) {
        ringBinding.progressBar.progress = 100
    }

    private fun animationsFinished() {
        // Finishing the host activity after the start removes the onboarding screen from the task.
        activity?.startActivity(PostLoginActivity.newIntent(requireContext()))
        activity?.finish()
    }

    private fun addCustomOnBackPressAction(action: CustomBackAction) {
        (activity as? CustomBackStack)?.addCustomOnBackPressAction(action)
    }

    private fun removeCustomOnBackPressAction(action: CustomBackAction) {
        (activity as? CustomBackStack)?.removeCustomOnBackPressAction(action)
    }

    class ProgressBarAnimation(
        private val progressBar: ProgressBar,
        private val from: Float,
        private val to: Float
    ) : Animation() {
        /**
         * Interpolates progress linearly over the animation's interpolated time and truncates the
         * result to Int. From 0 to 25 at 0.5 this gives 12.5, which becomes 12.
         */
        public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)
            progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
        }
    }
}
