/*
 * Query result pairing a filter option with its state row, or null when none matches.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class FilterOptionWithState(
    @Embedded
    val option: FilterOption,
    @Relation(
        parentColumn = "id",
        entityColumn = "optionId",
    )
    val state: FilterOptionState?,
)
