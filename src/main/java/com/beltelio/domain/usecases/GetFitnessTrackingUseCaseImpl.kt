/*
 * Returns the fitness tracking repository's data flow as it is, with nothing mapped or filtered,
 * so collectors get each status the repository emits unchanged.
 */
package com.beltelio.domain.usecases

import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import kotlinx.coroutines.flow.Flow

public class GetFitnessTrackingUseCaseImpl(
    private val fitnessTrackingRepository: FitnessTrackingRepository
): GetFitnessTrackingUseCase {
    override operator fun invoke(): Flow<FitnessTrackingStatus> {
        return fitnessTrackingRepository.getFitnessTrackingData()
    }
}
