/*
 * Creates the detail view model for one progress photo, looked up by the string id given at
 * construction.
 */
package com.beltelio.di

import com.beltelio.presentation.features.progress.photos.detail.ProgressPhotoDetailViewModel
import com.beltelio.presentation.features.progress.photos.detail.ProgressPhotoDetailViewModelImpl

internal class ProgressPhotoDetailViewModelProvider(
    private val id: String,
    private val factory: MobileViewModelMetaFactory
) : () -> ProgressPhotoDetailViewModel {
    override fun invoke(): ProgressPhotoDetailViewModel {
        // The id goes first, next to the fetch use case, and the delete use case is bound by
        // parameter name. Each invoke yields a new instance.
        return ProgressPhotoDetailViewModelImpl(
            id, factory.useCaseFactory.getProgressPhotoUseCase,
            deleteProgressPhotoUseCase = factory.useCaseFactory.deleteProgressPhotoUseCase
        )
    }
}
