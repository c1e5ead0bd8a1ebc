/*
 * Gives typed access to the children of the dashboard_item_recipe_include layout so callers need
 * no repeated id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves each of the eight children by id and either returns an instance with every field
 * filled or throws. The instance only holds references to views of the tree it was built from and
 * keeps no other state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;

import de.beltelio.app.beltelio.R;

public final class DashboardItemRecipeIncludeBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the supplied view to this type, a layout whose root is
   * not a ConstraintLayout fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LegacyFavoriteButton btnFavorite;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgRecipe;

  @NonNull
  public final ImageView imgReplace;

  @NonNull
  public final ImageView imgShoppingList;

  @NonNull
  public final TextView txtMealType;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewClickable;

  private DashboardItemRecipeIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LegacyFavoriteButton btnFavorite, @NonNull Guideline guideline,
      @NonNull ImageView imgRecipe, @NonNull ImageView imgReplace,
      @NonNull ImageView imgShoppingList, @NonNull TextView txtMealType,
      @NonNull TextView txtTitle, @NonNull View viewClickable) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.guideline = guideline;
    this.imgRecipe = imgRecipe;
    this.imgReplace = imgReplace;
    this.imgShoppingList = imgShoppingList;
    this.txtMealType = txtMealType;
    this.txtTitle = txtTitle;
    this.viewClickable = viewClickable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemRecipeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemRecipeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The parent only supplies layout params for the root.
    // Attaching by hand below keeps bind receiving the inflated root itself; letting the inflater
    // attach would return the parent instead.
    View root = inflater.inflate(R.layout.dashboard_item_recipe_include, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemRecipeIncludeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block early and skips the return, falling through to the error path
    // with id still set to the lookup that failed. Example: if imgRecipe and txtTitle are both
    // absent, the break after imgRecipe fires first, so only imgRecipe is named.
    missingId: {
      id = R.id.btnFavorite;
      LegacyFavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgRecipe;
      ImageView imgRecipe = ViewBindings.findChildViewById(rootView, id);
      if (imgRecipe == null) {
        break missingId;
      }

      id = R.id.imgReplace;
      ImageView imgReplace = ViewBindings.findChildViewById(rootView, id);
      if (imgReplace == null) {
        break missingId;
      }

      id = R.id.imgShoppingList;
      ImageView imgShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (imgShoppingList == null) {
        break missingId;
      }

      id = R.id.txtMealType;
      TextView txtMealType = ViewBindings.findChildViewById(rootView, id);
      if (txtMealType == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewClickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new DashboardItemRecipeIncludeBinding((ConstraintLayout) rootView, btnFavorite,
          guideline, imgRecipe, imgReplace, imgShoppingList, txtMealType, txtTitle, viewClickable);
    }
    // Converts the integer id into its package:type/entry resource name, so the message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
