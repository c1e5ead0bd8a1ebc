/*
 * Maps the gender onboarding step layout onto typed references for a forward button, two choice
 * buttons, their LinearLayout container and a title text. Callers can either inflate, which builds
 * the tree and then binds it, or call bind on a tree they already have. Both paths end in the same
 * five id lookups, done in declaration order. The instance only holds final references, so all
 * visible state stays in the views themselves.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingStepGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final Button btnGenderFemale;

  @NonNull
  public final Button btnGenderMale;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final TextView txtGenderTitle;

  private FragmentOnboardingStepGenderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForward, @NonNull Button btnGenderFemale, @NonNull Button btnGenderMale,
      @NonNull LinearLayout layoutGender, @NonNull TextView txtGenderTitle) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnGenderFemale = btnGenderFemale;
    this.btnGenderMale = btnGenderMale;
    this.layoutGender = layoutGender;
    this.txtGenderTitle = txtGenderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_step_gender, parent, false);
    // addView is called here instead of letting inflate attach, so the view is attached before
    // bind checks its children. A missing child then throws while the root is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepGenderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnForward;
      Button btnForward = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnGenderFemale;
      // Each step sets id before looking it up. Whatever id holds at a break therefore always
      // belongs to the view that just failed.
      Button btnGenderFemale = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderFemale == null) {
        break missingId;
      }

      id = R.id.btnGenderMale;
      Button btnGenderMale = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMale == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      LinearLayout layoutGender = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.txtGenderTitle;
      TextView txtGenderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGenderTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingStepGenderBinding((LinearLayout) rootView, btnForward,
          btnGenderFemale, btnGenderMale, layoutGender, txtGenderTitle);
    }
    // For example, if btnGenderMale and txtGenderTitle are both absent, only btnGenderMale is
    // named, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
