/*
 * Gives typed access to the recipe item layout: a CardView root holding a favorite button, two
 * ImageViews, a shopping-list AppCompatTextView, and title and subtitle TextViews. inflate builds
 * the tree and calls bind. bind looks up the six children by id in a fixed order, stops at the
 * first absent one and throws with its resource name. Callers reach the children only through the
 * public final fields, which the private constructor sets once.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecipeViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The lookup's return type is inferred from the variable, so a view of another class under this
   * id fails with ClassCastException during bind.
   */
  @NonNull
  public final LegacyFavoriteButton btnFavorite;

  @NonNull
  public final ImageView imgShoppingListDelete;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final AppCompatTextView txtShoppingList;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private ItemRecipeViewBinding(@NonNull CardView rootView,
      @NonNull LegacyFavoriteButton btnFavorite, @NonNull ImageView imgShoppingListDelete,
      @NonNull ImageView imgView, @NonNull AppCompatTextView txtShoppingList,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgShoppingListDelete = imgShoppingListDelete;
    this.imgView = imgView;
    this.txtShoppingList = txtShoppingList;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_recipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The lookups go btnFavorite, imgShoppingListDelete, imgView, txtShoppingList, txtSubtitle,
    // txtTitle. If the first three resolve but txtShoppingList does not, id holds
    // R.id.txtShoppingList and the last two are never searched.
    missingId: {
      id = R.id.btnFavorite;
      LegacyFavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgShoppingListDelete;
      ImageView imgShoppingListDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgShoppingListDelete == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.txtShoppingList;
      // The declared type is AppCompatTextView, so a plain TextView under this id would not
      // satisfy the assignment.
      AppCompatTextView txtShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (txtShoppingList == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All six children exist at this point; the root must still be a CardView.
      return new ItemRecipeViewBinding((CardView) rootView, btnFavorite, imgShoppingListDelete,
          imgView, txtShoppingList, txtSubtitle, txtTitle);
    }
    // The reported name is always the id that was set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
