/*
 * Binds the include_video_player_spotify layout, whose FrameLayout root holds two required
 * TextViews. inflate creates the layout and delegates to bind. bind finds both views by ID and
 * returns a binding, or throws a NullPointerException naming the first ID it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class IncludeVideoPlayerSpotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtSpotifyContent;

  @NonNull
  public final TextView txtSpotifyPlaylistTitle;

  private IncludeVideoPlayerSpotifyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtSpotifyContent, @NonNull TextView txtSpotifyPlaylistTitle) {
    this.rootView = rootView;
    this.txtSpotifyContent = txtSpotifyContent;
    this.txtSpotifyPlaylistTitle = txtSpotifyPlaylistTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerSpotifyBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the failing ID is still available for the message after
    // a break; txtSpotifyContent is checked first, so if both views are missing only its ID is
    // reported.
    int id;
    missingId: {
      id = R.id.txtSpotifyContent;
      TextView txtSpotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyContent == null) {
        break missingId;
      }

      id = R.id.txtSpotifyPlaylistTitle;
      TextView txtSpotifyPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyPlaylistTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new IncludeVideoPlayerSpotifyBinding((FrameLayout) rootView, txtSpotifyContent,
          txtSpotifyPlaylistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeVideoPlayerSpotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerSpotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so the returned view is the layout root, not the parent;
    // attaching is done separately and, when requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.include_video_player_spotify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
