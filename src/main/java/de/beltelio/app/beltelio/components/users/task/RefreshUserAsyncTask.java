/*
 * Reloads the current user from the web service and stores it together with a basic-info flag. It
 * then reloads payment information and engages push if nobody was logged in before. Afterwards it
 * broadcasts a menu refresh and calls an optional callback on the main thread. The onboarding
 * status is fetched only when the account manager does not yet record that basic info was entered.
 */
package de.beltelio.app.beltelio.components.users.task;

import android.os.AsyncTask;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper;

import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.onboarding.OnboardingStatusV1Dto;
import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.IOException;

import retrofit2.Response;

public class RefreshUserAsyncTask extends AsyncTask<Void, Boolean, UserV1Dto> {

    private final SimpleTypedCallback<UserV1Dto> callback;

    public RefreshUserAsyncTask(SimpleTypedCallback<UserV1Dto> callback) {
        this.callback = callback;
    }

    @Override
    protected UserV1Dto doInBackground(Void... params) {

        // Read before setUser runs so that a login happening through this refresh can be detected
        // afterwards.
        boolean wasLoggedOut = !ServiceLocator.getAccountManager().isLoggedIn();

        // Refresh the user with the information from the API.
        try {
            // An IOException from either request skips the rest of the try block. The method still
            // goes on to reload payment info and returns the user already stored.
            Response<UserV1Dto> response = ServiceLocator.getWebService().getMe().execute();

            // A non-successful status returns the stored user at once, which skips the payment
            // reload and the push step.
            if (response.isSuccessful()) {

                // Stays true unless the onboarding check below proves otherwise.
                boolean hasEnteredBasicInfo = true;

                // For example, if the local flag is false and the server reports a status other
                // than FINISHED, the flag becomes false. A failed onboarding request or a null
                // body keeps it true.
                if (!ServiceLocator.getAccountManager().getHasEnteredBasicInfo()) {
                    Response<OnboardingStatusV1Dto> onboardingStatusV1DtoResponse = ServiceLocator.getWebService().getOnboardingStatus().execute();

                    if (onboardingStatusV1DtoResponse.isSuccessful()) {
                        OnboardingStatusV1Dto onboardingStatusV1Dto = onboardingStatusV1DtoResponse.body();
                        if (onboardingStatusV1Dto != null && onboardingStatusV1Dto.getStatus() != OnboardingStatus.FINISHED) {
                            hasEnteredBasicInfo = false;
                        }
                    }
                }

                ServiceLocator.getAccountManager().setUser(response.body(), hasEnteredBasicInfo);
            } else {
                // Something went wrong
                return ServiceLocator.getAccountManager().getUser();
            }

        } catch (IOException e) {
            // We don't crash here
        }

        // Always reload payment info
        ServiceLocator.getAccountManager().loadPaymentInformation();


        // Engage push for users who were not logged in before the refresh
        if (wasLoggedOut) {
            ((App) App.getContext()).engageMobileToPush();
        }

        // Returns what the account manager holds, not the response body directly, so it is null if
        // no user was ever stored.
        return ServiceLocator.getAccountManager().getUser();
    }

    @Override
    protected void onPostExecute(UserV1Dto beltelioUser) {

        // The menu refresh broadcast is sent only when a user is available.
        if (beltelioUser != null) {
            LocalBroadcastHelper.sendMessage(App.getContext(), "MENU_SHOULD_REFRESH");
        }

        if (callback != null) {
            callback.apply(beltelioUser);
        }
    }

    /**
     * Creates the task and starts it on AsyncTask's default serial executor. The task is returned
     * so it can be cancelled.
     */
    public static RefreshUserAsyncTask run(SimpleTypedCallback<UserV1Dto> runnable) {

        final RefreshUserAsyncTask task = new RefreshUserAsyncTask(runnable);
        task.execute();

        return task;
    }
}
