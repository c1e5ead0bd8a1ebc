/*
 * Loads the default profile values (gender, height, weight, birth date) off the main thread. It
 * uses the account manager's cached copy if one exists and otherwise makes a blocking web service
 * call. onPostExecute replaces a null result with hardcoded values, stores that back in the
 * account manager and passes it to the optional callback, so later runs return the cached copy.
 */
package de.beltelio.app.beltelio.components.options.tasks;

import android.os.AsyncTask;
import android.support.annotation.Nullable;


import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.DefaultOptions;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;

import java.io.IOException;
import java.sql.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class GetDefaultValuesAsyncTask extends AsyncTask<Void, Void, DefaultOptions> {

    private SimpleTypedCallback<DefaultOptions> callback;

    @Override
    protected DefaultOptions doInBackground(final Void... params) {
        DefaultOptions defaults = ServiceLocator.getAccountManager().getDefaultOptions();
        if (defaults != null) return defaults;
        try {
            final Response<JSONObject> response = ServiceLocator.getWebService().getDefaultOptions().execute();
            final JSONObject body = response.body();
            // A failed response and a null body are both turned into an IOException, so they share
            // the catch path that returns null.
            if (response.isSuccessful() == false || body == null) throw new IOException();
            // Reads extra.default; birthDate is passed to java.sql.Date as epoch milliseconds.
            final JSONObject jsonObject = body.getJSONObject("extra").getJSONObject("default");
            defaults = DefaultOptions.newInstance(jsonObject.getJSONObject("user").getString("gender"),
                    jsonObject.getJSONObject("height").getInt("value"),
                    jsonObject.getJSONObject("weight").getInt("value"),
                    new Date(jsonObject.getJSONObject("user").getLong("birthDate")));
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return defaults;
    }

    @Override
    protected void onPostExecute(@Nullable final DefaultOptions defaultOptions) {
        // Runs on the main thread. A null result, caused by any failure above, is replaced with
        // the hardcoded values before it is cached and passed on.
        final DefaultOptions fallback = defaultOptions == null ? DefaultOptions.getHardcodedValues() : defaultOptions;
        ServiceLocator.getAccountManager().setDefaultOptions(fallback);

        super.onPostExecute(fallback);
        if (callback != null) callback.apply(fallback);
    }

    public static void run(final SimpleTypedCallback<DefaultOptions> callback) {
        // A new task is created for each call because an AsyncTask instance can execute only once.
        final GetDefaultValuesAsyncTask task = new GetDefaultValuesAsyncTask();
        task.setCallback(callback);
        task.execute();
    }

    public void setCallback(final SimpleTypedCallback<DefaultOptions> callback) {
        this.callback = callback;
    }
}
