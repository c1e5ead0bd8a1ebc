/*
 * Wraps the item_spotify_header layout, which consists of one TextView serving as both the root
 * and the title. inflate defers to bind, which checks for null and casts without any child lookup.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ItemSpotifyHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private ItemSpotifyHeaderBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotifyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotifyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spotify_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotifyHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected here; otherwise the casts below would accept it and both fields
    // would be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root view itself, so txtTitle and getRoot return the same object, and
    // changes made through one show through the other.
    TextView txtTitle = (TextView) rootView;

    return new ItemSpotifyHeaderBinding((TextView) rootView, txtTitle);
  }
}
