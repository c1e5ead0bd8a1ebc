/*
 * Exposes the user repository's latest fitness check report as a Flow of the REST transfer object;
 * the element type is nullable, so collectors must handle emissions without a report.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.GetLatestFitnessCheckReportUseCase
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import kotlinx.coroutines.flow.Flow

class GetLatestFitnessCheckReportUseCaseImpl(
    private val userRepository: UserRepository
) : GetLatestFitnessCheckReportUseCase {
    override operator fun invoke(): Flow<FitnessCheckReportV1Dto?> =
        userRepository.fetchLatestFitnessCheckReport()
}
