/*
 * Holds one mutable, nullable nutrition plan; cleanup resets it to null.
 */
package com.beltelio.data.di

import com.beltelio.common.models.Nutrition

class NutritionPlanManager {
	var nutritionPlan: Nutrition.Plan? = null

	fun cleanup() {
		nutritionPlan = null
	}
}
