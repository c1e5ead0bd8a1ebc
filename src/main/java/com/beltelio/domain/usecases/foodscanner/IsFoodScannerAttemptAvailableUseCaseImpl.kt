package com.beltelio.domain.usecases.foodscanner

import com.beltelio.common.store.FoodScannerStore
import com.beltelio.common.usecases.foodscanner.IsFoodScannerAttemptAvailableUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class IsFoodScannerAttemptAvailableUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val store: FoodScannerStore,
    private val remoteConfig: GetRemoteConfigValuesUseCase,
) : IsFoodScannerAttemptAvailableUseCase {
    /**
     * Emits only after both flows have emitted, then again on each change. With the < check, a
     * limit of 3 and 3 recorded attempts gives false.
     */
    override operator fun invoke(): Flow<Boolean> = store.foodScanActionTimestamps
        .combine(remoteConfig.invoke()) { actions, values ->
            actions.size < values.foodScannerAttempts
        }
        .flowOn(dispatcher)
}
