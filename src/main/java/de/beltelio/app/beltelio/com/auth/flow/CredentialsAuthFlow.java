/*
 * Username-and-password variant of the auth flow. OAuth login uses the stored credentials,
 * registration posts a new user built from them, and the guest upgrade writes them onto the given
 * user id. Its realm tag selects the email tracking events.
 */
package de.beltelio.app.beltelio.com.auth.flow;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.com.auth.AuthFailure;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.IOException;

import retrofit2.Call;

public class CredentialsAuthFlow extends AuthFlow {
    @NonNull
    protected final String username;

    @NonNull
    protected final String password;

    public CredentialsAuthFlow(@NonNull final String username, @NonNull final String password) {
        // AuthFlow matches this realm to pick the email tracking events, and AuthFailure reports
        // it.
        super("credentials");

        this.username = username;
        this.password = password;
    }

    @Override
    protected void doOAuthLogin() throws AuthFailure, IOException {
        ServiceLocator.getOAuthManager().login(username, password);
    }

    @Override
    protected Call<UserV1Dto> getRegisterCall() {
        return ServiceLocator.getWebService().registerUserPasswordUser(UserV1Dto.builder()
                .withUsername(username)
                .withPassword(password)
                .build());
    }

    /**
     * Same payload as registration, but applied to the existing guest user with this id.
     */
    @Override
    protected Call<UserV1Dto> getUpgradeFromGuestToLimitedUserCall(final long userId) {
        return ServiceLocator.getWebService().updateUser(userId, UserV1Dto.builder()
                .withUsername(username)
                .withPassword(password)
                .build());
    }
}
