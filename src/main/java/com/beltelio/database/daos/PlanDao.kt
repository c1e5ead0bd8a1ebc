/*
 * Room access for plans, centred on a transactional sync that makes the stored active plans match
 * a given list. The sync deletes active plans missing from the list, skips plans equal to their
 * stored row and upserts the rest. Status changes run as guarded updates, so each applies only
 * from the expected prior status.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.beltelio.database.entities.Goal
import com.beltelio.database.entities.Plan
import com.beltelio.database.entities.Program
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface PlanDao {

    @Query("SELECT * FROM Plan WHERE status = 'Active'")
    suspend fun _getActive(): List<Plan>

    @Query("DELETE FROM Plan WHERE uuid IN (:planId)")
    suspend fun deleteById(vararg planId: UUID)

    /**
     * Example: stored active A and B, incoming A (unchanged) and C; B is deleted, A is skipped as
     * equal, C is upserted. Only active plans are compared, so an incoming uuid stored as paused
     * lands in toUpsert.
     */
    @Transaction
    suspend fun update(plans: List<Plan>) {
        val activePlans = _getActive()
        val (existing, toDelete) = activePlans.partition { existingPlan ->
            plans.any { newPlan -> newPlan.uuid == existingPlan.uuid }
        }
        deleteById(*toDelete.map { it.uuid }.toTypedArray())

        val existingIds = existing.map { it.uuid }
        val (toDontModify, toUpsert) = plans.partition { existingIds.contains(it.uuid) }
        // Keeps matched plans that differ from the stored row by data-class equality.
        val toDontUpsert = toDontModify.filter { !existing.contains(it) } // Upsert only if changed

        upsert(*(toDontUpsert + toUpsert).toTypedArray())
    }

    @Upsert
    suspend fun upsert(vararg plans: Plan)

    @Query("SELECT * from Plan WHERE status = 'Active'")
    fun getActive(): Flow<List<Plan>>

    @Query("SELECT * from Plan WHERE uuid = :planId")
    fun getPlan(planId: UUID): Flow<Plan>

    @Query("SELECT status from Plan WHERE uuid = :planId")
    suspend fun getPlanStatus(planId: UUID): Plan.Status

    /**
     * The status guard keeps the first finishedAt when called twice; the timestamp is UTC ISO-8601
     * with fractional seconds.
     */
    @Query("""
        UPDATE Plan SET status = 'Finished', finishedAt = strftime('%Y-%m-%dT%H:%M:%fZ','now')
        WHERE uuid = :planId AND status != 'Finished'
    """)
    suspend fun finish(planId: UUID)

    @Upsert
    suspend fun upsert(vararg programs: Program)

    @Upsert
    suspend fun upsert(vararg goals: Goal)

    /**
     * Only an active plan can be paused, and resume below only acts on a paused one, clearing
     * pausedAt.
     */
    @Query("""
        UPDATE Plan SET status = 'Paused', pausedAt = strftime('%Y-%m-%dT%H:%M:%fZ','now')
        WHERE uuid = :planId AND status = 'Active'
    """)
    suspend fun pause(planId: UUID)

    @Query("""
        UPDATE Plan SET status = 'Active', pausedAt = null 
        WHERE uuid = :planId AND status = 'Paused'
    """)
    suspend fun resume(planId: UUID)
}
