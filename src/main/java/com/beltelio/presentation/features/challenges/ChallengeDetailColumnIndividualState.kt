/*
 * Wraps a challenge detail with preformatted duration text and optional progress bar data, and
 * derives display flags from the detail once, at construction.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeDetail

data class ChallengeDetailColumnIndividualState(
    val challengeDetail: ChallengeDetail,
    val durationText: String,
    val progressBarData: ChallengesProgressBarData?
) {
    val challenge = challengeDetail.challenge
    val hasLeaveButton = challenge.status in Challenge.Status.joinedStates
    val hasRuleCard = challengeDetail.rules.isNotEmpty()
    /**
     * True only if at least one row has workouts, so rows that are all empty give false.
     */
    val hasWorkouts = challengeDetail.workoutRows.any { it.workouts.isNotEmpty() }
    val workoutRows: List<ChallengeDetail.WorkoutRow> = challengeDetail.workoutRows
}
