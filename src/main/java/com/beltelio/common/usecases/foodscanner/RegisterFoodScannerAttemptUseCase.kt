package com.beltelio.common.usecases.foodscanner

/**
 * Registers a scanner attempt.
 */
fun interface RegisterFoodScannerAttemptUseCase {
    /**
     * Suspends, takes no input and returns nothing.
     */
    suspend operator fun invoke()
}
