/*
 * Binds the nutrition screen layout, whose CoordinatorLayout root holds two clear buttons, a pager
 * and an included app bar section. inflate creates the tree and hands it to bind. bind finds each
 * required view in turn and wraps the included app bar view in its own binding type. It throws
 * with the first id it could not find. Callers reach the app bar's children through the nested
 * binding, not through fields of this class.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final Button btnClearSearch;

  /**
   * This is not a View. Callers go through this nested binding to reach the included layout's
   * children.
   */
  @NonNull
  public final IncludeAppbarWithTabsCenteredBinding layoutIncludeAppbarWithTabsCentered;

  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final ViewPager2 pager;

  private FragmentNutritionBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnClearFilter,
      @NonNull Button btnClearSearch,
      @NonNull IncludeAppbarWithTabsCenteredBinding layoutIncludeAppbarWithTabsCentered,
      @NonNull CoordinatorLayout layoutMain, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
    this.btnClearSearch = btnClearSearch;
    this.layoutIncludeAppbarWithTabsCentered = layoutIncludeAppbarWithTabsCentered;
    this.layoutMain = layoutMain;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, not parent. Attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.btnClearFilter;
      Button btnClearFilter = (Button) ViewBindings.findChildViewById(rootView, R.id.btnClearFilter);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      Button btnClearSearch = (Button) ViewBindings.findChildViewById(rootView, R.id.btnClearSearch);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.layoutIncludeAppbarWithTabsCentered;
      // The include is found as a plain View by its include id. It is then handed to the nested
      // type's bind, which receives that view as its root.
      View layoutIncludeAppbarWithTabsCentered = ViewBindings.findChildViewById(rootView, R.id.layoutIncludeAppbarWithTabsCentered);
      if (layoutIncludeAppbarWithTabsCentered == null) {
        break missingId;
      }
      IncludeAppbarWithTabsCenteredBinding binding_layoutIncludeAppbarWithTabsCentered = IncludeAppbarWithTabsCenteredBinding.bind(layoutIncludeAppbarWithTabsCentered);

      // The root doubles as layoutMain. If the root is not a CoordinatorLayout, the cast fails
      // with ClassCastException before the pager is even checked.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      return new FragmentNutritionBinding((CoordinatorLayout) rootView, btnClearFilter,
          btnClearSearch, binding_layoutIncludeAppbarWithTabsCentered, layoutMain, pager);
    }
    // Example: if every view is present except the pager, id is R.id.pager here, and the exception
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
