/*
 * Binds the tv_guidance_onboarding layout, whose ConstraintLayout root holds a title and a
 * description text view. The inflate overloads create the tree and call bind. bind finds both text
 * views by ID and throws an exception naming the first one missing; otherwise it stores both
 * views, with the root, in a new instance.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvGuidanceOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private TvGuidanceOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvGuidanceOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvGuidanceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added to the parent below
    // only when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_guidance_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvGuidanceOnboardingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // txtDescription is looked up before txtTitle, so if both are missing the exception names
    // txtDescription.
    missingId: {
      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Because of the ConstraintLayout cast, bind accepts only trees whose root is of that class.
      return new TvGuidanceOnboardingBinding((ConstraintLayout) rootView, txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
