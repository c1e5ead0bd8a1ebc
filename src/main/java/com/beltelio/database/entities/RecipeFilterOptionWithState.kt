/*
 * Room query result pairing a filter option with its state row, or null when none exists.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class RecipeFilterOptionWithState(
    @Embedded val option: RecipeFilterOption,
    @Relation(parentColumn = "id", entityColumn = "optionId") val state: RecipeFilterOptionState?
)
