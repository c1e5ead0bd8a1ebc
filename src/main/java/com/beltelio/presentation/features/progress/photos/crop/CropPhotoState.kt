/*
 * Holds the photo Uri being cropped and the current stage of its loading or processing.
 */
package com.beltelio.presentation.features.progress.photos.crop

import android.net.Uri

data class CropPhotoState(val uri: Uri, val loadingState: LoadingState = LoadingState.Idle) {
    enum class LoadingState {
        Idle,
        Loading,
        Success,
        Error
    }
}
