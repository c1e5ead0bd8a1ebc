/*
 * Binds the level onboarding step layout to a forward button, three level options bound as
 * LinearLayout containers rather than buttons, and the LinearLayout that holds them. inflate
 * builds the tree from R.layout.fragment_onboarding_step_level and passes it to bind. bind
 * resolves the five ids in declaration order, stops at the first missing one, and casts the root
 * to LinearLayout only after all five are found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingStepLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final LinearLayout btnLevelEasy;

  @NonNull
  public final LinearLayout btnLevelHard;

  @NonNull
  public final LinearLayout btnLevelMedium;

  @NonNull
  public final LinearLayout layoutLevel;

  private FragmentOnboardingStepLevelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForward, @NonNull LinearLayout btnLevelEasy,
      @NonNull LinearLayout btnLevelHard, @NonNull LinearLayout btnLevelMedium,
      @NonNull LinearLayout layoutLevel) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnLevelEasy = btnLevelEasy;
    this.btnLevelHard = btnLevelHard;
    this.btnLevelMedium = btnLevelMedium;
    this.layoutLevel = layoutLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters, so LayoutInflater ignores the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A true attachToParent is honoured by addView
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnForward;
      Button btnForward = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnLevelEasy;
      // The lookup order here is easy, hard, medium, which differs from the field grouping. When
      // several options are missing, this order decides which id the exception names.
      LinearLayout btnLevelEasy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLevelEasy == null) {
        break missingId;
      }

      id = R.id.btnLevelHard;
      LinearLayout btnLevelHard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLevelHard == null) {
        break missingId;
      }

      id = R.id.btnLevelMedium;
      LinearLayout btnLevelMedium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLevelMedium == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      LinearLayout layoutLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      // Every child has been found by this point, so the only remaining failure is the root cast,
      // which throws ClassCastException when the root is not a LinearLayout.
      return new FragmentOnboardingStepLevelBinding((LinearLayout) rootView, btnForward,
          btnLevelEasy, btnLevelHard, btnLevelMedium, layoutLevel);
    }
    // For example, with btnLevelHard and btnLevelMedium both absent, the message names
    // btnLevelHard, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
