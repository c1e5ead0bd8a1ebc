package de.beltelio.app.beltelio.com.auth;

import android.support.annotation.NonNull;

/**
 * A refusal of the service during a log-in or registration: the reason, and the realm of the flow
 * that was refused ("credentials", "facebook", "google", "amazon").
 */
public class AuthFailure extends Exception {
    @NonNull
    private final AuthCallback.Reason reason;

    @NonNull
    private final String authRealm;

    public AuthFailure(@NonNull AuthCallback.Reason reason, @NonNull String authRealm) {
        super(reason + " (" + authRealm + ")");
        this.reason = reason;
        this.authRealm = authRealm;
    }

    @NonNull
    public AuthCallback.Reason getReason() {
        return reason;
    }

    @NonNull
    public String getAuthRealm() {
        return authRealm;
    }
}
