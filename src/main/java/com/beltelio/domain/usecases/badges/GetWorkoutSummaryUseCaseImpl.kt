/*
 * Exposes the post-workout repository's summary stream as the GetWorkoutSummaryUseCase, with no
 * mapping or filtering.
 */
package com.beltelio.domain.usecases.badges

import com.beltelio.common.models.WorkoutSummary
import com.beltelio.common.repositories.PostWorkoutRepository
import com.beltelio.common.usecases.badges.GetWorkoutSummaryUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [GetWorkoutSummaryUseCase]
 */
class GetWorkoutSummaryUseCaseImpl(
  private val repository: PostWorkoutRepository
) : GetWorkoutSummaryUseCase {

  /**
   * Returns the same Flow the repository hands back, so when and how often it emits depends on the
   * repository.
   */
  override operator fun invoke(): Flow<WorkoutSummary> {
    return repository.getSummary()
  }
}
