/*
 * Binds ChartFragment's fields to the views under a given root. The chart is required; the other
 * views are optional and stay null when the layout lacks them. The edit view, when present, gets a
 * debounced click that calls onEditClicked, and daysToShowOnChart is read from resources. unbind
 * nulls each view field and detaches that click listener, and a second unbind throws
 * IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import de.beltelio.app.beltelio.R;
import com.beltelio.presentation.common.chart.ChartMarkerCircle;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * Holds the edit view only when it exists, so unbind can detach its click listener.
   */
  private View view2131362075;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    // The chart is the only view looked up as required; a missing chart fails the binding.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.circle = Utils.findOptionalViewAsType(source, R.id.circle, "field 'circle'", ChartMarkerCircle.class);
    target.value = Utils.findOptionalViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.unit = Utils.findOptionalViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.date = Utils.findOptionalViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.emptyText = Utils.findOptionalViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    view = source.findViewById(R.id.edit);
    target.editBtn = Utils.castView(view, R.id.edit, "field 'editBtn'", Button.class);
    if (view != null) {
      view2131362075 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onEditClicked();
        }
      });
    }
    target.highlightView = source.findViewById(R.id.highlight);
    Context context = source.getContext();
    target.daysToShowOnChart = context.getResources().getInteger(R.integer.daysToShowOnChart);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.chart = null;
    target.circle = null;
    target.value = null;
    target.unit = null;
    target.date = null;
    target.emptyText = null;
    target.editBtn = null;
    target.highlightView = null;

    if (view2131362075 != null) {
      view2131362075.setOnClickListener(null);
      view2131362075 = null;
    }
  }
}
