/*
 * Wraps a list of Statistics entries; a missing key decodes as an empty list.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class UserStatistics(
        val statistics: List<Statistics> = emptyList()
)
