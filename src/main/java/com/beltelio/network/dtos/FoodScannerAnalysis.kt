/*
 * Defines the serializable shape of a food-scan result: a record with two timestamps wraps one
 * analysis, which nests its nutritional facts, and kotlinx.serialization decodes the three levels
 * together.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class FoodScannerAnalysis(
    val id: String,
    val takenAt: String,
    val uploadedAt: String,
    val analysis: Analysis
) {
    /**
     * healthScore is the only numeric field; sizes and suggestions stay free text.
     */
    @Serializable
    data class Analysis(
        val id: String,
        val imageURL: String,
        val estimatedSize: String,
        val healthScore: Int,
        val title: String,
        val keyRecommendation: String,
        val recommendationExplanation: String,
        val fitnessGoal: String,
        val portionSuggestion: String,
        val alternateIngredients: String,
        val lifeHack: String,
        val status: String,
        val nutritionalFacts: NutritionalFacts
    ) {
        /**
         * Amounts are strings, so units and formats pass through unparsed.
         */
        @Serializable
        data class NutritionalFacts(
            val calories: String,
            val protein: String,
            val carbohydrates: String,
            val fats: String,
            val fiber: String,
            val sodium: String
        )
    }
}
