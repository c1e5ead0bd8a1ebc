package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Food types are reached through RecipeFoodTypeCrossRef, joined on recipeUuid from the recipe and
 * on foodTypeUuid to FoodType.
 */
data class RecipeWithFoodTypes(
    @Embedded val recipe: Recipe,
    @Relation(
        entity = FoodType::class,
        parentColumn = "recipeUuid",
        entityColumn = "foodTypeUuid",
        associateBy = Junction(
            value = RecipeFoodTypeCrossRef::class,
            parentColumn = "recipeUuid",
            entityColumn = "foodTypeUuid"
        )
    )
    val foodTypes: List<FoodType>
)
