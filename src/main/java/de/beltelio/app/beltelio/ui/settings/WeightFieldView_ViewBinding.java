/*
 * Binds a WeightFieldView's weight input and its TextInputLayout to the view's fields, and clears
 * both in unbind.
 */
package de.beltelio.app.beltelio.ui.settings;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class WeightFieldView_ViewBinding implements Unbinder {
  private WeightFieldView target;

  @UiThread
  public WeightFieldView_ViewBinding(WeightFieldView target) {
    // Passing the view as both target and source makes the lookups search the WeightFieldView's
    // own children.
    this(target, target);
  }

  @UiThread
  public WeightFieldView_ViewBinding(WeightFieldView target, View source) {
    this.target = target;

    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'txtWeight'", TextInputEditText.class);
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.til_weight, "field 'tilWeight'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    WeightFieldView target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWeight = null;
    target.tilWeight = null;
  }
}
