/*
 * Binds the item_filter_section layout: a ConstraintLayout root holding a RecyclerView and three
 * TextViews. Both inflate methods inflate the layout and delegate to bind. bind looks up the four
 * children in a fixed order and builds the instance only if every one is found. On the first
 * missing child it leaves its labeled block and throws a NullPointerException naming that child's
 * resource id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFilterSectionBinding implements ViewBinding {
  /**
   * No public field aliases the root here; all four public views are children found by id, and
   * only getRoot returns the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtActiveFilters;

  @NonNull
  public final TextView txtSectionTitle;

  @NonNull
  public final TextView txtSeeAll;

  private ItemFilterSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtActiveFilters,
      @NonNull TextView txtSectionTitle, @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtActiveFilters = txtActiveFilters;
    this.txtSectionTitle = txtSectionTitle;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView that follows does, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_filter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSectionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it keeps the id of the failed lookup after the
    // break.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtActiveFilters;
      TextView txtActiveFilters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActiveFilters == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      TextView txtSeeAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      return new ItemFilterSectionBinding((ConstraintLayout) rootView, recyclerView,
          txtActiveFilters, txtSectionTitle, txtSeeAll);
    }
    // Example: a layout with recyclerView and txtActiveFilters but no txtSectionTitle breaks out
    // at the third check, and txtSeeAll is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
