/*
 * Wraps the onboarding screen's inflated layout in an object that holds typed references to nine
 * descendant views plus the CoordinatorLayout root, so callers read fields instead of looking
 * views up by id. Both inflate overloads read the layout resource and hand the new tree to bind.
 * bind looks up each required view once, in a fixed order, and fails fast naming the first missing
 * id. Calling bind directly works on a tree inflated elsewhere. Every reference is final and is
 * set only by the private constructor, so a binding reflects the tree as it stood when bind ran.
 */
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

import androidx.viewbinding.ViewBindings;

public final class ActivityNutritionOnboardingBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object that was passed to bind; getRoot hands it out for
   * attaching to a window or container.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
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

  @NonNull
  public static ActivityNutritionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-specific layout params and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityNutritionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. A non-null parent is still passed so the inflater can
    // build layout params suited to that parent from the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_nutrition_onboarding, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNutritionOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing required view.
    int id;
    // Each step records the id it is about to look up before trying it, so a break carries exactly
    // that id. For example, if appbar is found but btnStartNutrition is not, id holds
    // R.id.btnStartNutrition when the block is left.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches only below rootView, never rootView itself. It yields null when
      // the root is not a ViewGroup, which makes appbar the reported id in that case.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnStartNutrition;
      Button btnStartNutrition = ViewBindings.findChildViewById(rootView, R.id.btnStartNutrition);
      if (btnStartNutrition == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtContinue;
      TextView txtContinue = ViewBindings.findChildViewById(rootView, R.id.txtContinue);
      if (txtContinue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a CoordinatorLayout, so the layout's root element must keep that type.
      return new ActivityNutritionOnboardingBinding((CoordinatorLayout) rootView, appbar,
          btnStartNutrition, collapsingToolbar, fragmentContainer, imgBackground, progressBar,
          scrollView, toolbar, txtContinue);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for a readable
    // message. getResourceName throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
