/*
 * Gives typed access to the shopping-list add-recipes layout: a LinearLayout root, also exposed as
 * background, with a button and purchased title and subtitle TextViews. inflate creates the tree
 * and calls bind. bind casts the root first and then looks up the three children by id in a fixed
 * order. The first missing one ends bind with an exception naming it. background and getRoot
 * return the same LinearLayout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShoppingListAddRecipesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnOpenRecipes;

  @NonNull
  public final TextView txtPurchasedSubtitle;

  @NonNull
  public final TextView txtPurchasedTitle;

  private ItemShoppingListAddRecipesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnOpenRecipes,
      @NonNull TextView txtPurchasedSubtitle, @NonNull TextView txtPurchasedTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnOpenRecipes = btnOpenRecipes;
    this.txtPurchasedSubtitle = txtPurchasedSubtitle;
    this.txtPurchasedTitle = txtPurchasedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListAddRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListAddRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_list_add_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListAddRecipesBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-id check.
    LinearLayout background = (LinearLayout) rootView;

    // A missing child view breaks out with its id for the error below.
    int id;
    // The order is btnOpenRecipes, txtPurchasedSubtitle, txtPurchasedTitle. If the button is
    // missing, id stays R.id.btnOpenRecipes and neither TextView is searched.
    missingId: {
      id = R.id.btnOpenRecipes;
      Button btnOpenRecipes = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenRecipes == null) {
        break missingId;
      }

      id = R.id.txtPurchasedSubtitle;
      TextView txtPurchasedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchasedSubtitle == null) {
        break missingId;
      }

      id = R.id.txtPurchasedTitle;
      TextView txtPurchasedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchasedTitle == null) {
        break missingId;
      }

      // The same rootView object is stored both as the root and as background.
      return new ItemShoppingListAddRecipesBinding((LinearLayout) rootView, background,
          btnOpenRecipes, txtPurchasedSubtitle, txtPurchasedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
