/*
 * Exposes the latest fitness check report by returning the repository's fetchLatestReport flow
 * with no mapping or filtering, so null emissions pass through.
 */
package com.beltelio.domain.usecases.fitnesscheck

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.common.repositories.FitnessCheckRepository
import com.beltelio.common.usecases.fitnesscheck.GetLatestFitnessCheckReportUseCase
import kotlinx.coroutines.flow.Flow

class GetLatestFitnessCheckReportUseCaseImpl(
    private val fitnessCheckRepository: FitnessCheckRepository
) : GetLatestFitnessCheckReportUseCase {
    override fun invoke(): Flow<FitnessCheckReport?> = fitnessCheckRepository.fetchLatestReport()
}
