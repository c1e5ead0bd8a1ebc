/*
 * Connects a PromotedProgramsFragment to its inflated layout. The constructor looks up the program
 * RecyclerView, wires the show-all text to onShowAllClick and reads the spacing_2 dimension into
 * the fragment. unbind reverses the view and listener parts and may run only once per binding.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class PromotedProgramsFragment_ViewBinding implements Unbinder {
  private PromotedProgramsFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment itself gets no field for this view.
   */
  private View txtShowAll;

  @UiThread
  public PromotedProgramsFragment_ViewBinding(final PromotedProgramsFragment target, View source) {
    this.target = target;

    target.listProgramList = Utils.findRequiredViewAsType(source, R.id.program_list, "field 'listProgramList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_show_all, "method 'onShowAllClick'");
    txtShowAll = view;
    // Debouncing drops rapid repeat taps, so a double tap reaches onShowAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to whole pixels for the layout's display; it is a plain int and
    // is not reset in unbind.
    target.spacing2 = res.getDimensionPixelSize(R.dimen.spacing_2);
  }

  @Override
  public void unbind() {
    PromotedProgramsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listProgramList = null;

    txtShowAll.setOnClickListener(null);
    txtShowAll = null;
  }
}
