/*
 * Binds the activity_recipe_details layout: an app bar with collapsing toolbar, a fragment
 * container, a scroll view, recipe text fields, background images and optional gradient and
 * coordinator views. The inflate overloads build the tree and call bind. bind looks up children in
 * field order, failing on the first absent required one with its resource name. Four views are
 * optional and end up null when not found. Unlike its sibling bindings, this one keeps the root as
 * a plain View and never casts it, so any root type is accepted.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.common.gradient.GradientOverlayView;

import de.beltelio.app.beltelio.R;

public final class ActivityRecipeDetailsBinding implements ViewBinding {
  /**
   * A plain View, not a specific layout type, because bind passes the root through without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Null when the inflated layout has no view with this id, since bind does not require it.
   */
  @Nullable
  public final GradientOverlayView gradientBottom;

  /**
   * Optional like gradientBottom, so callers must null-check it.
   */
  @Nullable
  public final GradientOverlayView gradientTop;

  /**
   * Optional, so it stays null unless the layout contains this image.
   */
  @Nullable
  public final ImageView imgLandscapeBackground;

  @NonNull
  public final ImageView imgRecipeBackground;

  /**
   * Unlike the layoutMain fields that reuse the root, this one is searched among the children and
   * is nullable. It is null when no child carries the id.
   */
  @Nullable
  public final CoordinatorLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutRecipeData;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtRecipeCalories;

  @NonNull
  public final TextView txtRecipeDuration;

  @NonNull
  public final TextView txtRecipeFoodType;

  @NonNull
  public final TextView txtRecipeTitle;

  private ActivityRecipeDetailsBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fragmentContainer,
      @Nullable GradientOverlayView gradientBottom, @Nullable GradientOverlayView gradientTop,
      @Nullable ImageView imgLandscapeBackground, @NonNull ImageView imgRecipeBackground,
      @Nullable CoordinatorLayout layoutMain, @NonNull ConstraintLayout layoutRecipeData,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtRecipeCalories, @NonNull TextView txtRecipeDuration,
      @NonNull TextView txtRecipeFoodType, @NonNull TextView txtRecipeTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.gradientBottom = gradientBottom;
    this.gradientTop = gradientTop;
    this.imgLandscapeBackground = imgLandscapeBackground;
    this.imgRecipeBackground = imgRecipeBackground;
    this.layoutMain = layoutMain;
    this.layoutRecipeData = layoutRecipeData;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtRecipeCalories = txtRecipeCalories;
    this.txtRecipeDuration = txtRecipeDuration;
    this.txtRecipeFoodType = txtRecipeFoodType;
    this.txtRecipeTitle = txtRecipeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that root is the layout's own top view for bind. The parent,
    // when given, only lends its layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_recipe_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Required lookups set id first, so a break leaves id naming the view that was missing. With
    // an app bar present but no collapsingToolbar, for example, the error names collapsingToolbar
    // and fragmentContainer is never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      // Optional lookups below skip the id assignment and the null check, so a missing gradient,
      // landscape image or layoutMain never reaches the error path.
      GradientOverlayView gradientBottom = ViewBindings.findChildViewById(rootView,
          R.id.gradientBottom);

      GradientOverlayView gradientTop = ViewBindings.findChildViewById(rootView, R.id.gradientTop);

      ImageView imgLandscapeBackground = ViewBindings.findChildViewById(rootView,
          R.id.imgLandscapeBackground);

      id = R.id.imgRecipeBackground;
      ImageView imgRecipeBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgRecipeBackground == null) {
        break missingId;
      }

      // Interleaved between required lookups but still optional. A null result here does not stop
      // the remaining required checks.
      CoordinatorLayout layoutMain = ViewBindings.findChildViewById(rootView, R.id.layoutMain);

      id = R.id.layoutRecipeData;
      ConstraintLayout layoutRecipeData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipeData == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtRecipeCalories;
      TextView txtRecipeCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeCalories == null) {
        break missingId;
      }

      id = R.id.txtRecipeDuration;
      TextView txtRecipeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeDuration == null) {
        break missingId;
      }

      id = R.id.txtRecipeFoodType;
      TextView txtRecipeFoodType = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeFoodType == null) {
        break missingId;
      }

      id = R.id.txtRecipeTitle;
      TextView txtRecipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipeTitle == null) {
        break missingId;
      }

      // rootView goes in unchanged, so no ClassCastException can arise from the root's type here.
      return new ActivityRecipeDetailsBinding(rootView, appbar, collapsingToolbar, fragmentContainer,
          gradientBottom, gradientTop, imgLandscapeBackground, imgRecipeBackground, layoutMain,
          layoutRecipeData, scrollView, toolbar, txtRecipeCalories, txtRecipeDuration,
          txtRecipeFoodType, txtRecipeTitle);
    }
    // Only reached via break. id holds the first required view found missing, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
