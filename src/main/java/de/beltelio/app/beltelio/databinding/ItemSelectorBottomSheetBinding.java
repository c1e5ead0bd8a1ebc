/*
 * Gives typed access to the bottom-sheet selector item, whose layout is a lone TextView root with
 * no children to resolve. bind casts the view and wraps it, and getRoot is the binding's only
 * accessor.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ItemSelectorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSelectorBottomSheetBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBottomSheetBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ItemSelectorBottomSheetBinding((TextView) rootView);
  }
}
