/*
 * Binds the fragment_nutrition_swipe layout, whose root is a CoordinatorLayout, to one final field
 * per needed view: the app bar, its collapsing toolbar, two images, a header frame and a nested
 * scroll view. inflate creates the view tree and forwards its root to bind. bind checks that all
 * six ids are present beneath the root and either returns a filled holder or throws a
 * NullPointerException naming the first absent one.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionSwipeBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type comes from the cast in bind, so the layout's root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgHeaderBackground;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentNutritionSwipeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView imgBackground, @NonNull ImageView imgHeaderBackground,
      @NonNull FrameLayout layoutHeader, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.imgBackground = imgBackground;
    this.imgHeaderBackground = imgHeaderBackground;
    this.layoutHeader = layoutHeader;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view that is not yet placed in any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attachToParent is handled by addView
    // afterwards; attaching with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.fragment_nutrition_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionSwipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first failure, so only one missing id is reported
      // even if several views are absent.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgHeaderBackground;
      ImageView imgHeaderBackground = ViewBindings.findChildViewById(rootView, R.id.imgHeaderBackground);
      if (imgHeaderBackground == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, R.id.layoutHeader);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      // The cast here, after all lookups, throws ClassCastException if the root is not a
      // CoordinatorLayout.
      return new FragmentNutritionSwipeBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, imgBackground, imgHeaderBackground, layoutHeader, scrollView);
    }
    // id is the one last assigned before the break; for example, it is R.id.imgBackground if
    // appbar and collapsingToolbar were found but imgBackground was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
