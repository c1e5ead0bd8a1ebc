/*
 * Lets a user ask for a password reset by email address. A click on the retrieve button, or the
 * keyboard's Done action on a non-empty field, checks the field, hides the keyboard and sends a
 * reset request built from the typed address. On success the controller shows the confirmation
 * fragment. On any error a message appears on the input layout and the layout shakes. The shake
 * animation and the text watcher are set up in onViewCreated, and the watcher is detached again in
 * onDestroyView.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.util.SoftKeyboard;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.token.ResetPasswordTokenV1Dto;

import retrofit2.Call;

public class LoginForgotPasswordFragment extends LoginAndRegisterBaseFragment<BaseMobileActivity> {
    @BindView(R.id.edittext_mailaddress)
    EditText txtMailAddress;
    @BindView(R.id.til_mailaddress)
    TextInputLayout tilMailAddress;

    /**
     * Shake effect for the input layout, loaded in onViewCreated and reused for both the
     * empty-input case and the server-error case.
     */
    Animation shake;

    @OnClick(R.id.button_retrieve_new_password)
    public void onRetrieveNewPasswordClicked() {
        // The address is read once here and captured by the call builder below, so later edits to
        // the field do not change the request that is sent.
        final String username = txtMailAddress.getText().toString();

        // Only emptiness is checked: an empty field shows an error and returns before any request,
        // while any non-empty text such as "abc" clears an earlier error and is sent as it is.
        if (TextUtils.isEmpty(username)) {
            tilMailAddress.setError(getString(R.string.please_enter_email));
            tilMailAddress.startAnimation(shake);
            return;
        } else {
            tilMailAddress.setError(null);
        }

        SoftKeyboard.hide(txtMailAddress);

        sendRequest(new BeltelioCallBuilder<Void>() {
            @NonNull
            @Override
            protected Call<Void> buildCall() {
                final ResetPasswordTokenV1Dto resetPasswordTokenDto
                        = new ResetPasswordTokenV1Dto.Builder()
                        .withUsername(username)
                        .build();

                return ServiceLocator.getWebService().resetPassword(resetPasswordTokenDto);
            }

            @Override
            protected void onResponseSuccess(Void response) {
                getController().showFragment(new LoginNewPasswordCreatedFragment());
            }

            @Override
            protected void onResponseError(@NonNull final ErrorDto errorDto) {
                // The content is switched back first, so the form is visible when the error
                // appears; every error response, whatever it holds, maps to the same message.
                displayContent();

                tilMailAddress.setError(getString(R.string.error_1101));
                tilMailAddress.startAnimation(shake);
            }
        });
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        tilMailAddress.setErrorEnabled(true);

        mailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Any edit replaces the shown error with an empty string, so the message vanishes
                // as soon as the user types.
                tilMailAddress.setError("");
            }
        };
        txtMailAddress.addTextChangedListener(mailWatcher);
        // Lets the keyboard's Done key submit the form the same way the button does.
        txtMailAddress.setOnEditorActionListener(getImeActionDoneListener());
    }

    private TextWatcher mailWatcher;

    /**
     * The listener submits only for IME_ACTION_DONE with text present; for an empty field or any
     * other action it returns false, which leaves the event to the default editor handling.
     */
    protected TextView.OnEditorActionListener getImeActionDoneListener() {
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    && !TextUtils.isEmpty(v.getText())) {
                onRetrieveNewPasswordClicked();
                return true;
            }
            return false;
        };
    }

    @Override
    public void onDestroyView() {
        // Removes the watcher added in onViewCreated and drops the reference, so a recreated view
        // registers a fresh one.
        txtMailAddress.removeTextChangedListener(mailWatcher);
        mailWatcher = null;
        super.onDestroyView();
    }

    @Override
    public int getTitleRes() {
        return R.string.forgot_password;
    }

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_login_forgot_password;
    }
}
