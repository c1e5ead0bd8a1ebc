package com.beltelio.di

import com.beltelio.presentation.features.lists.workout.RemoveAlertViewModel

internal class RemoveDownloadViewModelProvider(
    private val id: Long,
    private val factory: MobileViewModelMetaFactory
) : () -> RemoveAlertViewModel {
    override fun invoke(): RemoveAlertViewModel {
        // Named arguments bind the download id to its removal use case; the dispatcher stays Main.
        return RemoveAlertViewModel(
            id = id, removeUseCase = factory.useCaseFactory.removeDownloadUseCase
        )
    }
}
