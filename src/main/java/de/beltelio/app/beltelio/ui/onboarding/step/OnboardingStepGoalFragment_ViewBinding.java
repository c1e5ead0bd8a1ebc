/*
 * Binds the goal group and its four buttons onto OnboardingStepGoalFragment after the base step
 * bindings. unbind refuses a second call, nulls the five fields and then lets the base class clear
 * its own.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStepGoalFragment_ViewBinding extends OnboardingStep_ViewBinding {
  private OnboardingStepGoalFragment target;

  @UiThread
  public OnboardingStepGoalFragment_ViewBinding(OnboardingStepGoalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup must find a view of the named type, or it throws with the field name. A layout
    // missing any goal button therefore fails when the view is bound, not at the first click.
    target.groupGoal = Utils.findRequiredViewAsType(source, R.id.group_goal, "field 'groupGoal'", LinearLayout.class);
    target.btnGoalLoseWeight = Utils.findRequiredViewAsType(source, R.id.btn_goal_lose_weight, "field 'btnGoalLoseWeight'", Button.class);
    target.btnGoalShape = Utils.findRequiredViewAsType(source, R.id.btn_goal_shape, "field 'btnGoalShape'", Button.class);
    target.btnGoalGainMuscles = Utils.findRequiredViewAsType(source, R.id.btn_goal_gain_muscles, "field 'btnGoalGainMuscles'", Button.class);
    target.btnGoalBodyMind = Utils.findRequiredViewAsType(source, R.id.btn_goal_body_mind, "field 'btnGoalBodyMind'", Button.class);
  }

  @Override
  public void unbind() {
    OnboardingStepGoalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so the guard above turns a repeated unbind into an
    // exception.
    this.target = null;

    target.groupGoal = null;
    target.btnGoalLoseWeight = null;
    target.btnGoalShape = null;
    target.btnGoalGainMuscles = null;
    target.btnGoalBodyMind = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
