/*
 * Looks up the day row's two line segments and two labels in the inflated item view, and clears
 * them on unbind. The base binding receives the source's context and is released after these
 * fields.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class TimelineDayViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private TimelineDayViewHolder target;

  @UiThread
  public TimelineDayViewHolder_ViewBinding(TimelineDayViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another class fails
    // here rather than later in bindData.
    target.dayLineTop = Utils.findRequiredViewAsType(source, R.id.day_line_top, "field 'dayLineTop'", TimelineDayLine.class);
    target.dayLineBottom = Utils.findRequiredViewAsType(source, R.id.day_line_bottom, "field 'dayLineBottom'", TimelineDayLine.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineDayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayLineTop = null;
    target.dayLineBottom = null;
    target.txtTitle = null;
    target.txtToday = null;

    // Runs after this binding's own fields are nulled, and only once, since a repeated unbind
    // throws above.
    super.unbind();
  }
}
