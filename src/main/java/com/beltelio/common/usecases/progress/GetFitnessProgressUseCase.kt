/*
 * Callable contract exposing a Flow of FitnessProgress values, with no arguments.
 */
package com.beltelio.common.usecases.progress

import com.beltelio.common.models.FitnessProgress
import kotlinx.coroutines.flow.Flow

interface GetFitnessProgressUseCase {
    operator fun invoke(): Flow<FitnessProgress>
}
