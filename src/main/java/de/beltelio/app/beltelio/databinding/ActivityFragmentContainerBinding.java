/*
 * Gives typed access to a FrameLayout root that holds a fragment container, a gradient overlay and
 * an overlay image. The inflate overloads create the tree and delegate to bind. bind checks the
 * three children in declaration order and either builds the binding or throws a
 * NullPointerException naming the first child it could not find. Each field comes from one lookup,
 * except the root, which is cast.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.gradient.GradientOverlayView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GradientOverlayView gradientOverlayView;

  @NonNull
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
    // The view comes back detached from any parent; getRoot gives the FrameLayout to place in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first; if gradientOverlayView were absent, the break would carry its id
    // to the message below, and imgOverlay would never be searched.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gradientOverlayView;
      GradientOverlayView gradientOverlayView = (GradientOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlayView == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout's root has another
      // type.
      return new ActivityFragmentContainerBinding((FrameLayout) rootView, fragmentContainer,
          gradientOverlayView, imgOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
