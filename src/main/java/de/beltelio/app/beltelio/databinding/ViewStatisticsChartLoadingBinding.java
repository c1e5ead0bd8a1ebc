/*
 * Binds the view_statistics_chart_loading layout, a LinearLayout root, to ten child views: a
 * Guideline, a graph image, a ShimmerFrameLayout, a line view and six plain views named as shimmer
 * placeholders. bind looks up all ten by id in a fixed order and builds the binding only if every
 * lookup succeeds; the inflate overloads inflate the layout and pass its root to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsChartLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper, yet it is still a child view
   * and must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgGraph;

  /**
   * The ShimmerFrameLayout, from the Facebook shimmer library, animates a shimmer over its
   * children.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Typed only as View, so callers get no widget-specific methods for this and the shimmer
   * placeholders below.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewShimmer1;

  @NonNull
  public final View viewShimmer2;

  @NonNull
  public final View viewShimmer3;

  @NonNull
  public final View viewShimmer4;

  @NonNull
  public final View viewShimmerCalories1;

  @NonNull
  public final View viewShimmerCalories2;

  private ViewStatisticsChartLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imgGraph,
      @NonNull ShimmerFrameLayout shimmer, @NonNull View viewLine, @NonNull View viewShimmer1,
      @NonNull View viewShimmer2, @NonNull View viewShimmer3, @NonNull View viewShimmer4,
      @NonNull View viewShimmerCalories1, @NonNull View viewShimmerCalories2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgGraph = imgGraph;
    this.shimmer = shimmer;
    this.viewLine = viewLine;
    this.viewShimmer1 = viewShimmer1;
    this.viewShimmer2 = viewShimmer2;
    this.viewShimmer3 = viewShimmer3;
    this.viewShimmer4 = viewShimmer4;
    this.viewShimmerCalories1 = viewShimmerCalories1;
    this.viewShimmerCalories2 = viewShimmerCalories2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsChartLoadingBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; with ten required children, the exception names the first one
    // missing in lookup order.
    int id;
    // Order is guideline, imgGraph, shimmer, viewLine, viewShimmer1 to 4, then the two calories
    // views; e.g. if viewShimmer3 is absent, id is R.id.viewShimmer3, the last three lookups are
    // skipped, and no binding is built.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgGraph;
      ImageView imgGraph = ViewBindings.findChildViewById(rootView, id);
      if (imgGraph == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewShimmer1;
      View viewShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer1 == null) {
        break missingId;
      }

      id = R.id.viewShimmer2;
      View viewShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer2 == null) {
        break missingId;
      }

      id = R.id.viewShimmer3;
      View viewShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer3 == null) {
        break missingId;
      }

      id = R.id.viewShimmer4;
      View viewShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer4 == null) {
        break missingId;
      }

      id = R.id.viewShimmerCalories1;
      View viewShimmerCalories1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmerCalories1 == null) {
        break missingId;
      }

      id = R.id.viewShimmerCalories2;
      View viewShimmerCalories2 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmerCalories2 == null) {
        break missingId;
      }

      // All ten children are non-null here; the cast still throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewStatisticsChartLoadingBinding((LinearLayout) rootView, guideline, imgGraph,
          shimmer, viewLine, viewShimmer1, viewShimmer2, viewShimmer3, viewShimmer4,
          viewShimmerCalories1, viewShimmerCalories2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatisticsChartLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsChartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself for bind; attaching to a
    // parent, which must then be non-null, is done separately below.
    View root = inflater.inflate(R.layout.view_statistics_chart_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
