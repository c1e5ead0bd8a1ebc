/*
 * Fades a set of control views in and out and hides the system bars, with all timing run by one
 * Handler. animationBlocker is true while the controls are shown, which makes repeated show or
 * hide calls no-ops. Hiding the controls also hides the system bars 300 ms later unless that is
 * prevented. When the system UI becomes fully visible again, the controls are shown. After
 * onVideoFinished the controls can no longer be shown.
 */
package com.beltelio.presentation.features.videoplayer

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class UIControlsHider(vararg controlsViews: View) {
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so every task runs
     * on that thread.
     */
    private val handler = Handler()
    private val controlsViews: Array<out View> = controlsViews
    private var autoHide = true
    private var userIsInteracting = false
    private var systemBarsVisible = true
    private var hasVideoFinished = false
    private var preventSystemBarsToChange = false

    /**
     * The immersive flags keep the bars hidden until the user swipes from an edge, which makes the
     * listener set up in init show the controls.
     */
    private val hideSystemBarsTask = Runnable {
        for (controlsView in controlsViews) {
            controlsView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        }
        systemBarsVisible = false
    }
    /**
     * Adds a further 300 ms, so hideSystemBarsDelayed(1000) hides the bars after about 1300 ms;
     * the flag is checked again when it runs.
     */
    private val preHideSystemBarsTask = Runnable {
        if (!preventSystemBarsToChange) {
            handler.postDelayed(hideSystemBarsTask, UI_ANIMATION_DELAY.toLong())
        }
    }
    /**
     * True means the controls are shown; it starts true, so the first call that acts is a hide.
     */
    private var animationBlocker = true
    private val hideControlsTask = Runnable { hideControls() }
    /**
     * Always cancels a pending auto-hide, then does nothing if already hidden; CustomHideableView
     * is animated from 1 to 0 through its own property, other views fade out and stop taking
     * clicks.
     */
    fun hideControls() {
        handler.removeCallbacks(hideControlsTask)
        if (!animationBlocker) {
            return
        }
        animationBlocker = false
        for (controlsView in controlsViews) {
            if (controlsView is CustomHideableView) {
                val hideAnimation = ObjectAnimator.ofFloat(controlsView, controlsView.getVisibilityProperty(), 1f, 0f)
                hideAnimation.interpolator = AccelerateDecelerateInterpolator()
                hideAnimation.start()
            } else {
                controlsView.isClickable = false
                controlsView.animate().alpha(0f).setInterpolator(AccelerateDecelerateInterpolator()).start()
            }
        }
        preHideSystemBars()
    }

    /**
     * Restarts the 3 s timer, so repeated calls keep pushing the hide back.
     */
    fun hideControlsDelayed() {
        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, AUTO_HIDE_DELAY_MILLIS.toLong())
    }

    /**
     * Schedules only when auto-hide is on, the user is not interacting and the video is playing.
     */
    fun hideControlsIfRequired(isPlaying: Boolean) {
        if (autoHide && !userIsInteracting && isPlaying) {
            hideControlsDelayed()
        }
    }

    fun hideSystemBarsDelayed(delayMillis: Int) {
        if (!preventSystemBarsToChange) {
            handler.removeCallbacks(preHideSystemBarsTask)
            handler.postDelayed(preHideSystemBarsTask, delayMillis.toLong())
        }
    }

    /**
     * Judges by the first view's alpha, so a view partway through a fade counts as not visible;
     * with no views it is true.
     */
    val isControlNotVisible: Boolean
        get() = controlsViews.isEmpty() || controlsViews[0].alpha != 1f

    /**
     * The flag is set first so that showControls refuses from now on.
     */
    fun onVideoFinished() {
        hasVideoFinished = true
        hideControls()
    }

    fun setAutoHide(autoHide: Boolean) {
        this.autoHide = autoHide
    }

    fun setPreventSystemBarsToChange(preventSystemBarsToChange: Boolean) {
        this.preventSystemBarsToChange = preventSystemBarsToChange
    }

    /**
     * Cancels any pending hide; hideControlsIfRequired must run again to restart the timer.
     */
    fun setUserIsInteracting(userIsInteracting: Boolean) {
        handler.removeCallbacks(hideControlsTask)
        this.userIsInteracting = userIsInteracting
    }

    /**
     * Does nothing if already shown or the video has finished; after the fade-in it restarts
     * auto-hide when playing.
     */
    fun showControls(isPlaying: Boolean) {
        handler.removeCallbacks(hideControlsTask)
        if (animationBlocker || hasVideoFinished) {
            return
        }
        animationBlocker = true
        for (controlsView in controlsViews) {
            if (controlsView is CustomHideableView) {
                val hideAnimation = ObjectAnimator.ofFloat(controlsView, controlsView.getVisibilityProperty(), 0f, 1f)
                hideAnimation.interpolator = AccelerateDecelerateInterpolator()
                hideAnimation.start()
            } else {
                controlsView.isClickable = true
                controlsView.animate().alpha(1f).setInterpolator(AccelerateDecelerateInterpolator()).start()
            }
        }
        hideControlsIfRequired(isPlaying)
    }

    fun toggleControls(isPlaying: Boolean) {
        if (isControlNotVisible) {
            showControls(isPlaying)
        } else {
            hideControls()
        }
    }

    /**
     * Visible bars are hidden after 300 ms; hidden bars are restored at once on every view.
     */
    fun toggleSystemBars() {
        if (preventSystemBarsToChange) {
            return
        }
        if (systemBarsVisible) {
            preHideSystemBars()
        } else {
            for (controlsView in controlsViews) {
                controlsView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            systemBarsVisible = true
        }
    }

    private fun preHideSystemBars() {
        if (!preventSystemBarsToChange) {
            handler.postDelayed(hideSystemBarsTask, UI_ANIMATION_DELAY.toLong())
        }
    }

    companion object {
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
    }

    /**
     * Shows the controls as if playing, so they hide again after 3 s when auto-hide is on and the
     * user is not interacting.
     */
    init {
        val systemUiVisibilityChangeListener = View.OnSystemUiVisibilityChangeListener { visibility: Int ->
            // Detect when the fullscreen and status/navigation bar is visible so we can show the player controls
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                showControls(true)
            }
        }
        for (controlsView in controlsViews) {
            controlsView.setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener)
        }
    }
}
