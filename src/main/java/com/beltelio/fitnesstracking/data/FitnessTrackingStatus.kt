/*
 * Sealed states that a fitness tracking request can report; only Data carries a payload, its list
 * of step counts.
 */
package com.beltelio.fitnesstracking.data

sealed class FitnessTrackingStatus {
    object NoOp : FitnessTrackingStatus()
    object Processing : FitnessTrackingStatus()
    data class Data(val steps: List<Int>) : FitnessTrackingStatus()
    object NoPermissions : FitnessTrackingStatus()
    object Denied : FitnessTrackingStatus()
    object Error : FitnessTrackingStatus()
}
