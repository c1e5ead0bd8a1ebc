/*
 * Binds the item_title layout: a ConstraintLayout root with two text views, txtAction and
 * txtTitle. Either inflate overload hands its root to bind. bind returns an instance only when
 * both views are found and otherwise throws a NullPointerException naming the absent one.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtTitle;

  private ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtAction,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtAction = txtAction;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item's own root. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // txtAction is checked first, so if both views are missing the message names txtAction.
    missingId: {
      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemTitleBinding((ConstraintLayout) rootView, txtAction, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
