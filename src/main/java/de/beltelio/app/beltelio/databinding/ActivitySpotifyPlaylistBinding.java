/*
 * Binds the playlist screen layout: an app bar with a collapsing toolbar and a toolbar, a
 * choose-playlist button and a fragment container, all under a CoordinatorLayout root. The inflate
 * methods create the layout and pass its root to bind. bind looks up each required child in order,
 * appbar first and toolbar last, and constructs the binding only when all of them are found.
 * layoutMain is the root itself, so it needs no lookup.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySpotifyPlaylistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnChoosePlaylist;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySpotifyPlaylistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnChoosePlaylist,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull CoordinatorLayout layoutMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnChoosePlaylist = btnChoosePlaylist;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.layoutMain = layoutMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpotifyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotifyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the flag says, so the returned view is the layout root and
    // not parent; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_spotify_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotifyPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // On break, id names the last lookup attempted, which is the missing view; for example, a
    // layout without btnChoosePlaylist stops before collapsingToolbar is searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnChoosePlaylist;
      Button btnChoosePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePlaylist == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is this view; id is left untouched, and a
      // root that is not a CoordinatorLayout throws ClassCastException here instead of the
      // missing-view error.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySpotifyPlaylistBinding((CoordinatorLayout) rootView, appbar,
          btnChoosePlaylist, collapsingToolbar, fragmentContainer, layoutMain, toolbar);
    }
    // getResourceName yields the form package:id/entry, so when toolbar is absent the message ends
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
