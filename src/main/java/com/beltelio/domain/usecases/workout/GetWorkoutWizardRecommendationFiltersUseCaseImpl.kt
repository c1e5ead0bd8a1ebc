/*
 * Fetches the workout wizard's recommendation filters from the service once per collection and
 * emits them as filter models. The reload flag is ignored.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Filter
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.WorkoutService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWorkoutWizardRecommendationFiltersUseCaseImpl(private val service: WorkoutService) : GetFiltersUseCase {

  override fun invoke(reload: Boolean): Flow<List<Filter>> = flow {
    // A failure passes through unchanged and only a success is mapped, so both branches give the
    // same result type before unwrapping.
    val filters = when (val result = service.getWorkoutWizardFilters()) {
      is NetworkResult.Failure -> result
      is NetworkResult.Success -> NetworkResult.Success(result.value.filters.map { it.toModel() })
    }
    // On failure, getValueOrThrow decides what reaches collectors.
    emit(filters.getValueOrThrow())
  }
}
