/*
 * Listener interface whose single onFailure method receives a non-null ErrorDto.
 */
package de.beltelio.app.beltelio.util.callback.data.loaded;

import android.support.annotation.NonNull;

import beltelio.rest.dto.error.ErrorDto;

public interface OnFailure {

    void onFailure(@NonNull ErrorDto errorDto);
}
