/*
 * Binds the gender group and its two buttons onto OnboardingStepGenderFragment after the base step
 * bindings. On unbind it nulls them before the base class clears its own.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStepGenderFragment_ViewBinding extends OnboardingStep_ViewBinding {
  private OnboardingStepGenderFragment target;

  @UiThread
  public OnboardingStepGenderFragment_ViewBinding(OnboardingStepGenderFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another type, so the
    // fragment uses these fields without null checks.
    target.groupGender = Utils.findRequiredViewAsType(source, R.id.group_gender, "field 'groupGender'", LinearLayout.class);
    target.btnGenderMale = Utils.findRequiredViewAsType(source, R.id.btn_gender_male, "field 'btnGenderMale'", Button.class);
    target.btnGenderFemale = Utils.findRequiredViewAsType(source, R.id.btn_gender_female, "field 'btnGenderFemale'", Button.class);
  }

  @Override
  public void unbind() {
    OnboardingStepGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind hits the check above instead of clearing the fields
    // twice.
    this.target = null;

    target.groupGender = null;
    target.btnGenderMale = null;
    target.btnGenderFemale = null;

    // Base bindings are cleared last, after this class's three fields.
    super.unbind();
  }
}
