package de.beltelio.app.beltelio.util.callback.network;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared {@link Callback}.
 * <p>
 * {@link #onResponse(Call, Response)} calls {@link #onSharedResponse(Call, boolean)} with whether the response has been successful.
 * {@link #onFailure(Call, Throwable)} call also {@link #onSharedResponse(Call, boolean)} but is always unsuccessful.
 */
public abstract class SharedCallback<T> implements Callback<T> {

    /**
     * Only the HTTP success flag is forwarded; the response body is not passed on.
     */
    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        onSharedResponse(call, response.isSuccessful());
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // A network or conversion failure counts as unsuccessful, so onSharedResponse runs exactly
        // once per call either way.
        onSharedResponse(call, false);
    }

    /**
     * Received a shared response.
     * <p>
     * {@link #onResponse(Call, Response)} or {@link #onFailure(Call, Throwable)}
     */
    public abstract void onSharedResponse(@NonNull Call<T> call, boolean isSuccessful);
}
