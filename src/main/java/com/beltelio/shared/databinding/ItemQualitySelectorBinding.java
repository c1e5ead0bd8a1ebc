/*
 * Binds the item_quality_selector layout, whose root is a single TextView with no children to look
 * up. inflate creates it detached and optionally attaches it, and bind checks for null and casts
 * the root.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.shared.R;

public final class ItemQualitySelectorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemQualitySelectorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quality_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualitySelectorBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child IDs whose absence could be
    // reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ItemQualitySelectorBinding((TextView) rootView);
  }
}
