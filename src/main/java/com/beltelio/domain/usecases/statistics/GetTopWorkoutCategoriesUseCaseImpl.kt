/*
 * Turns the monthly statistics stream into a stream of workout categories that the workout options
 * also know. For each repository emission, a success value gives its categories, filtered by id
 * against the option categories and then converted. Any other result gives an empty list.
 */
package com.beltelio.domain.usecases.statistics

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.Workout
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetTopWorkoutCategoriesUseCase
import com.beltelio.data.repositories.tasks.WorkoutOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetTopWorkoutCategoriesUseCaseImpl(
    private val statisticsRepository: StatisticsRepository,
    private val workoutOptions: WorkoutOptions,
) : GetTopWorkoutCategoriesUseCase {

    override fun invoke(): Flow<List<Workout.Category>> {
        // Only the MONTH interval is requested, and each emission from the repository produces one
        // list.
        return statisticsRepository.getStatistics(StatisticsTimeInterval.MONTH)
            .map { result ->
                (result as? DataResult.Value.Success<Statistics>)
                    ?.value
                    ?.workoutCategories
                    // keep only categories that are known to the workout options
                    ?.filter {
                        // The options are read again for every statistics category. A category
                        // whose id matches none of them, such as id 7 against option ids 1 to 5,
                        // is dropped, and the remaining categories keep their statistics order.
                        workoutOptions.getOptionValues().categories.any { category ->
                            category.id == it.id
                        }
                    }
                    ?.map {
                        it.convert()
                    }
                    ?: emptyList()
            }
    }

    /**
     * Only the id and title are carried over.
     */
    private fun WorkoutCategory.convert(): Workout.Category = Workout.Category(id, title)

}
