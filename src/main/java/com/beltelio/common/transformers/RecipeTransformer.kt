/*
 * Converts the recipe network DTO in two ways: into a database entity paired with its food types,
 * or straight into the domain Recipe. It also turns the stored pair back into the domain Recipe.
 * The path through the database applies the same defaults as the direct path, so a cached recipe
 * matches one mapped fresh from the network. Changes to one path must be mirrored in the other.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Role
import com.beltelio.database.entities.FoodType
import com.beltelio.database.entities.RecipeWithFoodTypes
import com.beltelio.network.dtos.Recipe

fun Recipe.toEntity(): RecipeWithFoodTypes {
    val recipeEntity = this.toRecipeEntity()
    // Food type rows are built apart from the recipe row, and the RecipeWithFoodTypes pair is what
    // ties them together.
    val foodTypeEntities = this.foodTypes.map { foodType ->
        FoodType(
            foodTypeUuid = foodType.uuid.toString(),
            label = foodType.label,
        )
    }

    return RecipeWithFoodTypes(
        recipe = recipeEntity,
        foodTypes = foodTypeEntities,
    )
}

fun Recipe.toModel(): com.beltelio.common.models.Recipe = com.beltelio.common.models.Recipe(
    uuid = uuid.toString(),
    id = LegacyRecipe.Id(id),
    imageUrl = images.apps.image.toModel().medium.toString(),
    isFavorite = isFavorite,
    title = title,
    calories = calories?.toInt() ?: 0,
    duration = durations.firstOrNull()?.label ?: "",
    foodTypes = foodTypes.map { foodType ->
        com.beltelio.common.models.Recipe.FoodType(
            uuid = foodType.uuid.toString(),
            label = foodType.label,
        )
    },
    roles = roles.map { role -> Role(value = role.name) }.toSet(),
)

private fun Recipe.toRecipeEntity() = com.beltelio.database.entities.Recipe(
    recipeUuid = uuid.toString(),
    legacyId = id,
    imageUrl = images.apps.image.toModel().medium.toString(),
    isFavorite = isFavorite,
    title = title,
    calories = calories?.toInt() ?: 0,
    duration = durations.firstOrNull()?.label ?: "",
    roles = roles.map { it.name },
)

fun RecipeWithFoodTypes.toModel() = com.beltelio.common.models.Recipe(
    uuid = recipe.recipeUuid,
    id = LegacyRecipe.Id(recipe.legacyId),
    imageUrl = recipe.imageUrl,
    isFavorite = recipe.isFavorite,
    title = recipe.title,
    calories = recipe.calories,
    duration = recipe.duration,
    foodTypes = foodTypes.map { foodType ->
        com.beltelio.common.models.Recipe.FoodType(
            uuid = foodType.foodTypeUuid,
            label = foodType.label,
        )
    },
    roles = recipe.roles.map { role -> Role(value = role) }.toSet(),
)
