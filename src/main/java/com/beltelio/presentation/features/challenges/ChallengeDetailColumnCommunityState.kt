/*
 * Builds the visible state of a group challenge's detail column from one ChallengeDetail. The
 * private fields pull out the challenge, its group type, its completion and the user's
 * contribution. The public flags and the two nested states are all derived from them when the
 * object is built. The composable then reads them to choose which cards to show.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeDetail
import com.beltelio.core.extensions.capitalizeEachWord

data class ChallengeDetailColumnCommunityState(val challengeDetail: ChallengeDetail, val durationText: String) {
    private val challenge = challengeDetail.challenge
    /**
     * The cast is unchecked, so building this state for a challenge whose type is not Group throws
     * ClassCastException.
     */
    private val group = challenge.type as Challenge.Type.Group
    private val isCompleted = group.isCompleted
    /**
     * Stays null unless progress is Joined. The null lets hasWorkoutRow tell "not joined" apart
     * from "joined with 0". Elsewhere it falls back to 0.
     */
    private val contribution = (challenge.progress as? Challenge.Progress.Joined)?.completed
    private val isActiveAndNotCompleted = challenge.status.isActive && !isCompleted
    val contributionState = ContributionState(contribution ?: 0, group.metricName.capitalizeEachWord())
    val completedState = CompletedState(challengeDetail.badgeImageUrl, group.metricName, group.goal, contribution ?: 0, group.completionDurationDays)
    /**
     * For example, a contribution of 0 or a null contribution hides the card even on an active
     * challenge.
     */
    val hasContributionCard = (contribution ?: 0) > 0 && !challenge.status.isInactive && !isCompleted
    val hasWorkoutRow = contribution != null && isActiveAndNotCompleted && challengeDetail.workoutRows.any { it.workouts.isNotEmpty() }
    /**
     * Gated on the group's overall progress, not the user's own contribution, so a completed
     * challenge can show this card to a user who contributed nothing.
     */
    val hasCompletedCard = group.progress > 0 && isCompleted
    val hasRuleCard = challengeDetail.rules.isNotEmpty() && !isCompleted
    val hasLeaveButton = challenge.status in Challenge.Status.joinedStates

    data class ContributionState(val contribution: Int, val metricNameCapitalized: String)

    data class CompletedState(
        val badgeImageUrl: String?,
        val metricName: String,
        val communityGoal: Int,
        val individualProgress: Int,
        val completionDurationDays: Int,
    )
}
