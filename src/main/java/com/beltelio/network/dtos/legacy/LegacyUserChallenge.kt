/*
 * Decodable user challenge record; only id is required, so missing fields fall back to zero or
 * empty.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyUserChallenge(
    val id: Long,
    val userResourceId: Long = 0,
    val resourceChallengeId: Long = 0,
    val total: Int = 0,
    val date: Long = 0,
    val challengeId: Long = 0,
    val challengeTitle: String = ""
)
