/*
 * Manages the nutrition plan and its logged actions. It lists programs, creates a plan from a
 * program and a food type, stops a plan by id, refreshes the plan average, and creates, deletes or
 * searches plan actions by plan id. The plan can be read as a flow of a nullable value or from the
 * cache. Changing the food type or the program goes through separate update calls, and clearCache
 * discards the held data.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.entities.FoodType
import kotlinx.coroutines.flow.Flow

interface NutritionProgramRepository {

    fun clearCache()
    fun getNutritionPlan(): Flow<Nutrition.Plan?>
    suspend fun getCachedNutritionPlan(): Nutrition.Plan?
    fun getNutritionPrograms(): Flow<List<Nutrition.Program>>
    suspend fun createNutritionPlan(nutritionProgram: Nutrition.Program, foodType: FoodType)
    suspend fun refreshNutritionPlanAverage()
    suspend fun stopNutritionPlan(nutritionPlanId: Long)

    @Suppress("LongParameterList")
    suspend fun createNutritionPlanAction(
        nutritionPlanId: Long,
        nutritionActionId: Long,
        recordTime: Long,
    ): Nutrition.Plan.Action

    suspend fun deleteNutritionPlanAction(nutritionPlanActionId: Long)

    suspend fun getNutritionPlanActions(nutritionPlanId: Long, query: String, size: Long): List<Nutrition.Plan.Action>
    suspend fun updateFoodType(foodType: FoodType)
    suspend fun updateProgram(programId: Long)
}
