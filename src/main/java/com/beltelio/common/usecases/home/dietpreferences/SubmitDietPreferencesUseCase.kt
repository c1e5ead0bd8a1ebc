/*
 * Suspend operator contract that receives both an initial and a latest Preference and returns a
 * DietPreferencesResult; either Preference may be null, so implementations must handle a missing
 * value on each side.
 */
package com.beltelio.common.usecases.home.dietpreferences

import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.common.models.DietPreferencesResult

interface SubmitDietPreferencesUseCase {
    suspend operator fun invoke(
        initialDietPreferences: DietPreferenceSection.Preference?,
        latestDietPreferences: DietPreferenceSection.Preference?
    ): DietPreferencesResult
}
