/*
 * Wraps the fragment_shopping_list layout, whose root is a CoordinatorLayout, in an object holding
 * a nested binding for the app bar and a ViewPager. bind finds the included app bar root and binds
 * it through that layout's own bind. It then casts the root to fill layoutMain and looks up the
 * pager, throwing a NullPointerException that names either missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.beltelio.app.beltelio.R;

public final class FragmentShoppingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, built by passing the view with the id include_appbar to
   * IncludeAppbarWithTabsCenteredBinding.bind.
   */
  @NonNull
  public final IncludeAppbarWithTabsCenteredBinding includeAppbar;

  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final ViewPager pager;

  private FragmentShoppingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeAppbarWithTabsCenteredBinding includeAppbar,
      @NonNull CoordinatorLayout layoutMain, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.includeAppbar = includeAppbar;
    this.layoutMain = layoutMain;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the returned root as the layout's
    // own; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, R.id.include_appbar);
      if (includeAppbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include root is found, before the pager is checked,
      // and any exception it raises is not caught here.
      IncludeAppbarWithTabsCenteredBinding binding_includeAppbar = IncludeAppbarWithTabsCenteredBinding.bind(includeAppbar);

      // The root is cast, not searched for, so rootView and layoutMain are one object; a root of
      // another type throws ClassCastException.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      return new FragmentShoppingListBinding((CoordinatorLayout) rootView, binding_includeAppbar,
          layoutMain, pager);
    }
    // The message names the failed id in full, or getResourceName throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
