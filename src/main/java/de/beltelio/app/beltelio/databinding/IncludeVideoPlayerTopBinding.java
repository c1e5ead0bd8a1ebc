/*
 * Binds the include_video_player_top layout, a ConstraintLayout root, to five required children: a
 * MediaRouteButton, an exit image, two TextViews and a ProgressBar. Both inflate overloads build
 * the tree and call bind. bind finds each child by id in the order the fields are declared and
 * throws a NullPointerException naming the first one it cannot find. After a successful bind every
 * public field is non-null and refers to a view inside the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeVideoPlayerTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the androidx mediarouter button, so the layout must declare this id on that class or
   * the cast in bind fails.
   */
  @NonNull
  public final MediaRouteButton btnMediaRoute;

  @NonNull
  public final AppCompatImageView imgExit;

  @NonNull
  public final TextView txtRoundTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ProgressBar videoProgressBar;

  private IncludeVideoPlayerTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButton btnMediaRoute, @NonNull AppCompatImageView imgExit,
      @NonNull TextView txtRoundTime, @NonNull TextView txtTitle,
      @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.btnMediaRoute = btnMediaRoute;
    this.imgExit = imgExit;
    this.txtRoundTime = txtRoundTime;
    this.txtTitle = txtTitle;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method always returns the layout's own root. Attaching, when
    // requested, happens through addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_video_player_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoPlayerTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup is cast to its declared type; a view with the right id but a different class
      // throws a ClassCastException instead of the missing-view error.
      MediaRouteButton btnMediaRoute = (MediaRouteButton) ViewBindings.findChildViewById(rootView, R.id.btnMediaRoute);
      if (btnMediaRoute == null) {
        id = R.id.btnMediaRoute;
        break missingId;
      }
      AppCompatImageView imgExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgExit);
      if (imgExit == null) {
        id = R.id.imgExit;
        break missingId;
      }
      TextView txtRoundTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRoundTime);
      if (txtRoundTime == null) {
        id = R.id.txtRoundTime;
        break missingId;
      }
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        id = R.id.txtTitle;
        break missingId;
      }
      ProgressBar videoProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.videoProgressBar);
      if (videoProgressBar == null) {
        id = R.id.videoProgressBar;
        break missingId;
      }
      // The root is cast, not searched, so it must be a ConstraintLayout or this line throws.
      return new IncludeVideoPlayerTopBinding((ConstraintLayout) rootView, btnMediaRoute, imgExit,
          txtRoundTime, txtTitle, videoProgressBar);
    }
    // Builds the message from the resource name, for example "Missing required view with ID: "
    // followed by package:id/imgExit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
