/*
 * Gives typed access to the nutrition-card layout, whose root is a CardView holding two TextViews
 * for a name and a value. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id and throws if one is missing, so a binding it returns never holds a
 * null view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecipeNutritionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtNutritionName;

  @NonNull
  public final TextView txtNutritionValue;

  private ItemRecipeNutritionCardBinding(@NonNull CardView rootView,
      @NonNull TextView txtNutritionName, @NonNull TextView txtNutritionValue) {
    this.rootView = rootView;
    this.txtNutritionName = txtNutritionName;
    this.txtNutritionValue = txtNutritionValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeNutritionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeNutritionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done in the next step, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recipe_nutrition_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeNutritionCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txtNutritionName;
      TextView txtNutritionName = ViewBindings.findChildViewById(rootView, id);
      if (txtNutritionName == null) {
        break missingId;
      }

      id = R.id.txtNutritionValue;
      TextView txtNutritionValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNutritionValue == null) {
        break missingId;
      }

      // The layout root must be a CardView; any other root type throws ClassCastException at this
      // cast.
      return new ItemRecipeNutritionCardBinding((CardView) rootView, txtNutritionName,
          txtNutritionValue);
    }
    // The lookups run in field order and id is reassigned before each one, so the reported name is
    // the first missing view. If only txtNutritionValue is absent, the message ends in
    // id/txtNutritionValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
