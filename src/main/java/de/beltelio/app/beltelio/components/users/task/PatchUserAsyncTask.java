/*
 * Sends a changed user to the web service on a pool thread and, when the server accepts it, stores
 * the user the server returns.
 */
package de.beltelio.app.beltelio.components.users.task;

import android.os.AsyncTask;


import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.IOException;

import retrofit2.Response;

public class PatchUserAsyncTask extends AsyncTask<UserV1Dto, Void, Void> {

    @Override
    protected Void doInBackground(UserV1Dto... user) {

        // Expects at least one argument; only the first user is sent and any others are ignored.
        final UserV1Dto myUser = user[0];

        try {
            // execute() blocks, which is allowed here because doInBackground runs off the main
            // thread.
            Response<UserV1Dto> response = ServiceLocator.getWebService().updateUser(myUser.getId(), myUser).execute();

            // A non-successful status changes nothing locally, and the second setUser flag is
            // always passed as false here.
            if (response.isSuccessful()) {
                // When successfully updated the user, also update the local data
                // so the change gets reflected immediately.
                ServiceLocator.getAccountManager().setUser(response.body(), false);
            }
        } catch (IOException e) {
            // Network errors are only printed, and the caller gets no signal because the task's
            // result is always null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * executeOnExecutor on THREAD_POOL_EXECUTOR lets several patches run in parallel instead of
     * queueing on AsyncTask's default serial executor.
     */
    public static AsyncTask<UserV1Dto, Void, Void> run(UserV1Dto beltelioUser) {
        return new PatchUserAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, beltelioUser);
    }
}
