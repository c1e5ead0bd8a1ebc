/*
 * Binds a title row layout with a title text and an action text under a ConstraintLayout root.
 * inflate loads R.layout.item_title and calls bind, which finds both TextViews by id and stores
 * them as public final fields. A missing id ends binding with a NullPointerException that names
 * that id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

/**
 * Holder for the title row views. It can only be created through bind.
 */
public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain TextView reference. This class attaches no click handling to it.
   */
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
    // Inflates against parent without attaching, so bind receives the row root.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // txtAction is looked up before txtTitle, so if both are missing the message names txtAction.
    missingId: {
      id = R.id.txtAction;
      TextView txtAction = rootView.findViewById(id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both texts were found, and a root of
      // another type throws a ClassCastException.
      return new ItemTitleBinding((ConstraintLayout) rootView, txtAction, txtTitle);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
