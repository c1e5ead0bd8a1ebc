/*
 * Binds the item_recipe_ingredients layout: a LinearLayout root with decrease and increase
 * ImageViews, a servings TextView, an ingredients LinearLayout, and a shopping-list CardView with
 * its own TextView. The two inflate methods inflate item_recipe_ingredients and hand the root to
 * bind, the same entry point used for an already inflated view. bind looks up the six children in
 * a fixed order and builds the binding only after all are found; otherwise it throws, naming the
 * first missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecipeIngredientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDecreaseIngredients;

  @NonNull
  public final ImageView btnIncreaseIngredients;

  @NonNull
  public final LinearLayout layoutIngredients;

  @NonNull
  public final CardView layoutShoppingList;

  @NonNull
  public final TextView txtRecipeServings;

  @NonNull
  public final TextView txtShoppingList;

  private ItemRecipeIngredientsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDecreaseIngredients, @NonNull ImageView btnIncreaseIngredients,
      @NonNull LinearLayout layoutIngredients, @NonNull CardView layoutShoppingList,
      @NonNull TextView txtRecipeServings, @NonNull TextView txtShoppingList) {
    this.rootView = rootView;
    this.btnDecreaseIngredients = btnDecreaseIngredients;
    this.btnIncreaseIngredients = btnIncreaseIngredients;
    this.layoutIngredients = layoutIngredients;
    this.layoutShoppingList = layoutShoppingList;
    this.txtRecipeServings = txtRecipeServings;
    this.txtShoppingList = txtShoppingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added by addView after
   * inflation; otherwise parent only provides layout parameters.
   */
  @NonNull
  public static ItemRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeIngredientsBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnDecreaseIngredients, btnIncreaseIngredients, layoutIngredients,
    // layoutShoppingList, txtRecipeServings, txtShoppingList. If only the last is missing, five
    // lookups succeed before R.id.txtShoppingList is reported.
    missingId: {
      id = R.id.btnDecreaseIngredients;
      ImageView btnDecreaseIngredients = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseIngredients == null) {
        break missingId;
      }
      id = R.id.btnIncreaseIngredients;
      ImageView btnIncreaseIngredients = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseIngredients == null) {
        break missingId;
      }
      id = R.id.layoutIngredients;
      LinearLayout layoutIngredients = ViewBindings.findChildViewById(rootView, id);
      if (layoutIngredients == null) {
        break missingId;
      }
      id = R.id.layoutShoppingList;
      // A view under this id that is not a CardView throws ClassCastException here rather than
      // being reported as missing.
      CardView layoutShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (layoutShoppingList == null) {
        break missingId;
      }
      id = R.id.txtRecipeServings;
      TextView txtRecipeServings = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeServings == null) {
        break missingId;
      }
      id = R.id.txtShoppingList;
      TextView txtShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (txtShoppingList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemRecipeIngredientsBinding((LinearLayout) rootView, btnDecreaseIngredients,
          btnIncreaseIngredients, layoutIngredients, layoutShoppingList, txtRecipeServings,
          txtShoppingList);
    }
    // getResourceName converts the id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
