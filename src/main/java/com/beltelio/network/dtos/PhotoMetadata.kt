/*
 * Serializable record carrying only a photo's capture time as an Instant.
 */
package com.beltelio.network.dtos

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class PhotoMetadata(
    val takenAt: Instant,
)
