package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * options holds rows whose filterId equals filter.field, and is empty when none match.
 */
data class WorkoutFilterWithOptions(
    @Embedded val filter: WorkoutFilter,
    @Relation(
        parentColumn = "field",
        entityColumn = "filterId"
    )
    val options: List<WorkoutFilterOption>
)
