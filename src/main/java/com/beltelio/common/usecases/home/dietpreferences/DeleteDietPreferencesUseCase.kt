/*
 * Suspend operator contract that deletes a diet preference by its string id and returns a
 * DietPreferencesResult.
 */
package com.beltelio.common.usecases.home.dietpreferences

import com.beltelio.common.repositories.DietPreferencesResult

interface DeleteDietPreferencesUseCase {
    suspend operator fun invoke(
        id: String
    ): DietPreferencesResult
}
