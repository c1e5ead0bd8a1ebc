/*
 * Binds the three optional sign-in buttons of LoginAndRegisterBaseFragment from a view tree and
 * routes Facebook and Google clicks to the fragment. A missing view leaves its field null and gets
 * no listener. The Amazon button is bound only as a field here; its click is wired by
 * LoginCredentialsFragment_ViewBinding. unbind reverses the binding and may run only once.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class LoginAndRegisterBaseFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: unbind sets it to null and refuses to run again.
     */
    private LoginAndRegisterBaseFragment target;

    /**
     * Views that received listeners, kept so unbind can detach them.
     */
    private View viewFacebook;
    private View viewGoogle;

    @UiThread
    public LoginAndRegisterBaseFragment_ViewBinding(LoginAndRegisterBaseFragment target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.button_login_with_facebook);
        target.buttonLoginWithFacebook = Utils.castView(view, R.id.button_login_with_facebook, "field 'buttonLoginWithFacebook'", Button.class);
        if (view != null) {
            viewFacebook = view;
            // ButterKnife's debouncing listener drops extra clicks that arrive in quick
            // succession, so a double tap starts only one Facebook login.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFacebookLoginClicked();
                }
            });
        }
        view = source.findViewById(R.id.button_login_with_google);
        target.buttonLoginWithGoogle = Utils.castView(view, R.id.button_login_with_google, "field 'buttonLoginWithGoogle'", Button.class);
        if (view != null) {
            viewGoogle = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onGoogleLoginClicked();
                }
            });
        }
        // Unlike the two buttons above, no click listener is attached here.
        target.buttonLoginWithAmazon = Utils.findOptionalViewAsType(source, R.id.button_login_with_amazon, "field 'buttonLoginWithAmazon'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAndRegisterBaseFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonLoginWithFacebook = null;
        target.buttonLoginWithGoogle = null;
        target.buttonLoginWithAmazon = null;

        // Listeners are removed only from views that existed at bind time.
        if (viewFacebook != null) {
            viewFacebook.setOnClickListener(null);
            viewFacebook = null;
        }
        if (viewGoogle != null) {
            viewGoogle.setOnClickListener(null);
            viewGoogle = null;
        }
    }
}
