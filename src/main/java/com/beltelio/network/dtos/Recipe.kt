/*
 * Holds a recipe payload decoded with kotlinx.serialization. Recipe keeps scalar recipe data plus
 * lists of nested entries that pair a label with a UUID, and ingredient amounts that each embed an
 * Ingredient, with every UUID read through UUIDSerializer.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Recipe(
    val calories: Float? = null,
    val carbohydrateDietaryFiber: Float? = null,
    val categories: List<Category>? = null,
    val cmsId: String,
    val description: String,
    val descriptionShort: String,
    val durations: List<Duration>,
    @SerialName("favorite") val isFavorite: Boolean,
    val foodTypes: List<FoodType>,
    @SerialName("freebie") val isFreebie: Boolean,
    val images: Images,
    val ingredientAmounts: List<IngredientAmount>,
    @SerialName("legacyId") val id: Long,
    @SerialName("levelOfDifficulties") val levelsOfDifficulty: List<LevelOfDifficulty>,
    val locale: String,
    val mealTypes: List<MealType>? = null,
    val plateRules: List<PlateRule>? = null,
    val protein: Float? = null,
    @SerialName("published") val isPublished: Boolean,
    val servingAmount: Int,
    val subtitle: String? = null,
    val tip: String? = null,
    val title: String,
    val totalCarbohydrate: Float? = null,
    val totalFat: Float? = null,
    @Serializable(with = UUIDSerializer::class) val uuid: UUID,
    val variants: List<Variant>? = null,
    val roles: Set<Role> = setOf()
) {
    /**
     * Category and the other label types below share this label-plus-UUID shape, yet stay separate
     * types.
     */
    @Serializable
    data class Category(
        val label: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    /**
     * Properties are declared in a different order here, but decoding matches JSON keys by name,
     * so the accepted input is the same.
     */
    @Serializable
    data class Duration(
        @Serializable(with = UUIDSerializer::class) val uuid: UUID,
        val label: String
    )

    @Serializable
    data class FoodType(
        val label: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    /**
     * All fields are required; multipliable is only carried here, and this file has no scaling
     * logic.
     */
    @Serializable
    data class IngredientAmount(
        val ingredient: Ingredient,
        val ingredientUnit: String,
        val label: String,
        val multipliable: Boolean,
        val quantity: Float,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    @Serializable
    data class LevelOfDifficulty(
        val label: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    @Serializable
    data class MealType(
        val label: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    @Serializable
    data class PlateRule(
        val label: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    @Serializable
    data class Variant(
        val label: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )

    /**
     * Only gramsPerCup may be missing from the payload, and it then decodes as null.
     */
    @Serializable
    data class Ingredient(
        val gramsPerCup: Float? = null,
        val label: String,
        val supermarketAisle: String,
        @Serializable(with = UUIDSerializer::class) val uuid: UUID
    )
}
