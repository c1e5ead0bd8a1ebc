/*
 * Exposes the goals stream by returning the repository's flow directly, with no mapping or
 * dispatcher switch.
 */
package com.beltelio.domain.usecases.goals

import com.beltelio.common.models.Goal
import com.beltelio.common.repositories.GoalRepository
import com.beltelio.common.usecases.goals.GetGoalsUseCase
import kotlinx.coroutines.flow.Flow

class GetGoalsUseCaseImpl(private val goalRepository: GoalRepository) : GetGoalsUseCase {
    override fun invoke(): Flow<List<Goal>> = goalRepository.getGoals()
}
