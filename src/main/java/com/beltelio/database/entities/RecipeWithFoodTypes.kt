package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Food types are reached through RecipeFoodTypeCrossRef, from recipe uuid to recipeUuid, then from
 * foodTypeUuid to FoodType uuid.
 */
data class RecipeWithFoodTypes(
    @Embedded val recipe: Recipe,
    @Relation(
        entity = FoodType::class,
        parentColumn = "uuid",
        entityColumn = "uuid",
        associateBy = Junction(
            value = RecipeFoodTypeCrossRef::class,
            parentColumn = "recipeUuid",
            entityColumn = "foodTypeUuid"
        )
    )
    val foodTypes: List<FoodType>
)
