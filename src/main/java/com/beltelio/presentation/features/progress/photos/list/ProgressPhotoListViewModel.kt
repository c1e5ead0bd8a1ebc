/*
 * Abstract view model that exposes the photo list screen state as a StateFlow for the UI.
 */
package com.beltelio.presentation.features.progress.photos.list

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class ProgressPhotoListViewModel : ViewModel() {
    abstract val state: StateFlow<ProgressPhotoListState>
}
