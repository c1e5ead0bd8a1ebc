/*
 * Binds the item_recipe_cooking_mode layout, a CardView root holding one SwitchCompat. inflate
 * creates the view tree from item_recipe_cooking_mode and passes it to bind, which finds the
 * switch and wraps it together with the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecipeCookingModeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchCompat switchCookingMode;

  private ItemRecipeCookingModeBinding(@NonNull CardView rootView,
      @NonNull SwitchCompat switchCookingMode) {
    this.rootView = rootView;
    this.switchCookingMode = switchCookingMode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeCookingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; parent is used for layout parameters and receives the root through
   * addView only if attachToParent is true.
   */
  @NonNull
  public static ItemRecipeCookingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_cooking_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeCookingModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; if it is absent, the block is left with id set to
      // R.id.switchCookingMode and bind throws.
      id = R.id.switchCookingMode;
      SwitchCompat switchCookingMode = ViewBindings.findChildViewById(rootView, id);
      if (switchCookingMode == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemRecipeCookingModeBinding((CardView) rootView, switchCookingMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
