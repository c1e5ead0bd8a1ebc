/*
 * Looks up a program's string and drawable resource ids by adding "_" and the program id to fixed
 * base names. For example, id 3 looks up "nutrition_program_title_3".
 */
package de.beltelio.app.beltelio.ui.nutrition

import com.beltelio.presentation.app.App

class NutritionProgramResources(nutritionProgramId: Long) {

    /**
     * This property must be declared first, because the initialisers below run in order and read
     * id through getIdentifier.
     */
    private val id: Long = nutritionProgramId
    val titleResId: Int = getIdentifier("nutrition_program_title", "string")
    val descriptionResId: Int = getIdentifier("nutrition_program_description", "string")
    val backgroundCardId: Int = getIdentifier("nutrition_plan_card", "drawable")

    /**
     * Android's getIdentifier returns 0 when no resource matches the name.
     */
    private fun getIdentifier(resourceName: String, resourceType: String): Int =
            App.context.resources.getIdentifier("${resourceName}_$id", resourceType, "de.beltelio.app.beltelio")

}
