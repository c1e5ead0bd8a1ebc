/*
 * Forwards each AuthCallback event to the wrapped callback on the main thread by posting to a
 * Handler bound to the main looper. If the wrapped callback is itself a DelegateAuthCallback, it
 * is called directly, because that callback already posts, so events are never posted twice.
 */
package de.beltelio.app.beltelio.com.auth.flow;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.com.auth.AuthCallback;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.user.UserV1Dto;

public class DelegateAuthCallback implements AuthCallback {

    private final AuthCallback callback;
    private final Handler handler;

    public DelegateAuthCallback(@NonNull final AuthCallback callback) {
        this.callback = callback;
        // Binding to the main looper explicitly lets this be built on any thread, including an
        // auth worker thread, and still deliver on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(@NonNull Throwable e) {
        // Direct call because the inner delegate does its own posting.
        if (this.callback instanceof DelegateAuthCallback) {
            callback.onFailure(e);
        } else {
            handler.post(() -> callback.onFailure(e));
        }
    }

    @Override
    public void onAuthSuccess(@NonNull UserV1Dto user, @NonNull OnboardingStatus status) {
        if (this.callback instanceof DelegateAuthCallback) {
            callback.onAuthSuccess(user, status);
        } else {
            handler.post(() -> callback.onAuthSuccess(user, status));
        }
    }

    @Override
    public void onAuthFailure(@NonNull Reason reason, @NonNull String authTarget) {
        if (this.callback instanceof DelegateAuthCallback) {
            callback.onAuthFailure(reason, authTarget);
        } else {
            handler.post(() -> callback.onAuthFailure(reason, authTarget));
        }
    }
}
