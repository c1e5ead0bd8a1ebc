/*
 * Contract exposing diet preferences as a Flow that emits lists of DietPreferenceSection.
 */
package com.beltelio.common.usecases.home.dietpreferences

import com.beltelio.common.models.DietPreferenceSection
import kotlinx.coroutines.flow.Flow

interface GetDietPreferencesUseCase {
    fun invoke(): Flow<List<DietPreferenceSection>>
}
