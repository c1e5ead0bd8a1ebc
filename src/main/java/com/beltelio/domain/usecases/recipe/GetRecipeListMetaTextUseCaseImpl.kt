/*
 * Builds a one-line recipe summary by joining calories, duration and first food type with commas,
 * leaving out whichever parts are missing.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.models.Recipe
import com.beltelio.common.usecases.recipe.GetRecipeMetaTextUseCase
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.shared.R

class GetRecipeListMetaTextUseCaseImpl(
  private val getString: GetStringUseCase
) : GetRecipeMetaTextUseCase {
  override operator fun invoke(recipe: Recipe) = buildString {
    // Calories are truncated to Int, and a value of zero or less drops that part; for example, 0.9
    // becomes 0 and is omitted.
    val calories = recipe.calories.toInt().let {
      if (it > 0) {
        getString(R.string.workout_calories, it)
      } else {
        null
      }
    }
    // The type part is omitted when foodTypes is empty. Only the first type is shown.
    val type = recipe.foodTypes.firstOrNull()?.label
    val duration = recipe.duration
    append(
      listOfNotNull(calories, duration, type)
        .joinToString(separator = ", ")
    )
  }
}
