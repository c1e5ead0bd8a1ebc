/*
 * Models the recipe detail screen as idle, loading, failed, or a loaded result.
 */
package com.beltelio.presentation.features.recipe

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.User

interface RecipeDetailScreenState {
	data object Idle : RecipeDetailScreenState
	data object Loading : RecipeDetailScreenState
	data object Error : RecipeDetailScreenState
	/**
	 * Loaded data: the recipe, related recipes and the display flags.
	 */
	data class Result(
		val recipe: LegacyRecipe,
		val relatedRecipes: List<LegacyRecipe>,
		val lockShoppingList: Boolean,
		val isCookingModeEnabled: Boolean,
		val accessScope: User.AccessScope,
	) : RecipeDetailScreenState
}
