/*
 * Lets callers open an image chooser through one call, pick.
 */
package com.beltelio.presentation.features.progress.photos.photopicker

internal interface PhotoPicker {

    fun pick()
}
