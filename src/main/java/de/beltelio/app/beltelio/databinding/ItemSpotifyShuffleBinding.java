/*
 * Wraps the item_spotify_shuffle layout, a FrameLayout root holding one required SwitchCompat.
 * inflate defers to bind, which looks up switchShuffle and throws, naming its id, if it is absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSpotifyShuffleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always set once bind returns, since bind never builds a holder without it.
   */
  @NonNull
  public final SwitchCompat switchShuffle;

  private ItemSpotifyShuffleBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat switchShuffle) {
    this.rootView = rootView;
    this.switchShuffle = switchShuffle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotifyShuffleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotifyShuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spotify_shuffle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotifyShuffleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any break from this block reports switchShuffle.
      id = R.id.switchShuffle;
      SwitchCompat switchShuffle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchShuffle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; the switch itself is cast to
      // SwitchCompat at the lookup.
      return new ItemSpotifyShuffleBinding((FrameLayout) rootView, switchShuffle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
