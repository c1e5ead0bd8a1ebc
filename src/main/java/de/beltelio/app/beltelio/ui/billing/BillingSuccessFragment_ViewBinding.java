/*
 * Wires BillingSuccessFragment's background image and its start-program button, and detaches them
 * again on unbind. The button view is kept only so its listener can be removed.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BillingSuccessFragment_ViewBinding implements Unbinder {
  private BillingSuccessFragment target;

  private View startProgramView;

  @UiThread
  public BillingSuccessFragment_ViewBinding(final BillingSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    // The button has no field of its own, so only the view is looked up, and that lookup is
    // required.
    view = Utils.findRequiredView(source, R.id.button_start_program, "method 'onStartProgramClicked'");
    startProgramView = view;
    // The debouncing listener ignores a repeat tap while a click is still being handled, so the
    // program is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartProgramClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingSuccessFragment target = this.target;
    // A second unbind throws because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;

    startProgramView.setOnClickListener(null);
    startProgramView = null;
  }
}
