package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The junction columns default to programId and toolId, so ProgramTools must keep those column
 * names.
 */
data class ProgramWithGoalAndTools(
    @Embedded
    val program: Program,
    @Relation(parentColumn = "programGoalId", entityColumn = "programGoalId")
    val goal: Goal,
    @Relation(
        parentColumn = "programId",
        entityColumn = "toolId",
        associateBy = Junction(ProgramTools::class),
    )
    val tools: List<Tool>,
)
