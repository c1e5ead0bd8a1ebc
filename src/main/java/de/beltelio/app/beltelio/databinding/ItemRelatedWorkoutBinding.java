/*
 * Gives typed access to the related-workout card: a CardView root, also exposed as
 * cardViewWorkout, holding a favorite button, background and lock images, title and subtitle
 * TextViews, and a plain View. inflate builds the tree and calls bind. bind makes six id lookups
 * in a fixed order, with the root cast placed after the first one. The first missing child ends
 * the search with an exception naming its id, so a returned binding has all seven fields non-null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRelatedWorkoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LegacyFavoriteButton btnFavorite;

  @NonNull
  public final CardView cardViewWorkout;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed only as View, so any widget class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View view;

  private ItemRelatedWorkoutBinding(@NonNull CardView rootView,
      @NonNull LegacyFavoriteButton btnFavorite, @NonNull CardView cardViewWorkout,
      @NonNull ImageView imgBackground, @NonNull ImageView imgLock,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.cardViewWorkout = cardViewWorkout;
    this.imgBackground = imgBackground;
    this.imgLock = imgLock;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_related_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedWorkoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The lookup order is btnFavorite, imgBackground, imgLock, txtSubtitle, txtTitle, view. If
    // everything except view resolves, id holds R.id.view and the message ends in id/view.
    missingId: {
      id = R.id.btnFavorite;
      LegacyFavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // cardViewWorkout is the root itself, taken by cast rather than lookup. A root of the wrong
      // type throws ClassCastException here, after btnFavorite was found.
      CardView cardViewWorkout = (CardView) rootView;

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardViewWorkout.
      return new ItemRelatedWorkoutBinding((CardView) rootView, btnFavorite, cardViewWorkout,
          imgBackground, imgLock, txtSubtitle, txtTitle, view);
    }
    // The name comes from the last id assigned, which is the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
