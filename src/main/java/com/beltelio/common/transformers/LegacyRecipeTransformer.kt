/*
 * Converts a V1 REST recipe DTO and its nested DTOs into the LegacyRecipe model, with one
 * extension function per nested type that the top-level toModel calls for each list or object. Ids
 * are converted with toLong(), and enum-like fields become model enums by matching their
 * toString() to a constant name. A null durationMillis becomes a zero duration, a null
 * nutritionFacts stays null, and only the first picture is used, so an empty picture list gives a
 * null image.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.LegacyRecipe

import beltelio.rest.dto.common.Measurement
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.IngredientV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.NutritionFactsV1Dto
import beltelio.rest.dto.v1.recipe.RecipePictureV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto

import kotlin.time.DurationUnit
import kotlin.time.toDuration

// V1 DTO -> Model
fun RecipeV1Dto.toModel() =
    LegacyRecipe(
        id = LegacyRecipe.Id(id.toLong()),
        title = title,
        description = description,
        shortDescription = shortDescription,
        isFavorite = favorite,
        servings = servings.toInt(),
        mealTypes = mealTypes.map(MealTypeV1Dto::toModel),
        foodTypes = foodTypes.map(FoodTypeV1Dto::toModel),
        tags = tags.map(TagV1Dto::toModel),
        ingredients = ingredients.map(IngredientV1Dto::toModel),
        nutritionFacts = nutritionFacts?.toModel(),
        quickTips = quickTips,
        duration = (durationMillis ?: 0L)
            .toDuration(DurationUnit.MILLISECONDS),
        image = pictures.firstOrNull()?.toModel()
    )

private fun MealTypeV1Dto.toModel() = LegacyRecipe.MealType(id.toLong(), title)

private fun FoodTypeV1Dto.toModel() = LegacyRecipe.FoodType(id.toLong(), title)

/**
 * The tag type is matched by its toString() to a LegacyRecipe.Tag.Type constant, and valueOf fails
 * when no constant has that exact name.
 */
private fun TagV1Dto.toModel() =
    LegacyRecipe.Tag(id.toLong(),
        type = LegacyRecipe.Tag.Type.valueOf(type.toString()),
        name = name)

fun IngredientV1Dto.toModel() =
    LegacyRecipe.Ingredient(amount = amount.toDouble(),
        singular = singular,
        plural = plural,
        measurement = measurement.toModel(),
        multipliable = multipliable)

private fun NutritionFactsV1Dto.toModel() =
    LegacyRecipe.NutritionFacts(calories = calories,
        totalFat = totalFat,
        totalCarbohydrate = totalCarbohydrate,
        carbohydrateDietaryFiber = carbohydrateDietaryFiber,
        protein = protein)

/**
 * Builds three image URLs from one template made of the folder prefix plus recipe-image-%s.jpg,
 * filling %s with 450, 670 and 2048 for small, medium and large; for example, folder "img/" gives
 * img/recipe-image-450.jpg for small.
 */
private fun RecipePictureV1Dto.toModel() =
    "${folder}recipe-image-%s.jpg".let { template ->
        LegacyRecipe.Image(
            small = String.format(template, 450),
            medium = String.format(template, 670),
            large = String.format(template, 2048)
        )
    }

/**
 * Looks up the model Measurement constant whose name equals this DTO value's toString().
 */
fun Measurement.toModel() =
    com.beltelio.common.models.Measurement.valueOf(toString())
