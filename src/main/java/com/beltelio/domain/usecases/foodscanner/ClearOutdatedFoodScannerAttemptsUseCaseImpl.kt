/*
 * Removes outdated food scan action timestamps from the store, running the work on the dispatcher
 * it is given.
 */
package com.beltelio.domain.usecases.foodscanner

import com.beltelio.common.store.FoodScannerStore
import com.beltelio.common.usecases.foodscanner.ClearOutdatedFoodScannerAttemptsUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.Default, and a different one can be passed in through the
 * constructor.
 */
class ClearOutdatedFoodScannerAttemptsUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val store: FoodScannerStore,
) : ClearOutdatedFoodScannerAttemptsUseCase {
    /**
     * withContext suspends the caller until the store call finishes.
     */
    override suspend operator fun invoke() = withContext(dispatcher) {
        store.clearOutdatedFoodScanActionTimestamps()
    }
}
