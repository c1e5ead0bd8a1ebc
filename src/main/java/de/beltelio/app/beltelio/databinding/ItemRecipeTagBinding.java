/*
 * Gives typed access to the single-tag layout, whose root is itself the TextView, so no child
 * lookup is needed. bind casts the given view once and stores it both as the root and as
 * txtRecipeTag. The two fields therefore refer to the same object.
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

public final class ItemRecipeTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtRecipeTag;

  private ItemRecipeTagBinding(@NonNull TextView rootView, @NonNull TextView txtRecipeTag) {
    this.rootView = rootView;
    this.txtRecipeTag = txtRecipeTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeTagBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, despite the annotation, raising a NullPointerException with the
    // message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView txtRecipeTag = (TextView) rootView;

    return new ItemRecipeTagBinding((TextView) rootView, txtRecipeTag);
  }
}
