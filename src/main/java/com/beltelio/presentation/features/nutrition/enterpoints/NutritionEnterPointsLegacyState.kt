/*
 * Three loading phases, superseded by the sealed NutritionEnterPointsState.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

@Deprecated("Use NutritionEnterPointsState sealed interface")
enum class NutritionEnterPointsLegacyState {
    IDLE,
    LOADING,
    LOADED
}
