/*
 * Loads option values from a web service and keeps a locally stored copy as a fallback. fetch
 * first restores the stored values. When a connection exists, it enqueues the subclass's call with
 * this object as the Retrofit callback. Subclasses parse the response in internalOnResponse, while
 * a failure restores the stored values again. The optional callback runs after either outcome, or
 * at once when offline, and values are created lazily if nothing has been set.
 */
package de.beltelio.app.beltelio.components.options;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.util.callback.SimpleCallback;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseOptions<T extends BaseOptionValues> implements Callback<JSONObject> {
    private T optionValues;
    /**
     * Only the callback of the latest fetch is kept, so a second fetch before the first answer
     * arrives makes both responses apply the newer callback.
     */
    private SimpleCallback callback;

    BaseOptions() {}

    /**
     * load Values from webservice and call persist method
     */
    public void fetch() {
        fetch(null);
    }

    /**
     * load Values from webservice and call persist method
     *
     * @param callback will be called after a response or a failure arrived or right away when offline
     */
    public void fetch(SimpleCallback callback) {
        // Restoring first lets readers see the stored values while the request is still running.
        restore();
        if (isConnected()) {
            this.callback = callback;
            Call<JSONObject> call = buildCall();
            // With a null call nothing is enqueued and the callback is not applied for this fetch.
            if (call != null) {
                call.enqueue(this);
            }
        } else if (callback != null) {
            callback.apply();
        }
    }

    /**
     * will be called by fetch
     *
     * @return a call that gather all data
     */
    protected abstract Call<JSONObject> buildCall();

    protected abstract T createOptionValues();

    ResourceUtil getResourcesUtil() {
        return ResourceUtil.getInstance();
    }

    public WorkoutResourceUtil getWorkoutResourceUtil() {
        return WorkoutResourceUtil.getInstance();
    }

    public T getOptionValues() {
        // Values are created on first access if neither restore nor a parse has set them.
        if (optionValues == null) {
            optionValues = createOptionValues();
        }
        return optionValues;
    }

    void setOptionValues(T optionValues) {
        this.optionValues = optionValues;
    }

    public boolean isEmpty() {
        return getOptionValues() != null && getOptionValues().isEmpty();
    }

    public boolean isAnyEmpty() {
        return getOptionValues() != null && getOptionValues().isAnyEmpty();
    }

    private boolean isConnected() {
        return NetworkUtil.hasAnyConnection();
    }

    @Override
    public void onResponse(@NonNull Call<JSONObject> call, @NonNull Response<JSONObject> response) {
        // Parsing runs before the callback, so the callback sees the new values; unsuccessful
        // responses are left to the subclass to ignore.
        internalOnResponse(call, response);
        if (callback != null) {
            callback.apply();
        }
    }

    @Override
    public void onFailure(@NonNull Call<JSONObject> call, @NonNull Throwable t) {
        // On failure the stored values are reloaded and the callback is still called.
        restore();
        if (callback != null) {
            callback.apply();
        }
    }

    /**
     * These three helpers read inside the response's "extra" object, as in
     * {"extra":{"goals":[...]}}; a missing key throws JSONException.
     */
    JSONObject getJSONObject(JSONObject jsonObject, String s) throws JSONException {
        return jsonObject.getJSONObject("extra").getJSONObject(s);
    }

    JSONArray getJSONArray(JSONObject jsonObject, String s) throws JSONException {
        return jsonObject.getJSONObject("extra").getJSONArray(s);
    }

    int getJSONInt(JSONObject jsonObject, String s) throws JSONException {
        return jsonObject.getJSONObject("extra").getInt(s);
    }

    protected abstract void internalOnResponse(Call<JSONObject> call, Response<JSONObject> response);

    protected abstract void persist(T optionValues);

    protected abstract void restore();
}
