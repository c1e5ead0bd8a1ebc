/*
 * Fades views in or out during a framework transition, choosing the direction per view from a tag.
 * It records background and alpha for both scenes, but createAnimator reads only the end view's
 * tag. A view tagged "transition_show" animates alpha from 0 to 1, and any other view animates
 * from 1 to 0, using the interpolator passed in.
 */
package com.beltelio.presentation.features.nutrition.info

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import com.beltelio.shared.R

class NutritionInfoFadeTransition(private var timeInterpolator: TimeInterpolator) : Transition() {

    private fun captureValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_BACKGROUND] = transitionValues.view.background
        transitionValues.values[PROPNAME_ALPHA] = transitionValues.view.alpha
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    @SuppressLint("NewApi")
    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Without end values there is no view to animate, so no animator is created.
        if (endValues == null) {
            return null
        }
        val view: View = endValues.view
        // Direction is true (fade out) when the tag is absent or is anything other than
        // "transition_show".
        val reverse = view.getTag(R.id.tag_transition) == null ||
                view.getTag(R.id.tag_transition).toString() != "transition_show"

        val startAlpha = if (reverse) 1f else 0f
        val endAlpha = if (reverse) 0f else 1f

        return ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha).apply {
            interpolator = timeInterpolator
        }
    }

    companion object {
        /**
         * Keys under which captureValues stores values in TransitionValues.values.
         */
        private const val PROPNAME_BACKGROUND = "android:faderay:background"
        private const val PROPNAME_ALPHA = "android:faderay:alpha"
    }
}
