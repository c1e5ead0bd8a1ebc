/*
 * Binds the views of the item_shopping_list_aisle layout: a LinearLayout root holding a CheckBox
 * and two TextViews. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each child by ID in a fixed order and builds an instance that holds them all, and
 * callers then read the public fields or call getRoot. If any child is absent from the hierarchy,
 * bind throws instead of returning a partial binding.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShoppingListAisleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkDone;

  @NonNull
  public final TextView txtClearList;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemShoppingListAisleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkDone,
      @NonNull TextView txtClearList, @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.chkDone = chkDone;
    this.txtClearList = txtClearList;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListAisleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListAisleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching is
    // left false so inflate returns the layout's own root rather than the parent; any attaching
    // happens just below.
    View root = inflater.inflate(R.layout.item_shopping_list_aisle, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListAisleBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.chkDone;
      // Lookups run chkDone, txtClearList, txtSectionTitle, and id is set before each one. After a
      // break, id names the first child not found, for example R.id.txtClearList when only the
      // CheckBox exists.
      CheckBox chkDone = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.chkDone);
      if (chkDone == null) {
        break missingId;
      }

      id = R.id.txtClearList;
      TextView txtClearList = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtClearList);
      if (txtClearList == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSectionTitle);
      if (txtSectionTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found, and it throws
      // ClassCastException if the passed view is not a LinearLayout.
      return new ItemShoppingListAisleBinding((LinearLayout) rootView, chkDone, txtClearList,
          txtSectionTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the child's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
