/*
 * Binds the item_shopping_list_limit_reached layout: a LinearLayout root with a title TextView and
 * a divider view. inflate builds the layout and passes its root to bind. bind finds the title and
 * then the divider by ID and constructs the binding, or throws with the name of the first ID it
 * could not find.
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

public final class ItemShoppingListLimitReachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSectionTitle;

  /**
   * Held as a plain View, so any view type carrying the viewDivider ID satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  private ItemShoppingListLimitReachedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSectionTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.txtSectionTitle = txtSectionTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects; a
    // true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_shopping_list_limit_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListLimitReachedBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSectionTitle);
      if (txtSectionTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // There is no cast here, unlike the title lookup, so a wrong view type cannot fail this
      // step; only absence can.
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ItemShoppingListLimitReachedBinding((LinearLayout) rootView, txtSectionTitle,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
