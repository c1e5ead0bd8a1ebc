/*
 * Lists goals. fetchGoals emits raw DTOs and is deprecated in favour of getGoals, which emits
 * models.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Goal
import beltelio.rest.dto.v1.program.GoalV1Dto
import kotlinx.coroutines.flow.Flow

interface GoalRepository {

    @Deprecated("Use getGoals()")
    fun fetchGoals(): Flow<List<GoalV1Dto>>

    fun getGoals(): Flow<List<Goal>>
}
