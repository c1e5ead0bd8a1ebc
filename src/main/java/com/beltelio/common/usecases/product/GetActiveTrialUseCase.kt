/*
 * Suspending callable contract with no arguments that returns a single Boolean.
 */
package com.beltelio.common.usecases.product

interface GetActiveTrialUseCase {
    suspend operator fun invoke(): Boolean
}
