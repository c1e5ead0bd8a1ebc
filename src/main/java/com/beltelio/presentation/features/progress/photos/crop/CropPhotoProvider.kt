package com.beltelio.presentation.features.progress.photos.crop

import android.graphics.Bitmap

/**
 * An interface to provide the [Bitmap] created after user cropped an image.
 */
interface CropPhotoProvider {
    /**
     * The view-backed implementation throws if this is read before its view is set.
     */
    val croppedBitmap: Bitmap
}
