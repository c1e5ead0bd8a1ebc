/*
 * Binds the personalization step layout, rooted in a LinearLayout, to a RecyclerView and two texts
 * for an item title and description. inflate builds the tree from
 * R.layout.fragment_personalization_step and passes it to bind. bind resolves the three ids in
 * order, throws on the first missing one, and casts the root only once all three are found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPersonalizationStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextView txtItemDescription;

  @NonNull
  public final TextView txtItemTitle;

  private FragmentPersonalizationStepBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listItems, @NonNull TextView txtItemDescription,
      @NonNull TextView txtItemTitle) {
    this.rootView = rootView;
    this.listItems = listItems;
    this.txtItemDescription = txtItemDescription;
    this.txtItemTitle = txtItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build the root's layout parameters, so its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. addView below attaches when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personalization_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizationStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.listItems;
      // The cast expects the androidx RecyclerView class. A view of another class under this id
      // fails with a ClassCastException.
      RecyclerView listItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.txtItemDescription;
      TextView txtItemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemDescription == null) {
        break missingId;
      }

      id = R.id.txtItemTitle;
      TextView txtItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemTitle == null) {
        break missingId;
      }

      return new FragmentPersonalizationStepBinding((LinearLayout) rootView, listItems,
          txtItemDescription, txtItemTitle);
    }
    // Reached only by a break. For example, with listItems present and txtItemDescription absent,
    // the message names txtItemDescription and txtItemTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
