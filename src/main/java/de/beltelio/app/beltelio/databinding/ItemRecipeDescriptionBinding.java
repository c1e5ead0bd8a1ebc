/*
 * Binds the item_recipe_description layout's LinearLayout root, one GridLayout and four TextViews
 * to final fields. inflate creates the tree and hands it to bind, which checks the five IDs in a
 * fixed order and names only the first missing one in its exception. A constructed instance
 * therefore holds no null view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

/**
 * Holds the views of the recipe description item: the TV presenter's four and the phone's steps
 * text. bind fails if any of them is absent.
 */
public final class ItemRecipeDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so a platform GridLayout under
   * this ID would fail the cast in bind.
   */
  @NonNull
  public final GridLayout layoutTags;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtSteps;

  @NonNull
  public final TextView txtTitle;

  private ItemRecipeDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout layoutTags, @NonNull TextView txtBody, @NonNull TextView txtSubtitle,
      @NonNull TextView txtSteps, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutTags = layoutTags;
    this.txtBody = txtBody;
    this.txtSubtitle = txtSubtitle;
    this.txtSteps = txtSteps;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root rather than parent. Attaching,
    // if asked, happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recipe_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutTags;
      GridLayout layoutTags = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      // The generic return of findChildViewById is inferred as TextView, so the type is checked at
      // this assignment, just as the explicit casts check it for the other lookups.
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new ItemRecipeDescriptionBinding((LinearLayout) rootView, layoutTags, txtBody,
          txtSubtitle, txtSteps, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
