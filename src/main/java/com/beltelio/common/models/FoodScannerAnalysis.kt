/*
 * Holds one food scan result as immutable data: an outer record with capture and upload times
 * wraps the analysis, which nests its nutritional facts.
 */
package com.beltelio.common.models

data class FoodScannerAnalysis(
    val id: String,
    val takenAt: String,
    val uploadedAt: String,
    val analysis: Analysis,
) {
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
        val nutritionalFacts: NutritionalFacts,
    ) {
        data class NutritionalFacts(
            val calories: String,
            val protein: String,
            val carbohydrates: String,
            val fats: String,
            val fiber: String,
            val sodium: String,
        )
    }
}
