/*
 * A filter loaded with every option whose filterId equals its field, and also the input to
 * FilterDao.upsert.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class FilterWithOptions(
    @Embedded
    val filter: Filter,
    @Relation(
        parentColumn = "field",
        entityColumn = "filterId"
    )
    val options: List<FilterOption>
)
