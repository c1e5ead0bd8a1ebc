/*
 * Binds the activity_onboarding layout, whose FrameLayout root holds a fragment container,
 * background image and views, a video container, a toolbar and an optional gradient overlay. The
 * inflate overloads create the tree, and bind fills the fields from the root. Six children are
 * required: bind stops at the first absent one and throws with its resource name. The gradient
 * overlay is looked up without a check, so its field is null when the inflated layout lacks it.
 * Callers must handle that case.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.gradient.GradientOverlayView;

import de.beltelio.app.beltelio.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * May be null. bind looks it up but never fails when it is missing, so test for null before use.
   */
  @Nullable
  public final GradientOverlayView gradientOverlayView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final FrameLayout layoutVideoContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBackgroundWhite;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @Nullable GradientOverlayView gradientOverlayView,
      @NonNull ImageView imgBackground, @NonNull FrameLayout layoutVideoContainer,
      @NonNull Toolbar toolbar, @NonNull View viewBackground, @NonNull View viewBackgroundWhite) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.gradientOverlayView = gradientOverlayView;
    this.imgBackground = imgBackground;
    this.layoutVideoContainer = layoutVideoContainer;
    this.toolbar = toolbar;
    this.viewBackground = viewBackground;
    this.viewBackgroundWhite = viewBackgroundWhite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's top view, not the parent, and the
    // parent still provides layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // id is reassigned before each required lookup. After a break it names the view that was
    // absent, such as toolbar when the first three required views were found but the toolbar was
    // not.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Optional lookup that does not touch id, so a null result here never triggers the error
      // path.
      GradientOverlayView gradientOverlayView = ViewBindings.findChildViewById(rootView,
          R.id.gradientOverlayView);

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layoutVideoContainer;
      FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewBackgroundWhite;
      View viewBackgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundWhite == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and a different root type throws
      // ClassCastException here.
      return new ActivityOnboardingBinding((FrameLayout) rootView, fragmentContainer,
          gradientOverlayView, imgBackground, layoutVideoContainer, toolbar, viewBackground,
          viewBackgroundWhite);
    }
    // Reached only through a break. The message carries the full name of the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
