package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.beltelio.presentation.common.chart.ChartMarkerCircle;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.R.ViewIds;

import views.ViewFinder;

/**
 * Typed holder for the views of R.layout.fragment_user_benchmarks_chart. All fields are required.
 */
public final class FragmentUserBenchmarksChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ChartMarkerCircle chartMarker;

  @NonNull
  public final ConstraintLayout layoutChart;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutViewState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentUserBenchmarksChartBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull ChartMarkerCircle chartMarker,
      @NonNull ConstraintLayout layoutChart, @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutViewState, @NonNull Toolbar toolbar, @NonNull TextView txtDate,
      @NonNull TextView txtValue, @NonNull ViewErrorBinding viewError,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartMarker = chartMarker;
    this.layoutChart = layoutChart;
    this.layoutContent = layoutContent;
    this.layoutViewState = layoutViewState;
    this.toolbar = toolbar;
    this.txtDate = txtDate;
    this.txtValue = txtValue;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBenchmarksChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBenchmarksChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only shapes layout params. The root is attached below only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_user_benchmarks_chart, parent, false);
    // Requires a non-null parent when true, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, a LinearLayout, or the final cast throws
   * ClassCastException. Lookups stop at the first missing required view, so later gaps stay
   * unreported until it is fixed.
   */
  @NonNull
  public static FragmentUserBenchmarksChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.chart;
      LineChart chart = ViewFinder.find(rootView, ViewIds.chart);
      if (chart == null) {
        break missingId;
      }

      id = ViewIds.chartMarker;
      ChartMarkerCircle chartMarker = ViewFinder.find(rootView, ViewIds.chartMarker);
      if (chartMarker == null) {
        break missingId;
      }

      id = ViewIds.layoutChart;
      ConstraintLayout layoutChart = ViewFinder.find(rootView, ViewIds.layoutChart);
      if (layoutChart == null) {
        break missingId;
      }

      id = ViewIds.layoutContent;
      FrameLayout layoutContent = ViewFinder.find(rootView, ViewIds.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.layoutViewState;
      FrameLayout layoutViewState = ViewFinder.find(rootView, ViewIds.layoutViewState);
      if (layoutViewState == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewFinder.find(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.txtDate;
      TextView txtDate = ViewFinder.find(rootView, ViewIds.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      id = ViewIds.txtValue;
      TextView txtValue = ViewFinder.find(rootView, ViewIds.txtValue);
      if (txtValue == null) {
        break missingId;
      }

      id = ViewIds.viewError;
      View viewError = ViewFinder.find(rootView, ViewIds.viewError);
      if (viewError == null) {
        break missingId;
      }
      // The included error layout is bound by its own binding, which throws for its own missing
      // children.
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = ViewIds.viewLoading;
      View viewLoading = ViewFinder.find(rootView, ViewIds.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      // The loading include is bound the same way, after its container is found.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentUserBenchmarksChartBinding((LinearLayout) rootView, chart, chartMarker,
          layoutChart, layoutContent, layoutViewState, toolbar, txtDate, txtValue,
          binding_viewError, binding_viewLoading);
    }
    // Every break is preceded by an id assignment, so this names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
