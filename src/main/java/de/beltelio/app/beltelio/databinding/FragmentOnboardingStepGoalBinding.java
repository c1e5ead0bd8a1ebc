/*
 * Binds the goal onboarding step layout, whose root is a ScrollView, to a forward button, four
 * goal choice buttons and the LinearLayout that holds them. inflate builds the tree from
 * R.layout.fragment_onboarding_step_goal and passes it to bind. bind looks up the six children in
 * declaration order and throws on the first one it cannot find. Only after all six are found does
 * it cast the root and call the private constructor.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingStepGoalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final Button btnGoalBodyMind;

  @NonNull
  public final Button btnGoalGainMuscles;

  @NonNull
  public final Button btnGoalLoseWeight;

  @NonNull
  public final Button btnGoalShape;

  @NonNull
  public final LinearLayout layoutGoal;

  private FragmentOnboardingStepGoalBinding(@NonNull ScrollView rootView,
      @NonNull Button btnForward, @NonNull Button btnGoalBodyMind, @NonNull Button btnGoalGainMuscles,
      @NonNull Button btnGoalLoseWeight, @NonNull Button btnGoalShape,
      @NonNull LinearLayout layoutGoal) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnGoalBodyMind = btnGoalBodyMind;
    this.btnGoalGainMuscles = btnGoalGainMuscles;
    this.btnGoalLoseWeight = btnGoalLoseWeight;
    this.btnGoalShape = btnGoalShape;
    this.layoutGoal = layoutGoal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against the parent's layout parameters but not attached. When
    // attachToParent is true, addView does the attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepGoalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnForward;
      // ViewBindings.findChildViewById searches beneath rootView. The lookups do not depend on one
      // another; only their order decides which missing id gets reported.
      Button btnForward = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnGoalBodyMind;
      Button btnGoalBodyMind = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalBodyMind == null) {
        break missingId;
      }

      id = R.id.btnGoalGainMuscles;
      Button btnGoalGainMuscles = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalGainMuscles == null) {
        break missingId;
      }

      id = R.id.btnGoalLoseWeight;
      Button btnGoalLoseWeight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalLoseWeight == null) {
        break missingId;
      }

      id = R.id.btnGoalShape;
      Button btnGoalShape = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoalShape == null) {
        break missingId;
      }

      id = R.id.layoutGoal;
      LinearLayout layoutGoal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGoal == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six children are found. A wrong root type
      // therefore shows up as a ClassCastException and never as the missing-view message.
      return new FragmentOnboardingStepGoalBinding((ScrollView) rootView, btnForward,
          btnGoalBodyMind, btnGoalGainMuscles, btnGoalLoseWeight, btnGoalShape, layoutGoal);
    }
    // For example, with btnGoalGainMuscles absent, the message names it even if btnGoalShape or
    // layoutGoal are also missing, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
