/*
 * Supplies AuthFlow's three hooks for a sign-in that arrives as an external token: the OAuth
 * log-in, the registration call and the guest-to-limited upgrade each send the stored accessToken
 * together with authRealm, which the superclass keeps. The two Call-returning methods only build
 * the Retrofit call and leave running it to whoever receives it.
 */
package de.beltelio.app.beltelio.com.auth.flow;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.com.auth.AuthFailure;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.IOException;

import retrofit2.Call;

/**
 * Log-in and registration with the access token of an external sign-in; the realm ("facebook",
 * "amazon") names it to the service.
 */
public class ExternalAuthFlow extends AuthFlow {
    @NonNull
    protected final String accessToken;

    public ExternalAuthFlow(@NonNull final String accessToken, @NonNull final String authRealm) {
        super(authRealm);

        this.accessToken = accessToken;
    }

    @Override
    protected void doOAuthLogin() throws AuthFailure, IOException {
        ServiceLocator.getOAuthManager().loginExternal(accessToken, authRealm);
    }

    @Override
    protected Call<UserV1Dto> getRegisterCall() {
        return ServiceLocator.getWebService().registerExternalAuthUser(accessToken, authRealm);
    }

    @Override
    protected Call<UserV1Dto> getUpgradeFromGuestToLimitedUserCall(final long userId) {
        return ServiceLocator.getWebService().patchUserExternalRealm(userId, accessToken, authRealm);
    }
}
