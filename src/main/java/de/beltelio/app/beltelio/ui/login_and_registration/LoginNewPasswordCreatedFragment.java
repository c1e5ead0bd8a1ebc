/*
 * Confirmation screen shown after a password reset request. While it is resumed it registers
 * itself as a custom back action, so pressing back pops two back-stack entries instead of one.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.LayoutRes;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.CustomBackAction;

public class LoginNewPasswordCreatedFragment extends LoginAndRegisterBaseFragment<BaseMobileActivity> implements CustomBackAction {

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with removal in onPause, so the override applies only while this
        // screen is in the foreground.
        addCustomOnBackPressAction(this);
    }

    @Override
    public void onPause() {
        removeCustomOnBackPressAction(this);
        super.onPause();
    }

    @Override
    public boolean onCustomBackAction() {
        // Two pops are queued, so back goes past the entry beneath this one as well as this
        // confirmation.
        getController().getSupportFragmentManager().popBackStack();
        getController().getSupportFragmentManager().popBackStack();
        return true;
    }


    @Override
    public int getTitleRes() {
        return R.string.forgot_password;
    }

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_login_new_password_created;
    }
}
