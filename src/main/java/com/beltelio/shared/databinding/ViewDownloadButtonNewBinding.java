/*
 * Binds the view_download_button_new layout: an ImageView arrow, pending and progress bars, and a
 * circle view inside a ConstraintLayout root. inflate turns the layout into views and hands the
 * root to bind. bind resolves the four children in a fixed order and uses the root as both
 * rootView and layoutMain. It stops at the first absent child with a NullPointerException naming
 * it.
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

public final class ViewDownloadButtonNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Holds the root itself, the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar pendingBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewCircle;

  private ViewDownloadButtonNewBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewDownloadButtonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the view unparented, so whoever adds it later decides its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Adding happens separately so that root stays the
    // layout's own top view, which bind expects. A null parent with attachToParent true would fail
    // at addView.
    View root = inflater.inflate(R.layout.view_download_button_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadButtonNewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Breaking out of this block skips the return and leaves id set to the last id tried, which
    // the throw below reports.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the child search does not match the root view.
      // This fails with ClassCastException if the root is another type.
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

      // Checked last, so it is only reached when the three earlier views were found.
      id = R.id.viewCircle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new ViewDownloadButtonNewBinding((ConstraintLayout) rootView, imgArrow, layoutMain,
          pendingBar, progressBar, viewCircle);
    }
    // Turns the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
