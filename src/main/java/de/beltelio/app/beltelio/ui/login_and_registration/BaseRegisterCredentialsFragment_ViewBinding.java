/*
 * Extends the LoginAndRegisterBaseFragment binding for the registration fragment. The parent
 * constructor binds its views first; this one then binds the email, password and legal-notice
 * views and sends taps on the register and Amazon buttons to their handlers. unbind clears these
 * fields, detaches both listeners, and only then calls the parent's unbind.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseRegisterCredentialsFragment_ViewBinding extends LoginAndRegisterBaseFragment_ViewBinding {
  /**
   * This class's own reference to the fragment, separate from anything the parent binding holds;
   * null marks this level as cleared.
   */
  private BaseRegisterCredentialsFragment target;

  private View view2131361936;

  private View view2131361929;

  @UiThread
  public BaseRegisterCredentialsFragment_ViewBinding(final BaseRegisterCredentialsFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.txtMailAddress =
        Utils.findRequiredViewAsType(source, R.id.edittext_mailaddress, "field 'txtMailAddress'", EditText.class);
    target.txtPassword =
        Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'txtPassword'", EditText.class);
    target.tilMailAddress =
        Utils.findRequiredViewAsType(source, R.id.til_mailaddress, "field 'tilMailAddress'", TextInputLayout.class);
    target.tilPassword =
        Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.txtLegalNotice =
        Utils.findRequiredViewAsType(source, R.id.txt_legal_notice, "field 'txtLegalNotice'", TextView.class);
    // Each of the two click views is stored in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_register, "method 'onRegisterClicked'");
    view2131361936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_with_amazon, "method 'onLoginWithAmazonClicked'");
    view2131361929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithAmazonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseRegisterCredentialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMailAddress = null;
    target.txtPassword = null;
    target.tilMailAddress = null;
    target.tilPassword = null;
    target.txtLegalNotice = null;

    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131361929.setOnClickListener(null);
    view2131361929 = null;

    // A second unbind throws at this class's check before it reaches the parent, so the parent is
    // unbound only once.
    super.unbind();
  }
}
