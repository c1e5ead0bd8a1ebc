/*
 * Login screen shown inside OnboardingActivity that signs a user in with e-mail and password,
 * Facebook, Google or Amazon. Each path wraps a user-manager login call in an AuthCallBuilder and
 * passes it to sendRequest. This fragment is the AuthCallback, so the outcome arrives in
 * onAuthSuccess or onAuthFailure. Success starts either the regular start-up intents or
 * PostLoginActivity, then finishes the activity. Failure feedback depends on which origin failed.
 * Amazon first obtains a token through amazonAuthHelper, which reports back via onSuccess or
 * onError. The optional username argument pre-fills the mail field.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.amazon.identity.auth.device.AuthError;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.auth.AuthCallback;
import de.beltelio.app.beltelio.com.auth.flow.AmazonAuthHelper;
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow;
import de.beltelio.app.beltelio.com.network.AuthCallBuilder;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingActivity;
import de.beltelio.app.beltelio.ui.onboarding.PostLoginActivity;
import de.beltelio.app.beltelio.util.SoftKeyboard;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.user.UserV1Dto;

import java.util.List;

public class LoginCredentialsFragment extends LoginAndRegisterBaseFragment<OnboardingActivity>
        implements AuthCallback, AmazonAuthHelper.AmazonAuthCallback {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String PARAM_USERNAME = "username";

    /**
     * Stays empty without arguments; getString with a default also yields "" when newInstance was
     * given null, so onViewCreated then skips the pre-fill.
     */
    private String username = "";
    /**
     * Kept in fields so onDestroyView can remove the exact listener instances it added.
     */
    private TextWatcher mailWatcher;
    private TextWatcher passwordWatcher;

    @BindView(R.id.edittext_mailaddress) EditText txtMailAddress;
    @BindView(R.id.edittext_password) EditText txtPassword;
    @BindView(R.id.til_mailaddress) TextInputLayout tilMailAddress;
    @BindView(R.id.til_password) TextInputLayout tilPassword;
    @BindView(R.id.txt_legal_notice) TextView txtLegalNotice;
    @BindView(R.id.txt_register) TextView txtRegister;

    public static LoginCredentialsFragment newInstance(String username) {
            Bundle arguments = new Bundle();
            arguments.putString(PARAM_USERNAME, username);
            LoginCredentialsFragment fragment = new LoginCredentialsFragment();
            fragment.setArguments(arguments);
            return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            username = getArguments().getString(PARAM_USERNAME, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and toolbar are set on every resume, not just once at creation.
        getController().setTitle(getTitleRes());
        getController().showToolbar(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the Amazon helper already exists when the buttons are
        // configured.
        configureFacebookButton();
        configureGoogleButton();
        configureAmazonButton();

        if (!TextUtils.isEmpty(username)) {
            txtMailAddress.setText(username);
        }

        // Makes links inside the legal notice text clickable.
        txtLegalNotice.setMovementMethod(LinkMovementMethod.getInstance());
        // Enabling the error area up front lets onAuthFailure show messages under either field.
        tilMailAddress.setErrorEnabled(true);
        tilPassword.setErrorEnabled(true);
        txtPassword.setOnEditorActionListener(getImeActionDoneListener());

        // Clears the field's error on any edit, so a message set by onAuthFailure disappears once
        // the user starts correcting the input.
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
        // Watchers are detached before super.onDestroyView, while the view fields still point at
        // the views.
        txtMailAddress.removeTextChangedListener(mailWatcher);
        txtPassword.removeTextChangedListener(passwordWatcher);
        mailWatcher = null;
        passwordWatcher = null;
        super.onDestroyView();
    }

    @OnClick(R.id.button_login)
    public void onLoginClicked() {
        SoftKeyboard.hide(txtPassword);
        // Values are read once into final locals because buildFlow runs later inside the request;
        // this local username shadows the field.
        final String username = txtMailAddress.getText().toString();
        final String password = txtPassword.getText().toString();

        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                // Passing the builder as the callback routes the flow's result back through it to
                // this fragment.
                return ServiceLocator.getUserManager().loginWithCredentials(username, password, this);
            }
        });
    }

    @OnClick(R.id.button_forgot_password)
    public void onForgotPasswordClicked() {
        // The controller replaces this screen with the forgot-password fragment.
        getController().showFragment(new LoginForgotPasswordFragment());
    }

    @Override
    protected void onFacebookLoginSuccessful(final AccessToken accessToken) {
        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                // Only the token string of the Facebook access token is sent to the user manager.
                return ServiceLocator.getUserManager().loginWithFacebook(accessToken.getToken(), this);
            }
        });
    }

    @Override
    protected void onGoogleLoginSuccessful(final GoogleSignInAccount account) {
        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                return ServiceLocator.getUserManager().loginWithGoogle(account.getServerAuthCode(), this);
            }
        });
    }

    @Override
    public void onAuthSuccess(@NonNull UserV1Dto user, @NonNull OnboardingStatus status) {
        if (getController() == null) {
            // Fragment is no longer attached: do not advance the onboarding
            return;
        }

        // Example: a user who has entered basic info gets the start-up intents plus the
        // controller's additional ones, started together as a stack; anyone else gets
        // PostLoginActivity. Both branches then finish the onboarding activity.
        if(ServiceLocator.getAccountManager().getHasEnteredBasicInfo()) {
            List<Intent> intents = getController().newStartUpGoOnIntent();
            getController().addAdditionalIntentsToNormalFlow(intents);
            getController().startActivities(intents.toArray(new Intent[intents.size()]));
        } else {
            getController().startActivity(PostLoginActivity.newIntent());
        }

        getController().finish();
    }

    @Override
    public void onFailure(@NonNull Throwable t) {

    }

    @Override
    public void onAuthFailure(@NonNull AuthCallback.Reason reason, @NonNull String origin) {
        // The origin string selects the feedback; an origin not listed here produces no feedback
        // at all.
        switch (origin) {
            case "credentials":
                // One shake animation is loaded and shared by whichever fields are marked below.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

                // Provide finer information to the user:
                switch (reason) {
                    case INVALID_EMAIL:
                        tilMailAddress.setError(getResources().getString(R.string.invalid_email));
                        tilMailAddress.startAnimation(animation);
                        break;

                    case INVALID_PASSWORD:
                        tilPassword.setError(getResources().getString(R.string.invalid_password));
                        tilPassword.startAnimation(animation);
                        break;

                    case BAD_CREDENTIALS:
                        tilMailAddress.setError(getResources().getString(R.string.bad_credentials));
                        tilMailAddress.startAnimation(animation);
                        tilPassword.setError(getResources().getString(R.string.bad_credentials));
                        tilPassword.startAnimation(animation);
                        break;

                    // Other reasons give no message, only a shake of both fields.
                    default:
                        tilMailAddress.startAnimation(animation);
                        tilPassword.startAnimation(animation);
                        break;
                }

                break;

            case "facebook":
                // Logging out clears the cached token; otherwise onFacebookLoginClicked would
                // reuse the same token and fail again without a dialog.
                LoginManager.getInstance().logOut();
                Toast.makeText(getActivity(), R.string.error_facebook_login_failed_retry, Toast.LENGTH_LONG).show();
                break;

            case "google":
                Toast.makeText(getActivity(), R.string.error_google_login_failed_retry, Toast.LENGTH_LONG).show();
                // Signing out and revoking the token makes the next Google attempt start a fresh
                // sign-in.
                Auth.GoogleSignInApi.signOut(getController().getGoogleApiClient());
                ServiceLocator.getOAuthManager().revokeGoogleAccessToken();
                break;
        }
    }

    @Override
    public void onSuccess(final String authToken) {
        sendRequest(new AuthCallBuilder(this) {
            @NonNull
            @Override
            protected AuthFlow buildFlow() {
                return ServiceLocator.getUserManager().registerAndLoginWithAmazon(authToken, this);
            }
        });
    }

    @Override
    public void onError(AuthError authError) {
        if(authError != null) {
            Toast.makeText(getContext(), authError.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Removes the progress shown by onAmazonLoginClicked, whether or not an error object came
        // with the callback.
        displayContent();
    }

    @OnClick(R.id.button_login_with_amazon)
    @Optional
    public void onAmazonLoginClicked() {
        // Without a helper (Google Play store or no button), the click does nothing and no
        // progress is shown.
        if(amazonAuthHelper != null) {
            amazonAuthHelper.authorize(this, this);
            displayNetworkProgress(R.string.network_login);
        }
    }

    @OnClick(R.id.txt_register)
    public void onRegisterClicked() {
        // Leaves this screen by popping the back stack before the controller's start action runs.
        getController().getSupportFragmentManager().popBackStack();
        getController().startClicked();
    }

    private TextView.OnEditorActionListener getImeActionDoneListener() {
        return (textView, actionId, keyEvent) -> {
            // Done on the keyboard logs in only when both fields are non-empty, and returns true
            // to consume the action; otherwise false leaves it to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(txtPassword.getText()) && !TextUtils.isEmpty(txtMailAddress.getText())) {
                    onLoginClicked();
                    return true;
                }
            }
            return false;
        };
    }

    @Override
    public int getTitleRes() {
        return R.string.button_login;
    }

    @Override
    protected @LayoutRes int getViewLayoutId() {
        return R.layout.fragment_login_credentials;
    }
}
