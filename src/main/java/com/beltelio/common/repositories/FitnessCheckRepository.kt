/*
 * Fetches the fitness check program, saves a result and reads the latest report, each as a flow of
 * a nullable value.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult
import kotlinx.coroutines.flow.Flow

interface FitnessCheckRepository {
    fun fetchProgram(): Flow<LegacyFitnessCheckProgram?>
    /**
     * Emits the legacy network report type, unlike fetchLatestReport, which uses the app model.
     */
    fun saveResult(fitnessCheckResult: LegacyFitnessCheckResult): Flow<LegacyFitnessCheckReport?>
    fun fetchLatestReport(): Flow<FitnessCheckReport?>
}
