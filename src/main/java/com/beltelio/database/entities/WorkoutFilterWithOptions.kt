package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * options holds rows whose filterId equals filter.id, and is empty when none match.
 */
data class WorkoutFilterWithOptions(
    @Embedded val filter: WorkoutFilter,
    @Relation(
        parentColumn = "id",
        entityColumn = "filterId"
    )
    val options: List<WorkoutFilterOption>
)
