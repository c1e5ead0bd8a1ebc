/*
 * Connects a FitnessCheckStartFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to the fragment's onClickButtonStart or onClickExpandMore. Three different views
 * (animation_center, btn_next and fitness_check_title) all trigger onClickButtonStart. unbind may
 * run only once after construction; it nulls the fragment's fields, detaches every listener, and
 * then lets the superclass release its own bindings.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class FitnessCheckStartFragment_ViewBinding extends FitnessCheckFragment_ViewBinding {
    /**
     * Held so unbind can clear the fragment's fields; unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    private FitnessCheckStartFragment target;

    /**
     * Views kept only so unbind can remove the listeners attached in the constructor.
     */
    private View animationCenterView;
    private View expandMoreView;
    private View btnNextView;
    private View fitnessCheckTitleView;

    @UiThread
    public FitnessCheckStartFragment_ViewBinding(final FitnessCheckStartFragment target, View source) {
        // The superclass binds the views shared by the fitness check fragments before this class
        // binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks the id, and the description names the field
        // and method for that error. The same view is then cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.animation_center, "field 'animationCenter' and method 'onClickButtonStart'");
        target.animationCenter = Utils.castView(view, R.id.animation_center, "field 'animationCenter'", FitnessCheckAnimationView.class);
        animationCenterView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap does not call onClickButtonStart twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonStart();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.stepsList = Utils.findRequiredViewAsType(source, R.id.steps_list, "field 'stepsList'", RecyclerView.class);
        target.firstScreen = Utils.findRequiredViewAsType(source, R.id.first_screen, "field 'firstScreen'", FrameLayout.class);
        target.secondScreen = Utils.findRequiredViewAsType(source, R.id.second_screen, "field 'secondScreen'", LinearLayout.class);
        target.textLastFitnessCheck = Utils.findRequiredViewAsType(source, R.id.text_last_fitness_check, "field 'textLastFitnessCheck'", TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
        // expand_more is bound for its click only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.expand_more, "method 'onClickExpandMore'");
        expandMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpandMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickButtonStart'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.fitness_check_title, "method 'onClickButtonStart'");
        fitnessCheckTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonStart();
            }
        });
    }

    @Override
    public void unbind() {
        FitnessCheckStartFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationCenter = null;
        target.scrollView = null;
        target.stepsList = null;
        target.firstScreen = null;
        target.secondScreen = null;
        target.textLastFitnessCheck = null;
        target.textDescription = null;

        // Removing each listener drops the anonymous class that references the fragment, so the
        // views no longer keep it reachable.
        animationCenterView.setOnClickListener(null);
        animationCenterView = null;
        expandMoreView.setOnClickListener(null);
        expandMoreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        fitnessCheckTitleView.setOnClickListener(null);
        fitnessCheckTitleView = null;

        // Superclass unbinding runs last, after this class has released its own views.
        super.unbind();
    }
}
