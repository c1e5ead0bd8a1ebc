/*
 * Converts a plan configuration to the legacy DTO, asks the REST service for a dry run on the
 * injected dispatcher, and returns the workout count it reports.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.OpenTrainingRepository
import com.beltelio.common.transformers.toLegacyDto
import com.beltelio.data.api.RestService
import com.beltelio.logger.Logger
import com.beltelio.network.extensions.valueOrThrow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OpenTrainingRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService,
) : OpenTrainingRepository {

    override suspend fun dryRun(planConfiguration: PlanConfiguration): Long? =
        withContext(dispatcher) {
            // Any exception from the conversion, the call or valueOrThrow is logged and turned
            // into null, so callers see only null when something fails.
            runCatching {
                restService.legacyDryRun(planConfiguration.toLegacyDto()).valueOrThrow.numberOfWorkout
            }
                .onFailure { Logger.e(it, "Open Training Dry Run failed") }
                .getOrNull()
        }
}
