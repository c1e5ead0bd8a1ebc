package de.beltelio.app.beltelio.com.auth.flow;

import android.support.annotation.NonNull;

/**
 * Log-in and registration with the token of a Google sign-in.
 */
public class GoogleAuthFlow extends ExternalAuthFlow {

    public GoogleAuthFlow(@NonNull final String authToken) {
        super(authToken, "google");
    }
}
