/*
 * Binds fragment_timeline, whose CoordinatorLayout root holds a FloatingActionButton, an included
 * app bar with tabs and a ViewPager2. bind looks up the children in a fixed order, turns the
 * included view into its own IncludeAppbarWithTabsBinding, and reuses the root itself as
 * layoutMain. The constructor only stores these, and inflate is the usual entry point that ends in
 * bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabScrollUp;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * searched for again.
   */
  @NonNull
  public final IncludeAppbarWithTabsBinding includeAppbarWithTabs;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching its children.
   */
  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final ViewPager2 pager;

  private FragmentTimelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabScrollUp,
      @NonNull IncludeAppbarWithTabsBinding includeAppbarWithTabs,
      @NonNull CoordinatorLayout layoutMain, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.fabScrollUp = fabScrollUp;
    this.includeAppbarWithTabs = includeAppbarWithTabs;
    this.layoutMain = layoutMain;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fabScrollUp;
      FloatingActionButton fabScrollUp = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabScrollUp == null) {
        break missingId;
      }

      id = R.id.includeAppbarWithTabs;
      // The included view is fetched as a plain View, since only the nested binding's bind needs
      // its concrete type.
      View includeAppbarWithTabs = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbarWithTabs == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind on the included subtree; this call runs before
      // pager is looked up.
      IncludeAppbarWithTabsBinding binding_includeAppbarWithTabs = IncludeAppbarWithTabsBinding.bind(includeAppbarWithTabs);

      // No lookup happens here: the root itself serves as layoutMain, so this step can never take
      // the missing-id path.
      CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentTimelineBinding((CoordinatorLayout) rootView, fabScrollUp,
          binding_includeAppbarWithTabs, layoutMain, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
