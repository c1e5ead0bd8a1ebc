/*
 * Pairs one title with an ordered list of challenges.
 */
package com.beltelio.common.models

data class ChallengeRow(
    val title: String,
    val challenges: List<Challenge>,
)
