/*
 * Holds one recipe for display and exposes its id as the Identifiable identifier.
 */
package com.beltelio.presentation.entities.nutrition

import com.beltelio.presentation.common.recycler.Identifiable
import beltelio.persistence.entity.recipe.MealType

data class RecipeModel(
    val id: Long,
    val isFavorite: Boolean,
    val imageUrl: String?,
    val title: String,
    val calories: Int,
    val mealType: MealType,
) : Identifiable {

    override val identifier: Long
        get() = id
}
