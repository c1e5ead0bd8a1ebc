/*
 * Detail screen contract: it exposes state as a read-only flow and accepts a delete request.
 */
package com.beltelio.presentation.features.progress.photos.detail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ProgressPhotoDetailViewModel : ViewModel() {
    abstract val state: StateFlow<ProgressPhotoDetailState>
    abstract fun delete()
}
