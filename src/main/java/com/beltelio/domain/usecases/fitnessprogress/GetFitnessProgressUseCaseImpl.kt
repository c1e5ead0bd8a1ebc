/*
 * Builds the fitness progress stream by combining premium status, stored progress, tracking status
 * and remote config. combine emits once every source has emitted, then again whenever any source
 * emits. Each emission first adds steps data, then locks statistics and targets for non-premium
 * users.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.usecases.progress.GetFitnessProgressUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.GetFitnessTrackingUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetFitnessProgressUseCaseImpl(
    private val getUserUseCase: GetUserUseCase,
    private val progressRepository: FitnessProgressRepository,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getFitnessTrackingUseCase: GetFitnessTrackingUseCase,
) : GetFitnessProgressUseCase {

    override fun invoke(): Flow<FitnessProgress> = combine(
        getUserUseCase.invoke().mapUntilChanged { it.isPremium },
        progressRepository.getFitnessProgress(),
        getFitnessTrackingUseCase.invoke(),
        getRemoteConfigValuesUseCase.invoke(),
    ) { isPremium, progress, fitStatus, remoteConfigValues ->
        val fitnessProgressWithTrackingData =
            completeProgressWithTrackingData(progress, fitStatus, remoteConfigValues)
        if (isPremium) { // Non-premium users get locked statistics and targets
            fitnessProgressWithTrackingData
        } else {
            updateProgressWithLockedState(fitnessProgressWithTrackingData)
        }
    }

    /**
     * Drops consecutive equal mapped values, so user updates that leave isPremium the same do not
     * trigger a new combined emission.
     */
    private fun <T, R> Flow<T>.mapUntilChanged(block: (T) -> R): Flow<R> =
        map { block(it) }.distinctUntilChanged()
}
