package com.beltelio.domain.usecases

import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the fitness tracking status as a Flow that callers collect over time.
 */
public interface GetFitnessTrackingUseCase {
    public operator fun invoke(): Flow<FitnessTrackingStatus>
}
