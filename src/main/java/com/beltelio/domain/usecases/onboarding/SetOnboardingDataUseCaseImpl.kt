/*
 * Saves onboarding data through the repository after switching to the injected dispatcher with
 * withContext, so any coroutine context may call it; the call suspends until the save returns.
 */
package com.beltelio.domain.usecases.onboarding

import com.beltelio.common.models.OnboardingData
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class SetOnboardingDataUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val onboardingRepository: OnboardingRepository,
) : SetOnboardingDataUseCase {

    override suspend operator fun invoke(data: OnboardingData) {
        return withContext(dispatcher) {
            onboardingRepository.saveOnboardingData(data)
        }
    }
}
