/*
 * Wraps an ordered list of rows, each decoded as its own subtype.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeRows(
    val rows: List<ChallengeRow>
)
