/*
 * Binds the level step's option group and its three option buttons onto the fragment, after the
 * base binding has handled the forward button. Unbind sets them back to null before calling the
 * base unbind. Every lookup is required, so a layout missing any of these ids fails at bind time
 * with the given field description.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStepLevelFragment_ViewBinding extends OnboardingStep_ViewBinding {
    private OnboardingStepLevelFragment target;

    @UiThread
    public OnboardingStepLevelFragment_ViewBinding(OnboardingStepLevelFragment target, View source) {
        super(target, source);

        this.target = target;

        target.groupLevel = Utils.findRequiredViewAsType(source, R.id.group_level, "field 'groupLevel'", LinearLayout.class);
        target.btnLevelEasy = Utils.findRequiredView(source, R.id.btn_level_easy, "field 'btnLevelEasy'");
        target.btnLevelMedium = Utils.findRequiredView(source, R.id.btn_level_medium, "field 'btnLevelMedium'");
        target.btnLevelHard = Utils.findRequiredView(source, R.id.btn_level_hard, "field 'btnLevelHard'");
    }

    @Override
    public void unbind() {
        OnboardingStepLevelFragment target = this.target;
        // Throws on a repeated unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.groupLevel = null;
        target.btnLevelEasy = null;
        target.btnLevelMedium = null;
        target.btnLevelHard = null;

        super.unbind();
    }
}
