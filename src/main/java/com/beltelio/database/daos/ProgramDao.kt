/*
 * Room writes and reactive reads for programs with their goal and tools. The composite upsert
 * writes goals, tools and ProgramTools link rows, then the program itself. The two reads return
 * the same relation shape inside a transaction, so a program and its goal and tools are loaded
 * together.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.beltelio.database.entities.Goal
import com.beltelio.database.entities.Program
import com.beltelio.database.entities.ProgramTools
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.database.entities.Tool
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgramDao {

    @Upsert
    suspend fun upsert(vararg goals: Goal)

    @Upsert
    suspend fun upsert(vararg tools: Tool)

    @Upsert
    suspend fun upsert(vararg programs: Program)

    @Upsert
    suspend fun upsert(vararg programTools: ProgramTools)

    /**
     * Ids that match no program are just absent from the emitted list.
     */
    @Transaction
    @Query("SELECT * FROM Program WHERE id IN (:programIds)")
    fun getProgramsWithGoalAndTools(programIds: List<Long>): Flow<List<ProgramWithGoalAndTools>>

    @Transaction
    @Query("SELECT * FROM Program WHERE id = :programId")
    fun getProgramWithGoalAndTools(programId: Long): Flow<ProgramWithGoalAndTools>


    /**
     * For each program, the goal and tools are written first, then a link row pairing the program
     * id with each tool id, then the program. A tool shared by several programs is upserted once
     * per program, which leaves one row.
     */
    suspend fun upsertProgramsWithGoalsAndTools(
        programsWithGoalAndTools: List<ProgramWithGoalAndTools>,
    ) {
        programsWithGoalAndTools.forEach { program ->
            upsert(program.goal)
            upsert(*program.tools.toTypedArray())
            upsert(*program.tools.map { ProgramTools(program.program.id, it.id) }.toTypedArray())
            upsert(program.program)
        }
    }
}
