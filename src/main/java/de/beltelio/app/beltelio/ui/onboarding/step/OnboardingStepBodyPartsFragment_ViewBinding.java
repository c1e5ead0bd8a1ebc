/*
 * Binds the body-part container of OnboardingStepBodyPartsFragment on top of the base step
 * bindings, and clears it again on unbind.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStepBodyPartsFragment_ViewBinding extends OnboardingStep_ViewBinding {
  private OnboardingStepBodyPartsFragment target;

  @UiThread
  public OnboardingStepBodyPartsFragment_ViewBinding(OnboardingStepBodyPartsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the layout has no LinearLayout with this id.
    target.layoutBodyPartContainer = Utils.findRequiredViewAsType(source, R.id.layout_body_part_container, "field 'layoutBodyPartContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingStepBodyPartsFragment target = this.target;
    // A second unbind throws here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBodyPartContainer = null;

    super.unbind();
  }
}
