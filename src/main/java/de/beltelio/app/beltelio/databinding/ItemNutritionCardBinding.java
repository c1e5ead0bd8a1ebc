/*
 * Binds the item_nutrition_card layout: a CardView root, exposed also as cardNormal, with a
 * background image and five text views. bind checks the six children in order and builds the
 * binding only when all are found, so every public field is non-null after construction; a missing
 * child raises a NullPointerException naming its id.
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

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNutritionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNormal;

  @NonNull
  public final ImageView imgCardBackground;

  @NonNull
  public final TextView txtBottomCaption;

  @NonNull
  public final TextView txtBottomTitle;

  @NonNull
  public final TextView txtCardAction;

  @NonNull
  public final TextView txtTopCaption;

  @NonNull
  public final TextView txtTopTitle;

  private ItemNutritionCardBinding(@NonNull CardView rootView, @NonNull CardView cardNormal,
      @NonNull ImageView imgCardBackground, @NonNull TextView txtBottomCaption,
      @NonNull TextView txtBottomTitle, @NonNull TextView txtCardAction,
      @NonNull TextView txtTopCaption, @NonNull TextView txtTopTitle) {
    this.rootView = rootView;
    this.cardNormal = cardNormal;
    this.imgCardBackground = imgCardBackground;
    this.txtBottomCaption = txtBottomCaption;
    this.txtBottomTitle = txtBottomTitle;
    this.txtCardAction = txtCardAction;
    this.txtTopCaption = txtTopCaption;
    this.txtTopTitle = txtTopTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the card with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nutrition_card, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so the returned root is the card
      // itself either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionCardBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // cardNormal is the root cast to CardView, not a child lookup, so it needs no id check and
      // equals getRoot().
      CardView cardNormal = (CardView) rootView;

      id = R.id.imgCardBackground;
      ImageView imgCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCardBackground == null) {
        break missingId;
      }

      id = R.id.txtBottomCaption;
      TextView txtBottomCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomCaption == null) {
        break missingId;
      }

      id = R.id.txtBottomTitle;
      TextView txtBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomTitle == null) {
        break missingId;
      }

      id = R.id.txtCardAction;
      TextView txtCardAction = ViewBindings.findChildViewById(rootView, id);
      if (txtCardAction == null) {
        break missingId;
      }

      // Example: if the first four children resolve but txtTopCaption is absent, id is
      // R.id.txtTopCaption at the break, the message names it and txtTopTitle is never looked up.
      id = R.id.txtTopCaption;
      TextView txtTopCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtTopCaption == null) {
        break missingId;
      }

      id = R.id.txtTopTitle;
      TextView txtTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTopTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null.
      return new ItemNutritionCardBinding((CardView) rootView, cardNormal, imgCardBackground,
          txtBottomCaption, txtBottomTitle, txtCardAction, txtTopCaption, txtTopTitle);
    }
    String missingId;
    // The name comes from the last id assigned before the break, which is always the lookup that
    // returned null.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
