/*
 * Binds a NutritionSwipeTabFragment's pager, page indicator, toolbar and start button, and routes
 * taps on that button to onStartNutritionClicked. The button view is also kept in this object so
 * that unbind can remove the listener. unbind is marked @CallSuper for subclasses and, like the
 * others, may run only once.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public class NutritionSwipeTabFragment_ViewBinding implements Unbinder {
    private NutritionSwipeTabFragment target;

    /**
     * This is the same view as target.btnStartNutrition. It is held here because the fragment
     * field is nulled before the listener is detached.
     */
    private View btnStartNutritionView;

    @UiThread
    public NutritionSwipeTabFragment_ViewBinding(final NutritionSwipeTabFragment target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleViewIndicator.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_start_nutrition, "field 'btnStartNutrition' and method 'onStartNutritionClicked'");
        target.btnStartNutrition = Utils.castView(view, R.id.btn_start_nutrition, "field 'btnStartNutrition'", Button.class);
        btnStartNutritionView = view;
        // The debounced listener drops clicks that arrive before the main thread has finished with
        // the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartNutritionClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NutritionSwipeTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicator = null;
        target.toolbar = null;
        target.btnStartNutrition = null;

        // Detaching the listener stops the button from calling the fragment after unbind.
        btnStartNutritionView.setOnClickListener(null);
        btnStartNutritionView = null;
    }
}
