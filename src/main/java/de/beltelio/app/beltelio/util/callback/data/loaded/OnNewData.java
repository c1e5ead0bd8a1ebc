/*
 * Listener interface whose onNewData receives a non-null LoadDirectionEnum together with the
 * non-null list of items of type T.
 */
package de.beltelio.app.beltelio.util.callback.data.loaded;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;

import java.util.List;

public interface OnNewData<T> {

    void onNewData(@NonNull LoadDirectionEnum loadDirectionEnum, @NonNull List<T> data);
}
