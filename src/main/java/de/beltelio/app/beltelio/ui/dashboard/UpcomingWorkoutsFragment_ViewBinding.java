/*
 * Binds an UpcomingWorkoutsFragment to three required views: the workouts RecyclerView, the title
 * and the show-all TextView. No click handler is attached here, so any handler for txtShowAll has
 * to be set by the fragment itself. unbind nulls the three fields once.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class UpcomingWorkoutsFragment_ViewBinding implements Unbinder {
  private UpcomingWorkoutsFragment target;

  @UiThread
  public UpcomingWorkoutsFragment_ViewBinding(UpcomingWorkoutsFragment target, View source) {
    this.target = target;

    target.listWorkouts = Utils.findRequiredViewAsType(source, R.id.list_workouts, "field 'listWorkouts'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Required lookups throw if the id is absent or the view is not a TextView.
    target.txtShowAll = Utils.findRequiredViewAsType(source, R.id.txt_show_all, "field 'txtShowAll'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingWorkoutsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listWorkouts = null;
    target.txtTitle = null;
    target.txtShowAll = null;
  }
}
