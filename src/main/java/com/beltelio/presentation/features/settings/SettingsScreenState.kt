package com.beltelio.presentation.features.settings

/**
 * The screen is loading, has loaded SettingsScreenData, or has failed with a network error whose
 * message may be null.
 */
sealed interface SettingsScreenState {
    data class Loaded(val data: SettingsScreenData) : SettingsScreenState
    object Loading : SettingsScreenState
    data class NetworkError(val message: String? = null) : SettingsScreenState
}
