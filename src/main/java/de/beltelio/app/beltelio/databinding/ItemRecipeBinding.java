/*
 * Binds a recipe list item whose root is a RecipeItemLayout. inflate loads R.layout.item_recipe,
 * and bind casts the root without searching for children. The same object is exposed both through
 * getRoot and through the public layoutMain field.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.lists.recipe.RecipeItemLayout;

import de.beltelio.app.beltelio.R;

/**
 * Holder whose one public field points at its own root view.
 */
public final class ItemRecipeBinding implements ViewBinding {
  @NonNull
  private final RecipeItemLayout rootView;

  /**
   * Always the same instance as rootView, because bind passes one view for both.
   */
  @NonNull
  public final RecipeItemLayout layoutMain;

  private ItemRecipeBinding(@NonNull RecipeItemLayout rootView, @NonNull RecipeItemLayout layoutMain) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public RecipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned View is the RecipeItemLayout
    // root.
    View root = inflater.inflate(R.layout.item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView, since a null would
    // otherwise pass the cast and be stored twice.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws a ClassCastException here.
    RecipeItemLayout view = (RecipeItemLayout) rootView;
    // The same view is passed twice, so getRoot() and layoutMain return one object.
    return new ItemRecipeBinding(view, view);
  }
}
