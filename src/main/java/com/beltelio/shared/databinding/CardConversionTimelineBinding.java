/*
 * Holds typed references to the card_conversion_timeline layout, a CardView root with four image
 * views and four text views. Callers either inflate the layout, optionally attaching it to a
 * parent, or hand an existing root to bind; either way bind resolves all eight children by ID, one
 * after another, before the private constructor stores them in final fields. If any child is
 * missing, construction is abandoned and a NullPointerException names the first absent ID in
 * lookup order, so a layout lacking several views reports only the earliest.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class CardConversionTimelineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgUnlocked;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView txtBodyPart;

  @NonNull
  public final TextView txtMissed;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtWorkoutTitle;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so none of the eight
   * child fields is null for a bound instance.
   */
  private CardConversionTimelineBinding(@NonNull CardView rootView, @NonNull ImageView imgFavorite,
      @NonNull ImageView imgIcon, @NonNull ImageView imgUnlocked, @NonNull ImageView imgView,
      @NonNull TextView txtBodyPart, @NonNull TextView txtMissed,
      @NonNull TextView txtProgramTitle, @NonNull TextView txtWorkoutTitle) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.imgIcon = imgIcon;
    this.imgUnlocked = imgUnlocked;
    this.imgView = imgView;
    this.txtBodyPart = txtBodyPart;
    this.txtMissed = txtMissed;
    this.txtProgramTitle = txtProgramTitle;
    this.txtWorkoutTitle = txtWorkoutTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardConversionTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardConversionTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by hand afterwards so the
    // returned root is always the card itself.
    View root = inflater.inflate(R.layout.card_conversion_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardConversionTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order from imgFavorite to txtWorkoutTitle, and id is reassigned
      // before each one; for example, a layout missing both imgUnlocked and txtMissed reports
      // imgUnlocked, the earlier of the two.
      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgUnlocked;
      ImageView imgUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlocked == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.txtBodyPart;
      TextView txtBodyPart = ViewBindings.findChildViewById(rootView, id);
      if (txtBodyPart == null) {
        break missingId;
      }

      id = R.id.txtMissed;
      TextView txtMissed = ViewBindings.findChildViewById(rootView, id);
      if (txtMissed == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      TextView txtProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkoutTitle;
      TextView txtWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast with ClassCastException
      // even though all children were found.
      return new CardConversionTimelineBinding((CardView) rootView, imgFavorite, imgIcon,
          imgUnlocked, imgView, txtBodyPart, txtMissed, txtProgramTitle, txtWorkoutTitle);
    }
    // id still holds the ID of the lookup that failed; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
