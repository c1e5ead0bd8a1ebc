/*
 * Extends the base binding to bind the credential screen's required views and its register, login,
 * forgot-password and Amazon clicks. The super constructor runs first, so the base button fields
 * are already bound. Required lookups fail during construction if a view is missing. unbind clears
 * this level first, then calls super.unbind, which may not run twice.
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

public class LoginCredentialsFragment_ViewBinding extends LoginAndRegisterBaseFragment_ViewBinding {
    /**
     * Holds the same fragment as the base binding, typed as the subclass; each level nulls its own
     * reference during unbind.
     */
    private LoginCredentialsFragment target;
    private View viewRegister;
    private View viewLogin;
    private View viewForgotPassword;
    private View viewAmazon;

    @UiThread
    public LoginCredentialsFragment_ViewBinding(LoginCredentialsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw if the layout lacks the view or it has the wrong type, so these
        // fields are never null after binding.
        target.txtMailAddress = Utils.findRequiredViewAsType(source, R.id.edittext_mailaddress, "field 'txtMailAddress'", EditText.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'txtPassword'", EditText.class);
        target.tilMailAddress = Utils.findRequiredViewAsType(source, R.id.til_mailaddress, "field 'tilMailAddress'", TextInputLayout.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.txtLegalNotice = Utils.findRequiredViewAsType(source, R.id.txt_legal_notice, "field 'txtLegalNotice'", TextView.class);
        View view;
        // The register text is both a bound field and a click target, hence one lookup feeding
        // both.
        view = Utils.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'onRegisterClicked'");
        target.txtRegister = Utils.castView(view, R.id.txt_register, "field 'txtRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClicked();
            }
        });

        // The login button gets a listener but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_forgot_password, "method 'onForgotPasswordClicked'");
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });

        // The Amazon button is optional, so its listener is attached only when the view exists.
        view = source.findViewById(R.id.button_login_with_amazon);
        if (view != null) {
            viewAmazon = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAmazonLoginClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        LoginCredentialsFragment target = this.target;
        // Throws on a second unbind before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMailAddress = null;
        target.txtPassword = null;
        target.tilMailAddress = null;
        target.tilPassword = null;
        target.txtLegalNotice = null;
        target.txtRegister = null;

        // No null checks here, because these three views come from required lookups.
        viewRegister.setOnClickListener(null);
        viewRegister = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;

        if (viewAmazon != null) {
            viewAmazon.setOnClickListener(null);
            viewAmazon = null;
        }

        // Called last, so the base Facebook, Google and Amazon fields and listeners are cleared
        // after this level's.
        super.unbind();
    }
}
