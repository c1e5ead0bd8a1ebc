/*
 * Keeps references to the views of the item_spotify_image layout under a FrameLayout root. inflate
 * hands the inflated root to bind, which first takes the optional button and then resolves four
 * required children in a fixed order. The button may be null in the resulting holder, while the
 * other fields are always set once bind returns.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSpotifyImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null whenever the bound layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final Button btnChoosePlaylist;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final TextView txtFollowers;

  @NonNull
  public final TextView txtTitle;

  private ItemSpotifyImageBinding(@NonNull FrameLayout rootView,
      @Nullable Button btnChoosePlaylist, @NonNull ImageView imgBackground,
      @NonNull ImageView imgPlaylist, @NonNull TextView txtFollowers, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnChoosePlaylist = btnChoosePlaylist;
    this.imgBackground = imgBackground;
    this.imgPlaylist = imgPlaylist;
    this.txtFollowers = txtFollowers;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotifyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotifyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it, while addView
    // below does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_spotify_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotifyImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: not present in every layout variant
      Button btnChoosePlaylist =
          (Button) ViewBindings.findChildViewById(rootView, R.id.btnChoosePlaylist);

      // id is first assigned here, after the optional lookup, so a missing button can never reach
      // the exception below. From this point a break reports imgBackground, imgPlaylist,
      // txtFollowers or txtTitle, whichever was not found first.
      id = R.id.imgBackground;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgPlaylist;
      ImageView imgPlaylist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.txtFollowers;
      TextView txtFollowers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFollowers == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type, and
      // btnChoosePlaylist is passed on even when null.
      return new ItemSpotifyImageBinding((FrameLayout) rootView, btnChoosePlaylist, imgBackground,
          imgPlaylist, txtFollowers, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
