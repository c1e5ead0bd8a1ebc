/*
 * Binds the item_profile_fitness_check layout, whose CardView root contains two ConstraintLayout
 * sections and several text and image views. Both inflate methods inflate the layout and hand the
 * root to bind. bind looks up eight children by id in a fixed order and takes layoutMain to be the
 * root itself, so layoutMain and getRoot refer to the same card. Both sections are required at
 * once. A layout missing either section, or any other child, makes bind throw a
 * NullPointerException naming the first id that was not found, and no binding is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProfileFitnessCheckBinding implements ViewBinding {
  /**
   * The same CardView as layoutMain; bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBackground;

  /**
   * layoutHasFitnessCheck and layoutNoFitnessCheck are found independently, and bind fails if
   * either is absent, so both must exist in the layout at the same time.
   */
  @NonNull
  public final ConstraintLayout layoutHasFitnessCheck;

  @NonNull
  public final CardView layoutMain;

  @NonNull
  public final ConstraintLayout layoutNoFitnessCheck;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtLastDate;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtYourLevel;

  private ItemProfileFitnessCheckBinding(@NonNull CardView rootView,
      @NonNull ImageView imgBackground, @NonNull ConstraintLayout layoutHasFitnessCheck,
      @NonNull CardView layoutMain, @NonNull ConstraintLayout layoutNoFitnessCheck,
      @NonNull TextView txtAction, @NonNull TextView txtLastDate, @NonNull TextView txtLevel,
      @NonNull TextView txtStart, @NonNull TextView txtYourLevel) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.layoutHasFitnessCheck = layoutHasFitnessCheck;
    this.layoutMain = layoutMain;
    this.layoutNoFitnessCheck = layoutNoFitnessCheck;
    this.txtAction = txtAction;
    this.txtLastDate = txtLastDate;
    this.txtLevel = txtLevel;
    this.txtStart = txtStart;
    this.txtYourLevel = txtYourLevel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFitnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFitnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root against parent; the addView
    // that follows needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_fitness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFitnessCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id identifies the failed view; the order is
    // imgBackground, layoutHasFitnessCheck, layoutNoFitnessCheck, txtAction, txtLastDate,
    // txtLevel, txtStart, txtYourLevel.
    missingId: {
      id = R.id.imgBackground;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layoutHasFitnessCheck;
      ConstraintLayout layoutHasFitnessCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHasFitnessCheck == null) {
        break missingId;
      }

      // No lookup for layoutMain: it is the root cast to CardView, so a root of another type
      // throws ClassCastException here, after the first two children were found.
      CardView layoutMain = (CardView) rootView;

      id = R.id.layoutNoFitnessCheck;
      ConstraintLayout layoutNoFitnessCheck = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoFitnessCheck == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtLastDate;
      TextView txtLastDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLastDate == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      TextView txtLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtYourLevel;
      TextView txtYourLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtYourLevel == null) {
        break missingId;
      }

      // The root is cast again for rootView; by this point all eight children are non-null, which
      // the constructor's parameters require.
      return new ItemProfileFitnessCheckBinding((CardView) rootView, imgBackground,
          layoutHasFitnessCheck, layoutMain, layoutNoFitnessCheck, txtAction, txtLastDate, txtLevel,
          txtStart, txtYourLevel);
    }
    // Example: a layout with every child except txtLevel passes the first five checks, breaks with
    // id equal to R.id.txtLevel, and skips txtStart and txtYourLevel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
