package de.beltelio.app.beltelio.com.auth;

import android.support.annotation.NonNull;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.user.UserV1Dto;

/**
 * The outcome of a log-in or registration flow: the user and its onboarding status, a refusal of
 * the service with its reason and the flow's realm, or a failure of the connection.
 */
public interface AuthCallback {
    enum Reason {
        INVALID_EMAIL,
        USER_ALREADY_EXISTS,
        INVALID_PASSWORD,
        BAD_CREDENTIALS,
        FACEBOOK_FAILURE,
        GENERAL_API_ERROR
    }

    void onFailure(@NonNull Throwable e);

    void onAuthSuccess(@NonNull UserV1Dto user, @NonNull OnboardingStatus status);

    void onAuthFailure(@NonNull Reason reason, @NonNull String authRealm);
}
