/*
 * Callable contract exposing a Flow that emits lists of Plan values.
 */
package com.beltelio.common.usecases.plans

import com.beltelio.common.models.Plan
import kotlinx.coroutines.flow.Flow

interface GetActivePlansUseCase {
    operator fun invoke(): Flow<List<Plan>>
}
