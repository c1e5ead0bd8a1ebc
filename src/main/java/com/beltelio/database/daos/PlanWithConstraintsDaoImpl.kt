/*
 * Joins stored plans to their program, goal and tools as PlanWithConstraints, reading and writing
 * through one database's plan and program DAOs. Plans link to programs by programId. getById
 * follows both tables live, while getActive reads the program once per plan-list emission. Writes
 * store each program before its plan inside one transaction.
 */
package com.beltelio.database.daos

import androidx.room.withTransaction
import com.beltelio.database.Database
import com.beltelio.database.entities.PlanWithConstraints
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class PlanWithConstraintsDaoImpl(
    private val database: Database,
) : PlanWithConstraintsDao {

    /**
     * Emits again only when the active plan list changes. A plan whose program flow yields nothing
     * makes requireNotNull throw.
     */
    override fun getActive(): Flow<List<PlanWithConstraints>> =
        database.planDao().getActive().map {
            it.map { plan ->
                PlanWithConstraints(
                    plan,
                    requireNotNull(
                        database.programDao().getProgramWithGoalAndTools(plan.programId)
                            .firstOrNull()
                    )
                )
            }
        }

    override fun getById(planId: UUID): Flow<PlanWithConstraints?> = channelFlow {
        // A null plan becomes NoPlanFound so that the catch below can emit null for it.
        database.planDao().getPlan(planId).map {
            it ?: throw NoPlanFound()
        }.catch {
            // A missing plan is reported downstream as null
            if (it is NoPlanFound) send(null)
        }.collectLatest {
            // Emits again whenever this plan's program changes, until the plan itself changes.
            database.programDao().getProgramWithGoalAndTools(it.programId).collect { programWithGoalAndTools ->
                if (programWithGoalAndTools == null) {
                    send(null)
                } else {
                    send(
                        PlanWithConstraints(
                            it,
                            programWithGoalAndTools
                        )
                    )
                }
            }
        }
    }

    override suspend fun upsert(vararg planWithConstraints: PlanWithConstraints) {
        // All items share one transaction, so a failure on any item rolls back every write.
        database.withTransaction {
            planWithConstraints.forEach {
                database.programDao().upsertProgramsWithGoalsAndTools(listOf(it.programWithGoalAndTools))
                database.planDao().upsert(it.plan)
            }
        }
    }

    class NoPlanFound : Exception()
}
