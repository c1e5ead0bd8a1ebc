package com.beltelio.common.usecases.foodscanner

/**
 * Clears outdated scanner attempts.
 */
fun interface ClearOutdatedFoodScannerAttemptsUseCase {
    /**
     * Suspends, takes no input and returns nothing.
     */
    suspend operator fun invoke()
}
