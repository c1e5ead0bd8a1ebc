/*
 * Declares a call returning a Flow of FitnessProfile values, and collectors must handle null
 * emissions.
 */
package com.beltelio.common.usecases.user

import com.beltelio.common.models.FitnessProfile
import kotlinx.coroutines.flow.Flow

interface GetFitnessProfileWithNewEndedPlanCountUseCase {
    operator fun invoke(): Flow<FitnessProfile?>
}
