/*
 * Binds the view_download_button_new layout: a ConstraintLayout root with an arrow ImageView, a
 * pending and a progress ProgressBar, and a View found by the id viewCircle. The inflate overloads
 * inflate the layout and hand the root to bind. bind resolves the four children by id in field
 * order and uses the root itself as layoutMain. A returned binding holds only non-null references,
 * and a missing child instead produces a NullPointerException that names its id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ViewDownloadButtonNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a plain ImageView, unlike the AppCompatImageView-typed field with the same id in
   * ViewDownloadButtonBinding.
   */
  @NonNull
  public final ImageView imgArrow;

  /**
   * This is the same object as rootView, assigned by a cast in bind rather than a lookup.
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
      @NonNull ProgressBar pendingBar, @NonNull ProgressBar progressBar, @NonNull View viewCircle) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent only contributing layout params. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_download_button_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadButtonNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      // There is no lookup and no id change here, so error reporting follows the order imgArrow,
      // pendingBar, progressBar, viewCircle. If only viewCircle is missing, the message names
      // viewCircle.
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

      id = R.id.viewCircle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      return new ViewDownloadButtonNewBinding((ConstraintLayout) rootView, imgArrow, layoutMain,
          pendingBar, progressBar, viewCircle);
    }
    // Entered only via break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
