/*
 * Defines the screen's state holder, which exposes the crop state as a StateFlow and accepts the
 * cropped bitmap for upload.
 */
package com.beltelio.presentation.features.progress.photos.crop

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class CropProgressPhotoViewModel : ViewModel() {
    abstract val state: StateFlow<CropPhotoState>

    abstract fun upload(bitmap: Bitmap)
}
