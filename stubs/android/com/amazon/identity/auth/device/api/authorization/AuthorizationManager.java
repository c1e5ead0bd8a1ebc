/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry serves: only the
 * members the app calls. There is no Amazon sign-in on this machine, so a sign-in always fails.
 */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public final class AuthorizationManager {

    private AuthorizationManager() {
    }

    /** Answers the request's listener with an error: no Amazon sign-in is to be had here. */
    public static void authorize(AuthorizeRequest request) {
        AuthorizeListener listener = request.getRequestContext().getListener();
        if (listener != null) {
            listener.onError(new AuthError("Login with Amazon is not available"));
        }
    }
}
