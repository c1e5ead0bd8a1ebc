package com.beltelio.common.usecases.user

import com.beltelio.common.models.FitnessProfile
import kotlinx.coroutines.flow.Flow

/**
 * The Flow may emit null, so collectors must handle a missing FitnessProfile.
 */
interface GetFitnessProfileUseCase {
    operator fun invoke(): Flow<FitnessProfile?>
}
