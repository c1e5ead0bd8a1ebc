/*
 * Binds the recipe dashboard item layout to typed fields, so callers reach its views without
 * searching for them again. Both inflate methods inflate the layout and then call bind; a caller
 * holding an already inflated root can call bind directly. bind finds each required child by id in
 * a fixed order and wraps two of the found views in their own binding types. It then passes
 * everything to the private constructor. The first absent view stops the process with a
 * NullPointerException naming its resource.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class DashboardItemRecipeBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the child with id btnFavorite rather than the view itself, so its
   * own fields give access to that child's views.
   */
  @NonNull
  public final ViewFavoriteRecipeButtonBinding btnFavorite;

  @NonNull
  public final CardView cardRecipe;

  @NonNull
  public final AppCompatImageView imgBackgroundRecipe;

  /**
   * Likewise a nested binding, built from the child with id layoutReplace.
   */
  @NonNull
  public final ViewReplaceRecipeButtonBinding layoutReplace;

  @NonNull
  public final MaterialTextView txtRecipeDescription;

  @NonNull
  public final MaterialTextView txtRecipeTitle;

  private DashboardItemRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFavoriteRecipeButtonBinding btnFavorite, @NonNull CardView cardRecipe,
      @NonNull AppCompatImageView imgBackgroundRecipe,
      @NonNull ViewReplaceRecipeButtonBinding layoutReplace,
      @NonNull MaterialTextView txtRecipeDescription, @NonNull MaterialTextView txtRecipeTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.cardRecipe = cardRecipe;
    this.imgBackgroundRecipe = imgBackgroundRecipe;
    this.layoutReplace = layoutReplace;
    this.txtRecipeDescription = txtRecipeDescription;
    this.txtRecipeTitle = txtRecipeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout attributes
    // until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // left to the explicit addView below. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dashboard_item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemRecipeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Inside this block, id holds the id of the lookup in progress, so after a break it names the
    // view that was not found. Example: if cardRecipe and txtRecipeTitle are both absent, the
    // block exits at cardRecipe and the message names only that one.
    missingId: {
      id = R.id.btnFavorite;
      // findChildViewById searches below the root and returns null when no descendant carries the
      // id.
      View btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any exception it throws
      // surfaces before a later missing view could be reported.
      ViewFavoriteRecipeButtonBinding binding_btnFavorite = ViewFavoriteRecipeButtonBinding.bind(btnFavorite);

      id = R.id.cardRecipe;
      // The cast assumes the view with this id is a CardView; a view of another type causes a
      // ClassCastException instead of the missing-view error.
      CardView cardRecipe = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRecipe == null) {
        break missingId;
      }

      id = R.id.imgBackgroundRecipe;
      AppCompatImageView imgBackgroundRecipe = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundRecipe == null) {
        break missingId;
      }

      id = R.id.layoutReplace;
      View layoutReplace = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplace == null) {
        break missingId;
      }
      ViewReplaceRecipeButtonBinding binding_layoutReplace = ViewReplaceRecipeButtonBinding.bind(layoutReplace);

      id = R.id.txtRecipeDescription;
      MaterialTextView txtRecipeDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeDescription == null) {
        break missingId;
      }

      id = R.id.txtRecipeTitle;
      MaterialTextView txtRecipeTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeTitle == null) {
        break missingId;
      }

      return new DashboardItemRecipeBinding((ConstraintLayout) rootView, binding_btnFavorite,
          cardRecipe, imgBackgroundRecipe, binding_layoutReplace, txtRecipeDescription,
          txtRecipeTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
