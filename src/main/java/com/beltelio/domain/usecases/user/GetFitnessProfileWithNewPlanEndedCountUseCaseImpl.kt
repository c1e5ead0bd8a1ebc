/*
 * Builds a single-value Flow that emits the user's fitness profile with its endedPlanCount
 * replaced by a freshly loaded ended-plan count.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.usecases.program.GetEndedPlanCountUseCase
import com.beltelio.common.usecases.user.GetFitnessProfileUseCase
import com.beltelio.common.usecases.user.GetFitnessProfileWithNewEndedPlanCountUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetFitnessProfileWithNewPlanEndedCountUseCaseImpl(
    private val getFitnessProfileUseCase: GetFitnessProfileUseCase,
    private val getEndedPlanCountUseCase: GetEndedPlanCountUseCase,
) : GetFitnessProfileWithNewEndedPlanCountUseCase {

    /**
     * Nothing runs until the flow is collected, and each collection loads the count and the
     * profile again and emits exactly one value.
     */
    override fun invoke(): Flow<FitnessProfile> = flow {
        // A failed or missing count is logged and replaced by 0, so the profile is still emitted.
        val endedProgramCount = runCatching { getEndedPlanCountUseCase() }
            .onFailure { Logger.e(it, "Ended programs count loading failed") }
            .getOrElse { 0 }
            ?.toLong() ?: 0L

        // first() takes only the profile's current value and then stops collecting, so later
        // profile changes are not emitted.
        val fitnessProfile = getFitnessProfileUseCase()
            .first()

        emit(fitnessProfile.copy(endedPlanCount = endedProgramCount))
    }
}
