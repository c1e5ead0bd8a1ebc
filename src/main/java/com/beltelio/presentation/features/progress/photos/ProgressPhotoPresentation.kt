/*
 * Carries one progress photo for display: its id, image URL and the day it was taken.
 */
package com.beltelio.presentation.features.progress.photos

import com.beltelio.common.models.progress.ProgressPhoto

import kotlinx.datetime.LocalDate

data class ProgressPhotoPresentation(
    val id: ProgressPhoto.Id,
    val url: String,
    val takenAt: LocalDate
)
