/*
 * Invokable use case whose Flow emits FitnessCheckReportV1Dto values from the REST DTO package.
 */
package com.beltelio.common.usecases.user

import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import kotlinx.coroutines.flow.Flow

interface GetLatestFitnessCheckReportUseCase {
    operator fun invoke(): Flow<FitnessCheckReportV1Dto>
}
