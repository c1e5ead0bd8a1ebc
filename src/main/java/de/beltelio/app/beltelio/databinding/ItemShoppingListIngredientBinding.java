/*
 * Binds the item_shopping_list_ingredient layout: a LinearLayout root that is also exposed as
 * layoutBackground, a CheckBox, an ImageView and a title TextView. inflate builds the layout and
 * passes the root to bind. bind finds the children by ID in the order chkDone, imgCheck,
 * txtSectionTitle and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShoppingListIngredientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkDone;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Refers to the same LinearLayout as rootView, so changing its background or padding changes the
   * whole item root.
   */
  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemShoppingListIngredientBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkDone, @NonNull ImageView imgCheck,
      @NonNull LinearLayout layoutBackground, @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.chkDone = chkDone;
    this.imgCheck = imgCheck;
    this.layoutBackground = layoutBackground;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the layout's own view; attaching to the
    // parent, if requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_list_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListIngredientBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.chkDone;
      CheckBox chkDone = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.chkDone);
      if (chkDone == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgCheck);
      if (imgCheck == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. Because it sits between the lookups, a root
      // that is not a LinearLayout fails with ClassCastException only after chkDone and imgCheck
      // were found.
      LinearLayout layoutBackground = (LinearLayout) rootView;

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSectionTitle);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ItemShoppingListIngredientBinding((LinearLayout) rootView, chkDone, imgCheck,
          layoutBackground, txtSectionTitle);
    }
    // Example: with chkDone and imgCheck present but no txtSectionTitle, id holds
    // R.id.txtSectionTitle here, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
