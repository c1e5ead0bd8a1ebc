/*
 * Binds HolderListFilterFragment's two frame fields by id, leaving either null when the layout
 * lacks it. unbind clears them and throws if the bindings were already cleared.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class HolderListFilterFragment_ViewBinding implements Unbinder {
  private HolderListFilterFragment target;

  @UiThread
  public HolderListFilterFragment_ViewBinding(HolderListFilterFragment target, View source) {
    this.target = target;

    // Optional lookups let layouts without a side frame bind without error.
    target.mainLayout = Utils.findOptionalViewAsType(source, R.id.fragment_main, "field 'mainLayout'", FrameLayout.class);
    target.filterLayout = Utils.findOptionalViewAsType(source, R.id.fragment_filter, "field 'filterLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderListFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.filterLayout = null;
  }
}
