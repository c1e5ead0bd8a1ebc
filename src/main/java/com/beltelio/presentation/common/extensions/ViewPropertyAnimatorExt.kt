/*
 * Lets a ViewPropertyAnimator fade toward full or zero alpha, and builds its AnimatorListener from
 * optional lambdas.
 */
package com.beltelio.presentation.common.extensions

import android.animation.Animator
import android.view.ViewPropertyAnimator

/**
 * Only alpha is animated. The view's visibility flag is left unchanged, so a faded-out view still
 * takes up layout space.
 */
fun ViewPropertyAnimator.visibility(isVisible: Boolean): ViewPropertyAnimator {
    return alpha(if (isVisible) 1.0f else 0.0f)
}

/**
 * Each lambda defaults to doing nothing, so callers pass only the callbacks they need. The
 * animator holds a single listener, so calling this replaces any listener set earlier.
 */
inline fun ViewPropertyAnimator.setListener(
    crossinline onStart: (animation: Animator) -> Unit = {},
    crossinline onEnd: (animation: Animator) -> Unit = {},
    crossinline onCancel: (animation: Animator) -> Unit = {},
    crossinline onRepeat: (animation: Animator) -> Unit = {},
): ViewPropertyAnimator {
    return setListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = onStart(animation)
            override fun onAnimationEnd(animation: Animator) = onEnd(animation)
            override fun onAnimationCancel(animation: Animator) = onCancel(animation)
            override fun onAnimationRepeat(animation: Animator) = onRepeat(animation)
        }
    )
}
