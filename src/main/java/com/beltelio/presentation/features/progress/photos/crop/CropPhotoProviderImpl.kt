/*
 * Reads the cropped bitmap from a CropImageView that must be assigned to view first; reading
 * croppedBitmap while view is null throws IllegalArgumentException.
 */
package com.beltelio.presentation.features.progress.photos.crop

import android.graphics.Bitmap

import com.isseiaoki.simplecropview.CropImageView

/**
 * An [CropPhotoProvider] implementation tied directly to a [CropImageView].
 */
internal class CropPhotoProviderImpl : CropPhotoProvider {

    var view: CropImageView? = null

    override val croppedBitmap: Bitmap
        get() {
            val view = requireNotNull(view) { "Accessed cropped image before CropImageView is initialized" }
            return view.croppedBitmap
        }
}
