/*
 * Builds view animations that fade views and slide them in or out, plus listener bases with empty
 * callbacks so callers override only what they need. makeInAnimation and makeOutAnimation load a
 * slide-and-fade resource for the top or bottom edge. They then set an interpolator and fill
 * behavior, pin the start time to the current animation clock, and attach the caller's listener.
 * The overloads without the boolean always pick the top edge. createAlphaAnimation builds a plain
 * opacity animation in code rather than from a resource.
 */
package de.beltelio.app.beltelio.ui.base;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import de.beltelio.app.beltelio.R;

public class AnimationHelper {

    public static final String TRANSITION_PREFIX = "trans";

    /**
     * Every animator callback has an empty body, so an anonymous subclass can override just the
     * one it cares about, such as onAnimationEnd.
     */
    public static class AnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    /**
     * Empty base for the three view-animation callbacks; this is the listener type that every
     * factory method below accepts.
     */
    public static class AnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public static AlphaAnimation createAlphaAnimation(float alphaFrom, float alphaTo, long duration, AnimationListener listener) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        alphaAnimation.setDuration(duration);
        // Enabling fill only makes the fill flags take effect; fill-after is not set here, so the
        // view returns to its own alpha once the animation ends unless the caller sets it.
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setAnimationListener(listener);
        return alphaAnimation;
    }

    public static Animation makeInAnimation(Context context, AnimationListener listener) {
        return makeInAnimation(context, true, listener);
    }

    /**
     * When top is true the slide-in-from-top resource is loaded, otherwise the bottom one; both
     * get identical settings afterwards.
     */
    public static Animation makeInAnimation(Context context, boolean top, AnimationListener listener) {
        final Animation anim;
        if (top) {
            anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_top_fade);
        } else {
            anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_fade);
        }
        // With fill enabled and both fill flags set, the view is drawn in the start state until
        // the animation begins and keeps the end state after it finishes.
        anim.setFillBefore(true);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        // Decelerating in and accelerating out means an entering view slows as it arrives and a
        // leaving view speeds up as it goes.
        anim.setInterpolator(new DecelerateInterpolator());
        // Elapsed time counts from this call rather than from the first frame drawn, so an
        // animation attached to a view much later has already used up part of its duration.
        anim.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        anim.setAnimationListener(listener);
        return anim;
    }

    public static Animation makeOutAnimation(Context context, AnimationListener listener) {
        return makeOutAnimation(context, true, listener);
    }

    public static Animation makeOutAnimation(Context context, boolean top, AnimationListener listener) {
        final Animation anim;
        if (top) {
            anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_top_fade);
        } else {
            anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom_fade);
        }
        // Only fill-after is set here, so the view keeps the slid-out, faded end state instead of
        // snapping back into place.
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        anim.setAnimationListener(listener);
        return anim;
    }
}
