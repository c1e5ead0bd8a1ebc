/*
 * Butter Knife binder for EditMeasureFragment. The constructor finds the decimal editor and the
 * help text in the fragment's view, assigns them to the fragment's fields and routes clicks on the
 * help text to onHelpClicked; unbind undoes all of this.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.EditDecimalView;

public class EditMeasureFragment_ViewBinding implements Unbinder {
  private EditMeasureFragment target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View txtHelpView;

  @UiThread
  public EditMeasureFragment_ViewBinding(final EditMeasureFragment target, final View source) {
    this.target = target;

    target.editDecimalView = Utils.findRequiredViewAsType(source, R.id.layout_edit_decimal, "field 'editDecimalView'", EditDecimalView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onHelpClicked'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    txtHelpView = view;
    // The debouncing listener ignores a click that follows another too closely, so rapid taps
    // start the help screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p_Clicked) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final EditMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail the check above.
    this.target = null;

    target.editDecimalView = null;
    target.txtHelp = null;

    txtHelpView.setOnClickListener(null);
    txtHelpView = null;
  }
}
