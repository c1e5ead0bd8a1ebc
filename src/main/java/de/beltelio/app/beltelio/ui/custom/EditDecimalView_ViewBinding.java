/*
 * Assigns EditDecimalView's two pickers, its decimal and unit labels and its selection band from
 * the source view, and nulls them all on unbind. Every lookup is required, so a layout missing any
 * of these ids fails at bind time.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CustomNumberPicker;

public class EditDecimalView_ViewBinding implements Unbinder {
  private EditDecimalView target;

  @UiThread
  public EditDecimalView_ViewBinding(EditDecimalView target) {
    this(target, target);
  }

  @UiThread
  public EditDecimalView_ViewBinding(EditDecimalView target, View source) {
    this.target = target;

    target.integerPicker = Utils.findRequiredViewAsType(source, R.id.list_integer, "field 'integerPicker'", CustomNumberPicker.class);
    target.txtDecimal = Utils.findRequiredViewAsType(source, R.id.txt_decimal, "field 'txtDecimal'", TextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.decimalPicker = Utils.findRequiredViewAsType(source, R.id.list_decimal, "field 'decimalPicker'", CustomNumberPicker.class);
    // Looked up as a plain View with no type check, since only its background is used.
    target.selection = Utils.findRequiredView(source, R.id.view_selection, "field 'selection'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDecimalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integerPicker = null;
    target.txtDecimal = null;
    target.txtUnit = null;
    target.decimalPicker = null;
    target.selection = null;
  }
}
