/*
 * Keeps references to the views of the item_spotify_playlist layout under a FrameLayout root.
 * inflate routes through bind, which takes divider if present and then requires imgPlaylist,
 * txtSubtitle and txtTitle in that order. The resulting holder may carry a null divider but never
 * a null image or text field.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSpotifyPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View and left null when the bound layout lacks this id, so callers must check
   * it before use.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private ItemSpotifyPlaylistBinding(@NonNull FrameLayout rootView, @Nullable View divider,
      @NonNull ImageView imgPlaylist, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgPlaylist = imgPlaylist;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotifyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotifyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spotify_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups search only inside this
    // layout's own tree.
    return bind(root);
  }

  @NonNull
  public static ItemSpotifyPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: not present in every layout variant
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // id is set only from here on, so the divider lookup above can never cause the exception. A
      // break from any later check reports the id assigned just before it.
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemSpotifyPlaylistBinding((FrameLayout) rootView, divider, imgPlaylist,
          txtSubtitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
