/*
 * Looks up resource ids whose names end in the program id once, at construction; for example, id 3
 * resolves nutrition_program_title_3.
 */
package com.beltelio.presentation.entities.nutrition

import com.beltelio.presentation.app.App

class NutritionOnboardingResources(
    nutritionProgramId: Long,
) {

    private val id: Long = nutritionProgramId

    val titleResId: Int = getIdentifier("nutrition_program_title", "string")
    val descriptionResId: Int = getIdentifier("nutrition_program_description", "string")
    val backgroundCardId: Int = getIdentifier("nutrition_plan_card", "drawable")

    /**
     * Returns 0 when no resource with that name and type exists, as Resources.getIdentifier does.
     */
    private fun getIdentifier(name: String, defType: String): Int {
        return App.context.resources.getIdentifier(
            "${name}_$id",
            defType,
            "de.beltelio.app.beltelio",
        )
    }
}
