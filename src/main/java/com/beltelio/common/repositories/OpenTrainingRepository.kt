/*
 * Performs a dry run for a plan configuration and gives a nullable Long result.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.PlanConfiguration

interface OpenTrainingRepository {

    suspend fun dryRun(planConfiguration: PlanConfiguration): Long?
}
