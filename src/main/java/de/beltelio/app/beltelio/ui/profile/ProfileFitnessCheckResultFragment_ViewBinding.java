/*
 * Binds the "next" button of the profile fitness-check result to onClickButtonStart, on top of the
 * base binding that handles the base fragment's views. The constructor calls super first, then
 * finds the button and installs a debounced click listener. unbind clears this class's own state,
 * then calls super.unbind so the base bindings are released too.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.fitness_check.BaseFitnessCheckResultFragment_ViewBinding;

public class ProfileFitnessCheckResultFragment_ViewBinding extends BaseFitnessCheckResultFragment_ViewBinding {
    private ProfileFitnessCheckResultFragment target;

    private View btnNext;

    @UiThread
    public ProfileFitnessCheckResultFragment_ViewBinding(final ProfileFitnessCheckResultFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if btn_next is missing from the layout; the quoted text names the handler in the
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickButtonStart'");
        btnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonStart();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnNext.setOnClickListener(null);
        btnNext = null;

        // The base unbind runs last, after this class has released its own button.
        super.unbind();
    }
}
