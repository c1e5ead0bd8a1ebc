/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry serves: only the
 * members the app calls. There is no Amazon sign-in on this machine, so a sign-in always fails.
 */
package com.amazon.identity.auth.device.api.workflow;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public class RequestContext {

    private AuthorizeListener listener;

    public static RequestContext create(android.support.v4.app.Fragment fragment) {
        return new RequestContext();
    }

    public static RequestContext create(android.app.Fragment fragment) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public AuthorizeListener getListener() {
        return listener;
    }

    public void onResume() {
    }
}
