/*
 * Binds the benchmark chart screen: a LinearLayout root holding a LineChart, a chart marker view,
 * date and value labels, content and view-state containers, a toolbar, and included error and
 * loading views. bind resolves ten children in a fixed order, builds nested bindings for the error
 * and loading views, and throws a NullPointerException naming the first ID it cannot find. Both
 * inflate methods create the tree and then delegate to bind. An inflated layout and an existing
 * tree therefore go through the same checks.
 */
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

import androidx.viewbinding.ViewBindings;

public final class FragmentUserBenchmarksChartBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; no public field here points at the root.
   */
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

  /**
   * Nested binding for the included error view, built by bind only after R.id.viewError is found.
   */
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

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static FragmentUserBenchmarksChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the binding always wraps the layout root, then attaches by hand when
   * asked. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FragmentUserBenchmarksChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_benchmarks_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the ten lookups is required. For example, if txtDate and viewError are both
   * missing, the block exits at txtDate, so only txtDate is named.
   */
  @NonNull
  public static FragmentUserBenchmarksChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartMarker;
      ChartMarkerCircle chartMarker = ViewBindings.findChildViewById(rootView, R.id.chartMarker);
      if (chartMarker == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, R.id.layoutChart);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutViewState;
      FrameLayout layoutViewState = ViewBindings.findChildViewById(rootView, R.id.layoutViewState);
      if (layoutViewState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, R.id.txtValue);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, R.id.viewError);
      if (viewError == null) {
        break missingId;
      }
      // Runs only once the null check has passed, so ViewErrorBinding.bind always receives a found
      // view.
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      // Same pattern as the error view: the included loading view is wrapped only after its own
      // null check.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The root is cast only after all lookups succeed, so a root that is a ViewGroup but not a
      // LinearLayout surfaces as ClassCastException here.
      return new FragmentUserBenchmarksChartBinding((LinearLayout) rootView, chart, chartMarker,
          layoutChart, layoutContent, layoutViewState, toolbar, txtDate, txtValue,
          binding_viewError, binding_viewLoading);
    }
    // Looks up the name of the ID held when the block was left, for a message such as Missing
    // required view with ID: followed by package:id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
