package de.beltelio.app.beltelio.util.callback.network;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback that is called on success for a {@link Call}.
 * Calls {@link #onSuccessfulResponse(Call, Response)} every time the response is successful.
 *
 * @see SharedCallback
 */
public abstract class SuccessfulCallback<T> extends SharedCallback<T> {

    @Override
    public final void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // The success handler runs before super.onResponse, so onSharedResponse always sees the
        // state after onSuccessfulResponse.
        if (response.isSuccessful()) {
            onSuccessfulResponse(call, response);
        }
        super.onResponse(call, response);
    }

    public abstract void onSuccessfulResponse(@NonNull Call<T> call, @NonNull Response<T> response);

    /**
     * Optional hook. Subclasses override it only if they must react to every outcome.
     */
    @Override
    public void onSharedResponse(@NonNull Call<T> call, boolean isSuccessful) {
        // default: do nothing
    }
}
