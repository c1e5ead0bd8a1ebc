/*
 * Exposes the repository's onboarding data stream with upstream collection moved to the injected
 * dispatcher through flowOn; the collector keeps its own context, and nothing runs until
 * collection starts.
 */
package com.beltelio.domain.usecases.onboarding

import com.beltelio.common.models.OnboardingData
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class GetOnboardingDataUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val onboardingRepository: OnboardingRepository,
) : GetOnboardingDataUseCase {

    override operator fun invoke(): Flow<OnboardingData> {
        return onboardingRepository.getOnboardingData()
            .flowOn(dispatcher)
    }
}
