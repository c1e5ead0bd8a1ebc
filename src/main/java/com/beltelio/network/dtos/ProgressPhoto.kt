/*
 * Serializable photo record: id, full-size image URL and capture instant.
 */
package com.beltelio.network.dtos

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ProgressPhoto(
    val id: String,
    val fullSizeUrl: String,
    val takenAt: Instant,
)
