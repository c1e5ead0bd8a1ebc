package com.beltelio.common.usecases.foodscanner

import kotlinx.coroutines.flow.Flow

/**
 * Returns true if a scanner attempt is available, false otherwise.
 */
fun interface IsFoodScannerAttemptAvailableUseCase {
    /**
     * A Flow, so availability can change while it is being collected.
     */
    operator fun invoke(): Flow<Boolean>
}
