package com.beltelio.presentation.entities.nutrition

import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingPreferenceFragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingProgramsFragment

/**
 * Each step carries the fragment class shown for it, limited to BaseChildFragment subtypes.
 */
enum class NutritionOnboardingStep(val clazz: Class<out BaseChildFragment<*, *>>) {
    PROGRAM_SELECTION(NutritionOnboardingProgramsFragment::class.java),
    PREFERENCES(NutritionOnboardingPreferenceFragment::class.java)
}
