/*
 * Polymorphic row types, each picked during decoding by its class discriminator value.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ChallengeRow {

    /**
     * Decoded when the discriminator reads "challenges_row".
     */
    @Serializable
    @SerialName("challenges_row")
    data class Challenges(
        val items: List<Challenge>,
        val title: String
    ) : ChallengeRow()
}
