/*
 * Decides how to save an edited diet preference and reports the outcome as a model result. A
 * missing snapshot gives Invalid. With no stored id the preference is added, and with an id it is
 * updated or deleted depending on whether any option is selected. Each repository result is mapped
 * to Failure carrying its error, or to Added or Updated on success.
 */
package com.beltelio.domain.usecases.home.dietpreferences

import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.common.models.DietPreferencesResult
import com.beltelio.common.usecases.home.dietpreferences.AddDietPreferencesUseCase
import com.beltelio.common.usecases.home.dietpreferences.DeleteDietPreferencesUseCase
import com.beltelio.common.usecases.home.dietpreferences.SubmitDietPreferencesUseCase
import com.beltelio.common.usecases.home.dietpreferences.UpdateDietPreferencesUseCase

class SubmitDietPreferencesUseCaseImpl(
    private val addDietPreferencesUseCase: AddDietPreferencesUseCase,
    private val updateDietPreferencesUseCase: UpdateDietPreferencesUseCase,
    private val deleteDietPreferencesUseCase: DeleteDietPreferencesUseCase
) : SubmitDietPreferencesUseCase {
    override suspend operator fun invoke(
        initialDietPreferences: DietPreferenceSection.Preference?,
        latestDietPreferences: DietPreferenceSection.Preference?
    ): DietPreferencesResult {
        // Both snapshots must be non-null, or Invalid is returned before any use case is called.
        if (initialDietPreferences == null || latestDietPreferences == null) {
            return DietPreferencesResult.Invalid
        }

        // A null id means nothing is stored yet, so the preference is added; any non-null id
        // targets that stored record.
        return when (val id = latestDietPreferences.id) {
            null -> {
                addDietPreference(
                    latestDietPreferences = latestDietPreferences
                )
            }
            else -> {
                updateDietPreference(
                    latestDietPreferences = latestDietPreferences,
                    id = id
                )
            }
        }
    }

    private suspend fun addDietPreference(
        latestDietPreferences: DietPreferenceSection.Preference
    ) = if (latestDietPreferences.options.none { it.selected }) {
        DietPreferencesResult.Invalid
    } else {
        // Only the first selected option's value is sent: if options two and three are selected,
        // option two's value is stored.
        when (val result = addDietPreferencesUseCase(
            context = latestDietPreferences.context,
            key = latestDietPreferences.key,
            value = latestDietPreferences.options.first { it.selected }.value
        )) {
            is com.beltelio.common.repositories.DietPreferencesResult.Failure -> DietPreferencesResult.Failure(result.error)
            // The repository result type has the same simple name as the model result, hence the
            // fully qualified names; success maps to Added.
            com.beltelio.common.repositories.DietPreferencesResult.Success -> DietPreferencesResult.Added
        }
    }

    // With no option selected the stored preference is deleted instead of updated.
    private suspend fun updateDietPreference(
        latestDietPreferences: DietPreferenceSection.Preference,
        id: String
    ) = when (
        val result =
            if (latestDietPreferences.options.none { it.selected }) {
                deleteDietPreferencesUseCase(id = id)
            } else {
                val context = latestDietPreferences.context
                val key = latestDietPreferences.key
                // As in add, only the first selected option's value is used.
                val value = latestDietPreferences.options.first { it.selected }.value
                updateDietPreferencesUseCase(
                    id = id,
                    context = context,
                    key = key,
                    value = value
                )
            }
    ) {
        is com.beltelio.common.repositories.DietPreferencesResult.Failure -> DietPreferencesResult.Failure(result.error)
        // Success of a delete and of an update both map to Updated, so the result does not show
        // which one ran.
        com.beltelio.common.repositories.DietPreferencesResult.Success -> DietPreferencesResult.Updated
    }
}
