/*
 * Wraps the item_spotify_empty layout, whose root is a single TextView with no children to
 * resolve. inflate inflates it and defers to bind, which only checks for null and casts.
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

public final class ItemSpotifyEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpotifyEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotifyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotifyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spotify_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotifyEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, so getRoot would later
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a TextView.
    return new ItemSpotifyEmptyBinding((TextView) rootView);
  }
}
