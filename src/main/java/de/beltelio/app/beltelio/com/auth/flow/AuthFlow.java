/*
 * Runs a login, a register-then-login, or a guest-to-limited-user upgrade on a new background
 * thread as a chain of blocking Retrofit calls, and reports the outcome through a callback wrapped
 * to post onto the main thread. Subclasses supply the OAuth login and the register and upgrade
 * calls. Every network call goes through execute, which records it in a shared queue so that
 * cancel can abort in-flight calls and, for login and register, clear OAuth state. Once canceled,
 * the signal stays canceled, so no later result from this instance is delivered.
 */
package de.beltelio.app.beltelio.com.auth.flow;

import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.support.annotation.NonNull;


import de.beltelio.app.beltelio.com.auth.AuthCallback;
import de.beltelio.app.beltelio.com.auth.AuthFailure;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.Tracking;
import de.beltelio.app.beltelio.util.callback.SimpleCallback;
import com.beltelio.data.common.ObjectMapperHelper;
import de.beltelio.app.beltelio.util.shared_preferences.UserSettings;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.onboarding.OnboardingStatusV1Dto;
import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class AuthFlow {
    @NonNull
    protected final String authRealm;

    @NonNull
    protected final CancellationSignal cancelSignal;

    /**
     * Calls currently inside execute; worker threads add to it and the cancel listener iterates
     * it, hence a concurrent queue.
     */
    private final ConcurrentLinkedQueue<Call<?>> currentCalls;

    /**
     * Volatile because it is written on the worker thread and read by the cancel listener on
     * whichever thread calls cancel.
     */
    private volatile boolean isAuthOperationRunning;

    /**
     * True for login and register, false for the guest upgrade, so canceling an upgrade leaves the
     * existing OAuth session intact.
     */
    private volatile boolean shouldResetOAuthOnCancel;

    public AuthFlow(@NonNull final String authRealm) {
        this.authRealm = authRealm;

        this.cancelSignal = new CancellationSignal();

        this.currentCalls = new ConcurrentLinkedQueue<>();

        // Acts only while an operation is running; a cancel outside that window just marks the
        // signal, which later execute calls and result delivery observe.
        this.cancelSignal.setOnCancelListener(() -> {
            if (isAuthOperationRunning) {
                for (Call call : currentCalls) {
                    call.cancel();
                }

                if (shouldResetOAuthOnCancel) {
                    ServiceLocator.getOAuthManager().cleanup();
                }
            }
        });
    }

    protected abstract void doOAuthLogin() throws AuthFailure, IOException;

    protected abstract Call<UserV1Dto> getRegisterCall();

    protected abstract Call<UserV1Dto> getUpgradeFromGuestToLimitedUserCall(long userId);

    /**
     * Returns at once; the callback fires later on the main thread.
     */
    public final void login(@NonNull final AuthCallback callback) {
        new Thread(new AuthOperation(callback) {
            @Override
            protected AuthResult authInBackground() throws IOException, AuthFailure, OperationCanceledException {
                shouldResetOAuthOnCancel = true;

                return loginInBackground();
            }
        }).start();
    }

    public final void registerAndLogin(@NonNull final AuthCallback callback) {
        new Thread(new AuthOperation(callback) {
            @Override
            protected AuthResult authInBackground() throws IOException, AuthFailure, OperationCanceledException {
                shouldResetOAuthOnCancel = true;

                return registerAndLoginInBackground();
            }
        }).start();
    }

    public final void upgradeFromGuestToLimitedUser(final long userId, @NonNull final AuthCallback callback) {
        new Thread(new AuthOperation(callback) {
            @Override
            protected AuthResult authInBackground() throws IOException, AuthFailure, OperationCanceledException {
                shouldResetOAuthOnCancel = false;

                return upgradeFromGuestToLimitedUserInBackground(userId);
            }
        }).start();
    }

    public void cancel() {
        cancelSignal.cancel();
    }

    /**
     * The call is queued before the cancel check, so a cancel landing between the two still finds
     * and cancels it. The second check discards a response that completed even though cancel was
     * requested.
     */
    public <T> Response<T> execute(Call<T> call) throws IOException, OperationCanceledException {
        currentCalls.add(call);

        cancelSignal.throwIfCanceled();

        Response<T> response = call.execute();

        cancelSignal.throwIfCanceled();

        currentCalls.remove(call);

        return response;
    }

    /**
     * Performs OAuth login, then fetches the current user, then the onboarding status. Either
     * fetch failing clears the OAuth tokens so a failed login does not leave them behind.
     */
    private AuthResult loginInBackground() throws IOException, AuthFailure, OperationCanceledException {
        doOAuthLogin();

        Response<UserV1Dto> authedUserResponse = execute(ServiceLocator.getWebService().getMe());

        if (!authedUserResponse.isSuccessful()) {
            ServiceLocator.getOAuthManager().cleanup();

            AuthCallback.Reason errorCode = getReasonFromErrorCode(authedUserResponse.errorBody());

            throw new AuthFailure(errorCode, authRealm);
        }

        Response<OnboardingStatusV1Dto> onboardingStatus = execute(ServiceLocator.getWebService().getOnboardingStatus());

        if (!onboardingStatus.isSuccessful()) {
            ServiceLocator.getOAuthManager().cleanup();

            throw new AuthFailure(AuthCallback.Reason.GENERAL_API_ERROR, authRealm);
        }

        // Tracking runs only after both fetches have succeeded.
        handleTracking();

        return new AuthResult(authedUserResponse.body(), onboardingStatus.body().getStatus());
    }

    private void handleTracking() {
        final Tracking tracking = ServiceLocator.getTracking();

        // Realms other than these four record no tracking event.
        switch (authRealm) {
            case "credentials":
                handleTracking(tracking::track_registration_success_email, tracking::track_login_success_email);

                break;
            case "facebook":
                handleTracking(tracking::track_registration_success_facebook, tracking::track_login_success_facebook);

                break;
            case "google":
                handleTracking(tracking::track_registration_success_google, tracking::track_login_success_google);

                break;
            case "amazon":
                handleTracking(tracking::track_registration_success_amazon, tracking::track_login_success_amazon);

                break;
        }
    }

    /**
     * If the stored register flag is set, records registration success and clears the flag so that
     * only this one login counts that way; otherwise records a plain login.
     */
    private void handleTracking(SimpleCallback registerTracking, SimpleCallback loginTracking) {
        final UserSettings userSettings = ServiceLocator.getUserSettings();

        if (userSettings.isRegisterUserLogin()) {
            registerTracking.apply();

            userSettings.setRegisterUserLogin(false);
        } else {
            loginTracking.apply();
        }
    }

    protected AuthResult registerAndLoginInBackground() throws IOException, AuthFailure, OperationCanceledException {
        return doRegisterWith(getRegisterCall(), true);
    }

    private AuthResult upgradeFromGuestToLimitedUserInBackground(final long userId) throws IOException, AuthFailure, OperationCanceledException {
        return doRegisterWith(getUpgradeFromGuestToLimitedUserCall(userId), false);
    }

    /**
     * A successful register or upgrade still runs a full login to obtain tokens, the user and the
     * onboarding status.
     */
    private AuthResult doRegisterWith(Call<UserV1Dto> apiCall, boolean tryThenLoginIfUserAlreadyExists)
            throws IOException, AuthFailure, OperationCanceledException {

        Response<UserV1Dto> response = execute(apiCall);

        cancelSignal.throwIfCanceled();

        if (response.isSuccessful()) {
            return loginInBackground();
        } else {
            AuthCallback.Reason reasonCode = getReasonFromErrorCode(response.errorBody());

            // Example: registration answers reason 1102, giving USER_ALREADY_EXISTS. On the
            // register path the same credentials are tried as a login; if that login throws
            // AuthFailure, the user-exists reason is reported instead. IOException and
            // cancellation from that login still propagate.
            if (reasonCode == AuthCallback.Reason.USER_ALREADY_EXISTS) {
                if (tryThenLoginIfUserAlreadyExists) {
                    try {
                        return loginInBackground();
                    } catch (AuthFailure authFailure) {
                    }
                }

                throw new AuthFailure(AuthCallback.Reason.USER_ALREADY_EXISTS, authRealm);
            }

            throw new AuthFailure(reasonCode, authRealm);
        }
    }

    /**
     * A missing or unlisted reason code gives GENERAL_API_ERROR. An unreadable error body throws
     * IOException, which reaches the caller as onFailure.
     */
    private AuthCallback.Reason getReasonFromErrorCode(ResponseBody errorBody) throws IOException {
        ErrorDto dto = ObjectMapperHelper.newObjectMapper().readValue(errorBody.byteStream(), ErrorDto.class);
        Integer code = dto.getReason();
        if (code != null) {
            switch (code) {
                case 1100:
                    return AuthCallback.Reason.INVALID_EMAIL;
                case 1102:
                    return AuthCallback.Reason.USER_ALREADY_EXISTS;
                case 1104:
                    return AuthCallback.Reason.INVALID_PASSWORD;
                case 9908:
                    return AuthCallback.Reason.FACEBOOK_FAILURE;
            }
        }
        return AuthCallback.Reason.GENERAL_API_ERROR;
    }

    /**
     * Reuses a callback that is already a DelegateAuthCallback instead of wrapping it a second
     * time.
     */
    private DelegateAuthCallback getDelegated(@NonNull AuthCallback callback) {
        DelegateAuthCallback resultCallback;

        if (callback instanceof DelegateAuthCallback) {
            resultCallback = (DelegateAuthCallback)callback;
        } else {
            resultCallback =  new DelegateAuthCallback(callback);
        }

        return resultCallback;
    }

    /**
     * Runs on the worker thread. Each outcome is dropped if the flow was canceled, and
     * cancellation itself produces no callback.
     */
    private abstract class AuthOperation implements Runnable {
        private final AuthCallback callback;

        protected AuthOperation(final AuthCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            DelegateAuthCallback delegate = getDelegated(this.callback);

            try {
                isAuthOperationRunning = true;

                AuthResult result = authInBackground();

                isAuthOperationRunning = false;

                if (!cancelSignal.isCanceled()) {
                    delegate.onAuthSuccess(result.user, result.status);
                }
            } catch (IOException e) {
                e.printStackTrace();

                if (!cancelSignal.isCanceled()) {
                    delegate.onFailure(e);
                }
            } catch (AuthFailure e) {
                e.printStackTrace();

                if (!cancelSignal.isCanceled()) {
                    delegate.onAuthFailure(e.getReason(), e.getAuthRealm());
                }
            } catch (OperationCanceledException e) {
                e.printStackTrace();
            }
        }

        protected abstract AuthResult authInBackground() throws IOException, AuthFailure, OperationCanceledException;
    }

    /**
     * Carries the user and onboarding status from the worker thread to the success callback.
     */
    static class AuthResult {
        final UserV1Dto user;
        final OnboardingStatus status;

        public AuthResult(final UserV1Dto user, final OnboardingStatus status) {
            this.user = user;
            this.status = status;
        }
    }
}
