/*
 * Binds the item_shopping_list_recipe_group_header layout: a LinearLayout root with two TextViews,
 * txtClearList and txtSectionTitle. Both inflate overloads end in bind, which looks the two up by
 * ID in that order. It returns a binding holding them, or throws a NullPointerException naming the
 * first one absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShoppingListRecipeGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClearList;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemShoppingListRecipeGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtClearList, @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.txtClearList = txtClearList;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListRecipeGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListRecipeGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the root is returned unattached;
    // attaching follows only when asked for and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_list_recipe_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListRecipeGroupHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.txtClearList;
      // Each lookup is cast to TextView, so a view of another type under this ID throws
      // ClassCastException rather than the missing-view error.
      TextView txtClearList = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtClearList);
      if (txtClearList == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSectionTitle);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ItemShoppingListRecipeGroupHeaderBinding((LinearLayout) rootView, txtClearList,
          txtSectionTitle);
    }
    // This line is reached only by a break, so id holds the ID whose lookup just returned null.
    // With txtClearList absent, the txtSectionTitle lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
