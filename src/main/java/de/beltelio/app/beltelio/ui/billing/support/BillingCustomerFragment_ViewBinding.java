/*
 * Assigns BillingCustomerFragment's picture, name and comment fields from the given root view, and
 * unbind sets them back to null. No click listeners are attached, so unbind only clears fields. A
 * second unbind throws because target is already null.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BillingCustomerFragment_ViewBinding implements Unbinder {
  private BillingCustomerFragment target;

  @UiThread
  public BillingCustomerFragment_ViewBinding(BillingCustomerFragment target, View source) {
    this.target = target;

    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
  }

  /**
   * CallSuper requires any subclass override of unbind to call this method, so the three fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillingCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPicture = null;
    target.txtName = null;
    target.txtComment = null;
  }
}
