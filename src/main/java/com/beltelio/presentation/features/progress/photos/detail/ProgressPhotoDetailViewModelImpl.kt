package com.beltelio.presentation.features.progress.photos.detail

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.progress.ProgressPhoto
import com.beltelio.common.repositories.DeleteResult
import com.beltelio.common.usecases.photo.DeleteProgressPhotoUseCase
import com.beltelio.common.usecases.photo.GetProgressPhotoUseCase
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

class ProgressPhotoDetailViewModelImpl(
    private val id: String,
    getProgressPhotoUseCase: GetProgressPhotoUseCase,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault(),
    private val deleteProgressPhotoUseCase: DeleteProgressPhotoUseCase
) : ProgressPhotoDetailViewModel() {
    private val getProgressPhotoPresentation = getProgressPhotoUseCase(id)
        .map { it?.toPresentation() }

    override val state = MutableStateFlow(ProgressPhotoDetailState())

    init {
        viewModelScope.launch {
            // isLoading is set, so controls stay disabled until the first
            // photo arrives. It stays true if the flow never emits.
            state.update { it.copy(isLoading = true) }

            // Every emission replaces the shown photo and clears isLoading.
            getProgressPhotoPresentation.collectLatest { data ->
                state.update {
                    it.copy(photo = data, isLoading = false)
                }
            }
        }
    }

    private fun ProgressPhoto.toPresentation() = ProgressPhotoPresentation(
        id,
        url,
        takenAt.toLocalDate(timeZone)
    )

    override fun delete() {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }

            val result = deleteProgressPhotoUseCase(id)

            // Only DeleteResult.Success sets isDeleted. Any other result leaves the photo shown
            // and clears isLoading so delete can be retried.
            state.update {
                it.copy(
                    isLoading = false,
                    isDeleted = result is DeleteResult.Success
                )
            }
        }
    }
}
