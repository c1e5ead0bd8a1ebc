package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ToolVoucherLayout_ViewBinding implements Unbinder {
  private ToolVoucherLayout target;

  /**
   * The single-argument form searches for the views inside the layout itself.
   */
  @UiThread
  public ToolVoucherLayout_ViewBinding(ToolVoucherLayout target) {
    this(target, target);
  }

  /**
   * Finds the four card views in source and assigns them to the layout's fields; a missing view
   * causes an error whose message names the field.
   */
  @UiThread
  public ToolVoucherLayout_ViewBinding(ToolVoucherLayout target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    target.txtVoucherTitle = Utils.findRequiredViewAsType(source, R.id.txt_voucher_title, "field 'txtVoucherTitle'", TextView.class);
    target.txtVoucherCode = Utils.findRequiredViewAsType(source, R.id.txt_voucher_code, "field 'txtVoucherCode'", TextView.class);
    target.txtRedeem = Utils.findRequiredViewAsType(source, R.id.txt_redeem, "field 'txtRedeem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolVoucherLayout target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.txtVoucherTitle = null;
    target.txtVoucherCode = null;
    target.txtRedeem = null;
  }
}
