/*
 * Connects FilterFragment's two view fields to views found in its layout and routes clicks on the
 * apply button to onApplyFilterClick. unbind reverses this and throws if it is called a second
 * time.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * Holds the apply button so unbind can remove its click listener.
   */
  private View view2131361836;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    target.filtersList = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filtersList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.apply_filter, "field 'applyFilter' and method 'onApplyFilterClick'");
    target.applyFilter = Utils.castView(view, R.id.apply_filter, "field 'applyFilter'", Button.class);
    view2131361836 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap applies the filter
    // at most once per click burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersList = null;
    target.applyFilter = null;

    view2131361836.setOnClickListener(null);
    view2131361836 = null;
  }
}
