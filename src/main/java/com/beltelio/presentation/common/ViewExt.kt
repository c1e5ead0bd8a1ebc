/*
 * Adds View helpers for animated showing and hiding, tablet detection, soft keyboard control and
 * clicks that depend on connectivity. The online click listener checks hasAnyConnection on every
 * click, not when the listener is set, and shows the offline snackbar when there is no connection.
 */
package com.beltelio.presentation.common

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.visibility
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.shared.R
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun View.animateVisibility(
    isVisible: Boolean,
    duration: Duration = 300.toDuration(DurationUnit.MILLISECONDS),
) {
    // The visibility flag is set only in onAnimationEnd, so the view keeps its layout space while
    // it animates. Hiding uses GONE, not INVISIBLE.
    animate().setDuration(duration.inWholeMilliseconds).visibility(isVisible).setListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        }
    ).start()
}

val View.deviceIsTablet: Boolean
    get() = context.deviceIsTablet

fun View.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags of 0 ask for the keyboard to be hidden whether it was shown explicitly or implicitly.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setOnlineOnClickListener(listener: () -> Unit) {
    setOnClickListener {
        if (hasAnyConnection()) {
            listener()
        } else {
            showOfflineNotice()
        }
    }
}

fun View.showOfflineNotice() {
    Snackbar.make(this, R.string.snackbar_offline_notice, Snackbar.LENGTH_LONG).asPrimary().show()
}

fun View.showSoftKeyboard() {
    // The keyboard is requested only if this view takes focus; a view that cannot take focus makes
    // this a no-op. SHOW_IMPLICIT lets the system decline the request.
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
