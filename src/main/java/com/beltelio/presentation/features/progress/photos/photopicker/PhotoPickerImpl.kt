package com.beltelio.presentation.features.progress.photos.photopicker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

internal class PhotoPickerImpl<T>(
    private val launcher: ActivityResultLauncher<T>,
    private val request: PickVisualMediaRequest? = null,
) : PhotoPicker {

    /**
     * The cast is unchecked: T must take a PickVisualMediaRequest when one is given, otherwise a
     * MIME string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun pick() {
        // Without a request the fallback contract expects a MIME type
        launcher.launch((request ?: "image/*") as T)
    }
}
