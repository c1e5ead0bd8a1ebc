package de.beltelio.app.beltelio.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.R.ViewIds;

import y8.ViewFinder;

/**
 * Binding for the activity_nutrition_onboarding layout. Every field is resolved once in bind and
 * is final, so a binding refers only to the views of the one inflation it was created from.
 */
public final class ActivityNutritionOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnStartNutrition;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtContinue;

  private ActivityNutritionOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnStartNutrition,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imgBackground, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtContinue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnStartNutrition = btnStartNutrition;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtContinue = txtContinue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached. The caller must set it as content or add it to a parent before
   * it is shown.
   */
  @NonNull
  public static ActivityNutritionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at addView.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityNutritionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs. The parent is still used for layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_nutrition_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in declaration order and reports only the first one missing. The root must be a
   * CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityNutritionOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing required view.
    int id;
    missingId: {
      id = ViewIds.appbar;
      AppBarLayout appbar = ViewFinder.find(rootView, ViewIds.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.btnStartNutrition;
      Button btnStartNutrition = ViewFinder.find(rootView, ViewIds.btnStartNutrition);
      if (btnStartNutrition == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewFinder.find(rootView, ViewIds.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewFinder.find(rootView, ViewIds.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.imgBackground;
      ImageView imgBackground = ViewFinder.find(rootView, ViewIds.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewFinder.find(rootView, ViewIds.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewFinder.find(rootView, ViewIds.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewFinder.find(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.txtContinue;
      TextView txtContinue = ViewFinder.find(rootView, ViewIds.txtContinue);
      if (txtContinue == null) {
        break missingId;
      }

      return new ActivityNutritionOnboardingBinding((CoordinatorLayout) rootView, appbar,
          btnStartNutrition, collapsingToolbar, fragmentContainer, imgBackground, progressBar,
          scrollView, toolbar, txtContinue);
    }
    // Turns the numeric id into its full resource name so the error names the view. If the id is
    // unknown to these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
