/*
 * Status labels for a challenge: community progress toward a goal, individual completed-of-total
 * counts, or the plain joined and completed states.
 */
package com.beltelio.presentation.features.challenges

sealed interface ChallengeStatusLabel {
  data class CommunityProgress(val progress: Int, val goal: Int) : ChallengeStatusLabel
  data class IndividualProgress(val completed: Int, val total: Int) : ChallengeStatusLabel
  data object Joined : ChallengeStatusLabel
  data object Completed : ChallengeStatusLabel
}
