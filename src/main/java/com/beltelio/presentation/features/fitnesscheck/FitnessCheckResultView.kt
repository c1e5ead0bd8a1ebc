/*
 * Display contexts for a fitness check result: the check flow or the profile.
 */
package com.beltelio.presentation.features.fitnesscheck

enum class FitnessCheckResultView {
    FITNESS_CHECK,
    PROFILE
}
