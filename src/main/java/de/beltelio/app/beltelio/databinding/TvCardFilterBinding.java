/*
 * Wraps a filter card: a ConstraintLayout root with an image and a title text. inflate builds the
 * tree and delegates to bind. bind looks up the image, takes the root itself as layoutMain, then
 * looks up the title, throwing with the name of any missing ID. rootView and layoutMain end up as
 * the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView txtFilterTitle;

  private TvCardFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMain,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView txtFilterTitle) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutMain = layoutMain;
    this.txtFilterTitle = txtFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, reaches bind because attachToRoot is false. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardFilterBinding bind(@NonNull View rootView) {
    // Only two IDs are ever recorded here, because layoutMain is taken from the root without a
    // lookup.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgMain);
      if (imgMain == null) {
        break missingId;
      }

      // The root doubles as layoutMain, so no ID is searched for. A root that is not a
      // ConstraintLayout throws ClassCastException here, after imgMain was already found.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;
      id = R.id.txtFilterTitle;
      TextView txtFilterTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtFilterTitle);
      if (txtFilterTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as layoutMain. Both refer
      // to the same ConstraintLayout.
      return new TvCardFilterBinding((ConstraintLayout) rootView, imgMain, layoutMain,
          txtFilterTitle);
    }
    // Only imgMain or txtFilterTitle can be named here, since those are the only lookups that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
