/*
 * Suspend operator contract that updates the diet preference with the given id to new context, key
 * and value strings and returns DietPreferencesResult.
 */
package com.beltelio.common.usecases.home.dietpreferences

import com.beltelio.common.repositories.DietPreferencesResult

interface UpdateDietPreferencesUseCase {
    suspend operator fun invoke(
        id: String,
        context: String,
        key: String,
        value: String
    ): DietPreferencesResult
}
