/*
 * Binds the item_filter_toggle layout, whose ConstraintLayout root holds a SwitchCompat and two
 * TextViews. The inflate overloads inflate the layout and pass the result to bind. bind looks up
 * toggle, txtDescription and txtSectionTitle in that order. It builds the instance only when all
 * three are present and otherwise throws a NullPointerException that names the missing one.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFilterToggleBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the root to ConstraintLayout after the children are
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtSectionTitle;

  private ItemFilterToggleBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat toggle,
      @NonNull TextView txtDescription, @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.txtDescription = txtDescription;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_filter_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterToggleBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every lookup is what lets the failure path report the right view; moving
    // an assignment after its lookup would report the previous id.
    missingId: {
      id = R.id.toggle;
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the three
      // children have already been found.
      return new ItemFilterToggleBinding((ConstraintLayout) rootView, toggle, txtDescription,
          txtSectionTitle);
    }
    // For instance, if toggle is found but txtDescription is not, the block ends at the second
    // check and the message names txtDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
