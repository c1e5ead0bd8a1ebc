/*
 * Gives typed access to every view of the vital measurement chart layout, so callers reach the
 * chart, its marker, toolbar, text views and containers without looking up ids themselves. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up each required view
 * under that root, wraps the three included sub-layouts in their own binding classes, and then
 * builds the instance through the private constructor. If any required view is absent, bind stops
 * at the first one and throws rather than return a partial binding. All fields are final, so an
 * instance keeps the views found when bind ran.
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

public final class FragmentVitalMeasurementChartBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the root to
   * LinearLayout, so a layout with a different root type fails there with ClassCastException.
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

  /**
   * A binding for an included sub-layout rather than a plain view; its own fields reach the views
   * inside that include, and the same holds for viewError and viewLoading.
   */
  @NonNull
  public final IncludeProfileNoDataBinding layoutNoMeasurements;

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

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentVitalMeasurementChartBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull ChartMarkerCircle chartMarker,
      @NonNull ConstraintLayout layoutChart, @NonNull FrameLayout layoutContent,
      @NonNull IncludeProfileNoDataBinding layoutNoMeasurements,
      @NonNull FrameLayout layoutViewState, @NonNull Toolbar toolbar, @NonNull TextView txtDate,
      @NonNull TextView txtValue, @NonNull ViewErrorBinding viewError,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartMarker = chartMarker;
    this.layoutChart = layoutChart;
    this.layoutContent = layoutContent;
    this.layoutNoMeasurements = layoutNoMeasurements;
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
  public static FragmentVitalMeasurementChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates the root detached, so the root gets no layout parameters from any
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVitalMeasurementChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. The parent still
    // supplies layout parameters for the root, and root stays the layout's own root view, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_vital_measurement_chart, parent, false);
    // Attaching needs a non-null parent; the no-parent overload always passes false, so it never
    // reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself, and
   * the lookups run in a fixed order, so the id reported is the first absent view in this
   * sequence.
   */
  @NonNull
  public static FragmentVitalMeasurementChartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartMarker;
      ChartMarkerCircle chartMarker = ViewBindings.findChildViewById(rootView, id);
      if (chartMarker == null) {
        break missingId;
      }

      id = R.id.layoutChart;
      ConstraintLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutNoMeasurements;
      View layoutNoMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMeasurements == null) {
        break missingId;
      }
      // The include's own bind runs at once, so a view missing inside the included layout throws
      // from that call, before toolbar, the text views and the later includes here are checked.
      IncludeProfileNoDataBinding viewlayoutNoMeasurements = IncludeProfileNoDataBinding.bind(layoutNoMeasurements);

      id = R.id.layoutViewState;
      FrameLayout layoutViewState = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      ViewErrorBinding viewviewError = ViewErrorBinding.bind(viewError);

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding viewviewLoading = ViewLoadingBinding.bind(viewLoading);

      // Reached only when every lookup succeeded; getRoot later returns this same root with its
      // LinearLayout type.
      return new FragmentVitalMeasurementChartBinding((LinearLayout) rootView, chart, chartMarker,
          layoutChart, layoutContent, viewlayoutNoMeasurements, layoutViewState, toolbar, txtDate,
          txtValue, viewviewError, viewviewLoading);
    }
    // getResourceName turns the int id back into its package:type/entry name. For example, if
    // chart through toolbar are found but txtDate is not, id still holds R.id.txtDate and the
    // message ends in id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
