/*
 * Binds the fragment_workout_list layout, whose root is a CoordinatorLayout, to eleven typed view
 * fields. They cover the app bar, toolbar, filter chips, two RecyclerViews, a progress bar and two
 * FallbackView placeholders. inflate creates the tree from the layout resource and bind resolves
 * each id in turn. The object is built only when every view is present; otherwise bind throws with
 * the name of the first missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.common.FallbackView;
import com.beltelio.presentation.common.ListChip;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWorkoutListBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the given root to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnClearSearch;

  @NonNull
  public final ListChip chipFilter;

  @NonNull
  public final ConstraintLayout chips;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * layoutNoData and layoutNoInternet share the FallbackView type and differ only by id, so the
   * casts in bind cannot tell them apart if the ids are exchanged.
   */
  @NonNull
  public final FallbackView layoutNoData;

  @NonNull
  public final FallbackView layoutNoInternet;

  /**
   * Same caveat as the FallbackView pair: both RecyclerView fields are matched by id alone.
   */
  @NonNull
  public final RecyclerView layoutRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewFilters;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, which has verified every argument is non-null.
   */
  private FragmentWorkoutListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnClearSearch,
      @NonNull ListChip chipFilter, @NonNull ConstraintLayout chips,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FallbackView layoutNoData,
      @NonNull FallbackView layoutNoInternet, @NonNull RecyclerView layoutRecyclerView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerViewFilters,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnClearSearch = btnClearSearch;
    this.chipFilter = chipFilter;
    this.chips = chips;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutNoData = layoutNoData;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutRecyclerView = layoutRecyclerView;
    this.progressBar = progressBar;
    this.recyclerViewFilters = recyclerViewFilters;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the view that was not found
    // for the error that follows.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      Button btnClearSearch = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.chipFilter;
      ListChip chipFilter = (ListChip) ViewBindings.findChildViewById(rootView, id);
      if (chipFilter == null) {
        break missingId;
      }

      id = R.id.chips;
      ConstraintLayout chips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // Cast to CollapsingToolbarLayout, so the element with this id must be that class or a
      // subclass or the cast throws ClassCastException.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      FallbackView layoutNoData = (FallbackView) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layoutNoInternet;
      FallbackView layoutNoInternet = (FallbackView) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.layoutRecyclerView;
      RecyclerView layoutRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewFilters;
      RecyclerView recyclerViewFilters = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilters == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root cast here is where a
      // non-CoordinatorLayout root would fail.
      return new FragmentWorkoutListBinding((CoordinatorLayout) rootView, appBarLayout,
          btnClearSearch, chipFilter, chips, collapsingToolbar, layoutNoData, layoutNoInternet,
          layoutRecyclerView, progressBar, recyclerViewFilters, toolbar);
    }
    // Turns the numeric id into its resource name so the exception states which required view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
