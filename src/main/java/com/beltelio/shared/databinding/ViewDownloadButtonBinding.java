/*
 * Binds the view_download_button layout to typed fields, so callers reach the arrow image, both
 * progress bars and the completed-state background without looking them up. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * and reuses the ConstraintLayout root as layoutMain. If any child is absent, bind throws with
 * that id's resource name. The object only holds these references and keeps no other state.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;

public final class ViewDownloadButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar pendingBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewCompletedBackground;

  private ViewDownloadButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgArrow, @NonNull ConstraintLayout layoutMain,
      @NonNull ProgressBar pendingBar, @NonNull ProgressBar progressBar,
      @NonNull View viewCompletedBackground) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.layoutMain = layoutMain;
    this.pendingBar = pendingBar;
    this.progressBar = progressBar;
    this.viewCompletedBackground = viewCompletedBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching matters: inflate with true would return the parent rather
    // than the layout's root, and bind needs the root. The parent still supplies layout params,
    // and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.view_download_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadButtonBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // Checks run in order, so if imgArrow and pendingBar are both absent, the message names
    // imgArrow.
    missingId: {
      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // The root itself is not among the children searched, so it is cast instead. A root that is
      // not a ConstraintLayout throws ClassCastException here, but only after imgArrow was found.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.pendingBar;
      ProgressBar pendingBar = ViewBindings.findChildViewById(rootView, id);
      if (pendingBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewCompletedBackground;
      View viewCompletedBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCompletedBackground == null) {
        break missingId;
      }

      return new ViewDownloadButtonBinding((ConstraintLayout) rootView, imgArrow, layoutMain,
          pendingBar, progressBar, viewCompletedBackground);
    }
    // getResourceName returns the full package:id/entry form, so a missing progress bar is
    // reported by a name ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
