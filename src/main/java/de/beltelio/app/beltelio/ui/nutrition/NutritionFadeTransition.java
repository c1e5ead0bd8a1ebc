/*
 * Fades a single view in or out during a framework scene transition on Lollipop and later. The
 * start and end captures record the view's background and alpha under two private keys.
 * createAnimator then builds one ObjectAnimator on the view's alpha. Its direction comes from the
 * view's R.id.tag_transition tag, not from the recorded values.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NutritionFadeTransition extends Transition {

    private static final String PROPNAME_BACKGROUND = "android:faderay:background";
    private static final String PROPNAME_ALPHA = "android:faderay:alpha";
    /**
     * This is null when the transition is built through the XML constructor. An ObjectAnimator
     * given a null interpolator runs with linear timing.
     */
    private TimeInterpolator timeInterpolator;

    public NutritionFadeTransition(TimeInterpolator timeInterpolator) {
        super();
        this.timeInterpolator = timeInterpolator;
    }

    public NutritionFadeTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void captureValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROPNAME_BACKGROUND,
                transitionValues.view.getBackground());
        transitionValues.values.put(PROPNAME_ALPHA,
                transitionValues.view.getAlpha());
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @SuppressLint("NewApi")
    @Override
    public Animator createAnimator(ViewGroup sceneRoot,
                                   TransitionValues startValues, TransitionValues endValues) {
        // A view with no end state, such as one absent from the end scene, gets no animator.
        if (endValues == null) {
            return null;
        }
        View view = endValues.view;
        // Example: a tag whose toString is "transition_show" gives alpha 0 to 1, a fade in. No
        // tag, or any other tag, gives 1 to 0, a fade out.
        float fromAlpha = (view.getTag(R.id.tag_transition) != null && view.getTag(R.id.tag_transition).toString().equals("transition_show")) ? 0 : 1;
        float toAlpha = (view.getTag(R.id.tag_transition) != null && view.getTag(R.id.tag_transition).toString().equals("transition_show")) ? 1 : 0;
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);

        anim.setInterpolator(timeInterpolator);

        return anim;
    }
}
