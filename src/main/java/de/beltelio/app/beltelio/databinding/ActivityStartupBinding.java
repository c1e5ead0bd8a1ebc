/*
 * Binds the startup layout: a ConstraintLayout root holding a Lottie animation view and a static
 * logo image. bind looks up the animation view and then the image below the root, reports the
 * first one absent by resource name, and only then casts the root. Callers show the tree through
 * getRoot() and use the two fields directly.
 */
package de.beltelio.app.beltelio.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library, found through the same generic lookup as the
   * platform views.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgStaticLogo;

  private ActivityStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imgStaticLogo) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imgStaticLogo = imgStaticLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params, because the root is attached separately
    // below.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing required view.
    int id;
    missingId: {
      // The recorded id lets the error name the animation view when the root has no such
      // descendant or is not a ViewGroup at all.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animationView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imgStaticLogo;
      ImageView imgStaticLogo = ViewBindings.findChildViewById(rootView, R.id.imgStaticLogo);
      if (imgStaticLogo == null) {
        break missingId;
      }

      // The cast comes last, so missing descendants are reported before a wrong root type.
      return new ActivityStartupBinding((ConstraintLayout) rootView, animationView, imgStaticLogo);
    }
    // The name has package:type/entry form; for example, it ends in id/imgStaticLogo when only the
    // logo is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
