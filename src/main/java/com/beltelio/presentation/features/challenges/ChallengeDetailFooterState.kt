/*
 * Four footer states: Joining marks a join in progress, and Joined carries display text plus a
 * nullable metric name.
 */
package com.beltelio.presentation.features.challenges

sealed interface ChallengeDetailFooterState {
  object NotJoined : ChallengeDetailFooterState
  object Joining : ChallengeDetailFooterState
  data class Joined(val title: String, val startDateText: String, val joinedMetricName: String?) : ChallengeDetailFooterState
  object Expired : ChallengeDetailFooterState
}
