/*
 * Bundles a challenge, its detail and a Challenge.Type.Group into one immutable value.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeDetail

data class ProgressState(
    val challenge: Challenge,
    val challengeDetail: ChallengeDetail,
    val group: Challenge.Type.Group,
)
