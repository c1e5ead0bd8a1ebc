/*
 * Three singleton tab choices; they are Serializable so toFitnessDashboard can pass one as an
 * argument.
 */
package com.beltelio.presentation.features.navigation

import java.io.Serializable

sealed interface FitnessTab : Serializable {
    object Programs : FitnessTab

    object Workouts : FitnessTab

    object Challenges : FitnessTab
}
