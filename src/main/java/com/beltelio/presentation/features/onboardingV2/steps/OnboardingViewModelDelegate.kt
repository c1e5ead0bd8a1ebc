/*
 * Gives view models one stream of stored onboarding data, without repeats and with load errors
 * logged, plus a suspend update that reads the current value, edits it and saves it.
 */
package com.beltelio.presentation.features.onboardingV2.steps

import com.beltelio.common.models.OnboardingData
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class OnboardingViewModelDelegate(
    private val getOnboardingData: GetOnboardingDataUseCase,
    private val setOnboardingData: SetOnboardingDataUseCase,
) {

    val onboardingFlow: Flow<OnboardingData> = getOnboardingData.invoke().distinctUntilChanged().catch { e ->
        Logger.e(e, "Can't load onboarding data")
    }

    suspend fun updateOnboarding(edit: (OnboardingData) -> OnboardingData) {
        try {
            // If loading fails, the flow ends empty, first() throws, and the catch below logs it
            // and skips the save.
            val data = onboardingFlow.first()
            setOnboardingData(edit(data))
        } catch (e: Throwable) {
            Logger.e(e, "Can't save onboarding data")
        }
    }
}
