package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The junction columns are named programId and toolId, so ProgramTools must keep those column
 * names.
 */
data class ProgramWithGoalAndTools(
    @Embedded
    val program: Program,
    @Relation(parentColumn = "goalId", entityColumn = "id")
    val goal: Goal,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(ProgramTools::class, parentColumn = "programId", entityColumn = "toolId"),
    )
    val tools: List<Tool>,
)
