/*
 * Binds the view_statistics_chart_content layout, a LinearLayout root, to a StatisticsChart and a
 * disclaimer TextView. bind finds both by id, chart first, and throws with the missing view's
 * resource name if either is absent; the inflate overloads inflate the layout and return bind's
 * result.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.statistics.StatisticsChart;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsChartContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatisticsChart chart;

  @NonNull
  public final TextView txtDisclaimer;

  private ViewStatisticsChartContentBinding(@NonNull LinearLayout rootView,
      @NonNull StatisticsChart chart, @NonNull TextView txtDisclaimer) {
    this.rootView = rootView;
    this.chart = chart;
    this.txtDisclaimer = txtDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsChartContentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; if chart is missing the message names R.id.chart and
    // the disclaimer is never searched.
    int id;
    missingId: {
      id = R.id.chart;
      StatisticsChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.txtDisclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ViewStatisticsChartContentBinding((LinearLayout) rootView, chart, txtDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatisticsChartContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsChartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_statistics_chart_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
