/*
 * Contract for a use case whose invoke returns a Flow that emits lists of Goal.
 */
package com.beltelio.common.usecases.goals

import com.beltelio.common.models.Goal
import kotlinx.coroutines.flow.Flow

interface GetGoalsUseCase {
    fun invoke(): Flow<List<Goal>>
}
