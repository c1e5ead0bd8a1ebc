/*
 * Binds the fragment_dashboard_favorite layout, a CoordinatorLayout root containing a ViewPager2.
 * The inflate overloads create the tree and call bind. bind treats the root as layoutMain and
 * finds the pager by id, throwing if it is absent. Because of this, layoutMain and getRoot return
 * the same object.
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
import androidx.viewpager2.widget.ViewPager2;

import de.beltelio.app.beltelio.R;

public final class FragmentDashboardFavoriteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final ViewPager2 pager;

  private FragmentDashboardFavoriteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout layoutMain, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches, so bind sees the CoordinatorLayout root; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard_favorite, parent, false);
    // Requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardFavoriteBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    String missingId;
    // Unlike the multi-child bindings, the resource name is resolved inside the block before
    // breaking, since there is only one lookup that can fail.
    missingId: {
      // The root cast doubles as layoutMain, so a root that is not a CoordinatorLayout fails here
      // with ClassCastException before the pager is looked up.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;
      int id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      return new FragmentDashboardFavoriteBinding((CoordinatorLayout) rootView, layoutMain, pager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
