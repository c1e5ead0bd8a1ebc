/*
 * Wraps the main screen layout: a FrameLayout root with a fragment container, a gradient overlay
 * and an image overlay. inflate builds the tree and hands it to bind. bind looks up the three
 * children in order and either builds the holder or throws with the first missing ID's name. The
 * holder's fields are final and all non-null once construction succeeds.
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

public final class TvActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GradientOverlayView gradientOverlayView;

  @NonNull
  public final ImageView imgOverlay;

  private TvActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull GradientOverlayView gradientOverlayView, @NonNull ImageView imgOverlay) {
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
  public static TvActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens separately so that bind
    // receives the inflated FrameLayout; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.tv_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and reaches the exception; the normal path returns the new
    // holder from inside it.
    missingId: {
      id = R.id.fragmentContainer;
      // Here fragmentContainer is a FrameLayout child found by ID, unlike layouts where the root
      // doubles as the container.
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gradientOverlayView;
      // GradientOverlayView is a custom view class. The view under this ID must be that class or a
      // subclass, or the cast throws ClassCastException.
      GradientOverlayView gradientOverlayView = (GradientOverlayView) ViewBindings.findChildViewById(rootView, R.id.gradientOverlayView);
      if (gradientOverlayView == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgOverlay);
      if (imgOverlay == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed. The root must be a FrameLayout for this
      // cast to pass.
      return new TvActivityMainBinding((FrameLayout) rootView, fragmentContainer,
          gradientOverlayView, imgOverlay);
    }
    // id still holds the lookup that failed, so the message names it. For example, if imgOverlay
    // alone is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
