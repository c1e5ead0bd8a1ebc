/*
 * Suspend operator that builds a PlanConfiguration from a program id, which may be null.
 */
package com.beltelio.common.usecases.onboarding

import com.beltelio.common.models.PlanConfiguration

interface CreatePlanConfigUseCase {
    suspend operator fun invoke(programId: Long?): PlanConfiguration
}
