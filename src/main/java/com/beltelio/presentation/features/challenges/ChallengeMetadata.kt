/*
 * Variants of the facts shown about a challenge; each variant carries only the value that its icon
 * and label renderers need to draw one metadata item.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Challenge

sealed interface ChallengeMetadata {
  data class Difficulty(val difficulty: Challenge.Difficulty) : ChallengeMetadata
  data class Type(val name: String, val imageUrl: String?) : ChallengeMetadata
  data class DurationDays(val durationDays: Int) : ChallengeMetadata
  data class Duration(val text: String) : ChallengeMetadata
  data class Participants(val amount: Int) : ChallengeMetadata
}
