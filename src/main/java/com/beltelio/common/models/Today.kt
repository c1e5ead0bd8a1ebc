/*
 * Bundles today's completed challenge and joined challenges, either of which may be null, with the
 * user's fitness progress.
 */
package com.beltelio.common.models

data class Today(
    val completedChallenge: TodayCompletedChallenge?,
    val joinedChallenges: TodayChallenges?,
    val progress: FitnessProgress
)
