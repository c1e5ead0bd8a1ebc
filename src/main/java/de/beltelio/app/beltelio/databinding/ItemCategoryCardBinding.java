/*
 * Binds the item_category_card layout, a CardView root holding a CategoryIconView and a name
 * TextView. inflate creates the layout and delegates to bind, which finds both children by ID and
 * wraps them with the root. If a child is missing, bind throws a NullPointerException naming the
 * first missing ID.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.categories.CategoryIconView;

import de.beltelio.app.beltelio.R;

public final class ItemCategoryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CategoryIconView iconView;

  @NonNull
  public final TextView txtName;

  private ItemCategoryCardBinding(@NonNull CardView rootView, @NonNull CategoryIconView iconView,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      // The found view is assigned straight to CategoryIconView, so a view with this ID but of
      // another type throws ClassCastException here instead of yielding null.
      CategoryIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemCategoryCardBinding((CardView) rootView, iconView, txtName);
    }
    // id is R.id.iconView or R.id.txtName, depending on which lookup broke out, and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCategoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the card root; when attachToParent is true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.item_category_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
