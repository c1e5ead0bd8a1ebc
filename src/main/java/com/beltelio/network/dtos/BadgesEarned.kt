/*
 * Serializable payload holding a list of Badge entries.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class BadgesEarned(
    val badges: List<Badge>
)
