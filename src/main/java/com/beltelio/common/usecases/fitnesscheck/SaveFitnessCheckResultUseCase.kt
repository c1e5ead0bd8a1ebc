/*
 * Takes one LegacyFitnessCheckResult and returns a Flow without suspending, and that Flow may emit
 * null in place of a report; as a fun interface, a lambda can implement it.
 */
package com.beltelio.common.usecases.fitnesscheck

import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult
import kotlinx.coroutines.flow.Flow

/**
 * Saves the [LegacyFitnessCheckResult] and emits the resulting [LegacyFitnessCheckReport].
 */
fun interface SaveFitnessCheckResultUseCase {
    operator fun invoke(fitnessCheckResult: LegacyFitnessCheckResult): Flow<LegacyFitnessCheckReport?>
}
