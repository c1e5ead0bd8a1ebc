/*
 * Exposes a call with no arguments whose Flow may emit null; a lambda can implement it.
 */
package com.beltelio.common.usecases.fitnesscheck

import com.beltelio.common.models.FitnessCheckReport
import kotlinx.coroutines.flow.Flow

/**
 * Gets the latest [FitnessCheckReport].
 */
fun interface GetLatestFitnessCheckReportUseCase {
    operator fun invoke(): Flow<FitnessCheckReport?>
}
