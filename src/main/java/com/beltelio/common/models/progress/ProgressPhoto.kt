/*
 * Holds a progress photo's typed id, url string and the instant it was taken.
 */
package com.beltelio.common.models.progress

import kotlinx.datetime.Instant

data class ProgressPhoto(
    val id: Id,
    val url: String,
    val takenAt: Instant
) {
    @JvmInline
    value class Id(val value: String)
}
