/*
 * Suspend operator contract that adds a diet preference from context, key and value strings and
 * returns a DietPreferencesResult.
 */
package com.beltelio.common.usecases.home.dietpreferences

import com.beltelio.common.repositories.DietPreferencesResult

interface AddDietPreferencesUseCase {
    suspend operator fun invoke(
        context: String,
        key: String,
        value: String
    ): DietPreferencesResult
}
