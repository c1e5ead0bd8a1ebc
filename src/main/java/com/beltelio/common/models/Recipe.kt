/*
 * Recipe value whose generated equality covers every field, so toggling isFavorite yields an
 * unequal copy; food types stay ordered, roles deduplicated.
 */
package com.beltelio.common.models

data class Recipe(
    val uuid: String,
    val id: LegacyRecipe.Id,
    val imageUrl: String,
    val isFavorite: Boolean,
    val title: String,
    val calories: Int,
    val duration: String,
    val foodTypes: List<FoodType>,
    val roles: Set<Role>
) {
    data class FoodType(
        val uuid: String,
        val label: String
    )
}
