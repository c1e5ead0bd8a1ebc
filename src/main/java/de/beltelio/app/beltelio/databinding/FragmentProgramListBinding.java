/*
 * Binds the program list layout, whose root must be a CoordinatorLayout, and exposes each of its
 * views as a typed field. inflate inflates the layout and passes the result to bind. bind finds
 * every view by id under the root; every lookup here is required, so the first absent view stops
 * binding with a NullPointerException naming its id. No field can be null after a successful bind,
 * and getRoot returns the root typed as CoordinatorLayout.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.common.FallbackView;
import com.beltelio.presentation.common.ListChip;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProgramListBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given view to it; binding a root of any
   * other type fails with a ClassCastException at the constructor call.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnClearFilters;

  @NonNull
  public final Button btnClearSearch;

  @NonNull
  public final ListChip chipFilter;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FallbackView fallbackNoData;

  @NonNull
  public final FallbackView fallbackNoInternet;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it calls it only once all eleven lookups have succeeded.
   */
  private FragmentProgramListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnClearFilters,
      @NonNull Button btnClearSearch, @NonNull ListChip chipFilter,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FallbackView fallbackNoData,
      @NonNull FallbackView fallbackNoInternet, @NonNull RecyclerView filterRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnClearFilters = btnClearFilters;
    this.btnClearSearch = btnClearSearch;
    this.chipFilter = chipFilter;
    this.collapsingToolbar = collapsingToolbar;
    this.fallbackNoData = fallbackNoData;
    this.fallbackNoInternet = fallbackNoInternet;
    this.filterRecyclerView = filterRecyclerView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout attributes on the layout's root are not applied as layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never asks the inflater to attach; when attachToParent is true, the root is added below
    // instead, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramListBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the exception after the block reports the first
    // view that was not found.
    int id;
    // A break from any null check jumps to the code after this block; falling through every check
    // returns the new binding.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ((AppBarLayout) ViewBindings.findChildViewById(rootView, id));
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnClearFilters;
      Button btnClearFilters = ((Button) ViewBindings.findChildViewById(rootView, id));
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      Button btnClearSearch = ((Button) ViewBindings.findChildViewById(rootView, id));
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.chipFilter;
      // ListChip and FallbackView are cast the same way as the platform widgets, so a view with
      // this id but another type fails with a ClassCastException, not the missing-view error.
      ListChip chipFilter = ((ListChip) ViewBindings.findChildViewById(rootView, id));
      if (chipFilter == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id));
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fallbackNoData;
      FallbackView fallbackNoData = ((FallbackView) ViewBindings.findChildViewById(rootView, id));
      if (fallbackNoData == null) {
        break missingId;
      }

      id = R.id.fallbackNoInternet;
      FallbackView fallbackNoInternet = ((FallbackView) ViewBindings.findChildViewById(rootView, id));
      if (fallbackNoInternet == null) {
        break missingId;
      }

      id = R.id.filterRecyclerView;
      RecyclerView filterRecyclerView = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ((Toolbar) ViewBindings.findChildViewById(rootView, id));
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after every child lookup has succeeded, so a root of the wrong type
      // is reported after those checks, not before.
      return new FragmentProgramListBinding((CoordinatorLayout) rootView, appBarLayout,
          btnClearFilters, btnClearSearch, chipFilter, collapsingToolbar, fallbackNoData,
          fallbackNoInternet, filterRecyclerView, progressBar, recyclerView, toolbar);
    }
    // For example, if progressBar is absent, id still equals R.id.progressBar, and the message
    // ends with the resource's full name, ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
