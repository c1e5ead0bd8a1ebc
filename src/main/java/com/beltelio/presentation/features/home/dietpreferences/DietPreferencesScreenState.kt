/*
 * Lists the states the diet preferences screen can take: idle, loading, loaded with sections and a
 * submit flag, error, and separate results for an added or updated preference.
 */
package com.beltelio.presentation.features.home.dietpreferences

import com.beltelio.common.models.DietPreferenceSection

sealed interface DietPreferencesScreenState {

    data object Idle : DietPreferencesScreenState

    data object Loading : DietPreferencesScreenState

    data class Loaded(
        val dietPreferences: List<DietPreferenceSection>,
        val isSubmitEnabled: Boolean = false
    ) : DietPreferencesScreenState

    data object Error : DietPreferencesScreenState
    data object PreferenceAdded : DietPreferencesScreenState
    data object PreferenceUpdated : DietPreferencesScreenState
}
