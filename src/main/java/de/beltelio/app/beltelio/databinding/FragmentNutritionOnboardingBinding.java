/*
 * Binds the nutrition onboarding layout, whose ConstraintLayout root holds a checkbox container
 * and a title. inflate builds the tree and passes it to bind. bind needs only layoutCheckboxes and
 * txtTitle to be present and throws, naming whichever is absent first.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is found by id. Its children are not bound here, so callers reach
   * individual checkboxes through it.
   */
  @NonNull
  public final LinearLayout layoutCheckboxes;

  /**
   * This is the same object as the root view, so getRoot and this field return one instance.
   */
  @NonNull
  public final ConstraintLayout layoutNutritionOnboarding;

  @NonNull
  public final TextView txtTitle;

  private FragmentNutritionOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutCheckboxes,
      @NonNull ConstraintLayout layoutNutritionOnboarding, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutCheckboxes = layoutCheckboxes;
    this.layoutNutritionOnboarding = layoutNutritionOnboarding;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root. When attachToParent is true,
    // parent must not be null for addView.
    View root = inflater.inflate(R.layout.fragment_nutrition_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionOnboardingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.layoutCheckboxes;
      LinearLayout layoutCheckboxes = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCheckboxes);
      if (layoutCheckboxes == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup. No id is set before it, so it can never be
      // reported missing; a root that is not a ConstraintLayout fails the cast instead.
      ConstraintLayout layoutNutritionOnboarding = (ConstraintLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentNutritionOnboardingBinding((ConstraintLayout) rootView, layoutCheckboxes,
          layoutNutritionOnboarding, txtTitle);
    }
    // Example: if layoutCheckboxes is found but txtTitle is not, id holds R.id.txtTitle, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
