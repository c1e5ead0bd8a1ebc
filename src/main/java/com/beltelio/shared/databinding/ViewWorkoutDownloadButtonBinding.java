/*
 * Binds the download button layout, which has an arrow image, two progress bars and a circle view
 * inside a ConstraintLayout root. inflate creates the view tree and hands it to bind. bind looks
 * up each child by id in a fixed order, stops at the first one that is absent and throws with its
 * resource name, and otherwise builds the binding. The root also serves as layoutMain, so getRoot
 * and layoutMain return the same object.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class ViewWorkoutDownloadButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * This is the root view itself, not a separate child; bind sets it from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar pendingBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewCircle;

  private ViewWorkoutDownloadButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ConstraintLayout layoutMain,
      @NonNull ProgressBar pendingBar, @NonNull ProgressBar progressBar,
      @NonNull View viewCircle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.layoutMain = layoutMain;
    this.pendingBar = pendingBar;
    this.progressBar = progressBar;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutDownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_workout_download_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutDownloadButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a break leaves this block it still names the view that
    // was missing; for example, if imgArrow is found but pendingBar is not, the message names
    // pendingBar.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.pendingBar;
      ProgressBar pendingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pendingBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new ViewWorkoutDownloadButtonBinding((ConstraintLayout) rootView, imgArrow, layoutMain,
          pendingBar, progressBar, viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
