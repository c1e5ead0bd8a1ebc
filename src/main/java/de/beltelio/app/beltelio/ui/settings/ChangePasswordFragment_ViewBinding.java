/*
 * Connects a ChangePasswordFragment to its inflated layout. The constructor finds three
 * TextInputLayout and EditText pairs by resource id and assigns them to the fragment's fields. It
 * then puts a debounced click listener on the change_password view that calls
 * onChangePasswordClick. unbind undoes this exactly once: it nulls the fields and detaches the
 * listener, so the fragment stops referencing views from a layout that is gone.
 */
package de.beltelio.app.beltelio.ui.settings;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * The fragment does not store this view, so the binder keeps it only to remove the click
   * listener again in unbind.
   */
  private View changePasswordView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.tilOldPassword = Utils.findRequiredViewAsType(source, R.id.til_old_password, "field 'tilOldPassword'", TextInputLayout.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.tilNewPassword1 = Utils.findRequiredViewAsType(source, R.id.til_new_password1, "field 'tilNewPassword1'", TextInputLayout.class);
    target.newPassword1 = Utils.findRequiredViewAsType(source, R.id.new_password1, "field 'newPassword1'", EditText.class);
    target.tilNewPassword2 = Utils.findRequiredViewAsType(source, R.id.til_new_password2, "field 'tilNewPassword2'", TextInputLayout.class);
    target.newPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'newPassword2'", EditText.class);
    // findRequiredView fails as soon as the id is missing, so a layout without change_password
    // breaks at bind time rather than on the first tap.
    View view = Utils.findRequiredView(source, R.id.change_password, "method 'onChangePasswordClick'");
    changePasswordView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap calls
    // onChangePasswordClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // The first call nulls target, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilOldPassword = null;
    target.oldPassword = null;
    target.tilNewPassword1 = null;
    target.newPassword1 = null;
    target.tilNewPassword2 = null;
    target.newPassword2 = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
