/*
 * Room table of recipe filters, keyed by the field string.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RecipeFilter(
    @PrimaryKey val field: String,
    val label: String,
    val type: RecipeFilterType
)
