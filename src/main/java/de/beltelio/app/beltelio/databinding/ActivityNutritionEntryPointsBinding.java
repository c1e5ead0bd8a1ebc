/*
 * Holds typed references to the views of the nutrition entry-points screen layout, so callers need
 * no findViewById calls or casts. Callers get an instance from one of the two inflate methods,
 * which create the layout and pass its root to bind, or from bind directly on a root that is
 * already inflated. bind resolves each child by ID in a fixed order and calls the private
 * constructor only after that, so every @NonNull field of a returned instance is set. Two views,
 * viewCenteredContent and viewStartOfCurve, are optional and may be null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.common.CropImageView;
import com.beltelio.presentation.common.ProgressCircleView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: every field is final and is assigned once in the constructor,
 * which only bind calls.
 */
public final class ActivityNutritionEntryPointsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to CoordinatorLayout,
   * so a root of another type ends in a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CropImageView imgBackground;

  @NonNull
  public final ImageView imgCurve;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgNutritionClearZoneIndicator;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final FrameLayout layoutNext;

  @NonNull
  public final FrameLayout layoutPrev;

  @NonNull
  public final FrameLayout layoutStarContainer;

  @NonNull
  public final ProgressCircleView progressPoints;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAverage;

  @NonNull
  public final TextView txtChooseGoal;

  @NonNull
  public final TextView txtCurrentDate;

  @NonNull
  public final TextView txtZone;

  @NonNull
  public final View viewBackground;

  /**
   * Optional: bind looks this view up without a null check, so it is null when the inflated layout
   * has no view with this ID, and callers must test it before use.
   */
  @Nullable
  public final View viewCenteredContent;

  @NonNull
  public final View viewDateContainer;

  /**
   * Follows the same rule as viewCenteredContent and is null whenever the layout has no view with
   * this ID.
   */
  @Nullable
  public final View viewStartOfCurve;

  /**
   * Private so that instances come only from bind, which has already checked every required
   * argument against null.
   */
  private ActivityNutritionEntryPointsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnNext, @NonNull ImageView btnPrev,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull CropImageView imgBackground, @NonNull ImageView imgCurve,
      @NonNull ImageView imgNext, @NonNull ImageView imgNutritionClearZoneIndicator,
      @NonNull ImageView imgPrev, @NonNull FrameLayout layoutNext,
      @NonNull FrameLayout layoutPrev, @NonNull FrameLayout layoutStarContainer,
      @NonNull ProgressCircleView progressPoints, @NonNull Toolbar toolbar,
      @NonNull TextView txtAverage, @NonNull TextView txtChooseGoal,
      @NonNull TextView txtCurrentDate, @NonNull TextView txtZone, @NonNull View viewBackground,
      @Nullable View viewCenteredContent, @NonNull View viewDateContainer,
      @Nullable View viewStartOfCurve) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
    this.imgCurve = imgCurve;
    this.imgNext = imgNext;
    this.imgNutritionClearZoneIndicator = imgNutritionClearZoneIndicator;
    this.imgPrev = imgPrev;
    this.layoutNext = layoutNext;
    this.layoutPrev = layoutPrev;
    this.layoutStarContainer = layoutStarContainer;
    this.progressPoints = progressPoints;
    this.toolbar = toolbar;
    this.txtAverage = txtAverage;
    this.txtChooseGoal = txtChooseGoal;
    this.txtCurrentDate = txtCurrentDate;
    this.txtZone = txtZone;
    this.viewBackground = viewBackground;
    this.viewCenteredContent = viewCenteredContent;
    this.viewDateContainer = viewDateContainer;
    this.viewStartOfCurve = viewStartOfCurve;
  }

  /**
   * Returns the root typed as CoordinatorLayout rather than View, so callers can use it as that
   * type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's layout attributes from the XML are
   * not turned into layout params for any container.
   */
  @NonNull
  public static ActivityNutritionEntryPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout-param resolution and, when attachToParent is true, as the container;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityNutritionEntryPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater would otherwise return
    // the parent instead of the layout root, and bind needs the layout root; the addView below
    // attaches it instead.
    View root = inflater.inflate(R.layout.activity_nutrition_entry_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout; lookups run in field order, so if both
   * btnNext and toolbar are missing, the exception names btnNext.
   */
  @NonNull
  public static ActivityNutritionEntryPointsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the latest lookup, so breaking out of this labeled block leaves it
    // naming the view that was null.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and it returns null instead of throwing when no view has the ID.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      CropImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgCurve;
      ImageView imgCurve = ViewBindings.findChildViewById(rootView, id);
      if (imgCurve == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgNutritionClearZoneIndicator;
      ImageView imgNutritionClearZoneIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgNutritionClearZoneIndicator == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      FrameLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layoutPrev;
      FrameLayout layoutPrev = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrev == null) {
        break missingId;
      }

      id = R.id.layoutStarContainer;
      FrameLayout layoutStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarContainer == null) {
        break missingId;
      }

      id = R.id.progressPoints;
      ProgressCircleView progressPoints = ViewBindings.findChildViewById(rootView, id);
      if (progressPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAverage;
      TextView txtAverage = ViewBindings.findChildViewById(rootView, id);
      if (txtAverage == null) {
        break missingId;
      }

      id = R.id.txtChooseGoal;
      TextView txtChooseGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseGoal == null) {
        break missingId;
      }

      id = R.id.txtCurrentDate;
      TextView txtCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDate == null) {
        break missingId;
      }

      id = R.id.txtZone;
      TextView txtZone = ViewBindings.findChildViewById(rootView, id);
      if (txtZone == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Neither assigns id nor checks for null, because this view is optional: a null result is
      // stored as it is and never triggers the missing-view error.
      View viewCenteredContent = ViewBindings.findChildViewById(rootView, R.id.viewCenteredContent);

      id = R.id.viewDateContainer;
      View viewDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDateContainer == null) {
        break missingId;
      }

      // Optional like viewCenteredContent, so a null result is stored without a check.
      View viewStartOfCurve = ViewBindings.findChildViewById(rootView, R.id.viewStartOfCurve);

      // Reached only when every required lookup succeeded; the cast of rootView runs here, so a
      // root of the wrong type surfaces as a ClassCastException only after all IDs were found.
      return new ActivityNutritionEntryPointsBinding((CoordinatorLayout) rootView, appbar, btnNext,
          btnPrev, collapsingToolbar, fragmentContainer, imgBackground, imgCurve, imgNext,
          imgNutritionClearZoneIndicator, imgPrev, layoutNext, layoutPrev, layoutStarContainer,
          progressPoints, toolbar, txtAverage, txtChooseGoal, txtCurrentDate, txtZone,
          viewBackground, viewCenteredContent, viewDateContainer, viewStartOfCurve);
    }
    // Reached only through break; getResourceName turns the numeric ID into a name of the form
    // package:id/entry, which ends in id/appbar when the app bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
