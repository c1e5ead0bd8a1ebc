/*
 * Looks up three child views of a StatResultView by resource id, casts them to the expected widget
 * types and stores them in its fields; unbind later nulls those fields. The one-argument
 * constructor searches the target view itself.
 */
package de.beltelio.app.beltelio.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class StatResultView_ViewBinding implements Unbinder {
  private StatResultView target;

  @UiThread
  public StatResultView_ViewBinding(StatResultView target) {
    this(target, target);
  }

  @UiThread
  public StatResultView_ViewBinding(StatResultView target, View source) {
    this.target = target;

    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    target.txtResultOutOf = Utils.findRequiredViewAsType(source, R.id.txt_result_out_of, "field 'txtResultOutOf'", TextView.class);
    target.imgStat = Utils.findRequiredViewAsType(source, R.id.img_stat, "field 'imgStat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatResultView target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtResult = null;
    target.txtResultOutOf = null;
    target.imgStat = null;
  }
}
