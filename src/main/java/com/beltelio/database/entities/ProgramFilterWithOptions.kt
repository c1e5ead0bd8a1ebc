/*
 * Room result loading a filter with every option whose filterId equals the filter's field column.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class ProgramFilterWithOptions(
    @Embedded
    val filter: ProgramFilter,
    @Relation(parentColumn = "field", entityColumn = "filterId")
    val options: List<ProgramFilterOption>,
)
