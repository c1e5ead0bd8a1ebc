/*
 * Binds the item_recipe_nutrition layout, a LinearLayout root with one inner LinearLayout,
 * layoutNutrition. The inflate methods inflate item_recipe_nutrition and call bind, which finds
 * that child and returns both views in final fields.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecipeNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is separate from the root even though both are LinearLayouts: the root is reached
   * through getRoot, and this field holds the inner container.
   */
  @NonNull
  public final LinearLayout layoutNutrition;

  private ItemRecipeNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNutrition) {
    this.rootView = rootView;
    this.layoutNutrition = layoutNutrition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches the root after inflation only when attachToParent is true, and that case
   * needs a non-null parent.
   */
  @NonNull
  public static ItemRecipeNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeNutritionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutNutrition;
      LinearLayout layoutNutrition = ViewBindings.findChildViewById(rootView, id);
      if (layoutNutrition == null) {
        break missingId;
      }

      return new ItemRecipeNutritionBinding((LinearLayout) rootView, layoutNutrition);
    }
    // Reached only when layoutNutrition was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
