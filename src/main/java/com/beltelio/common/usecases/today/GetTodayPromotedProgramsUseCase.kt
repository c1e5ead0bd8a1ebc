/*
 * Declares an invoke that returns a Flow, so callers collect Program lists over time.
 */
package com.beltelio.common.usecases.today

import com.beltelio.common.models.Program
import kotlinx.coroutines.flow.Flow

interface GetTodayPromotedProgramsUseCase {
	operator fun invoke(): Flow<List<Program>>
}
