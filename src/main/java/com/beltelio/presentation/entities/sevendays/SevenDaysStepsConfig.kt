/*
 * Groups three boolean flags: a lock state and two Google Fit settings.
 */
package com.beltelio.presentation.entities.sevendays

data class SevenDaysStepsConfig(
    val isLocked: Boolean,
    val isGoogleFitEnabled: Boolean,
    val isGoogleFitEnabledOnlyForGrantedUsers: Boolean,
)
