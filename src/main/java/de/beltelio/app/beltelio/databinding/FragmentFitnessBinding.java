/*
 * Holds the fitness screen's CoordinatorLayout root and the ViewPager2 inside it, built either by
 * inflating the layout or by binding an existing view. The root is exposed twice, through getRoot
 * and as layoutMain. bind throws with the pager's resource name when the pager cannot be found.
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

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final ViewPager2 pager;

  private FragmentFitnessBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentFitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so the inflated view rather than the
    // parent goes to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessBinding bind(@NonNull View rootView) {
    // The root view itself is the main layout; only the pager has to be looked up.
    CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;

    // Only one id is checked, so any failure message names the pager.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // layoutMain and the root are the same object, so changes made through either field affect
      // one view.
      return new FragmentFitnessBinding((CoordinatorLayout) rootView, layoutMain, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
