/*
 * Binds the view_download_button layout, a ConstraintLayout root holding an arrow image, two
 * progress bars and a background view. Either inflate overload inflates the layout and passes the
 * root to bind, and bind can also be called on a root inflated elsewhere. bind resolves four
 * children by id in a fixed order, reuses the root itself as layoutMain, and keeps all references
 * in final fields. Any id removed from the layout makes bind fail at runtime with a
 * NullPointerException naming it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ViewDownloadButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * This is not a separate child: bind assigns the root itself here, so layoutMain and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * pendingBar and progressBar are both ProgressBar instances and are told apart only by their
   * ids.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // the addView below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_download_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgArrow;
      AppCompatImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      // This cast touches no id, so a later break still reports the last id set: a missing
      // pendingBar leaves id at R.id.pendingBar. A root that is not a ConstraintLayout throws
      // ClassCastException here, after imgArrow has been found.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.pendingBar;
      ProgressBar pendingBar = rootView.findViewById(id);
      if (pendingBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewCompletedBackground;
      View viewCompletedBackground = rootView.findViewById(id);
      if (viewCompletedBackground == null) {
        break missingId;
      }

      return new ViewDownloadButtonBinding((ConstraintLayout) rootView, imgArrow, layoutMain,
          pendingBar, progressBar, viewCompletedBackground);
    }
    // Only reached through a break. getResourceName converts the stored id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
