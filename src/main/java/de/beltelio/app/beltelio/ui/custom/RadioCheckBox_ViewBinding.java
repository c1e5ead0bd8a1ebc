/*
 * Binds three child views found under a root into RadioCheckBox's fields and clears them on
 * unbind. All are required lookups, so a missing id fails at bind time.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class RadioCheckBox_ViewBinding implements Unbinder {
  private RadioCheckBox target;

  @UiThread
  public RadioCheckBox_ViewBinding(RadioCheckBox target) {
    // Uses the RadioCheckBox itself as the root to search.
    this(target, target);
  }

  @UiThread
  public RadioCheckBox_ViewBinding(RadioCheckBox target, View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.chkTitle = Utils.findRequiredViewAsType(source, R.id.chk_title, "field 'chkTitle'", CheckBox.class);
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioCheckBox target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.chkTitle = null;
    target.dividerBottom = null;
  }
}
