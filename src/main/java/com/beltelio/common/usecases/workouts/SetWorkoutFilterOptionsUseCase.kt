/*
 * Suspending contract that receives a whole FilterOptions value and returns nothing.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.FilterOptions

interface SetWorkoutFilterOptionsUseCase {
    suspend operator fun invoke(filterOptions: FilterOptions)
}
