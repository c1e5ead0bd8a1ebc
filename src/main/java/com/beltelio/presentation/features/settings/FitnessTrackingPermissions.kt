package com.beltelio.presentation.features.settings

/**
 * Fitness tracking Permission status
 */
data class FitnessTrackingPermissions(
    val isPermissionEnabled: Boolean,
    val isGoogleFitEnabled: Boolean,
    val isGoogleFitEnabledOnlyForGrantedUsers: Boolean
)
