/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry serves: only the
 * members the app calls. There is no Amazon sign-in on this machine, so a sign-in always fails.
 */
package com.amazon.identity.auth.device.authorization;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class InternalAuthManager {

    private static final InternalAuthManager INSTANCE = new InternalAuthManager();

    private InternalAuthManager() {
    }

    public static InternalAuthManager getInstance(Context context) {
        return INSTANCE;
    }

    /** A bundle without a token: no one is signed in with Amazon here. */
    public Future<Bundle> getToken(Context context, String[] scopes, AuthorizeListener listener) {
        return CompletableFuture.completedFuture(new Bundle());
    }
}
