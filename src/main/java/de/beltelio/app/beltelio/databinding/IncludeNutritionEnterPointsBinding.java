/*
 * Binds the views of the include_nutrition_enter_points layout, whose root is a CoordinatorLayout,
 * to typed final fields so callers reach each view without repeated lookups. Both inflate
 * overloads end in bind. bind looks each child up by id once, in a fixed order, and hands the
 * results to the private constructor. Every lookup except viewCenteredContent and viewStartOfCurve
 * is required, and the first absent one aborts binding with a NullPointerException naming its id.
 * layoutMainContent is never searched for, because it is the root view itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.common.CropImageView;
import com.beltelio.presentation.common.ProgressCircleView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNutritionEnterPointsBinding implements ViewBinding {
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

  /**
   * Not found by id: bind casts the root view itself into this field, so it always aliases
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout layoutMainContent;

  @NonNull
  public final FrameLayout layoutNext;

  @NonNull
  public final FrameLayout layoutPrev;

  @NonNull
  public final FrameLayout layoutStarContainer;

  @NonNull
  public final RecyclerView listActions;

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
   * Marked Nullable because bind stores whatever the lookup returns without a check, so this is
   * null whenever the bound layout has no such view and callers must test it first.
   */
  @Nullable
  public final View viewCenteredContent;

  @NonNull
  public final View viewDateContainer;

  /**
   * Optional in the same way as viewCenteredContent: null when absent, never a reason for bind to
   * fail.
   */
  @Nullable
  public final View viewStartOfCurve;

  /**
   * Only bind calls this private constructor, and only after every argument marked NonNull has
   * been checked, so the constructor just stores the references as given.
   */
  private IncludeNutritionEnterPointsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnNext, @NonNull ImageView btnPrev,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull CropImageView imgBackground, @NonNull ImageView imgCurve, @NonNull ImageView imgNext,
      @NonNull ImageView imgNutritionClearZoneIndicator, @NonNull ImageView imgPrev,
      @NonNull CoordinatorLayout layoutMainContent, @NonNull FrameLayout layoutNext,
      @NonNull FrameLayout layoutPrev, @NonNull FrameLayout layoutStarContainer,
      @NonNull RecyclerView listActions, @NonNull ProgressCircleView progressPoints,
      @NonNull Toolbar toolbar, @NonNull TextView txtAverage, @NonNull TextView txtChooseGoal,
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
    this.layoutMainContent = layoutMainContent;
    this.layoutNext = layoutNext;
    this.layoutPrev = layoutPrev;
    this.layoutStarContainer = layoutStarContainer;
    this.listActions = listActions;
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
   * Narrows the interface's View return type to CoordinatorLayout, so callers can use coordinator
   * features on the root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not applied
   * and the returned root is detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static IncludeNutritionEnterPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and would throw a NullPointerException.
   */
  @NonNull
  public static IncludeNutritionEnterPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that parent type,
    // while false defers attaching until after inflation.
    View root = inflater.inflate(R.layout.include_nutrition_enter_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing and bind throws, the root has
    // already been added to parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any root that holds this layout's views, not only one from inflate; the root must be a
   * CoordinatorLayout, otherwise the cast to that type throws ClassCastException.
   */
  @NonNull
  public static IncludeNutritionEnterPointsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // Each required lookup first writes its id into id, so when a null check breaks out of this
    // block, id still names the view that was missing. For example, if appbar and btnNext are
    // found but btnPrev is not, the break leaves id equal to R.id.btnPrev.
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches the root's descendants. The cast is not checked
      // against the layout, so a view with the right id but a different class throws
      // ClassCastException here rather than the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      CropImageView imgBackground = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgCurve;
      ImageView imgCurve = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCurve == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgNutritionClearZoneIndicator;
      ImageView imgNutritionClearZoneIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNutritionClearZoneIndicator == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of the wrong type is reported only if
      // appbar through imgPrev were all found first.
      CoordinatorLayout layoutMainContent = (CoordinatorLayout) rootView;

      id = R.id.layoutNext;
      FrameLayout layoutNext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layoutPrev;
      FrameLayout layoutPrev = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrev == null) {
        break missingId;
      }

      id = R.id.layoutStarContainer;
      FrameLayout layoutStarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStarContainer == null) {
        break missingId;
      }

      id = R.id.listActions;
      RecyclerView listActions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listActions == null) {
        break missingId;
      }

      id = R.id.progressPoints;
      ProgressCircleView progressPoints = (ProgressCircleView) ViewBindings.findChildViewById(rootView, id);
      if (progressPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAverage;
      TextView txtAverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAverage == null) {
        break missingId;
      }

      id = R.id.txtChooseGoal;
      TextView txtChooseGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChooseGoal == null) {
        break missingId;
      }

      id = R.id.txtCurrentDate;
      TextView txtCurrentDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDate == null) {
        break missingId;
      }

      id = R.id.txtZone;
      TextView txtZone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtZone == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // An optional lookup passes the id literally and does not update id or break, so an absent
      // view simply leaves this null.
      View viewCenteredContent = ViewBindings.findChildViewById(rootView, R.id.viewCenteredContent);

      id = R.id.viewDateContainer;
      View viewDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDateContainer == null) {
        break missingId;
      }

      // Also optional, so a missing viewStartOfCurve never stops binding.
      View viewStartOfCurve = ViewBindings.findChildViewById(rootView, R.id.viewStartOfCurve);

      // Reached only when every required lookup succeeded; rootView is passed twice, once as the
      // root and once as layoutMainContent.
      return new IncludeNutritionEnterPointsBinding((CoordinatorLayout) rootView, appbar, btnNext,
          btnPrev, collapsingToolbar, fragmentContainer, imgBackground, imgCurve, imgNext,
          imgNutritionClearZoneIndicator, imgPrev, layoutMainContent, layoutNext, layoutPrev,
          layoutStarContainer, listActions, progressPoints, toolbar, txtAverage, txtChooseGoal,
          txtCurrentDate, txtZone, viewBackground, viewCenteredContent, viewDateContainer,
          viewStartOfCurve);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message reads like "Missing required view with ID:
    // <package>:id/btnPrev".
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here instead of returning, callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
