/*
 * Wraps the TV onboarding recommendation layout: a ConstraintLayout root with a Compose host, a
 * FrameLayout container, a ConstraintLayout Group, a progress bar and a title text. Both inflate
 * overloads end in bind, which resolves all five children in a fixed order and returns an instance
 * holding final references to them. If any child is absent, bind stops at that one and throws a
 * NullPointerException built from its resource name. A root that is not a ConstraintLayout fails
 * the cast with ClassCastException.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentOnboardingRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView fallback;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtTitle;

  private TvFragmentOnboardingRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView fallback, @NonNull FrameLayout fragmentContainer,
      @NonNull Group groupResult, @NonNull ProgressBar progressBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.fallback = fallback;
    this.fragmentContainer = fragmentContainer;
    this.groupResult = groupResult;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentOnboardingRecommendationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentOnboardingRecommendationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view is added to
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_fragment_onboarding_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentOnboardingRecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fallback;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is
      // assigned straight to ComposeView, so a view with this id of another class fails with
      // ClassCastException.
      ComposeView fallback = ViewBindings.findChildViewById(rootView, R.id.fallback);
      if (fallback == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.groupResult;
      // A Group is a ConstraintLayout helper that sets the visibility of the views it references.
      // It is looked up like any other child.
      Group groupResult = ViewBindings.findChildViewById(rootView, R.id.groupResult);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new TvFragmentOnboardingRecommendationBinding((ConstraintLayout) rootView, fallback,
          fragmentContainer, groupResult, progressBar, txtTitle);
    }
    // Example: if fallback and fragmentContainer are found but groupResult is not, id is
    // R.id.groupResult here and the message ends with "<package>:id/groupResult".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
