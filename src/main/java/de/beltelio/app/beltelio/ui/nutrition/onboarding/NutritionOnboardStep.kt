/*
 * Ties each onboarding step, in order, to the fragment class that shows it.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding

import de.beltelio.app.beltelio.ui.base.BaseFragment

enum class NutritionOnboardStep(val clazz: Class<out BaseFragment<*>>) {
    PROGRAM_SELECTION(NutritionOnboardProgramsFragment::class.java),
    PREFERENCES(NutritionOnboardPreferenceFragment::class.java),
}
