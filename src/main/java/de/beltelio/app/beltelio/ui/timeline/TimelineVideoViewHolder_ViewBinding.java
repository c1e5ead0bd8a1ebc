/*
 * Binds the two day-line views of a timeline video row onto its holder after the base resource
 * bindings, and clears them on unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.dashboard.resource.BaseResourceViewHolder_ViewBinding;

public class TimelineVideoViewHolder_ViewBinding extends BaseResourceViewHolder_ViewBinding {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private TimelineVideoViewHolder target;

  @UiThread
  public TimelineVideoViewHolder_ViewBinding(TimelineVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.dayLineTop = Utils.findRequiredViewAsType(source, R.id.day_line_top, "field 'dayLineTop'", TimelineDayLine.class);
    target.dayLineBottom = Utils.findRequiredViewAsType(source, R.id.day_line_bottom, "field 'dayLineBottom'", TimelineDayLine.class);
  }

  @Override
  public void unbind() {
    TimelineVideoViewHolder target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayLineTop = null;
    target.dayLineBottom = null;

    super.unbind();
  }
}
