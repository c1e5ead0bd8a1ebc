/*
 * Fades a set of player control views in and out and hides or shows the system bars, using one
 * Handler for the delayed tasks. showControls fades the views in and schedules hideControls after
 * AUTO_HIDE_DELAY_MILLIS when auto-hide is on, the user is not interacting and the caller allows
 * it. hideControls fades the views out and, unless that is blocked, hides the system bars
 * UI_ANIMATION_DELAY later. animationBlocker is true while the controls count as shown, so
 * repeated shows or hides do nothing, and after onVideoFinished showControls never shows the views
 * again.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class UIControlsHider {

    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
    private static final int UI_ANIMATION_DELAY = 300;
    private final View[] controlsViews;
    /**
     * Starting true means the controls are treated as shown, so showControls does nothing until
     * hideControls has run once.
     */
    private boolean animationBlocker = true;
    private boolean userIsInteracting;
    private boolean systemBarsVisible = true;
    private boolean autohide = true;
    private boolean preventSystemBarsToChange = false;
    private final Handler handler = new Handler();
    /**
     * The tasks are kept as fields so that removeCallbacks can cancel the exact instance that was
     * posted.
     */
    private final Runnable hideSystemBarsTask = this::hideSystemBars;
    private final Runnable preHideSystemBarsTask = this::preHideSystemBars;
    private final Runnable hideControlsTask = this::hideControls;
    private boolean hasVideoFinished = false;

    UIControlsHider(View... controlsViews) {
        this.controlsViews = controlsViews;
        // When the system UI becomes visible again (for example after a swipe in immersive mode),
        // the controls are shown and the auto-hide timer starts.
        View.OnSystemUiVisibilityChangeListener systemUiVisibilityChangeListener = visibility -> {
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                showControls(true);
            }
        };

        for (View controlsView : controlsViews) {
            controlsView.setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener);
        }
    }

    private void hideSystemBars() {
        if (controlsViews != null) {
            for (View controlsView : controlsViews) {
                controlsView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }
        systemBarsVisible = false;
    }

    /**
     * Removing the pending task first restarts the countdown, so only the latest call's 3000 ms
     * delay ends in hideControls.
     */
    void hideControlsDelayed() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, AUTO_HIDE_DELAY_MILLIS);
    }

    void showControls(boolean allowAutoHide) {
        // The pending hide is cancelled even when the method then returns early.
        handler.removeCallbacks(hideControlsTask);

        if (animationBlocker || hasVideoFinished) {
            return;
        }
        animationBlocker = true;
        for (View controlsView : controlsViews) {
            // Views of type CustomHideableView animate their own visibility property from 0 to 1;
            // other views fade their alpha and become clickable again.
            if (controlsView instanceof CustomHideableView) {
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(controlsView, ((CustomHideableView) controlsView).getVisibilityProperty(), 0f, 1f);
                hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                hideAnimator.start();
            } else {
                controlsView.setClickable(true);
                controlsView.animate().alpha(1).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        }
        hideControlsIfRequired(allowAutoHide);
    }

    void hideControlsIfRequired(boolean allowAutoHide) {
        if (autohide && !userIsInteracting && allowAutoHide) {
            hideControlsDelayed();
        }
    }

    void hideControls() {
        handler.removeCallbacks(hideControlsTask);

        if (!animationBlocker) {
            return;
        }
        animationBlocker = false;
        for (View controlsView : controlsViews) {
            if (controlsView instanceof CustomHideableView) {
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(controlsView, ((CustomHideableView) controlsView).getVisibilityProperty(), 1f, 0f);
                hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                hideAnimator.start();
            } else {
                // Views that are not CustomHideableView are made unclickable while they fade out.
                controlsView.setClickable(false);
                controlsView.animate().alpha(0f).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        }
        preHideSystemBars();
    }

    public void setPreventSystemBarsToChange(boolean preventSystemBarsToChange) {
        this.preventSystemBarsToChange = preventSystemBarsToChange;
    }

    private void preHideSystemBars() {
        if (!preventSystemBarsToChange)
            handler.postDelayed(hideSystemBarsTask, UI_ANIMATION_DELAY);
    }

    /**
     * Schedules a call to preHideSystemBars()
     */
    void hideSystembarsDelayed(int delay) {
        // Cancelling before posting restarts the countdown, so only the latest delay leads to
        // preHideSystemBars.
        if (!preventSystemBarsToChange) {
            handler.removeCallbacks(preHideSystemBarsTask);
            handler.postDelayed(preHideSystemBarsTask, delay);
        }
    }


    public void toggleControls(boolean allowAutoHide) {
        // Visibility is judged by the first view's alpha. A view that is partway through a fade
        // counts as not visible, so a toggle during a fade calls showControls.
        if (isControlNotVisible()) {
            showControls(allowAutoHide);
        } else {
            hideControls();
        }
    }

    public void setUserIsInteracting(boolean userIsInteracting) {
        // Cancels any pending auto-hide but does not schedule a new one when interaction ends; the
        // caller has to call hideControlsIfRequired for that.
        handler.removeCallbacks(hideControlsTask);
        this.userIsInteracting = userIsInteracting;
    }

    public void setAutohide(boolean autohide) {
        this.autohide = autohide;
    }

    /**
     * Shows or hides the system bars.
     */
    public void toggleSystemBars() {
        if (preventSystemBarsToChange)
            return;
        // Hiding goes through preHideSystemBars and so is delayed and blockable; showing takes
        // effect at once on every view.
        if (systemBarsVisible) {
            preHideSystemBars();
        } else {
            for (View controlsView : controlsViews) {
                controlsView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            systemBarsVisible = true;
        }
    }

    /**
     * The flag is set before hiding, so any later showControls call returns early.
     */
    public void onVideoFinished() {
        hasVideoFinished = true;
        hideControls();
    }

    public boolean isControlNotVisible() {
        // A null or empty view array counts as not visible.
        return controlsViews == null || controlsViews.length <= 0 || controlsViews[0].getAlpha() != 1.0f;
    }
}
