/*
 * Click action that starts the photo picker by calling its pick method.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.presentation.features.progress.photos.photopicker.PhotoPicker

internal class PhotoPickAction(
    private val photoPicker: PhotoPicker
) : () -> Unit {
    override fun invoke() {
        photoPicker.pick()
    }
}
