/*
 * Drives a registration screen that takes an email and password and also accepts Facebook, Google
 * and Amazon sign-in results. Each input is turned into a request whose AuthFlow a subclass
 * supplies through the four abstract getters. Every path ends in sendRequest with an
 * AuthCallBuilder built around this fragment, which as an AuthCallback handles failures in
 * onFailure and onAuthFailure. Those handlers restore the content view and report the problem as a
 * toast or as field errors. The text watchers added in onViewCreated clear field errors while the
 * user types, and onDestroyView removes them again. Amazon goes through its own helper callbacks,
 * onSuccess and onError, before its token joins the same request path.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazon.identity.auth.device.AuthError;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.auth.AuthCallback;
import de.beltelio.app.beltelio.com.auth.flow.AmazonAuthHelper;
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow;
import de.beltelio.app.beltelio.com.network.AuthCallBuilder;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;

/**
 * This fragment is responsible to handle and display the registration via credentials, as well as the
 * amazon, facebook and google registration. A class overriding this base has to provide the
 * different auth flows.
 */
public abstract class BaseRegisterCredentialsFragment<CONTROLLER extends BaseMobileActivity> extends LoginAndRegisterBaseFragment<CONTROLLER> implements
        AuthCallback, AmazonAuthHelper.AmazonAuthCallback {

    /**
     * The binding class for this fragment fills these fields and sets them back to null when it
     * unbinds.
     */
    @BindView(R.id.edittext_mailaddress) protected EditText txtMailAddress;
    @BindView(R.id.edittext_password) protected EditText txtPassword;
    @BindView(R.id.til_mailaddress) protected TextInputLayout tilMailAddress;
    @BindView(R.id.til_password) protected TextInputLayout tilPassword;
    @BindView(R.id.txt_legal_notice) protected TextView txtLegalNotice;

    /**
     * Kept in fields so onDestroyView can remove the exact instances added in onViewCreated.
     */
    private TextWatcher mailWatcher;
    private TextWatcher passwordWatcher;

    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_register_credentials;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureFacebookButton();
        configureGoogleButton();
        configureAmazonButton();
        // Lets links in the legal notice text respond to taps.
        txtLegalNotice.setMovementMethod(LinkMovementMethod.getInstance());
        tilMailAddress.setErrorEnabled(true);
        tilPassword.setErrorEnabled(true);
        txtPassword.setOnEditorActionListener(getImeActionDoneListener());

        // Any edit in a field wipes that field's error, so an error stays visible only until the
        // user changes the input.
        mailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tilMailAddress.setError("");
            }
        };

        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tilPassword.setError("");
            }
        };

        txtMailAddress.addTextChangedListener(mailWatcher);
        txtPassword.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void onDestroyView() {
        // The watchers are removed before super.onDestroyView runs, while the edit texts are still
        // assigned.
        txtMailAddress.removeTextChangedListener(mailWatcher);
        txtPassword.removeTextChangedListener(passwordWatcher);
        mailWatcher = null;
        passwordWatcher = null;
        super.onDestroyView();
    }

    @OnClick(R.id.button_register)
    public void onRegisterClicked() {
        // Only the email format is checked here. The password is sent as typed, and a problem with
        // it is shown, if at all, by onAuthFailure under "credentials".
        if (validateEmailAddress()) {
            loginWithCredentials();
        }
    }

    /**
     * Override of the base hook; the Facebook token is handed to the same request path as the
     * credentials.
     */
    @Override
    protected void onFacebookLoginSuccessful(AccessToken accessToken) {
        loginWithFacebook(accessToken);
    }

    @Override
    protected void onGoogleLoginSuccessful(GoogleSignInAccount googleSignInAccount) {
        loginWithGoogle(googleSignInAccount);
    }

    /**
     * The four flow getters are the only part a subclass supplies. Each is called from buildFlow
     * of an AuthCallBuilder created in this class.
     */
    protected abstract AuthFlow getAuthFlowForCredentials(String mailaddress, String password);

    protected abstract AuthFlow getAuthFlowForFacebook(AccessToken accessToken);

    protected abstract AuthFlow getAuthFlowForGoogle(GoogleSignInAccount googleSignInAccount);

    protected abstract AuthFlow getAuthFlowForAmazon(String authToken);

    private void loginWithFacebook(final AccessToken accessToken) {
        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                return getAuthFlowForFacebook(accessToken);
            }
        });
    }

    private void loginWithGoogle(final GoogleSignInAccount googleSignInAccount) {
        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                return getAuthFlowForGoogle(googleSignInAccount);
            }
        });
    }

    private void loginWithCredentials() {
        // Both texts are read once, at tap time, into final locals. The flow built later therefore
        // uses these values even if the fields change afterwards.
        final String username = txtMailAddress.getText().toString();
        final String password = txtPassword.getText().toString();

        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                return getAuthFlowForCredentials(username, password);
            }
        });
    }

    private boolean validateEmailAddress() {
        final Animation animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        final boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(txtMailAddress.getText()).matches();

        if (!isValidEmail) {
            tilMailAddress.setError(getString(R.string.invalid_email));
            tilMailAddress.startAnimation(animShake);
        }
        return isValidEmail;
    }

    @Override
    public void onFailure(@NonNull Throwable throwable) {
        // A throwable without a message shows no toast, but displayContent still runs either way.
        if (throwable.getMessage() != null) {
            Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
        displayContent();
    }

    @Override
    public void onAuthFailure(@NonNull final Reason authReason, @NonNull final String method) {
        // Content is restored first for every method, including any method string not matched
        // below; such a string gets no message at all.
        displayContent();

        switch (method) {
            case "facebook":
                if (authReason == Reason.USER_ALREADY_EXISTS) {
                    Toast.makeText(getActivity(), R.string.error_facebook_already_linked, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), R.string.error_facebook_registration, Toast.LENGTH_LONG).show();
                }
                break;
            case "credentials":
                final Animation animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

                // Credentials failures appear on the fields rather than as toasts. For example,
                // BAD_CREDENTIALS marks both fields, while an unlisted reason shakes both without
                // any text.
                switch (authReason) {
                    case INVALID_EMAIL:
                        tilMailAddress.setError(getResources().getString(R.string.invalid_email));
                        tilMailAddress.startAnimation(animShake);
                        break;
                    case INVALID_PASSWORD:
                        tilPassword.setError(getResources().getString(R.string.invalid_password));
                        tilPassword.startAnimation(animShake);
                        break;
                    case BAD_CREDENTIALS:
                        tilMailAddress.setError(getResources().getString(R.string.bad_credentials));
                        tilMailAddress.startAnimation(animShake);
                        tilPassword.setError(getResources().getString(R.string.bad_credentials));
                        tilPassword.startAnimation(animShake);
                        break;
                    case USER_ALREADY_EXISTS:
                        tilMailAddress.setError(getResources().getString(R.string.bad_credentials_user_exists));
                        tilMailAddress.startAnimation(animShake);
                        break;
                    default:
                        tilMailAddress.startAnimation(animShake);
                        tilPassword.startAnimation(animShake);
                }
                break;
            case "google":
                if (authReason == Reason.USER_ALREADY_EXISTS) {
                    Toast.makeText(getActivity(), R.string.error_google_already_linked, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), R.string.error_google_registration, Toast.LENGTH_LONG).show();
                }
                // Only the Google branch also ends the provider session, by signing out of the
                // Google API client and revoking the access token through the OAuth manager. The
                // Facebook branch leaves its session as is.
                Auth.GoogleSignInApi.signOut(getController().getGoogleApiClient());
                ServiceLocator.getOAuthManager().revokeGoogleAccessToken();
                break;
        }
    }

    @OnClick(R.id.button_login_with_amazon)
    public void onLoginWithAmazonClicked() {
        // With no Amazon helper the tap does nothing and no progress is shown. Otherwise progress
        // appears right after authorize starts, and the result arrives in onSuccess or onError.
        if (amazonAuthHelper != null) {
            amazonAuthHelper.authorize(this, this);
            displayNetworkProgress(R.string.network_register);
        }
    }

    @Override
    public void onSuccess(final String authToken) {
        // The Amazon token enters the same request path as the other methods, with the
        // registration progress text set explicitly.
        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                return getAuthFlowForAmazon(authToken);
            }

            @Override
            public int getNetworkProgressString() {
                return R.string.network_register;
            }
        });
    }

    @Override
    public void onError(final AuthError ae) {
        // A null error still restores the content view, only without a toast.
        if (ae != null) {
            Toast.makeText(getContext(), ae.getMessage(), Toast.LENGTH_SHORT).show();
        }
        displayContent();
    }

    private TextView.OnEditorActionListener getImeActionDoneListener() {
        return (v, actionId, event) -> {
            // Done on the keyboard registers only when both fields have text. Returning true
            // consumes the action, while false, for example when a field is empty, lets the
            // default Done handling run.
            if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(txtPassword.getText()) && !TextUtils.isEmpty(
                    txtMailAddress.getText())) {
                onRegisterClicked();
                return true;
            }
            return false;
        };
    }
}
