/*
 * Reads onboarding settings as raw DTOs and onboarding data as the app model, both as flows, and
 * saves onboarding data.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.OnboardingData
import beltelio.rest.dto.v1.onboarding.OnboardingSettingsV1Dto
import kotlinx.coroutines.flow.Flow

interface OnboardingRepository {
    fun getOnboardingSettings(): Flow<OnboardingSettingsV1Dto>
    fun getOnboardingData(): Flow<OnboardingData>

    suspend fun saveOnboardingData(data: OnboardingData)
}
