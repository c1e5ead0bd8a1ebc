/*
 * Runs an interactive Amazon profile-scope authorization from either a support or a framework
 * fragment and passes the access token or error to a caller's callback on that fragment's activity
 * UI thread. It can also fetch a token synchronously. Each authorize call replaces the shared
 * requestContext and cancellationSignal, and every result is checked against whichever signal is
 * current when the result arrives. The host screen must forward onResume so the SDK can finish the
 * flow.
 */
package de.beltelio.app.beltelio.com.auth.flow;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.os.CancellationSignal;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.amazon.identity.auth.device.authorization.InternalAuthManager;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class AmazonAuthHelper {
    private final Context context;
    /**
     * Both fields name the same profile scope, in the two forms that the synchronous token lookup
     * and the authorize request each expect.
     */
    private final String[] stringScopes = {ProfileScope.profile().getName()};
    private final Scope[] scopes = {ProfileScope.profile()};

    /**
     * Set by each authorize call and replaced by the next one; onResume forwards to it.
     */
    private RequestContext requestContext;
    /**
     * Null until the first authorize or onResume call. The delegate reads this field when a result
     * arrives, so marking it discards a pending result.
     */
    private CancellationSignal cancellationSignal;

    public AmazonAuthHelper(Context context) {
        this.context = context;
    }

    /**
     * Only marks the current signal; the SDK request keeps running, and its result is dropped by
     * the delegate's check.
     */
    public void cancel() {
        if(cancellationSignal != null){
            cancellationSignal.cancel();
        }
    }

    public void authorize(Fragment fragment, AmazonAuthCallback callback){
        authorize(null, fragment, callback);
    }

    public void authorize(android.support.v4.app.Fragment fragment, AmazonAuthCallback callback){
        authorize(fragment, null, callback);
    }

    private UiCallbackDelegate getUiCallbackDelegate(android.support.v4.app.Fragment fragment, Fragment frameworkFragment, AmazonAuthCallback callback){
        if(fragment != null){
            return new UiCallbackDelegate(fragment, callback);
        } else {
            return new UiCallbackDelegate(frameworkFragment, callback);
        }
    }

    /**
     * The support fragment wins if both fragments are given, and a null support fragment falls
     * back to the framework one. Any earlier attempt is canceled first, then a fresh signal is
     * installed so this attempt does not start out canceled.
     */
    public void authorize(android.support.v4.app.Fragment fragment, Fragment frameworkFragment, AmazonAuthCallback callback){
        cancel();
        resetCancellationSignal();

        UiCallbackDelegate uiCallback = getUiCallbackDelegate(fragment, frameworkFragment, callback);

        if(fragment != null){
            requestContext = RequestContext.create(fragment);
        } else {
            requestContext = RequestContext.create(frameworkFragment);
        }

        // Each outcome is delivered before the signal is reset, so the delegate checks the signal
        // that was in place when the result came in.
        requestContext.registerListener(new AuthorizeListener() {
            @Override
            public void onSuccess(AuthorizeResult result) {
                uiCallback.onSuccess(result.getAccessToken());
                resetCancellationSignal();
            }

            @Override
            public void onError(AuthError ae) {
                uiCallback.onError(ae);
                resetCancellationSignal();
            }

            @Override
            public void onCancel(AuthCancellation cancellation) {
                // A user cancellation reaches the callback as onError with a null AuthError, so
                // callers must accept null there.
                uiCallback.onError(null);
                resetCancellationSignal();
            }
        });
        AuthorizationManager.authorize(new AuthorizeRequest
                .Builder(requestContext)
                .addScopes(scopes)
                .build());
    }

    /**
     * A canceled CancellationSignal stays canceled, so replacing it is the only way to clear the
     * cancel.
     */
    private void resetCancellationSignal(){
        cancellationSignal = new CancellationSignal();
    }

    /**
     * Expects a signal to exist, which holds once authorize or onResume has run.
     */
    private boolean isCanceled(){
        return cancellationSignal.isCanceled();
    }

    /**
     * Drops SDK results once the signal is canceled and moves delivery onto the host activity's UI
     * thread.
     */
    private class UiCallbackDelegate implements AmazonAuthCallback {
        private final Fragment fragment;
        private final android.support.v4.app.Fragment supportFragment;
        private final AmazonAuthCallback delegate;

        public UiCallbackDelegate(Fragment fragment, AmazonAuthCallback callback) {
            this.fragment = fragment;
            this.supportFragment = null;
            this.delegate = callback;
        }

        public UiCallbackDelegate(android.support.v4.app.Fragment fragment, AmazonAuthCallback callback) {
            this.fragment = null;
            this.supportFragment = fragment;
            this.delegate = callback;
        }

        @Override
        public void onSuccess(String accessToken) {
            if(isCanceled()) return;
            runInUiThread(() -> delegate.onSuccess(accessToken));
        }

        @Override
        public void onError(AuthError ae) {
            if(isCanceled()) return;
            runInUiThread(() -> delegate.onError(ae));
        }

        /**
         * If neither fragment is set, or the fragment has no activity, the runnable never runs.
         */
        private void runInUiThread(Runnable runnable){
            if (supportFragment != null) {
                if (supportFragment.getActivity() != null) {
                    supportFragment.getActivity().runOnUiThread(runnable);
                }
            } else if (fragment != null) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(runnable);
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the SDK's Future completes. Interruption or a failed lookup
     * yields null instead of an exception, and null also results if the bundle has no token entry.
     */
    @Nullable
    public String getAuthTokenSync(){
        Future<Bundle> token = InternalAuthManager.getInstance(context).getToken(context, stringScopes, null);
        try {
            return token.get().getString(AuthzConstants.BUNDLE_KEY.TOKEN.val);
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    public interface AmazonAuthCallback{
        void onSuccess(String token);
        void onError(AuthError ae);
    }

    /**
     * Host screens forward their onResume here so the SDK can deliver a result after the user
     * returns from the sign-in screen. Before the first authorize call there is no context and
     * nothing happens. The cancel of the host's onPause is lifted first, so that result is delivered.
     */
    public void onResume() {
        if (requestContext != null) {
            resetCancellationSignal();
            requestContext.onResume();
        }
    }
}
