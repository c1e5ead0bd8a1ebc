/*
 * Wraps the inflated fragment_user_milestones_chart layout so callers reach its views through
 * typed final fields instead of repeated id lookups. Both inflate overloads build the view tree
 * from the layout resource and hand its root to bind. bind looks up every required view and throws
 * with the missing id's resource name if any is absent; otherwise it passes them all to the
 * private constructor. The two included layouts, viewError and viewLoading, are exposed as their
 * own binding objects rather than plain views.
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

public final class FragmentUserMilestonesChartBinding implements ViewBinding {
  /**
   * Returned only through getRoot; bind casts the root it is given to LinearLayout, so the
   * layout's top element must be one.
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
   * A nested binding rather than a View: bind finds the included view by id and wraps it with
   * ViewErrorBinding.bind before storing it here.
   */
  @NonNull
  public final ViewErrorBinding viewError;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private, so an instance can only come from bind, which has already rejected any null lookup
   * before calling this.
   */
  private FragmentUserMilestonesChartBinding(@NonNull LinearLayout rootView,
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
  public static FragmentUserMilestonesChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMilestonesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, not the parent,
    // while a given parent still supplies layout params. Attaching is done by hand afterwards,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_milestones_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMilestonesChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. Views are checked in this fixed order and only the first missing one is reported.
    missingId: {
      id = R.id.chart;
      LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartMarker;
      ChartMarkerCircle chartMarker = (ChartMarkerCircle) ViewBindings.findChildViewById(rootView, id);
      if (chartMarker == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      ConstraintLayout layoutChart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutViewState;
      FrameLayout layoutViewState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutViewState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentUserMilestonesChartBinding((LinearLayout) rootView, chart, chartMarker,
          layoutChart, layoutContent, layoutViewState, toolbar, txtDate, txtValue, binding_viewError,
          binding_viewLoading);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view, e.g. the chart id, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
