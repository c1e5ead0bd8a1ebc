/*
 * Room access for plans joined with their constraint relations, read inside a transaction so each
 * parent and its related rows come from one consistent snapshot.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.beltelio.database.entities.PlanWithConstraints
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface PlanWithConstraintsDao {

    @Upsert
    suspend fun upsert(vararg planWithConstraints: PlanWithConstraints)

    @Transaction
    @Query("SELECT * FROM Plan WHERE status = 'Active'")
    fun getActive(): Flow<List<PlanWithConstraints>>

    /**
     * Emits null when no plan has this uuid.
     */
    @Transaction
    @Query("SELECT * FROM Plan WHERE uuid = :planId")
    fun getById(planId: UUID): Flow<PlanWithConstraints?>
}
