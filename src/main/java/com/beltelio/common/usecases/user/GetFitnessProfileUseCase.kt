package com.beltelio.common.usecases.user

import com.beltelio.common.models.FitnessProfile
import kotlinx.coroutines.flow.Flow

/**
 * Emits the signed-in user's fitness profile.
 */
interface GetFitnessProfileUseCase {
    operator fun invoke(): Flow<FitnessProfile>
}
