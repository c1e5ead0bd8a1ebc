/*
 * Holds one completed challenge's details as an immutable value that Java serialization can store
 * or pass whole.
 */
package com.beltelio.presentation.features.home

import java.io.Serializable

data class TodayCompletedChallenge(
    val challengeId: String,
    val title: String,
    val badgeImageUrl: String?,
    val metricName: String,
    val communityProgress: Int,
    val individualProgress: Int,
    val completionDurationDays: Int
) : Serializable {
    companion object {
        /**
         * Serialization compares this ID to check that saved instances match the class.
         */
        const val serialVersionUID = 1L
    }
}
