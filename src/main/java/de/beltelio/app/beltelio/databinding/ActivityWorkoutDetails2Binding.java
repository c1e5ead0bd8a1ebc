/*
 * Binds the second workout-details activity layout, a CoordinatorLayout root with an app bar,
 * collapsing toolbar, scroll view, fragment container, play button and several text views, to
 * typed fields. Inflate produces the root, and bind looks up each child by id, stopping at the
 * first one missing and throwing with that id's resource name. Lookups mix two R classes: the
 * scroll view uses the common module's id, and every other id uses the app module's. The root is
 * both getRoot's result and the rootLayout field.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.beltelio.common.R;

public final class ActivityWorkoutDetails2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton btnPlayWorkout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView imgToolbarBackground;

  @NonNull
  public final ConstraintLayout layoutInfoData;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so the layout
   * needs no separate id for it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView txtInfoEnd;

  @NonNull
  public final MaterialTextView txtInfoMid;

  @NonNull
  public final MaterialTextView txtInfoStart;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so only bind builds instances, and it passes every argument only after its lookup
   * returned non-null.
   */
  private ActivityWorkoutDetails2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FloatingActionButton btnPlayWorkout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView imgToolbarBackground, @NonNull ConstraintLayout layoutInfoData,
      @NonNull CoordinatorLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView txtInfoEnd,
      @NonNull MaterialTextView txtInfoMid, @NonNull MaterialTextView txtInfoStart,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnPlayWorkout = btnPlayWorkout;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.imgToolbarBackground = imgToolbarBackground;
    this.layoutInfoData = layoutInfoData;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtInfoEnd = txtInfoEnd;
    this.txtInfoMid = txtInfoMid;
    this.txtInfoStart = txtInfoStart;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app module's R while this file imports com.beltelio.common.R, hence
    // the full qualification.
    View root = inflater.inflate(de.beltelio.app.beltelio.R.layout.activity_workout_details_2, parent, false);
    // inflate was called with attachToRoot false so it returns the layout root; attaching happens
    // here instead, and needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutDetails2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order, so when several views are missing, only the first in this
      // order is reported; for example, a layout lacking both appbar and txtTitle reports appbar.
      id = de.beltelio.app.beltelio.R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.btnPlayWorkout;
      FloatingActionButton btnPlayWorkout = rootView.findViewById(id);
      if (btnPlayWorkout == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.imgToolbarBackground;
      AppCompatImageView imgToolbarBackground = rootView.findViewById(id);
      if (imgToolbarBackground == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.layoutInfoData;
      ConstraintLayout layoutInfoData = rootView.findViewById(id);
      if (layoutInfoData == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException here even if scrollView or later views are also missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // This id comes from com.beltelio.common.R, unlike the others; the scroll view in the layout
      // must carry that module's id or binding fails here.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtInfoEnd;
      MaterialTextView txtInfoEnd = rootView.findViewById(id);
      if (txtInfoEnd == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtInfoMid;
      MaterialTextView txtInfoMid = rootView.findViewById(id);
      if (txtInfoMid == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtInfoStart;
      MaterialTextView txtInfoStart = rootView.findViewById(id);
      if (txtInfoStart == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast a second time, yielding the same object already held as rootLayout, so
      // getRoot and rootLayout always return the same view.
      return new ActivityWorkoutDetails2Binding((CoordinatorLayout) rootView, appbar,
          btnPlayWorkout, collapsingToolbar, fragmentContainer, imgToolbarBackground, layoutInfoData,
          rootLayout, scrollView, toolbar, txtInfoEnd, txtInfoMid, txtInfoStart, txtTitle);
    }
    // For a failed scrollView lookup, the name comes from the common module's id, since that is
    // the id left in the variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
