/*
 * Room row holding a recipe's display fields, keyed by recipeUuid; the roles list can only be
 * stored through a registered type converter.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipe")
data class Recipe(
    @PrimaryKey val recipeUuid: String,
    val legacyId: Long,
    val imageUrl: String,
    val isFavorite: Boolean,
    val title: String,
    val calories: Int,
    val duration: String,
    val roles: List<String>,
)
