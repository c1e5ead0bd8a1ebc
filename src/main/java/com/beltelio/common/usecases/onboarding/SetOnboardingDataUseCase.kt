/*
 * Suspend operator that stores the given OnboardingData and returns nothing to check.
 */
package com.beltelio.common.usecases.onboarding

import com.beltelio.common.models.OnboardingData

interface SetOnboardingDataUseCase {
    suspend operator fun invoke(data: OnboardingData)
}
