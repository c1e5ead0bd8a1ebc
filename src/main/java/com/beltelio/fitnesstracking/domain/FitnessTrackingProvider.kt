/*
 * Gives implementers one property supplying a FitnessTrackingController.
 */
package com.beltelio.fitnesstracking.domain

import com.beltelio.fitnesstracking.presentation.FitnessTrackingController

interface FitnessTrackingProvider {
    val fitnessTrackingController: FitnessTrackingController
}
