/*
 * Fills and clears the viewDayLine field of a TimelineDayLine. The lookup is required, so a layout
 * without view_day_line fails when it is bound, not on a later setColor call.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class TimelineDayLine_ViewBinding implements Unbinder {
  private TimelineDayLine target;

  @UiThread
  public TimelineDayLine_ViewBinding(TimelineDayLine target) {
    // Uses the target as its own source, because the inner view was inflated into it.
    this(target, target);
  }

  @UiThread
  public TimelineDayLine_ViewBinding(TimelineDayLine target, View source) {
    this.target = target;

    target.viewDayLine = Utils.findRequiredView(source, R.id.view_day_line, "field 'viewDayLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineDayLine target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDayLine = null;
  }
}
