/*
 * Carries an optional first name as a value object, where null means no name is held.
 */
package com.beltelio.presentation.features.onboardingV2.steps.firstname

data class OnboardingFirstNameScreenData(val firstName: String?)
