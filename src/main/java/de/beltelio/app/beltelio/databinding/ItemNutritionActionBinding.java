/*
 * Binds the item_nutrition_action layout: a CardView root holding two images, a FrameLayout, a
 * ConstraintLayout and two text views, all found by id beneath the root. Both inflate overloads
 * route through bind, which checks the six ids one after another and creates the binding only when
 * every one resolves; otherwise it throws a NullPointerException naming the first missing id. The
 * found views are kept in public final fields for callers to fill.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNutritionActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FrameLayout layoutCheck;

  @NonNull
  public final ConstraintLayout layoutNutritionAction;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  private ItemNutritionActionBinding(@NonNull CardView rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView imgIcon, @NonNull FrameLayout layoutCheck,
      @NonNull ConstraintLayout layoutNutritionAction, @NonNull TextView txtTitle,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgIcon = imgIcon;
    this.layoutCheck = layoutCheck;
    this.layoutNutritionAction = layoutNutritionAction;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at inflation; attaching is done separately so the
    // returned root is always the inflated card.
    View root = inflater.inflate(R.layout.item_nutrition_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionActionBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    // Lookup order is imgCheck, imgIcon, layoutCheck, layoutNutritionAction, txtTitle, txtType; id
    // is overwritten before each lookup so it holds the one being tested.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      FrameLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      // Example: if the first three views resolve but layoutNutritionAction does not, id equals
      // R.id.layoutNutritionAction at the break and the message names it; txtTitle and txtType are
      // not examined.
      id = R.id.layoutNutritionAction;
      ConstraintLayout layoutNutritionAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutNutritionAction == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Casting the root to CardView happens last, so a wrong root type surfaces as
      // ClassCastException only after all children are found.
      return new ItemNutritionActionBinding((CardView) rootView, imgCheck, imgIcon, layoutCheck,
          layoutNutritionAction, txtTitle, txtType);
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
