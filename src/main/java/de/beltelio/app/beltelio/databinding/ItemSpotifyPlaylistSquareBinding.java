/*
 * Keeps references to the image and two text views of the item_spotify_playlist_square layout
 * under a LinearLayout root. Callers get a holder either from inflate, which inflates and then
 * binds, or from bind on a root they inflated themselves. bind fails with a NullPointerException
 * naming the first required view it cannot find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSpotifyPlaylistSquareBinding implements ViewBinding {
  /**
   * getRoot returns this; the cast in bind requires the root to be a LinearLayout or throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private ItemSpotifyPlaylistSquareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPlaylist, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgPlaylist = imgPlaylist;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotifyPlaylistSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotifyPlaylistSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the same bind call follows in
    // both cases.
    View root = inflater.inflate(R.layout.item_spotify_playlist_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotifyPlaylistSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only below the root, so a root view that itself carried this id would not
      // be found and would count as missing.
      id = R.id.imgPlaylist;
      ImageView imgPlaylist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemSpotifyPlaylistSquareBinding((LinearLayout) rootView, imgPlaylist, txtSubtitle,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
