/*
 * Contract exposing OnboardingData as a Flow for callers to collect over time.
 */
package com.beltelio.common.usecases.onboarding

import com.beltelio.common.models.OnboardingData
import kotlinx.coroutines.flow.Flow

interface GetOnboardingDataUseCase {
    fun invoke(): Flow<OnboardingData>
}
