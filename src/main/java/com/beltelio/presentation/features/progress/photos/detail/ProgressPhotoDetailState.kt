/*
 * Detail screen state; the photo stays null until it is supplied, and both flags start false.
 */
package com.beltelio.presentation.features.progress.photos.detail

import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation

data class ProgressPhotoDetailState(
    val photo: ProgressPhotoPresentation? = null,
    val isLoading: Boolean = false,
    val isDeleted: Boolean = false
)
