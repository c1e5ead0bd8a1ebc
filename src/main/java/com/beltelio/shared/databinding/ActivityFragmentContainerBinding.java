/*
 * Wraps a view tree inflated from the activity_fragment_container layout, whose root must be a
 * FrameLayout, and exposes its fragment container, gradient overlay and overlay image as final
 * fields. Both inflate overloads funnel into bind, which resolves the three children by ID in
 * declaration order and calls the private constructor only after all are found. The first missing
 * child stops the lookup and raises NullPointerException naming that child's resource.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.gradient.GradientOverlayView;
import com.beltelio.shared.R;


public final class ActivityFragmentContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout fragmentContainer;

  public final GradientOverlayView gradientOverlayView;

  public final ImageView imgOverlay;

  private ActivityFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GradientOverlayView gradientOverlayView,
      @NonNull ImageView imgOverlay) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.gradientOverlayView = gradientOverlayView;
    this.imgOverlay = imgOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached root to add
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and
    // attaching happens explicitly below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, leaving id set to the view that was
    // missing, so one error path serves all three checks.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gradientOverlayView;
      GradientOverlayView gradientOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlayView == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivityFragmentContainerBinding((FrameLayout) rootView, fragmentContainer, gradientOverlayView, imgOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
