/*
 * Immutable record of one completed challenge; badgeImageUrl is its only nullable field.
 */
package com.beltelio.common.models

data class TodayCompletedChallenge(
    val challengeId: String,
    val title: String,
    val badgeImageUrl: String?,
    val metricName: String,
    val communityProgress: Int,
    val individualProgress: Int,
    val completionDurationDays: Int,
)
