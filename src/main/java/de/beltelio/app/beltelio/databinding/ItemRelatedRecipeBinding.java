/*
 * Gives typed access to the related-recipe card: a CardView root with a favorite button, an image,
 * and detail and title TextViews. bind looks up the four children in order and takes
 * layoutRelatedRecipe from the root itself between the image and detail lookups. A missing child
 * stops the search and raises an exception naming its id. A binding is built only after every view
 * is found.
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
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRelatedRecipeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LegacyFavoriteButton btnFavorite;

  @NonNull
  public final ImageView imgView;

  /**
   * layoutRelatedRecipe is the same object as the root that getRoot returns.
   */
  @NonNull
  public final CardView layoutRelatedRecipe;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtTitle;

  private ItemRelatedRecipeBinding(@NonNull CardView rootView,
      @NonNull LegacyFavoriteButton btnFavorite, @NonNull ImageView imgView,
      @NonNull CardView layoutRelatedRecipe, @NonNull TextView txtDetail,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.imgView = imgView;
    this.layoutRelatedRecipe = layoutRelatedRecipe;
    this.txtDetail = txtDetail;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_related_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedRecipeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnFavorite;
      LegacyFavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // This value comes from a cast, not a lookup, so it leaves id unchanged and cannot take the
      // missing-view path. A root that is not a CardView throws ClassCastException here, but only
      // after btnFavorite and imgView were found.
      CardView layoutRelatedRecipe = (CardView) rootView;

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemRelatedRecipeBinding((CardView) rootView, btnFavorite, imgView,
          layoutRelatedRecipe, txtDetail, txtTitle);
    }
    // Example: if btnFavorite, imgView and txtDetail resolve but txtTitle does not, id holds
    // R.id.txtTitle and the message ends in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
