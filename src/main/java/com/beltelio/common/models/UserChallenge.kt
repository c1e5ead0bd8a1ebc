/*
 * Immutable challenge record with id, title, instant and total, which is Java-serializable.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant
import java.io.Serializable

data class UserChallenge(
    val challengeId: Long,
    val challengeTitle: String,
    val dateInstant: Instant,
    val total: Int,
) : Serializable
