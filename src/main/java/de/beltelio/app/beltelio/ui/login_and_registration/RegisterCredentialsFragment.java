/*
 * Supplies the registration variants of the four auth flows that BaseRegisterCredentialsFragment
 * asks for (Facebook, Google, Amazon, and email with password). Each one delegates to the user
 * manager's register-and-login call and passes this fragment along. On success, a user who has
 * already entered basic info goes straight on to the startup activities. Anyone else is tracked at
 * onboarding step 7 and stays in onboarding.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingActivity;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.user.UserV1Dto;

import java.util.List;

public class RegisterCredentialsFragment extends BaseRegisterCredentialsFragment<OnboardingActivity> {

    public static RegisterCredentialsFragment newInstance() {
        return new RegisterCredentialsFragment();
    }

    @Override
    protected AuthFlow getAuthFlowForFacebook(AccessToken accessToken) {
        // Only the token string of the Facebook access token is passed on.
        return ServiceLocator.getUserManager().registerAndLoginWithFacebook(accessToken.getToken(), this);
    }

    @Override
    protected AuthFlow getAuthFlowForGoogle(GoogleSignInAccount account) {
        // From the Google account, only the server auth code is handed over.
        return ServiceLocator.getUserManager().registerAndLoginWithGoogle(account.getServerAuthCode(), this);
    }

    @Override
    protected AuthFlow getAuthFlowForCredentials(String mailAddress, String password) {
        return ServiceLocator.getUserManager().registerAndLoginWithCredentials(mailAddress, password, this);
    }

    @Override
    protected AuthFlow getAuthFlowForAmazon(String authCode) {
        return ServiceLocator.getUserManager().registerAndLoginWithAmazon(authCode, this);
    }

    @Override
    public void onAuthSuccess(@NonNull UserV1Dto user, @NonNull OnboardingStatus onboardingStatus) {
        // With basic info already entered, onboarding is left: the startup intents are launched as
        // one stack and the hosting activity finishes.
        if (ServiceLocator.getAccountManager().getHasEnteredBasicInfo()) {
            List<Intent> newStartUpGoOnIntent = getController().newStartUpGoOnIntent();
            getController().startActivities(newStartUpGoOnIntent.toArray(new Intent[newStartUpGoOnIntent.size()]));
            getActivity().finish();
        } else {
            //Track new registration on step 7!
            ServiceLocator.getTracking().track_onboarding_step(
                    7,
                    PropertyBuilder.newInstance().put("register", ServiceLocator.getAccountManager().getAuthRealm()));
            // Once the step is tracked, the onboarding activity carries on with its animation
            // instead of finishing.
            getController().startAnimation();
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.register;
    }
}
