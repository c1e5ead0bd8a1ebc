/*
 * Argument-free suspend operator that returns no result and is run only for its side effects.
 */
package com.beltelio.common.usecases.onboarding

interface CreateOnboardingUseCase {
    suspend operator fun invoke()
}
