/*
 * Binds a TodaysWorkoutsFragment to its layout. The subtitle TextView and the workouts
 * RecyclerView go into fragment fields, and a debounced click on the show-all text calls
 * onShowAllClicked. unbind clears these and may run only once.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class TodaysWorkoutsFragment_ViewBinding implements Unbinder {
  private TodaysWorkoutsFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View txtShowAll;

  @UiThread
  public TodaysWorkoutsFragment_ViewBinding(final TodaysWorkoutsFragment target, View source) {
    this.target = target;

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.listWorkouts = Utils.findRequiredViewAsType(source, R.id.list_workouts, "field 'listWorkouts'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_show_all, "method 'onShowAllClicked'");
    txtShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the final target, so the fragment stays referenced until unbind
        // removes the listener.
        target.onShowAllClicked();
      }
    });
  }

  /**
   * Clears both view fields and the listener; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    TodaysWorkoutsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubtitle = null;
    target.listWorkouts = null;

    txtShowAll.setOnClickListener(null);
    txtShowAll = null;
  }
}
