package com.beltelio.di

import com.beltelio.presentation.features.lists.workout.RemoveAlertViewModel

internal class RemoveDownloadViewModelProvider(
    private val id: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> RemoveAlertViewModel {
    override fun invoke(): RemoveAlertViewModel {
        // Named arguments bind the download id to its removal use case.
        return RemoveAlertViewModel(
            workoutId = id, removeDownloadUseCase = factory.useCaseFactory.removeDownloadUseCase
        )
    }
}
