/*
 * Process-wide holder for the current nutrition plan and its actions. The plan being present is
 * what marks plans as active.
 */
package de.beltelio.app.beltelio.components.nutrition

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

object NutritionPlanManager
{
	var nutritionPlan: NutritionPlanV1Dto? = null

	var nutritionPlanActions = mutableListOf<NutritionPlanActionV1Dto>()

	// Clears only the plan. nutritionPlanActions keeps its entries.
	fun cleanup()
	{
		nutritionPlan = null
	}

	fun active() = nutritionPlan != null

}
