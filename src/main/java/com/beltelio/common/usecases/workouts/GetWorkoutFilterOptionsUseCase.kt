/*
 * Suspending call returning a Flow of FilterOptions, driven by a reload flag.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.FilterOptions
import kotlinx.coroutines.flow.Flow

interface GetWorkoutFilterOptionsUseCase {
    suspend operator fun invoke(reload: Boolean): Flow<FilterOptions>
}
