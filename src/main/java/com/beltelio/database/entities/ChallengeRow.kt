/*
 * Groups a list of challenges under one title, serializable with kotlinx.serialization.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeRow(
    val title: String,
    val challenges: List<Challenge>
)
