/*
 * Flat serializable record; no field has a default, so each must appear in decoded JSON.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class UserChallenge(
    val id: Long,
    val userResourceId: Long,
    val resourceChallengeId: Long,
    val total: Int,
    val date: Long,
    val challengeId: Long,
    val challengeTitle: String,
)
