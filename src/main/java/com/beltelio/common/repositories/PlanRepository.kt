/*
 * Reads active plans, a single plan and the last ended plan as flows. It drives a plan's lifecycle
 * by UUID: start, pause, resume, update and finish. It extends the shared Repository type. The
 * legacy finish and migrate calls, and the count of ended plans, are declared to throw
 * NetworkError.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.EndedPlan
import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.provider.Repository
import com.beltelio.core.networkerrors.NetworkError
import kotlinx.coroutines.flow.Flow
import beltelio.rest.dto.v1.plan.PlanMigrationV1Dto
import java.util.UUID

interface PlanRepository : Repository {
    fun getActive(): Flow<List<Plan>>
    fun getById(planId: UUID): Flow<Plan?>
    fun fetchLastEnded(): Flow<EndedPlan?>

    @Throws(NetworkError::class)
    suspend fun legacyFinishActive()

    @Throws(NetworkError::class)
    suspend fun legacyMigrateActive(): PlanMigrationV1Dto
    suspend fun finishActivePlan()

    @Throws(NetworkError::class)
    suspend fun fetchEndedCount(): Int?
    suspend fun finish(planId: UUID)

    /**
     * Answers with the started Plan built from the configuration.
     */
    suspend fun start(planConfiguration: PlanConfiguration): Plan
    suspend fun pause(planId: UUID)
    suspend fun resume(planId: UUID)
    suspend fun update(planId: UUID, planConfiguration: PlanConfiguration): Plan
}
