/*
 * Connects LoginForgotPasswordFragment to its layout. The constructor looks up the mail field, its
 * input layout and the retrieve button in the source view, and routes button clicks to
 * onRetrieveNewPasswordClicked. unbind reverses this and then hands over to the base binding.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class LoginForgotPasswordFragment_ViewBinding extends LoginAndRegisterBaseFragment_ViewBinding {
  private LoginForgotPasswordFragment target;

  private View view2131361937;

  /**
   * The lookups throw if any of the three views is missing from source, so the layout must contain
   * all of them.
   */
  @UiThread
  public LoginForgotPasswordFragment_ViewBinding(final LoginForgotPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtMailAddress = Utils.findRequiredViewAsType(source, R.id.edittext_mailaddress, "field 'txtMailAddress'", EditText.class);
    target.tilMailAddress = Utils.findRequiredViewAsType(source, R.id.til_mailaddress, "field 'tilMailAddress'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_retrieve_new_password, "method 'onRetrieveNewPasswordClicked'");
    view2131361937 = view;
    // A debouncing listener ignores clicks that arrive before it re-enables itself, which keeps a
    // quick double tap from sending two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetrieveNewPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgotPasswordFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMailAddress = null;
    target.tilMailAddress = null;

    view2131361937.setOnClickListener(null);
    view2131361937 = null;

    super.unbind();
  }
}
