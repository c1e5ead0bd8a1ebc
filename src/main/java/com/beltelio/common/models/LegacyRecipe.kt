/*
 * Models a recipe as a read-only value holding text, servings, classification lists, ingredients,
 * optional nutrition facts, tips, image and a kotlin Duration for time; nested data classes carry
 * the parts and compare by value.
 */
package com.beltelio.common.models

import kotlin.time.Duration

data class LegacyRecipe(
    val id: Id,
    val title: String,
    val description: String,
    val shortDescription: String,
    val isFavorite: Boolean,
    val servings: Int,
    val mealTypes: List<MealType>,
    val foodTypes: List<FoodType>,
    val tags: List<Tag>,
    val ingredients: List<Ingredient>,
    val nutritionFacts: NutritionFacts?,
    val quickTips: String?,
    val duration: Duration,
    val image: Image?,
) {
    /**
     * The inline value class keeps recipe ids type-distinct from the plain Long ids of meal types,
     * food types and tags, while usually compiling to a bare long.
     */
    @JvmInline
    value class Id(val value: Long)

    data class Ingredient(
        val amount: Double,
        val singular: String,
        val plural: String,
        val measurement: Measurement,
        val multipliable: Boolean,
    )

    data class Image(
        val small: String,
        val medium: String,
        val large: String,
    )

    data class MealType(
        val id: Long,
        val title: String,
    )

    data class FoodType(
        val id: Long,
        val title: String,
    )

    data class Tag(
        val id: Long,
        val type: Type,
        val name: String,
    ) {
        enum class Type {
            MAIN,
            SPECIAL_DIET,
        }
    }

    /**
     * Every fact is nullable, so each one can be missing on its own.
     */
    data class NutritionFacts(
        val calories: Int?,
        val totalFat: Float?,
        val totalCarbohydrate: Float?,
        val carbohydrateDietaryFiber: Float?,
        val protein: Float?,
    )
}
