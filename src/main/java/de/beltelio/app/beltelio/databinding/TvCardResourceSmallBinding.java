/*
 * Binds the tv_card_resource_small layout. inflate builds the view tree and hands it to bind. bind
 * looks up two ImageViews and two TextViews by ID and keeps them, with the ConstraintLayout root,
 * in final fields. Callers fill the card through those fields and place it with getRoot. bind also
 * works on a tree inflated elsewhere, provided all four IDs are present.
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

public final class TvCardResourceSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView txtResourceDescription;

  @NonNull
  public final TextView txtResourceTitle;

  private TvCardResourceSmallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgMain, @NonNull TextView txtResourceDescription,
      @NonNull TextView txtResourceTitle) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgMain = imgMain;
    this.txtResourceDescription = txtResourceDescription;
    this.txtResourceTitle = txtResourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardResourceSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardResourceSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that fit that container. The
    // false value leaves attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_resource_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardResourceSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break leaves id holding the ID that failed, so the code after the block can name it.
    // Only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.txtResourceDescription;
      TextView txtResourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtResourceDescription == null) {
        break missingId;
      }

      id = R.id.txtResourceTitle;
      TextView txtResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtResourceTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new TvCardResourceSmallBinding((ConstraintLayout) rootView, imgLock, imgMain,
          txtResourceDescription, txtResourceTitle);
    }
    // getResourceName gives a name of the form package:id/imgMain when imgMain is the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
