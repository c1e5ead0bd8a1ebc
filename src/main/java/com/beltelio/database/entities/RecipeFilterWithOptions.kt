/*
 * Room query result joining a filter to every option whose filterId equals its field.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class RecipeFilterWithOptions(
    @Embedded val filter: RecipeFilter,
    @Relation(parentColumn = "field", entityColumn = "filterId")
    val options: List<RecipeFilterOption>
)
