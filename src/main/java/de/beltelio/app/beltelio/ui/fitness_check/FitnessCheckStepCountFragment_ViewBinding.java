/*
 * Binds a FitnessCheckStepCountFragment to its layout. The countdown ring, its number text and the
 * start button are looked up as required views and stored in the fragment. These three views and
 * screen_timer each get a debounced listener that calls onClickStartNow. unbind clears the fields
 * and listeners once and then hands over to the superclass; a second call throws.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import com.beltelio.presentation.features.fitnesscheck.CircleProgress;

public class FitnessCheckStepCountFragment_ViewBinding extends FitnessCheckFragment_ViewBinding {
    /**
     * Non-null from construction until unbind.
     */
    private FitnessCheckStepCountFragment target;

    /**
     * Kept only to remove their listeners in unbind; screen_timer has no fragment field, so this
     * is its only reference here.
     */
    private View countDownView;
    private View countDownTextView;
    private View startNowView;
    private View screenTimerView;

    @UiThread
    public FitnessCheckStepCountFragment_ViewBinding(final FitnessCheckStepCountFragment target, View source) {
        // Shared fitness check views are bound by the superclass first.
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the countDown field and its listener; the cast fails if the view
        // is not a CircleProgress.
        view = Utils.findRequiredView(source, R.id.count_down, "field 'countDown' and method 'onClickStartNow'");
        target.countDown = Utils.castView(view, R.id.count_down, "field 'countDown'", CircleProgress.class);
        countDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStartNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_time_count, "field 'countDownText' and method 'onClickStartNow'");
        target.countDownText = Utils.castView(view, R.id.text_time_count, "field 'countDownText'", TextView.class);
        countDownTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStartNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_now, "field 'buttonStartNow' and method 'onClickStartNow'");
        target.buttonStartNow = Utils.castView(view, R.id.start_now, "field 'buttonStartNow'", TextView.class);
        startNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStartNow();
            }
        });
        // screen_timer is bound for clicks only, widening the tap area that starts the countdown.
        view = Utils.findRequiredView(source, R.id.screen_timer, "method 'onClickStartNow'");
        screenTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStartNow();
            }
        });
    }

    @Override
    public void unbind() {
        FitnessCheckStepCountFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference views already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDown = null;
        target.countDownText = null;
        target.buttonStartNow = null;

        // Each view loses its anonymous listener and, with it, the reference to the fragment.
        countDownView.setOnClickListener(null);
        countDownView = null;
        countDownTextView.setOnClickListener(null);
        countDownTextView = null;
        startNowView.setOnClickListener(null);
        startNowView = null;
        screenTimerView.setOnClickListener(null);
        screenTimerView = null;

        // Superclass bindings are released after this class's own.
        super.unbind();
    }
}
