/*
 * Room join table linking recipes to food types, one row per pair.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key rejects duplicate pairs; deleting the recipe or food type removes its rows,
 * and both columns are indexed.
 */
@Entity(primaryKeys = ["recipeUuid", "foodTypeUuid"],
    foreignKeys = [
        ForeignKey(entity = Recipe::class, parentColumns = ["recipeUuid"], childColumns = ["recipeUuid"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = FoodType::class, parentColumns = ["foodTypeUuid"], childColumns = ["foodTypeUuid"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [
        Index(value = ["recipeUuid"]),
        Index(value = ["foodTypeUuid"])
    ]
)
data class RecipeFoodTypeCrossRef(
    val recipeUuid: String,
    val foodTypeUuid: String,
)
