/*
 * Suspending call turning a query string and FilterOptions into a nullable Count.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Count
import com.beltelio.common.models.FilterOptions

interface GetWorkoutsCountUseCase {
    suspend operator fun invoke(query: String, filters: FilterOptions): Count?
}
