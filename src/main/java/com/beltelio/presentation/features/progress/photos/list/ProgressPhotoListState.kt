/*
 * Screen state: Loading until the first photo list arrives, then Result holding that list, which
 * may be empty.
 */
package com.beltelio.presentation.features.progress.photos.list

import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation

sealed interface ProgressPhotoListState {
    data object Loading : ProgressPhotoListState
    data class Result(val photos: List<ProgressPhotoPresentation>) : ProgressPhotoListState
}
