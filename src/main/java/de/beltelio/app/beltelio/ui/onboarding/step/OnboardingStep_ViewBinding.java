/*
 * Base binding shared by the onboarding steps: it wires the optional forward button to the step's
 * onBtnForwardOnClick through a debouncing listener, and unbind clears both the field and the
 * listener. Subclass bindings call this constructor first and this unbind last.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStep_ViewBinding implements Unbinder {
    private OnboardingStep target;

    private View view2131558674;

    @UiThread
    public OnboardingStep_ViewBinding(final OnboardingStep target, View source) {
        this.target = target;

        View view;
        // Uses plain findViewById rather than a required lookup, so a step layout without
        // btn_forward leaves the field null and gets no listener.
        target.btnForward = Utils.castView(view = source.findViewById(R.id.btn_forward), R.id.btn_forward, "field 'btnForward'", Button.class);
        if (view != null) {
            view2131558674 = view;
            // The debouncing listener drops rapid repeat clicks, so one tap cannot advance twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onBtnForwardOnClick();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        OnboardingStep target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.btnForward = null;

        if (view2131558674 != null) {
            view2131558674.setOnClickListener(null);
            view2131558674 = null;
        }
    }
}
