/*
 * Records a food scanner attempt by taking the current time from the injected clock and passing it
 * to the store, all on the given dispatcher.
 */
package com.beltelio.domain.usecases.foodscanner

import com.beltelio.common.store.FoodScannerStore
import com.beltelio.common.usecases.foodscanner.RegisterFoodScannerAttemptUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

internal class RegisterFoodScannerAttemptUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val store: FoodScannerStore,
    private val clock: Clock = Clock.System,
) : RegisterFoodScannerAttemptUseCase {

    override suspend operator fun invoke() = withContext(dispatcher) {
        // The time is read inside the dispatcher context, just before it is stored.
        val timestamp = clock.now()
        store.addFoodScanTimestamp(timestamp)
    }
}
