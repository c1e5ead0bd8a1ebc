/*
 * Lists the onboarding steps for nutrition, each tied to the fragment class to show for it.
 */
package com.beltelio.presentation.entities.nutrition

import androidx.fragment.app.Fragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingPreferenceFragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingProgramsFragment

/**
 * Each step carries the fragment class shown for it.
 */
enum class NutritionOnboardingStep(val clazz: Class<out Fragment>) {
    /**
     * Declaration order sets each step's ordinal and its position in values().
     */
    PROGRAM_SELECTION(NutritionOnboardingProgramsFragment::class.java),
    PREFERENCES(NutritionOnboardingPreferenceFragment::class.java)
}
