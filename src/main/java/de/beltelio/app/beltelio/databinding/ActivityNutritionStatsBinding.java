/*
 * Binds the nutrition stats layout, whose root is a FrameLayout, to typed fields for its app bar,
 * collapsing toolbar, toolbar, background image and fragment container. inflate reads the layout
 * and delegates to bind, which looks the required views up in a fixed order and stops at the first
 * missing one. layoutBackground is not looked up: it is the root itself, so that field and
 * getRoot() return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNutritionStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBackground;

  /**
   * Same instance as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNutritionStatsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imgBackground, @NonNull FrameLayout layoutBackground,
      @NonNull CollapsingToolbarLayout layoutCollapsingToolbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
    this.layoutBackground = layoutBackground;
    this.layoutCollapsingToolbar = layoutCollapsingToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNutritionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityNutritionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nutrition_stats, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNutritionStatsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing required view.
    int id;
    // Checks run in this order: appbar, fragmentContainer, imgBackground, layoutCollapsingToolbar,
    // toolbar. If both layoutCollapsingToolbar and toolbar are absent, only
    // layoutCollapsingToolbar is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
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

      // Taken from rootView directly because findChildViewById never matches the root. No id is
      // recorded since this step has nothing to miss. The cast throws ClassCastException for a
      // non-FrameLayout root before the remaining lookups run.
      FrameLayout layoutBackground = (FrameLayout) rootView;

      id = R.id.layoutCollapsingToolbar;
      CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.layoutCollapsingToolbar);
      if (layoutCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the same root again for the root field, so both FrameLayout arguments end up as one
      // instance.
      return new ActivityNutritionStatsBinding((FrameLayout) rootView, appbar, fragmentContainer,
          imgBackground, layoutBackground, layoutCollapsingToolbar, toolbar);
    }
    // Resolves the id recorded at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
