/*
 * Connects an OnboardingFragment to its layout. The constructor looks up the pager and indicator
 * views and stores them in the fragment's fields. It also attaches click listeners that route the
 * next button to onStartClick and the login button to onLoginClick. Both button views are kept in
 * fields so unbind can later detach those listeners and clear every reference it set.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;

    private View view7f0900a4;

    private View view7f090166;

    @UiThread
    public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // requested class; the string names the field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleViewIndicator.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onStartClick'");
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginClick'");
        view7f090166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OnboardingFragment target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicator = null;

        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
    }
}
