/*
 * Copies a food-scanner result from its network DTO into the domain model field for field. The
 * nested analysis and its nutritional facts go through private converters, and every other value
 * passes through unchanged.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.FoodScannerAnalysis
import com.beltelio.network.dtos.FoodScannerAnalysis as FoodScannerAnalysisDto

fun FoodScannerAnalysisDto.toModel() = FoodScannerAnalysis(
    id = id,
    takenAt = takenAt,
    uploadedAt = uploadedAt,
    analysis = analysis.toModel(),
)

/**
 * All fields pass through as they are, apart from nutritionalFacts, which gets converted into the
 * model's nested type.
 */
private fun FoodScannerAnalysisDto.Analysis.toModel() = FoodScannerAnalysis.Analysis(
    id = id,
    imageURL = imageURL,
    estimatedSize = estimatedSize,
    healthScore = healthScore,
    title = title,
    keyRecommendation = keyRecommendation,
    recommendationExplanation = recommendationExplanation,
    fitnessGoal = fitnessGoal,
    portionSuggestion = portionSuggestion,
    alternateIngredients = alternateIngredients,
    lifeHack = lifeHack,
    status = status,
    nutritionalFacts = nutritionalFacts.toModel(),
)

/**
 * The six nutrient values are copied one to one, with no unit conversion or rounding.
 */
private fun FoodScannerAnalysisDto.Analysis.NutritionalFacts.toModel() = FoodScannerAnalysis.Analysis.NutritionalFacts(
    calories = calories,
    protein = protein,
    carbohydrates = carbohydrates,
    fats = fats,
    fiber = fiber,
    sodium = sodium,
)
