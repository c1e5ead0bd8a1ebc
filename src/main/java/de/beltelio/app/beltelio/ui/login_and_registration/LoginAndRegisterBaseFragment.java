/*
 * Adds Facebook, Google and Amazon sign-in buttons to a login or registration screen. All three
 * buttons are optional bindings, so each configure method only hides or decorates a button that
 * the layout actually contains. Subclasses call configureFacebookButton, configureGoogleButton and
 * configureAmazonButton once the view exists. Sign-in results come back through onActivityResult:
 * Google by request code, and Facebook through callbackManager. They end in
 * onFacebookLoginSuccessful or onGoogleLoginSuccessful, which do nothing here and are overridden
 * by subclasses. The Amazon helper exists only off the Google Play store. It is cancelled in
 * onPause and resumed in onResume.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.auth.flow.AmazonAuthHelper;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import java.util.Arrays;

/**
 * configureGoogleButton casts getController() to BaseMobileActivity, so any CONTROLLER used with
 * the Google button must be one, or that cast throws ClassCastException.
 */
public class LoginAndRegisterBaseFragment<CONTROLLER> extends NetworkCallFragment<CONTROLLER> {

    /**
     * Null when the inflated layout has no such button; every use below checks for that.
     */
    @Nullable
    @BindView(R.id.button_login_with_facebook)
    Button buttonLoginWithFacebook;
    @Nullable
    @BindView(R.id.button_login_with_google)
    Button buttonLoginWithGoogle;
    @Nullable
    @BindView(R.id.button_login_with_amazon)
    Button buttonLoginWithAmazon;
    /**
     * Stays null until configureFacebookButton runs, which is why onActivityResult checks it
     * before forwarding.
     */
    protected CallbackManager callbackManager;
    /**
     * Null on the Google Play store, or when the layout has no Amazon button; see
     * setupAmazonAuthHelper.
     */
    @Nullable
    protected AmazonAuthHelper amazonAuthHelper;
    /**
     * Set by configureGoogleButton and passed to the sign-in intent in onGoogleLoginClicked;
     * failures there are caught rather than checked in advance.
     */
    private GoogleApiClient apiClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps this instance, with its callbackManager and Amazon helper,
        // across configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper's condition reads buttonLoginWithAmazon, so this must run after the view
        // fields are bound.
        setupAmazonAuthHelper();
    }

    @Override
    public void onPause() {
        if(amazonAuthHelper != null) {
            // Stops any pending Amazon authorization before the fragment pauses.
            amazonAuthHelper.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(amazonAuthHelper != null) {
            amazonAuthHelper.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 34546: request code of the Google sign-in intent
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            // The result is parsed whatever resultCode is; an unsuccessful sign-in is dropped
            // without any message.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if(result.isSuccess()) {
                onGoogleLoginSuccessful(result.getSignInAccount());
            }
        } else if (callbackManager != null) {
            // Every other request code is handed to the Facebook callback manager, which
            // dispatches it to the callback registered in configureFacebookButton.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupAmazonAuthHelper() {
        // Mirrors configureAmazonButton: on the Google Play store the button is hidden, so no
        // helper is built.
        if(!App.storeIsGooglePlay() && buttonLoginWithAmazon != null) {
            amazonAuthHelper = new AmazonAuthHelper(getContext());
        }
    }

    protected void configureGoogleButton() {
        apiClient = (((BaseMobileActivity)getController()).getGoogleApiClient());
        // Without an API client the Google button is removed from the layout; otherwise it gets
        // the Google icon on its left side.
        if(apiClient == null && buttonLoginWithGoogle != null) {
            buttonLoginWithGoogle.setVisibility(View.GONE);
        } else if(buttonLoginWithGoogle != null){
            Draw.loadVector(R.drawable.ic_google)
                    .direction(DrawableDirection.LEFT)
                    .into(buttonLoginWithGoogle);
        }
    }

    protected void configureAmazonButton() {
        // On the Google Play store the Amazon button is hidden; elsewhere it gets a dark-tinted
        // Amazon icon on the left.
        if(App.storeIsGooglePlay() && buttonLoginWithAmazon != null) {
            buttonLoginWithAmazon.setVisibility(View.GONE);
        } else if(buttonLoginWithAmazon != null){
            Draw.loadVector(R.drawable.ic_amazon)
                    .direction(DrawableDirection.LEFT)
                    .colorRes(R.color.darkText)
                    .into(buttonLoginWithAmazon);
        }
    }

    protected void configureFacebookButton() {
        if(buttonLoginWithFacebook == null) {
            return;
        }

        Draw.loadVector(R.drawable.ic_facebook)
                .direction(DrawableDirection.LEFT)
                .colorRes(R.color.white)
                .into(buttonLoginWithFacebook);

        // Each call creates a new manager and registers it on the shared LoginManager, so results
        // are delivered to the callback registered last.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A successful result is forwarded only when it carries an access token.
                        if (loginResult.getAccessToken() != null) {
                            onFacebookLoginSuccessful(loginResult.getAccessToken());
                        }
                    }

                    // A cancelled Facebook dialog is ignored silently.
                    @Override public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        // The library's error message is formatted into the localized
                        // facebook_error string and shown as a long toast.
                        Toast.makeText(
                                getActivity(),
                                getString(R.string.facebook_error, error.getMessage()),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    @OnClick(value = {
           R.id.button_login_with_facebook
    })
    @Optional
    public void onFacebookLoginClicked() {
        // A token that is still cached skips the dialog entirely. Otherwise the dialog asks for
        // the email and user_birthday read permissions.
        if (AccessToken.getCurrentAccessToken() != null) {
            onFacebookLoginSuccessful(AccessToken.getCurrentAccessToken());
        } else {
            // The login library takes no support fragment, so the dialog is started from the
            // host activity, and its result comes back to the activity's onActivityResult.
            LoginManager
                    .getInstance()
                    .logInWithReadPermissions(
                            getActivity(),
                            Arrays.asList("email", "user_birthday"));
        }
    }

    @OnClick(value = {
            R.id.button_login_with_google
    })
    @Optional
    public void onGoogleLoginClicked() {
        try {
            // Any exception while building or starting the sign-in intent, including one caused by
            // a null apiClient, is handled by offering the user a Google Play services update.
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), GOOGLE_SIGN_IN_REQUEST_CODE);
        } catch(Exception e) {
            showIntentToUpdateServices();
        }
    }

    /**
     * Hook for subclasses; called from the Facebook callback and from onFacebookLoginClicked.
     */
    protected void onFacebookLoginSuccessful(AccessToken accessToken) {
    }

    /**
     * Hook for subclasses; called from onActivityResult only when the Google sign-in succeeded.
     */
    protected void onGoogleLoginSuccessful(GoogleSignInAccount account) {}
}
