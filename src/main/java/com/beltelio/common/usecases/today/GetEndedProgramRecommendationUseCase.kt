/*
 * Declares a suspending invoke that accepts a nullable EndedPlan.Program yet must return a
 * non-null Program.
 */
package com.beltelio.common.usecases.today

import com.beltelio.common.models.EndedPlan
import com.beltelio.common.models.Program

interface GetEndedProgramRecommendationUseCase {
	suspend operator fun invoke(endedProgram: EndedPlan.Program?): Program
}
