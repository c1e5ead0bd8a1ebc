/*
 * Serializable generic page of results: one page's items plus counters for its position and
 * totals.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes as zero, false or an empty list.
 */
@Serializable
data class LegacyPage<T>(
   val numberOfElements: Long = 0,
   val totalElements: Long = 0,
   val totalPages: Long = 0,
   val last: Boolean = false,
   val first: Boolean = false,
   val size: Long = 0,
   val content: List<T> = emptyList(),
   val number: Long = 0,
)
