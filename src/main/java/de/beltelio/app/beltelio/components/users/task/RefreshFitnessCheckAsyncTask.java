/*
 * Loads the fitness check program from the web service in the background and stores it in the
 * account manager. It then hands the result, or null, to an optional callback on the main thread.
 * The constructor is private, so tasks are created and started only through run.
 */
package de.beltelio.app.beltelio.components.users.task;

import android.os.AsyncTask;


import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto;

import java.io.IOException;

import retrofit2.Response;

public class RefreshFitnessCheckAsyncTask extends AsyncTask<Void, Void, FitnessCheckProgramV1Dto> {

    /**
     * May be null, in which case the result is only stored and nobody is notified.
     */
    private final SimpleTypedCallback<FitnessCheckProgramV1Dto> callback;

    private RefreshFitnessCheckAsyncTask(SimpleTypedCallback<FitnessCheckProgramV1Dto> callback) {
        this.callback = callback;
    }

    @Override
    protected FitnessCheckProgramV1Dto doInBackground(Void... params) {

        // Stays null if the request throws or returns a non-successful status.
        FitnessCheckProgramV1Dto fitnessCheckProgram = null;

        // Load the fitness check program from the API and store it locally.
        try {
            Response<FitnessCheckProgramV1Dto> response = ServiceLocator.getWebService().getFitnessCheckProgram().execute();

            // A successful response's body is stored as it is, so an empty body stores null.
            if (response.isSuccessful()) {
                fitnessCheckProgram = response.body();
                ServiceLocator.getAccountManager().setFitnessCheckProgram(fitnessCheckProgram);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reaches onPostExecute, which runs on the main thread.
        return fitnessCheckProgram;
    }

    @Override
    protected void onPostExecute(FitnessCheckProgramV1Dto fitnessCheckProgram) {

        // The callback receives null on failure, so it must handle null.
        if (callback != null) {
            callback.apply(fitnessCheckProgram);
        }
    }

    public static RefreshFitnessCheckAsyncTask run(SimpleTypedCallback<FitnessCheckProgramV1Dto> runnable) {

        final RefreshFitnessCheckAsyncTask task = new RefreshFitnessCheckAsyncTask(runnable);
        // execute() uses AsyncTask's default serial executor, unlike PatchUserAsyncTask's thread
        // pool.
        task.execute();

        // The task is returned so the caller can cancel it or check its status.
        return task;
    }
}
