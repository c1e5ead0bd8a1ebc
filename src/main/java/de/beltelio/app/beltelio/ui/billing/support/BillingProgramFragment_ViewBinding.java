/*
 * Assigns BillingProgramFragment's two image views and its color FrameLayout from the given root
 * view, and unbind clears the three fields. Each lookup is required and type-checked, so a missing
 * id or a wrong view type fails during binding.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BillingProgramFragment_ViewBinding implements Unbinder {
  private BillingProgramFragment target;

  @UiThread
  public BillingProgramFragment_ViewBinding(BillingProgramFragment target, View source) {
    this.target = target;

    target.imgProgram = Utils.findRequiredViewAsType(source, R.id.img_program, "field 'imgProgram'", ImageView.class);
    target.imgProgramTitle = Utils.findRequiredViewAsType(source, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
    target.viewProgramColor = Utils.findRequiredViewAsType(source, R.id.view_program_color, "field 'viewProgramColor'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingProgramFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProgram = null;
    target.imgProgramTitle = null;
    target.viewProgramColor = null;
  }
}
