/*
 * Argument-free suspend operator with no result; any data it uses comes from the implementation.
 */
package com.beltelio.common.usecases.onboarding

interface UpdateUserWithOnboardingDataUseCase {
    suspend operator fun invoke()
}
