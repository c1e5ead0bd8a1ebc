/*
 * Binds the include_program_favorites_details layout, whose root is a LinearLayout, to five
 * required child views: a button, a RecyclerView and three TextViews. The inflate overloads create
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order, stops at the
 * first one not found and throws a NullPointerException naming that id. Only when all five are
 * present does the private constructor store them, so no public field is null after a successful
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeProgramFavoritesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOrganizeFavorites;

  @NonNull
  public final RecyclerView listRelatedWorkouts;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtTitleFavorites;

  private IncludeProgramFavoritesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOrganizeFavorites, @NonNull RecyclerView listRelatedWorkouts,
      @NonNull TextView txtDescription, @NonNull TextView txtFooter,
      @NonNull TextView txtTitleFavorites) {
    this.rootView = rootView;
    this.btnOrganizeFavorites = btnOrganizeFavorites;
    this.listRelatedWorkouts = listRelatedWorkouts;
    this.txtDescription = txtDescription;
    this.txtFooter = txtFooter;
    this.txtTitleFavorites = txtTitleFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgramFavoritesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgramFavoritesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root.
    // attachToParent is honoured by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_program_favorites_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgramFavoritesDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so if several views are missing only the first one reached,
      // starting with the button, is named in the error.
      Button btnOrganizeFavorites = (Button) ViewBindings.findChildViewById(rootView, R.id.btnOrganizeFavorites);
      if (btnOrganizeFavorites == null) {
        id = R.id.btnOrganizeFavorites;
        break missingId;
      }
      RecyclerView listRelatedWorkouts = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listRelatedWorkouts);
      if (listRelatedWorkouts == null) {
        id = R.id.listRelatedWorkouts;
        break missingId;
      }
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        id = R.id.txtDescription;
        break missingId;
      }
      TextView txtFooter = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtFooter);
      if (txtFooter == null) {
        id = R.id.txtFooter;
        break missingId;
      }
      TextView txtTitleFavorites = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleFavorites);
      if (txtTitleFavorites == null) {
        id = R.id.txtTitleFavorites;
        break missingId;
      }
      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // with a ClassCastException even when every child is found.
      return new IncludeProgramFavoritesDetailsBinding((LinearLayout) rootView, btnOrganizeFavorites,
          listRelatedWorkouts, txtDescription, txtFooter, txtTitleFavorites);
    }
    // getResourceName resolves the stored id to a name such as package:id/txtFooter for the
    // message; an id unknown to these resources would instead throw a Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
