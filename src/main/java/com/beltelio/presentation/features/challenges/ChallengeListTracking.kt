/*
 * Reports opening a challenge card by sending a challenges_card_open event with its id and list
 * position.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.presentation.features.tracking.Tracking

class ChallengeListTracking(private val tracking: Tracking) {

    fun challengesCardOpen(challengeId: String, position: String) {
        tracking.track("challenges_card_open") {
            param("challenge_id", challengeId)
            param("position", position)
        }
    }
}
