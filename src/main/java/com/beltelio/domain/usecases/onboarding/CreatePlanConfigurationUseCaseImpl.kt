/*
 * Returns a plan configuration made of the given program id, or defaultProgramId when it is null,
 * plus training days from today derived from defaultDaysNumber; the third PlanConfiguration
 * argument is always null.
 */
package com.beltelio.domain.usecases.onboarding

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.usecases.onboarding.CreatePlanConfigUseCase
import com.beltelio.data.entities.WorkoutDaysHelper

internal class CreatePlanConfigurationUseCaseImpl(private val defaultDaysNumber: Int, private val defaultProgramId: Long) :
    CreatePlanConfigUseCase {
    override suspend fun invoke(programId: Long?): PlanConfiguration {
        val finalProgramId: Long = programId ?: defaultProgramId
        val indexesFromToday = WorkoutDaysHelper.getTrainingDaysFromToday(defaultDaysNumber)
        return PlanConfiguration(finalProgramId, indexesFromToday, null)
    }
}
