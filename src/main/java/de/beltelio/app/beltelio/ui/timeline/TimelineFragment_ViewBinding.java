/*
 * When the fragment view is bound, assigns the fragment's RecyclerView and reads the premium
 * padding dimension in pixels from the source's resources.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  @UiThread
  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.premiumButtonPadding = source.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_premium_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; premiumButtonPadding is a plain int and keeps its value.
    target.list = null;
  }
}
