/*
 * Serializable payload holding only the kotlinx-datetime Instant stored as takenAt.
 */
package com.beltelio.network.dtos

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ProgressPhotoMetadata(val takenAt: Instant)
