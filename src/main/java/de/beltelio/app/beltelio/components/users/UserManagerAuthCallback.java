/*
 * Updates the shared account state when a login attempt ends, then hands the result on through the
 * delegating superclass. On success it clears the stored fitness check program, stores the user
 * and loads payment information. It also engages push and runs the in-app purchase check. On
 * either kind of failure it clears the stored user. Each override changes local state before
 * calling super, so code reached through the superclass sees the updated account.
 */
package de.beltelio.app.beltelio.components.users;

import android.support.annotation.NonNull;


import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.billing.IAPManager;
import de.beltelio.app.beltelio.com.auth.AuthCallback;
import de.beltelio.app.beltelio.com.auth.flow.DelegateAuthCallback;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.user.UserV1Dto;

/**
 * Wraps another AuthCallback, and the constructor passes it straight to DelegateAuthCallback.
 */
class UserManagerAuthCallback extends DelegateAuthCallback {

    UserManagerAuthCallback(@NonNull AuthCallback authCallback) {
        super(authCallback);
    }

    @Override
    public void onAuthSuccess(@NonNull final UserV1Dto beltelioUser, @NonNull final OnboardingStatus onboardingStatus) {

        // Drop any previously stored fitness check program
        ServiceLocator.getAccountManager().setFitnessCheckProgram(null);

        // The second flag is true only when the onboarding status is FINISHED, so any other status
        // stores the user with false.
        ServiceLocator.getAccountManager().setUser(beltelioUser, onboardingStatus == OnboardingStatus.FINISHED);
        ServiceLocator.getAccountManager().loadPaymentInformation();

        ((App) App.getContext()).engageMobileToPush();

        // Any exception from the purchase check is caught and only printed, so a failing check
        // cannot stop the superclass success call below.
        try {
            // Always check the in-app purchases after logging in.
            IAPManager.check();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, after the user, payment load and push setup are in place.
        super.onAuthSuccess(beltelioUser, onboardingStatus);
    }

    @Override
    public void onAuthFailure(@NonNull AuthCallback.Reason reason, @NonNull String additionalInformation) {

        // A rejected login leaves no user stored, whatever was logged in before.
        ServiceLocator.getAccountManager().clearUser();

        super.onAuthFailure(reason, additionalInformation);
    }

    @Override
    public void onFailure(@NonNull Throwable e) {

        // A general error, such as a network failure, also clears the stored user.
        ServiceLocator.getAccountManager().clearUser();

        super.onFailure(e);
    }
}
