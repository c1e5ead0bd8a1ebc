/*
 * Marks one option of one workout filter as active. It reads the current filter options, rebuilds
 * the matching filter with the changed option and saves the whole set back through the setter use
 * case. If any lookup finds nothing, the call ends silently and saves nothing.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.filterNotEmpty
import com.beltelio.common.usecases.workouts.AddWorkoutFilterOptionsUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutFilterOptionsUseCase
import com.beltelio.common.usecases.workouts.SetWorkoutFilterOptionsUseCase
import com.beltelio.data.common.extensions.replace
import com.beltelio.presentation.features.filters.copy

import kotlinx.coroutines.flow.firstOrNull

class AddWorkoutFilterOptionsUseCaseImpl(
    private val getWorkoutFilterOptionsUseCase: GetWorkoutFilterOptionsUseCase,
    private val setWorkoutFilterOptionsUseCase: SetWorkoutFilterOptionsUseCase
) : AddWorkoutFilterOptionsUseCase {
    override suspend operator fun invoke(filterId: String, optionId: Int) {
        // Only the first value from the filtered flow is used, and if none arrives, firstOrNull
        // gives null and nothing is saved. Filters match on field and options on value; find takes
        // the first match only.
        getWorkoutFilterOptionsUseCase(true).filterNotEmpty().firstOrNull()?.let { filterOptions ->
            filterOptions.filters.find { it.field == filterId }?.let { filter ->
                filter.options.find { it.value == optionId }?.let { option ->
                    val updatedOptions = filter.options.toMutableList().replace(
                        option,
                        option.copy(isActive = true)
                    )
                    val updatedFilters = filterOptions.filters.toMutableList().replace(
                        filter,
                        filter.copy(options = updatedOptions)
                    )
                    setWorkoutFilterOptionsUseCase(filterOptions.copy(filters = updatedFilters))
                }
            }
        }
    }
}
