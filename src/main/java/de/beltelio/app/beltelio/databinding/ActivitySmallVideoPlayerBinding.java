/*
 * Binds the small video player layout: a ConstraintLayout root, a SurfaceView for video output, a
 * FrameLayout loading overlay, and an included top bar. The top bar is wrapped in its own binding
 * rather than exposed as a plain view. bind finds the include's root by id, hands it to
 * IncludeVideoPlayerTopBinding.bind, then looks up the remaining two views. The first missing id
 * in that order ends in an exception naming it.
 */
package de.beltelio.app.beltelio.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySmallVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its views are reached through this object.
   */
  @NonNull
  public final IncludeVideoPlayerTopBinding includeVideoPlayerTop;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final SurfaceView surfaceViewVideoPlayer;

  private ActivitySmallVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeVideoPlayerTopBinding includeVideoPlayerTop,
      @NonNull FrameLayout layoutLoading, @NonNull SurfaceView surfaceViewVideoPlayer) {
    this.rootView = rootView;
    this.includeVideoPlayerTop = includeVideoPlayerTop;
    this.layoutLoading = layoutLoading;
    this.surfaceViewVideoPlayer = surfaceViewVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivitySmallVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_small_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmallVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.include_video_player_top;
      // Fetched as a plain View because only the nested binding needs a concrete type.
      View includeVideoPlayerTop = ViewBindings.findChildViewById(rootView, R.id.include_video_player_top);
      if (includeVideoPlayerTop == null) {
        break missingId;
      }
      // Bound immediately, before layoutLoading is checked. Anything the nested bind throws
      // therefore leaves this method directly, and later views are never examined.
      IncludeVideoPlayerTopBinding binding_includeVideoPlayerTop = IncludeVideoPlayerTopBinding.bind(includeVideoPlayerTop);

      id = R.id.layoutLoading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.surfaceViewVideoPlayer;
      SurfaceView surfaceViewVideoPlayer = ViewBindings.findChildViewById(rootView, R.id.surfaceViewVideoPlayer);
      if (surfaceViewVideoPlayer == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every lookup and the nested bind have
      // succeeded.
      return new ActivitySmallVideoPlayerBinding((ConstraintLayout) rootView,
          binding_includeVideoPlayerTop, layoutLoading, surfaceViewVideoPlayer);
    }
    // Names whichever of the three ids was recorded last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
