/*
 * Retrofit Callback whose final onResponse and onFailure both do nothing, for requests whose
 * outcome needs no handling.
 */
package de.beltelio.app.beltelio.util.callback.network;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmptyCallback<T> implements Callback<T> {

    @Override
    public final void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // do nothing
    }

    @Override
    public final void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // do nothing
    }
}
