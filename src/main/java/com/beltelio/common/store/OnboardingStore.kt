/*
 * Stores onboarding data, streaming the current value and replacing it through a suspending save.
 */
package com.beltelio.common.store

import com.beltelio.common.models.OnboardingData
import kotlinx.coroutines.flow.Flow

interface OnboardingStore {

    val onboardingData: Flow<OnboardingData>

    suspend fun saveOnboardingData(data: OnboardingData)
}
